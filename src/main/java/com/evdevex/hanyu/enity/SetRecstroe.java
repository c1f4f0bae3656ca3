/*
 * Collects latitude, longitude, page, token and uid through setters only, all as strings. The
 * coordinates are kept as text with no range check, and fields left unset stay null.
 */
package com.evdevex.hanyu.enity;

public class SetRecstroe {
    private String latitude;
    private String longitude;
    private String page;
    private String token;
    private String uid;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
