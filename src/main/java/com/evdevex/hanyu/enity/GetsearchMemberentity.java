/*
 * Serializable holder for twenty-one String values, each with its own setter and getter; all
 * setters come first, then all getters. Values pass through unchanged, so callers must parse any
 * number, flag or timestamp among them.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class GetsearchMemberentity  implements Serializable {
    private String id;
    /**
     * utype, vip, authentication, certification, verify and state are each free-form Strings; this
     * class assigns no meaning to their values.
     */
    private String utype;
    private String vip;
    private String authentication;
    private String  username;
    private String mobile;
    private String email;
    /**
     * Not marked transient, so Java serialization writes password along with every other field,
     * and getPassword returns the stored text unchanged.
     */
    private String password;
    private String icon;
    /**
     * logintime, loginip, regtime and regip are plain Strings; no format is enforced for times or
     * addresses.
     */
    private String logintime;
    private String loginip;
    private String regtime;
    private String regip;
    private String state;
    private String certification;
    private String binding;
    /**
     * credit and level are Strings here, whereas Getbusinesshomeindex holds credit and level as
     * ints, so copying between the two needs conversion.
     */
    private String credit;
    private String level;
    private String group_user;
    private String verify;
    /**
     * isfriend is a String flag with no fixed set of values enforced here.
     */
    private String isfriend;

    public void setId(String id) {
        this.id = id;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public void setLoginip(String loginip) {
        this.loginip = loginip;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setGroup_user(String group_user) {
        this.group_user = group_user;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public String getId() {
        return id;
    }

    public String getUtype() {
        return utype;
    }

    public String getVip() {
        return vip;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getIcon() {
        return icon;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getLoginip() {
        return loginip;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getRegip() {
        return regip;
    }

    public String getState() {
        return state;
    }

    public String getCertification() {
        return certification;
    }

    public String getBinding() {
        return binding;
    }

    public String getCredit() {
        return credit;
    }

    public String getLevel() {
        return level;
    }

    public String getGroup_user() {
        return group_user;
    }

    public String getVerify() {
        return verify;
    }

    public String getIsfriend() {
        return isfriend;
    }
}
