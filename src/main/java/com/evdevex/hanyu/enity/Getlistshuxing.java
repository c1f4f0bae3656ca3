/*
 * Holds a header, name, type and a list of Contententity options. Because the class is
 * Serializable, writing it out also needs the options list and its elements to be serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Getlistshuxing implements Serializable {
    private String header;
    private String name;
    private List<Contententity> options;
    private String type;

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public List<Contententity> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }
}
