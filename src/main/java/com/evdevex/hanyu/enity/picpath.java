/*
 * Serializable read-only holder of one path string, with a getter only.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class picpath implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
