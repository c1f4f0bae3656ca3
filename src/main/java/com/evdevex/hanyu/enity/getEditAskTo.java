/*
 * Read-only holder of six strings, including three levels of names, top_name, two_name and
 * three_name; with getters only, none of the fields is assigned by this class.
 */
package com.evdevex.hanyu.enity;

public class getEditAskTo {
    private String area;
    private String content;
    private String three_name;
    private String title;
    private String top_name;
    private String two_name;

    public String getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public String getThree_name() {
        return three_name;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_name() {
        return top_name;
    }

    public String getTwo_name() {
        return two_name;
    }
}
