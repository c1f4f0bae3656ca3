/*
 * Serializable holder for three String values, each with a plain setter and getter.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getoptionsentity implements Serializable {

    private String content;
    private String suffix;
    /**
     * check is a String rather than a boolean, so any checked state is encoded in whatever text
     * callers store.
     */
    private String check;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getContent() {
        return content;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCheck() {
        return check;
    }
}
