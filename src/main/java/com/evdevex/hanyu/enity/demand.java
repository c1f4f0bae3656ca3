/*
 * Read-only holder pairing one Addr with a List of list entries, both returned by getters as the
 * stored references.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class demand {
    private Addr addr;
    private List<list> list;

    public Addr getAddr() {
        return addr;
    }

    public List<list> getList() {
        return list;
    }

    /**
     * Static nested class, so an Addr needs no enclosing demand instance; it holds four read-only
     * strings.
     */
    public static class Addr {
        private String id;
        private String name;
        private String address;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
