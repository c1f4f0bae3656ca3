/*
 * Holds one History entry of createtime, description, numbers and type, all strings. numbers is
 * kept as text and never parsed here.
 */
package com.evdevex.hanyu.enity;

public class History {
    private String createtime;
    private String description;
    private String numbers;
    private String type;

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getType() {
        return type;
    }
}
