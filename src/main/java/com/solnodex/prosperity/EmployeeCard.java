/*
 * Shows a read-only information screen that uses the same bottom navigation bar ids as the
 * merchant form. Home, Cities, About and Contact each finish this screen and open their target
 * with transitions turned off. The back key does the same toward MainActivity, and the action
 * bar's Up button opens Menu while leaving this screen in place.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class EmployeeCard extends AppCompatActivity { //  in  this class we have only information which the user will read. Through this class user gets about employee card

    @Override
    // Here on back press it will go to MainActivity and also it will finish the current screen
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(EmployeeCard.this, MainActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_card);

        setTitle("Harbor Rewards");

        // The Up button shows a menu icon instead of the default arrow; its press reaches
        // onOptionsItemSelected as android.R.id.home.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

        // finish is called before startActivity in each listener, so this screen is not kept on
        // the back stack once the target opens.
        LinearLayout home = findViewById(R.id.abouthome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeCard.this, MainActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

        LinearLayout cities = findViewById(R.id.aboutcities);
        cities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeCard.this, Cities.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

        LinearLayout about = findViewById(R.id.aboutabout);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeCard.this, About.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

        LinearLayout contact = findViewById(R.id.aboutconatct);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeCard.this, Contact.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Menu is started without finish, so this screen stays below it; any other item
                // falls back to the default handling.
                Intent intent = new Intent(EmployeeCard.this, Menu.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
