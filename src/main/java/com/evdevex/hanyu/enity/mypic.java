/*
 * Read-only holder of a single pic string, with a getter only.
 */
package com.evdevex.hanyu.enity;

public class mypic {
    private String pic;

    public String getPic() {
        return pic;
    }
}
