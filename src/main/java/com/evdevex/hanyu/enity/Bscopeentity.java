/*
 * Serializable id and name pair with a check flag. check is the only field with a setter, and it
 * defaults to false.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Bscopeentity implements Serializable {
    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
