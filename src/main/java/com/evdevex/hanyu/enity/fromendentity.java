/*
 * Serializable mutable pair of strings, start and end, each with a getter and a setter; both start
 * null.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class fromendentity implements Serializable {
    private String end;
    private String start;

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
