/*
 * Static fields that carry values from one screen to the next. A reader sees whatever was written
 * last, and nothing here ever resets them.
 */
package com.solnodex.prosperity;

/**
 * Values that one screen sets and the next one reads: the product query that CityProducts appends
 * to its endpoint, the text searched for, and the product id of the last push message.
 */
public class Global {
    public static String cityId;
    public static String searchkeyword;
    public static int notification;
}
