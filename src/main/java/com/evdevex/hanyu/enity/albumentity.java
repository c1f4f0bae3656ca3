/*
 * Serializable mutable holder of a single photo string, with getter and setter.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class albumentity implements Serializable {
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
