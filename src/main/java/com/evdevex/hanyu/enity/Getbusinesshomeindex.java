/*
 * Mutable holder for two String values and nine int counters, each exposed through a plain getter
 * and setter pair with no validation. Unlike several sibling classes in this package, it does not
 * implement Serializable.
 */
package com.evdevex.hanyu.enity;

public class Getbusinesshomeindex {
    private String head;
    private String name;
    /**
     * The int fields default to 0 when never set, so an unset counter cannot be told apart from a
     * real zero; the two String fields default to null instead.
     */
    private int credit;
    private int level;
    private int attentions;
    private int shelves;
    private int ships;
    private int promotions;
    private int merchants;
    private int specials;
    private int notrecipts;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    /**
     * The accessors for ships come before those for shelves, although the fields are declared in
     * the other order; this order has no effect on behaviour.
     */
    public int getShips() {
        return ships;
    }

    public void setShips(int ships) {
        this.ships = ships;
    }

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public int getPromotions() {
        return promotions;
    }

    public void setPromotions(int promotions) {
        this.promotions = promotions;
    }

    public int getMerchants() {
        return merchants;
    }

    public void setMerchants(int merchants) {
        this.merchants = merchants;
    }

    public int getSpecials() {
        return specials;
    }

    public void setSpecials(int specials) {
        this.specials = specials;
    }

    public int getNotrecipts() {
        return notrecipts;
    }

    public void setNotrecipts(int notrecipts) {
        this.notrecipts = notrecipts;
    }
}
