/*
 * Holds one goods row for a management list: id, name, pic and price, plus a set of per-item
 * strings such as delete, edit, grounding, promote, reflash, special, stand, investment and
 * operat. Every field has a getter and none has a setter, so values come only from outside the
 * class's own code.
 */
package com.evdevex.hanyu.enity;

public class Getgoodsindexentity {
    /**
     * These per-item fields are plain strings; this class gives their values no meaning and does
     * not validate them.
     */
    private String delete;
    private String edit;
    private String grounding;
    private String id;
    private String investment;
    private String name;
    private String operat;
    private String pic;
    private String price;
    private String promote;
    private String reflash;
    private String special;
    private String stand;

    public String getDelete() {
        return delete;
    }

    public String getEdit() {
        return edit;
    }

    public String getGrounding() {
        return grounding;
    }

    public String getId() {
        return id;
    }

    public String getInvestment() {
        return investment;
    }

    public String getName() {
        return name;
    }

    public String getOperat() {
        return operat;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getPromote() {
        return promote;
    }

    public String getReflash() {
        return reflash;
    }

    public String getSpecial() {
        return special;
    }

    public String getStand() {
        return stand;
    }
}
