/*
 * Runs CityProducts' whole setup first and only then sets the title, so the search text replaces
 * any title that setup chose.
 */
package com.solnodex.prosperity;

import android.os.Bundle;

/**
 * Lists the products that match the text searched for on MainActivity, which stores
 * "?search=<text>" in Global.cityId and the text in Global.searchkeyword before opening it.
 */
public class SearchProducts extends CityProducts {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Search: " + Global.searchkeyword);
    }
}
