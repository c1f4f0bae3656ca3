/*
 * Serializable mutable pair of id and name, each with a getter and a setter, and each null until
 * set.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getnameidentiy implements Serializable {
    private String id;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
