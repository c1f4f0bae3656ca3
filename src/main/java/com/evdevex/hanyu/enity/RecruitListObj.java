/*
 * Holds a shorter recruit row than Recruit, with area, cname, createtime, education, id, name and
 * salary. salary is text and is never parsed here.
 */
package com.evdevex.hanyu.enity;

public class RecruitListObj {
    private String area;
    private String cname;
    private String createtime;
    private String education;
    private String id;
    private String name;
    private String salary;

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

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSalary() {
        return salary;
    }
}
