/*
 * Holds public static mutable fields that any class can read or overwrite: string selections and a
 * click flag, with no synchronization.
 */
package com.evdevex.hanyu.http;

public class ContentHelpAct {

    public static String selectorid = "";

    public static String selector;

    public static String selectortwo = "类型二";

    public static String selectorthree = "类型三";

    public static String selector1 = "大傻逼";

    public static boolean isclick = false;
}
