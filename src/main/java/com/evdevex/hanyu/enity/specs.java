/*
 * Serializable holder of five readable strings; spec alone has a setter, so it is the only field
 * this class lets callers change.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class specs implements Serializable {
    private String pid;
    private String price;
    private String spec;
    private String store;
    private String type;

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStore() {
        return store;
    }

    public String getType() {
        return type;
    }
}
