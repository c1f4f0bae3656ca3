package com.evdevex.hanyu.enity;

import java.io.Serializable;

/**
 * The field nasme is spelled this way in its getter and setter as well, so all three must be
 * renamed together.
 */
public class Getnasmeidentity implements Serializable {
    private String id;
    private String nasme;

    public void setNasme(String nasme) {
        this.nasme = nasme;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNasme() {
        return nasme;
    }

    public String getId() {
        return id;
    }
}
