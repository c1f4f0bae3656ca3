/*
 * Holds one recruitment post with id, name, cname, area, education, experience, salary, createtime
 * and updatetime, plus rid and rname. All fields are read-only strings that the getters return
 * exactly as stored.
 */
package com.evdevex.hanyu.enity;

public class Recruit {
    private String area;
    private String cname;
    private String createtime;
    private String education;
    private String experience;
    private String id;
    private String name;
    /**
     * rid and rname sit beside id and name as separate fields, and each getter returns its own
     * field.
     */
    private String rid;
    private String rname;
    private String salary;
    private String updatetime;

    public String getArea() {
        return area;
    }

    public String getCname() {
        return cname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRid() {
        return rid;
    }

    public String getRname() {
        return rname;
    }

    public String getSalary() {
        return salary;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
