/*
 * Shows four city cards and a bottom navigation bar. Tapping a card writes a product query string
 * into the shared Global.cityId and opens CityProducts, which appends that string to its request
 * URL, so the field must be set before the start call. Card taps keep this screen on the stack,
 * while the navigation items and the back key finish it first, and the Up button opens Menu.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class Cities extends AppCompatActivity {

    @Override
    //When user touches back then it will go to MainActivity and finish the current screen
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Cities.this, MainActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);

        setTitle("Harbor Rewards");

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

        CardView abotabad = findViewById(R.id.abotabad);
        CardView attock = findViewById(R.id.attock);
        CardView isb = findViewById(R.id.isb);
        CardView taxila = findViewById(R.id.taxila);

        // The four card listeners differ only in the product_cat value; each query asks for the
        // first page of published items with up to 80 per page.
        abotabad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.cityId = "?page=1&status=publish&per_page=80&product_cat=138";
                Intent intent = new Intent(Cities.this, CityProducts.class);
                // This screen is not finished here, so going back from CityProducts returns to the
                // city list.
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        attock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.cityId = "?page=1&status=publish&per_page=80&product_cat=136";
                Intent intent = new Intent(Cities.this, CityProducts.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        isb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.cityId = "?page=1&status=publish&per_page=80&product_cat=135";
                Intent intent = new Intent(Cities.this, CityProducts.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        taxila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.cityId = "?page=1&status=publish&per_page=80&product_cat=134";
                Intent intent = new Intent(Cities.this, CityProducts.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        //Navigation Menu Home, About, Contact
        {
            // The surrounding braces only limit the scope of home, about and contact; each item
            // finishes this screen before starting its target, with no transition.
            LinearLayout home = findViewById(R.id.citieshome);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Cities.this, MainActivity.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                }
            });
            LinearLayout about = findViewById(R.id.citiesabout);
            about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Cities.this, About.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                }
            });
            LinearLayout contact = findViewById(R.id.citiescontact);
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Cities.this, Contact.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up opens Menu on top of this screen without finishing it; other items fall back to the
        // default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent intent = new Intent(Cities.this, Menu.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
