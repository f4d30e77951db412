/*
 * Shows the activity_about layout and sets a fixed window title. It keeps no state, handles no
 * input and starts no other screen.
 */
package com.solnodex.prosperity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Information screen: the user only reads it.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("Harbor Rewards");
    }
}
