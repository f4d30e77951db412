/*
 * Checks that the e-mail and password fields are filled, then signs in through Firebase
 * Authentication. On success it opens OneTimeRegistration and finishes itself, so the back key
 * cannot return to this form.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in screen that MainActivity opens when no one is signed in. Signing in with e-mail and
 * password opens OneTimeRegistration, which then sends the user home.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Savings Club");

        final EditText email = findViewById(R.id.login_email);
        final EditText password = findViewById(R.id.login_password);
        TextView signin = findViewById(R.id.login_signin);

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the other forms, every empty field gets its own error.
                int fieldcheck = 0;
                if (email.getText().toString().equals("")) {
                    email.setError("The field is required.");
                    // The flag is set instead of returning early, so one click marks both empty
                    // fields at once.
                    fieldcheck = 1;
                }
                if (password.getText().toString().equals("")) {
                    password.setError("The field is required.");
                    fieldcheck = 1;
                }
                // Firebase is called only when both fields have text; if either is empty, nothing
                // starts.
                if (fieldcheck == 0) {
                    FirebaseAuth.getInstance()
                            .signInWithEmailAndPassword(email.getText().toString(), password.getText().toString())
                            .addOnSuccessListener(LoginActivity.this, new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    startActivity(new Intent(LoginActivity.this, OneTimeRegistration.class));
                                    // Finishing takes the sign-in screen off the back stack.
                                    finish();
                                }
                            });
                }
            }
        });
    }
}
