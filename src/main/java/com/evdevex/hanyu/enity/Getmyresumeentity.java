/*
 * Holds a resume's personal details as strings: id, name, gender, area, email, mobile, experience
 * and id_no. It is Serializable and has getters only, so nothing in the class assigns a field.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getmyresumeentity implements Serializable {
    private String area;
    private String email;
    private String experience;
    private String gender;
    private String id;
    /**
     * id_no is a field separate from id; both are plain text with no format check.
     */
    private String id_no;
    private String mobile;
    private String name;

    public String getArea() {
        return area;
    }

    public String getEmail() {
        return email;
    }

    public String getExperience() {
        return experience;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getId_no() {
        return id_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
