/*
 * Serializable id and name pair with getters only; nothing in the class assigns either field.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Optionsentity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
