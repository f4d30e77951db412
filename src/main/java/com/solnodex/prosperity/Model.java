/*
 * Plain data holder for one list row: a type tag, a title, a subtitle and an image source string.
 */
package com.solnodex.prosperity;

public class Model {

    public int type;
    public String title, subtitle, Image;

    public final static int IMAGE_TYPE = 1;

    public Model(int type, String title, String subtitle, String Image){
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.Image = Image;
    }
}
