/*
 * Supplies three fixed drawables to the image slider. getCount reports the array length, and
 * onBindViewHolder puts the drawable for the slider's position into the slide_item image view.
 */
package com.solnodex.prosperity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The slides of MainActivity's image slider.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    /**
     * The order of the slides. getCount follows this array, so adding a drawable here adds a
     * slide.
     */
    private static final int[] SLIDES = {R.drawable.slide_one, R.drawable.slide_two, R.drawable.slide_three};

    private final Context context;

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(LayoutInflater.from(context).inflate(R.layout.slide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // position runs from 0 to getCount() - 1, so it always indexes inside SLIDES.
        viewHolder.image.setImageResource(SLIDES[position]);
    }

    @Override
    public int getCount() {
        return SLIDES.length;
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        final ImageView image;

        SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.slide_image);
        }
    }
}
