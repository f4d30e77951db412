package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the image-slider library's SliderView (com.smarteist.autoimageslider is not served
 * here): shows one slide of its adapter at a time and, once startAutoCycle() is called, moves to
 * the next one every setScrollTimeInSec seconds, turning back at each end. It draws no indicator
 * and no transition, so their settings are taken and not used.
 */
public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private SliderViewAdapter adapter;
    private int position;
    private int step = 1;
    private int scrollTimeInSec;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (position + step < 0 || position + step >= adapter.getCount()) {
                step = -step;
            }
            show(position + step);
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        this.position = position;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        removeAllViews();
        addView(holder.itemView);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /**
     * The direction is ignored here, while the library can also cycle one way only.
     */
    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }
}
