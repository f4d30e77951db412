/*
 * Collects a merchant application in a form, checks six fields for emptiness, and on a clean pass
 * formats every field into one text body that is mailed through JavaMailAPI. The send button's
 * listener resets the shared fieldcheck flag, marks each empty required field, always rebuilds
 * mailBody, and calls sendMail only if no check failed. sendMail reads mailBody, so the body must
 * be built before it runs. The bottom bar, the back key and the action bar's Up button move to
 * other screens with transitions turned off.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Be_Merchant extends AppCompatActivity{


    /**
     * Filled by the send button's listener and read by sendMail; it keeps the previous click's
     * text until the next click rebuilds it.
     */
    String mailBody = "";

    /**
     * 0 means every required field held text on the last click, 1 means at least one was empty;
     * only 0 lets sendMail run.
     */
    int fieldcheck =0;

    @Override
    // Here on back press it will go to MainActivity and also it will finish the current screen
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Be_Merchant.this, MainActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be__merchant);

        setTitle("Harbor Rewards");

        // The Up button is shown with a menu icon instead of the default arrow; its press reaches
        // onOptionsItemSelected as android.R.id.home.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

        TextView sendemail = findViewById(R.id.be_a_merchant_sendemail);
        final EditText agreddiscount = findViewById(R.id.be_a_merchant_agreeddiscounte);
        final EditText applicabilterms = findViewById(R.id.be_a_merchant_applicabiltyterms);
        final EditText address = findViewById(R.id.be_a_merchant_businessaddress);
        final EditText type = findViewById(R.id.be_a_merchant_businesstype);
        final EditText cnic = findViewById(R.id.be_a_merchant_cnic);
        final EditText city = findViewById(R.id.be_a_merchant_city);
        final EditText contact1 =findViewById(R.id.be_a_merchant_contact1);
        final EditText contact2 =findViewById(R.id.be_a_merchant_contact2);
        final EditText title = findViewById(R.id.be_a_merchant_name);
        final EditText nationality = findViewById(R.id.be_a_merchant_nationality);
        final EditText ownedby = findViewById(R.id.be_a_merchant_ownedby);
        final EditText productservice = findViewById(R.id.be_a_merchant_productrange);
        final EditText  website = findViewById(R.id.be_a_merchant_website);
        final EditText email = findViewById(R.id.be_a_merchant_email);

        sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any empty required field blocks sending
                fieldcheck = 0;

                // Each check is a separate if, not else-if, so all six run and every empty field
                // shows its error on one click; a field holding only spaces is not equal to "" and
                // passes.
                if (title.getText().toString().equals("")) {
                    title.setError("The field is required.");
                    fieldcheck = 1;
                }

                if (contact1.getText().toString().equals("")) {
                    contact1.setError("The field is required.");
                    fieldcheck = 1;
                }

                if (email.getText().toString().equals("")) {
                    email.setError("The field is required.");
                    fieldcheck = 1;
                }

                if (agreddiscount.getText().toString().equals("")) {
                    agreddiscount.setError("The field is required.");
                    fieldcheck = 1;
                }

                if (productservice.getText().toString().equals("")) {
                    productservice.setError("The field is required.");
                    fieldcheck = 1;
                }

                if (applicabilterms.getText().toString().equals("")){
                    applicabilterms.setError("The field is required.");
                    fieldcheck = 1;
                }

                String businessname = title.getText().toString();
                String businesstype = type.getText().toString();
                String ownedby_str = ownedby.getText().toString();
                String nationality_str = nationality.getText().toString();
                String cnic_str = cnic.getText().toString();
                String businessaddress = address.getText().toString();
                String contact1_str = contact1.getText().toString();
                String contact2_str = contact2.getText().toString();
                String email_str = email.getText().toString();
                String website_str = website.getText().toString();
                String city_str = city.getText().toString();
                String agreddiscount_str = agreddiscount.getText().toString();
                String productservice_str = productservice.getText().toString();
                String applicabiltyterms = applicabilterms.getText().toString();

                // The body is built from all fourteen fields, including the eight unchecked ones,
                // which appear with an empty value after their label; each entry ends in a blank
                // line.
                mailBody = "Business Name : " + businessname + "\n\n" + "Business Type (Product/Service Info) : " + businesstype + "\n\n" + "Owned By : " + ownedby_str + "\n\n" + "Nationality : " + nationality_str
                        + "\n\n" + "Cnic : " + cnic_str + "\n\n" + "Business Address : " + businessaddress + "\n\n" + "Contact#1 : " + contact1_str + "\n\n" + "Contact#2 : " + contact2_str + "\n\n"  + "Email : " + email_str + "\n\n" +
                        "Website : " + website_str + "\n\n" + "City : " + city_str + "\n\n" + "Agreed Discount Rate% : " + agreddiscount_str + "\n\n" + "Product/Service Range : " + productservice_str + "\n\n" + "Applicability Terms : " + applicabiltyterms + "\n\n" ;

                // The body is rebuilt even when a check failed, but it is only sent when
                // fieldcheck stayed 0: all six filled leaves 0 and calls sendMail, while an empty
                // email field sets 1 and nothing is sent.
                if (fieldcheck == 0) {
                    sendMail();
                }

            }
        });

        // Each of the four bottom-bar items finishes this screen before starting its target, so
        // this screen is not kept under the new one.
        LinearLayout home = findViewById(R.id.abouthome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Be_Merchant.this, MainActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        LinearLayout cities = findViewById(R.id.aboutcities);
        cities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Be_Merchant.this, Cities.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        LinearLayout about = findViewById(R.id.aboutabout);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Be_Merchant.this, About.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        LinearLayout contact = findViewById(R.id.aboutconatct);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Be_Merchant.this, Contact.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up opens Menu without finishing this screen, unlike the bottom bar and back key; any
        // other item goes to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent intent = new Intent(Be_Merchant.this, Menu.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendMail() {

        String mail = "merchantdata@shop.example";
        // trim drops the blank line that ends the last entry, so the message ends with the terms
        // text.
        String message = mailBody.trim();
        String subject = "Be A Merchant";


        // The activity is passed twice, along with recipient, subject and message; execute starts
        // the send.
        JavaMailAPI javaMailAPI = new JavaMailAPI(this, this, mail, subject, message);

        javaMailAPI.execute();

    }



}
