/*
 * Collects name, email, phone and city, and on the send tap checks that all four are filled. If
 * they are, it formats them into a plain-text mail body, passes it to JavaMailAPI with a fixed
 * recipient and subject, and opens MainActivity. Each empty field gets an inline error, and
 * nothing is sent.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OneTimeRegistration extends AppCompatActivity {

    String mailBody="";
    /**
     * Reset to 0 on each tap and set to 1 by any empty field. sendMail runs only when it is still
     * 0.
     */
    int fieldcheck=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_registration);
        setTitle("Savings Club");

        TextView onetimereg_sendmail = findViewById(R.id.onetimereg_sendmail);
        final EditText onetimename = findViewById(R.id.onetimereg_name);
        final EditText onetimeemail = findViewById(R.id.onetimereg_email);
        final EditText onetimephone = findViewById(R.id.onetimereg_phone);
        final EditText onetimecity = findViewById(R.id.onetimereg_city);


        onetimereg_sendmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fieldcheck = 0;
                // All four checks run instead of stopping at the first failure, so every empty
                // field shows its error at once. Only a truly empty string fails, so a field
                // holding just spaces passes.
                if (onetimename.getText().toString().equals("")) {
                    onetimename.setError("The field is required.");
                    fieldcheck = 1;
                }
                if (onetimeemail.getText().toString().equals("")) {
                    onetimeemail.setError("The field is required.");
                    fieldcheck = 1;
                }
                if (onetimephone.getText().toString().equals("")) {
                    onetimephone.setError("The field is required.");
                    fieldcheck = 1;
                }
                if (onetimecity.getText().toString().equals("")) {
                    onetimecity.setError("The field is required.");
                    fieldcheck = 1;
                }
                String name = onetimename.getText().toString();
                String phone = onetimephone.getText().toString();
                String email = onetimeemail.getText().toString();
                String city = onetimecity.getText().toString();

                // Built on every tap, valid or not, but only sendMail reads it. trim() there drops
                // the leading blank lines, so the body starts with "User Name : ".
                mailBody = "\n\nUser Name : " + name + "\n\nUser Phone: " + phone + "\n\nUser Email : " + email + "\n\nUser City : " + city;

                if (fieldcheck == 0) {
                    sendMail();
                }
            }
        });

    }


    private void sendMail() {
        String mail = "onetimeregistrationdata@savingsclub.example";

        String message = mailBody.trim();
        String subject = "One Time Registration";
        JavaMailAPI javaMailAPI = new JavaMailAPI(this, OneTimeRegistration.this, mail, subject, message);
        javaMailAPI.execute();

        // Runs right after execute() returns. This screen is not finished, so Back from
        // MainActivity can return to it.
        sendUserToHome();
    }

    public void sendUserToHome() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(0, 0);
    }
}
