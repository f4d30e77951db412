/*
 * Only SIMPLETRANSFORMATION here; the library's enum has more values.
 */
package com.smarteist.autoimageslider;

/**
 * Stand-in for the image-slider library (see SliderView): the slide transformation MainActivity picks.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
