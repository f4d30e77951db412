/*
 * Reuses the featured-list adapter with the row_product layout, which has a subtitle view, so each
 * row also shows its model's subtitle.
 */
package com.solnodex.prosperity;

import android.content.Context;

import java.util.ArrayList;

/**
 * The vertical product list of CityProducts and NotificationProductDetail: image, title and the
 * description as subtitle.
 */
public class RecyclerViewAdapter2 extends RecyclerViewAdapter {

    public RecyclerViewAdapter2(ArrayList<Model> list, Context context) {
        super(list, context, R.layout.row_product);
    }
}
