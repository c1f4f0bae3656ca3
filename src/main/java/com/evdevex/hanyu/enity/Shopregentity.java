/*
 * Carries a shop registration form: company details, a contact person's details, a list of
 * Bscopeentity categories, a price and a stand string, and three image paths, alongside uid and
 * token. Most accessors store and return fields unchanged; only the image getters substitute ""
 * for blank values. Fields are scattered among the methods, which has no effect on their meaning.
 */
package com.evdevex.hanyu.enity;

import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

public class Shopregentity {
    private String cname;
    private String cemail;
    private String caddres;
    private String scale;
    private String tel;
    private String merchant_name;
    private String manage;
    private String register_id;
    private String legal_person;
    private String bank;
    private String account_id;
    /**
     * setCategories keeps the caller's list reference and getCategories returns it, so edits
     * through either side affect the same list.
     */
    private List<Bscopeentity> categories;

    public String getToken() {
        return token;
    }

    /**
     * Declared after its getter; field order does not affect access in Java, so the field starts
     * as null like the others.
     */
    private String token;
    private String department;
    private String name;
    private String position;
    private String phone;
    /**
     * uid is an int and reads 0 until setUid runs, whereas the string fields read null.
     */
    private int uid;
    /**
     * email sits with the contact fields; cemail above is a separate field with its own accessors.
     */
    private String email;
    private String nid;
    private String ment_type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCaddres(String caddres) {
        this.caddres = caddres;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setMent_type(String ment_type) {
        this.ment_type = ment_type;
    }

    public String getCname() {
        return cname;
    }

    public String getCaddres() {
        return caddres;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getTel() {
        return tel;
    }

    public String getManage() {
        return manage;
    }

    public String getScale() {
        return scale;
    }

    public String getCemail() {
        return cemail;
    }

    public String getRegister_id() {
        return register_id;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }


    public String getNid() {
        return nid;
    }

    public String getMent_type() {
        return ment_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * all_price and stand below are plain strings with no parsing or default, and all_price is not
     * checked as a number.
     */
    private String all_price;

    public String getAll_price() {
        return all_price;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }

    private String stand;

    public String getStand() {
        return stand;
    }

    public void setStand(String stand) {
        this.stand = stand;
    }


    private String license_img;

    /**
     * Returns "" in place of a license image value that StringUtil.isBlank reports blank; the
     * setter keeps the raw value, so what was set and what is read can differ.
     */
    public String getLicense_img() {
        return StringUtil.isBlank(license_img) ? "" : license_img;
    }

    public void setLicense_img(String license_img) {
        this.license_img = license_img;
    }

    private String img2;

    /**
     * Same blank-to-"" rule as getLicense_img, applied to img2.
     */
    public String getImg2() {
        return StringUtil.isBlank(img2) ? "" : img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public List<Bscopeentity> getCategories() {
        return categories;
    }

    public void setCategories(List<Bscopeentity> categories) {
        this.categories = categories;
    }

    private String img1;

    /**
     * Same blank-to-"" rule, applied to img1; all three image getters follow it.
     */
    public String getImg1() {
        return StringUtil.isBlank(img1) ? "" : img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }
}
