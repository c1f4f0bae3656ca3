/*
 * Serializable pair of a content string and a username, both read-only.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Productcoments implements Serializable {
    private String content;
    private String username;

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }
}
