/*
 * Read-only record of nine strings that nothing in the class assigns.
 */
package com.evdevex.hanyu.enity;

public class GetComstores {
    private String attention;
    private String certification;
    private String credit;
    /**
     * distance, credit and level are text, so sorting or comparing them numerically requires
     * parsing first.
     */
    private String distance;
    private String id;
    private String level;
    private String name;
    private String pic;
    private String vip;

    public String getAttention() {
        return attention;
    }

    public String getCertification() {
        return certification;
    }

    public String getCredit() {
        return credit;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getVip() {
        return vip;
    }
}
