/*
 * Full-screen navigation menu. Every row closes this screen, and every row except home also opens
 * another screen. Get_Card and Be_Merchant start on top of the existing back stack. The employee,
 * student, individual, about and contact rows add NEW_TASK and CLEAR_TASK, so their target
 * replaces every screen in the task. The home row only finishes, which returns to whatever screen
 * opened the menu.
 */
package com.solnodex.prosperity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setTitle("");
        // Hiding the action bar leaves no title bar or up button, so the rows are the only way to
        // navigate.
        getSupportActionBar().hide();

        final LinearLayout gohome = findViewById(R.id.gohome);
        gohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent is started here. Finishing reveals the screen below, which is
                // MainActivity when the menu was opened from its home button.
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);

            }
        });

        final LinearLayout menugetcard = findViewById(R.id.menugetcard);
        menugetcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before startActivity, but the new screen still opens because
                // finishing only takes effect after this click handler returns. Back from Get_Card
                // then skips the menu.
                Intent myIntent = new Intent(Menu.this, Get_Card.class);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menubemerchant = findViewById(R.id.menubemerchant);
        menubemerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, Be_Merchant.class);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menuemployee = findViewById(R.id.menuemployee);
        menuemployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, EmployeeCard.class);
                // With NEW_TASK and CLEAR_TASK the target becomes the only screen in its task, so
                // Back from it leaves the app instead of returning to MainActivity. The four rows
                // below use the same pair.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menustudent = findViewById(R.id.menustudent);
        menustudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, StudentCards.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menuindividual = findViewById(R.id.menuindividual);
        menuindividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, IndividualCards.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menuaboutus = findViewById(R.id.menuaboutus);
        menuaboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, About.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

        final LinearLayout menucontactus = findViewById(R.id.menucontactus);
        menucontactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(Menu.this, Contact.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Menu.this.finish();
                Menu.this.overridePendingTransition(0, 0);
                Menu.this.startActivity(myIntent);

            }
        });

    }
}
