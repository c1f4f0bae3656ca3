/*
 * Pairs an id with a path string; the class is Serializable, so a pair can be written out whole.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getidandpathentity implements Serializable {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
