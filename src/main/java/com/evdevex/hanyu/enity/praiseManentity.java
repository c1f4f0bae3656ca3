/*
 * Serializable mutable pair of name and uid. The no-argument constructor leaves both null; the
 * one-argument constructor sets only name, so uid stays null until setUid is called.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class praiseManentity implements Serializable {
    private String name;
    private String uid;

    public praiseManentity() {
    }

    public praiseManentity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
