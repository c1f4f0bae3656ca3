/*
 * Wraps one String, named like the class, with a plain getter and setter.
 */
package com.evdevex.hanyu.enity;

public class bigpic {
    private String bigpic;

    public String getBigpic() {
        return bigpic;
    }

    public void setBigpic(String bigpic) {
        this.bigpic = bigpic;
    }
}
