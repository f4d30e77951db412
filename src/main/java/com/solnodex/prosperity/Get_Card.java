/*
 * Shows the activity_get__card layout and sets a fixed window title. It keeps no state, handles no
 * input and starts no other screen.
 */
package com.solnodex.prosperity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Information screen: the user only reads it.
 */
public class Get_Card extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get__card);
        setTitle("Harbor Rewards");
    }
}
