/*
 * Holds a global selection count, starting at 0, and a max value as mutable static fields.
 */
package com.selneren.app.utils;

public class TagLoveUtils {
    //选择值，默认0
    public static int choiceNum =  0;
    public static int max;
}
