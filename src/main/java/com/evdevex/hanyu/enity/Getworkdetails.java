/*
 * Mutable holder for twenty-three String values and one list of AD objects, each with a plain
 * getter and setter and no checks. Unlike many sibling classes in this package, it does not
 * implement Serializable. The accessors are declared in no fixed order, but every field has
 * exactly one getter and one setter.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class Getworkdetails {
    private String name;
    /**
     * numbers and age are Strings, so callers must parse any ranges or counts in them before
     * comparing.
     */
    private String numbers;
    /**
     * phone and contact are independent fields, and neither is validated.
     */
    private String phone;
    private String contact;
    private String requirement;
    private String age;
    private String introduce;
    private String area;
    private String createtime;
    private String cname;
    /**
     * salary is a single String here, whereas GetinviteTypeentity holds salary options as a list
     * of Getnameidentiy.
     */
    private String salary;
    private String education;
    private String experience;
    private String scale;
    /**
     * id and uid are separate Strings; nothing here links them or derives one from the other.
     */
    private String id;
    private String address;
    private String  uid;
    /**
     * isfriend, isresume and isset are String flags; their accepted values are not checked, so
     * callers decide how to read them.
     */
    private String isfriend;
    /**
     * welfares holds one String, unlike the welfare list in GetinviteTypeentity, so any splitting
     * into items is left to callers.
     */
    private String welfares;
    private String isresume;
    private String  username;
    private String icon;
    private String isset;
  /**
   * adverts is null until setAdverts runs; the setter keeps the caller's list reference and
   * getAdverts returns that same list.
   */
  private List<AD> adverts;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setId(String id) {
        this.id = id;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setAge(String age) {
        this.age = age;
    }



    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public void setIsresume(String isresume) {
        this.isresume = isresume;
    }

    public String getPhone() {
        return phone;
    }

    public String getContact() {
        return contact;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getAge() {
        return age;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getArea() {
        return area;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCname() {
        return cname;
    }

    public String getSalary() {
        return salary;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getScale() {
        return scale;
    }

    public String getAddress() {
        return address;
    }
    public String getUid() {
        return uid;
    }
    public String getIsfriend() {
        return isfriend;
    }

    public String getWelfares() {
        return welfares;
    }

    public  String getIsresume() {
        return isresume;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsset() {
        return isset;
    }

    public void setIsset(String isset) {
        this.isset = isset;
    }

    public String getIcon() {
        return icon;
    }

    public List<AD> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AD> adverts) {
        this.adverts = adverts;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setWelfares(String welfares) {
        this.welfares = welfares;
    }
}
