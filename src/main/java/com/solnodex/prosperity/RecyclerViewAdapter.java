/*
 * Binds a list of Model items to rows inflated from a layout chosen at construction.
 * onCreateViewHolder inflates one row, ViewHolder looks up its title, subtitle and image views
 * once, and onBindViewHolder fills them for a position each time a row is reused. Subclasses
 * choose a different row layout through the package-private constructor.
 */
package com.solnodex.prosperity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * MainActivity's horizontal featured list: each row shows a Model's image, loaded from its URL,
 * and its title, and its subtitle where the row layout has one.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final ArrayList<Model> list;
    private final Context context;
    /**
     * The layout inflated for every row. It must contain row_title and row_image; row_subtitle may
     * be left out.
     */
    private final int rowLayout;

    public RecyclerViewAdapter(ArrayList<Model> list, Context context) {
        this(list, context, R.layout.row_featured);
    }

    RecyclerViewAdapter(ArrayList<Model> list, Context context, int rowLayout) {
        this.list = list;
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the row still
        // gets the parent's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Model model = list.get(position);
        holder.title.setText(model.title);
        // In a layout without row_subtitle, findViewById gave null, so the subtitle is set only
        // where the view exists.
        if (holder.subtitle != null) {
            holder.subtitle.setText(model.subtitle);
        }
        // Picasso loads the image asynchronously and cancels any earlier request for the same
        // reused ImageView, so a recycled row does not show a stale image.
        Picasso.get().load(model.Image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_title);
            subtitle = itemView.findViewById(R.id.row_subtitle);
            image = itemView.findViewById(R.id.row_image);
        }
    }
}
