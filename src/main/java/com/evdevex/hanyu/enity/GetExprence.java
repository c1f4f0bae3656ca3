/*
 * Read-only record whose starttime and endtime are plain strings. Nothing here checks their format
 * or that one comes before the other.
 */
package com.evdevex.hanyu.enity;

public class GetExprence {
    private String content;
    private String endtime;
    private String id;
    private String job;
    private String name;
    private String starttime;

    public String getContent() {
        return content;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }
}
