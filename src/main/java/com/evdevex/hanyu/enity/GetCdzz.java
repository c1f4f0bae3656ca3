/*
 * Read-only address, id, image, introduce and name strings; nothing in the class assigns them, so
 * each stays null until set.
 */
package com.evdevex.hanyu.enity;

public class GetCdzz {
    private String address;
    private String id;
    private String image;
    private String introduce;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }
}
