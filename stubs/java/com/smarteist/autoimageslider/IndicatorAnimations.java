/*
 * Only FILL here; the library's enum has more values.
 */
package com.smarteist.autoimageslider;

/**
 * Stand-in for the image-slider library (see SliderView): the indicator animation MainActivity picks.
 */
public enum IndicatorAnimations {
    FILL
}
