/*
 * The base class for the Robolectric tests. Before each test it resets Firebase, starts the
 * Firebase and Picasso content providers, and starts an HTTP server on the shop URL's port plus a
 * GreenMail SMTP server that knows the sender account from the app's resources; after each test it
 * stops both servers. The static helpers sign in, create the activity the app started last, pump
 * the main looper until a condition holds, and read a list's rows once loading has ended. Tests
 * usually act, call next, and then check through rows or waitFor.
 */
package com.solnodex.prosperity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.provider.FirebaseInitProvider;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/**
 * The app's host under Robolectric: the content providers of the manifest started as Android
 * starts them, and the shop's stand-in server and GreenMail at the addresses of the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected GreenMail mail;
    private HttpServer shop;

    @Before
    public void startHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the FirebaseApp instances kept from an earlier test in the same process, so each
        // test initializes Firebase afresh.
        FirebaseApp.clearInstancesForTest();
        // The providers are set up before any activity is built, so FirebaseAuth.getInstance and
        // Picasso.get work in the code under test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The port is taken from shop_url, so the app's requests reach this server without any
        // change to the app's settings.
        shop = ShopServer.start(Uri.parse(app.getString(R.string.shop_url)).getPort());
        // GreenMail listens on smtp_host and smtp_port, the same values JavaMailAPI connects to.
        mail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        // The sender and password are registered here, so JavaMailAPI's authenticated login is
        // accepted.
        mail.setUser(app.getString(R.string.mail_sender), app.getString(R.string.mail_password));
        mail.start();
    }

    /** Puts a server in the shop's place that answers every request with the given error status. */
    void shopAnswers(int status) throws IOException {
        InetSocketAddress address = shop.getAddress();
        // The old server must release the port before the new one binds the same address.
        shop.stop(0);
        // A backlog of 0 makes HttpServer use the system default.
        shop = HttpServer.create(address, 0);
        shop.createContext("/", exchange -> {
            // A response length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        shop.start();
    }

    @After
    public void stopHost() {
        shop.stop(0);
        mail.stop();
    }

    static void signIn() {
        // Only starts the sign-in and does not wait for its task to finish.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("member@savingsclub.example", "secret");
    }

    /** Creates and shows the activity that the app started last, as Android would. */
    static <T extends Activity> T next(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once, in start order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras, and setup runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Work on other threads goes on by itself, while idle runs the callbacks it posted to the
        // main looper; the loop ends as soon as the condition holds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails here instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the screen's product response and returns the text of textId in each row of its list. */
    static List<String> rows(Activity screen, int listId, int textId) throws InterruptedException {
        View progress = screen.findViewById(R.id.progressbar);
        // rows relies on the screen hiding progressbar once its response has been handled; a
        // screen that never hides it fails after ten seconds.
        waitFor(() -> progress.getVisibility() == View.GONE);
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound straight from the adapter instead of being read from the
            // laid-out children, so items that are off screen are counted too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
