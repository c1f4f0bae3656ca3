/*
 * Holds a store's profile strings (id, uid, name, username, head, level, credit, att, attention)
 * alongside three lists: adverts of pic elements, list of storedetaillist elements, and pic of
 * plain strings. The class declares no setters or constructor, so nothing in its own code fills
 * the fields. Each list getter returns the stored list itself rather than a copy, so changes a
 * caller makes show up in this object.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetStoreDetail {
    private List<pic> adverts;
    private String att;
    private String attention;
    private String credit;
    private String head;
    private String id;
    private String level;
    private List<storedetaillist> list;
    private String name;
    /**
     * This field named pic and the element type pic used by adverts live in separate Java
     * namespaces, so List<pic> above still refers to the type.
     */
    private List<String> pic;
    private String uid;
    private String username;

    public List<pic> getAdverts() {
        return adverts;
    }

    public String getAtt() {
        return att;
    }

    public String getAttention() {
        return attention;
    }

    public String getCredit() {
        return credit;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public List<storedetaillist> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
