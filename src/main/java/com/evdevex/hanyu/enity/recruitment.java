/*
 * Read-only holder of fourteen strings, one getter apiece and no setters, so nothing in this class
 * assigns them. Age, salary, numbers and experience are all text rather than numbers, so any
 * comparison or arithmetic needs parsing by the caller, and a field that was never filled returns
 * null rather than an empty string.
 */
package com.evdevex.hanyu.enity;

public class recruitment {
    private String address;
    private String age;
    private String area;
    private String contact;
    private String education;
    private String experience;
    private String introduce;
    private String name;
    private String numbers;
    private String phone;
    private String requirement;
    private String salary;
    private String type;
    private String welfares;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getContact() {
        return contact;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getPhone() {
        return phone;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getSalary() {
        return salary;
    }

    public String getType() {
        return type;
    }

    public String getWelfares() {
        return welfares;
    }
}
