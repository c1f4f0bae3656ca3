/*
 * Wraps one path string, readable only through its getter.
 */
package com.evdevex.hanyu.enity;

public class Image {
    private String path;

    public String getPath() {
        return path;
    }
}
