/*
 * Covers the sign-in gate and both mail forms from start to finish. Empty required fields get the
 * required error and start nothing. Filled forms lead on, GreenMail receives exactly one message
 * whose recipient, subject and body are compared, and then the success toast appears. A last test
 * stops GreenMail to get the failure toast. Bodies are compared after CRLF line ends are turned
 * into plain newlines.
 */
package com.solnodex.prosperity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMailUtil;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sign-in gate, the one-time registration form and the merchant form. */
public class SignInAndFormsTest extends AppHost {

    /**
     * The exact error text that every form sets on an empty required field.
     */
    private static final String REQUIRED = "The field is required.";

    /**
     * Sets the text and returns the field, so its error can be checked later.
     */
    private static EditText field(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }

    private static void assertNothingStarted() {
        // A click with empty required fields must not start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private MimeMessage onlyMail() throws Exception {
        // Blocks for up to ten seconds waiting for one message; the length check after it fails if
        // none, or more than one, arrived.
        mail.waitForIncomingEmail(10000, 1);
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        return received[0];
    }

    @Test
    public void noUserSignsInThenRegisters() throws Exception {
        // No one is signed in here, so MainActivity starts LoginActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);

        // Clicking with both fields empty marks both of them, not only the first.
        login.findViewById(R.id.login_signin).performClick();
        assertEquals(REQUIRED, ((EditText) login.findViewById(R.id.login_email)).getError());
        assertEquals(REQUIRED, ((EditText) login.findViewById(R.id.login_password)).getError());
        assertNothingStarted();

        field(login, R.id.login_email, "ann@example.org");
        field(login, R.id.login_password, "secret");
        login.findViewById(R.id.login_signin).performClick();
        // Sign-in completes asynchronously, so the looper is pumped until the success listener
        // finishes the screen.
        waitFor(login::isFinishing);
        next(OneTimeRegistration.class);
    }

    @Test
    public void registrationChecksEachFieldThenMailsAndGoesHome() throws Exception {
        signIn();
        OneTimeRegistration form = Robolectric.buildActivity(OneTimeRegistration.class).setup().get();
        // The fields are cleared explicitly, so the test does not depend on any text the layout
        // starts with.
        EditText name = field(form, R.id.onetimereg_name, "");
        EditText email = field(form, R.id.onetimereg_email, "");
        EditText phone = field(form, R.id.onetimereg_phone, "");
        EditText city = field(form, R.id.onetimereg_city, "");
        form.findViewById(R.id.onetimereg_sendmail).performClick();
        for (EditText empty : new EditText[] {name, email, phone, city}) {
            assertEquals(REQUIRED, empty.getError());
        }
        assertNothingStarted();

        name.setText("Ann");
        email.setText("ann@example.org");
        phone.setText("0300 1234567");
        city.setText("Taxila");
        form.findViewById(R.id.onetimereg_sendmail).performClick();
        // MainActivity starts as soon as the click is handled, while the mail arrives later from
        // the background task.
        next(MainActivity.class);
        MimeMessage message = onlyMail();
        assertArrayEquals(new InternetAddress[] {new InternetAddress("onetimeregistrationdata@savingsclub.example")},
                message.getAllRecipients());
        assertEquals("One Time Registration", message.getSubject());
        // The phone comes before the e-mail, and fields are separated by blank lines.
        assertEquals("User Name : Ann\n\nUser Phone: 0300 1234567\n\nUser Email : ann@example.org\n\nUser City : Taxila",
                GreenMailUtil.getBody(message).replace("\r\n", "\n"));
        // The toast comes from JavaMailAPI's onPostExecute, so the looper is pumped until the task
        // reports back.
        waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void merchantFormChecksSixFieldsThenMailsEveryField() throws Exception {
        signIn();
        Be_Merchant form = Robolectric.buildActivity(Be_Merchant.class).setup().get();
        // These six are the fields expected to be flagged; website, checked below, is one that is
        // not.
        int[] required = {R.id.be_a_merchant_name, R.id.be_a_merchant_contact1, R.id.be_a_merchant_email,
                R.id.be_a_merchant_agreeddiscounte, R.id.be_a_merchant_productrange, R.id.be_a_merchant_applicabiltyterms};
        form.findViewById(R.id.be_a_merchant_sendemail).performClick();
        for (int id : required) {
            assertEquals(REQUIRED, ((EditText) form.findViewById(id)).getError());
        }
        // Website is optional, so it gets no error even though it is empty.
        assertNull(((EditText) form.findViewById(R.id.be_a_merchant_website)).getError());

        field(form, R.id.be_a_merchant_name, "Burger Hut");
        field(form, R.id.be_a_merchant_businesstype, "Food");
        field(form, R.id.be_a_merchant_ownedby, "Ali");
        field(form, R.id.be_a_merchant_nationality, "Pakistani");
        field(form, R.id.be_a_merchant_cnic, "12345");
        field(form, R.id.be_a_merchant_businessaddress, "Mall Road");
        field(form, R.id.be_a_merchant_contact1, "0300");
        field(form, R.id.be_a_merchant_contact2, "0301");
        field(form, R.id.be_a_merchant_email, "hut@example.org");
        field(form, R.id.be_a_merchant_website, "hut.example.org");
        field(form, R.id.be_a_merchant_city, "Attock");
        field(form, R.id.be_a_merchant_agreeddiscounte, "20");
        field(form, R.id.be_a_merchant_productrange, "Burgers");
        field(form, R.id.be_a_merchant_applicabiltyterms, "Weekdays");
        form.findViewById(R.id.be_a_merchant_sendemail).performClick();
        MimeMessage message = onlyMail();
        assertArrayEquals(new InternetAddress[] {new InternetAddress("merchantdata@shop.example")}, message.getAllRecipients());
        assertEquals("Be A Merchant", message.getSubject());
        // Every field appears with its label, in form order, optional ones included, separated by
        // blank lines.
        assertEquals("Business Name : Burger Hut\n\nBusiness Type (Product/Service Info) : Food\n\nOwned By : Ali\n\n"
                        + "Nationality : Pakistani\n\nCnic : 12345\n\nBusiness Address : Mall Road\n\nContact#1 : 0300\n\n"
                        + "Contact#2 : 0301\n\nEmail : hut@example.org\n\nWebsite : hut.example.org\n\nCity : Attock\n\n"
                        + "Agreed Discount Rate% : 20\n\nProduct/Service Range : Burgers\n\nApplicability Terms : Weekdays",
                GreenMailUtil.getBody(message).replace("\r\n", "\n"));
        waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mailThatCannotBeSentIsReported() throws Exception {
        // With GreenMail stopped, the connection fails, doInBackground catches the
        // MessagingException and returns false.
        mail.stop();
        // JavaMailAPI is run directly: the application supplies the resources and the activity
        // receives the toast.
        new JavaMailAPI(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(Be_Merchant.class).setup().get(),
                "merchantdata@shop.example", "Be A Merchant", "body").execute();
        waitFor(() -> "Message not sent".equals(ShadowToast.getTextOfLatestToast()));
    }
}
