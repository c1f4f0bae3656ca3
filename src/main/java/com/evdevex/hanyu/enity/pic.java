/*
 * Read-only holder of two strings, pic and url, with getters only.
 */
package com.evdevex.hanyu.enity;

public class pic {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
