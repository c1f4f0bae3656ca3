/*
 * Read-only header, name and type strings plus a list of Contententity options. The list is
 * returned as stored, and is null if never set.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetAttributesentity {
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
