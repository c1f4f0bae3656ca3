/*
 * Holds one education entry with id, school, major, education, descr and the start and end times,
 * all strings with getters only.
 */
package com.evdevex.hanyu.enity;

public class Geteducationentity {
    private String descr;
    private String education;
    private String endtime;
    private String id;
    private String major;
    private String school;
    /**
     * Start and end times are raw text; nothing here compares them or checks that start precedes
     * end.
     */
    private String starttime;

    public String getDescr() {
        return descr;
    }

    public String getEducation() {
        return education;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getMajor() {
        return major;
    }

    public String getSchool() {
        return school;
    }

    public String getStarttime() {
        return starttime;
    }
}
