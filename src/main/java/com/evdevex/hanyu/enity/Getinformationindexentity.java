/*
 * Holds a company information record: company name, address, email and contact details, plus the
 * person's name, phone, department, position and manage fields, a description and license_img.
 * Every field is a string exposed through a getter, with no setters.
 */
package com.evdevex.hanyu.enity;

public class Getinformationindexentity {
    private String caddress;
    private String cemail;
    private String cname;
    private String contact;
    private String department;
    private String descr;
    /**
     * license_img is stored as text like the other fields; nothing here checks whether it names an
     * image.
     */
    private String license_img;
    private String manage;
    private String name;
    private String phone;
    private String position;

    public String getCaddress() {
        return caddress;
    }

    public String getCemail() {
        return cemail;
    }

    public String getCname() {
        return cname;
    }

    public String getContact() {
        return contact;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescr() {
        return descr;
    }

    public String getLicense_img() {
        return license_img;
    }

    public String getManage() {
        return manage;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }
}
