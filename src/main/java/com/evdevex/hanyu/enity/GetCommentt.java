/*
 * Read-only content, icon, name and time strings; nothing in the class assigns them.
 */
package com.evdevex.hanyu.enity;

public class GetCommentt {
    private String content;
    private String icon;
    private String name;
    private String time;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
