/*
 * Collects a person's registration details as s_-prefixed strings, plus a numeric uid and a token.
 * Every accessor stores or returns its field unchanged, with no validation or defaults.
 */
package com.evdevex.hanyu.enity;

public class Personreg {
    private String s_name;
    private String s_tel;
    private String s_sex;
    private String s_email;
    private String s_enterprise;
    private String s_division;
    private String s_duty;
    private String s_local;
    private String s_pid;

    /**
     * uid is an int, so it reads as 0 until setUid is called, whereas the string fields read as
     * null.
     */
    private int uid;
    /**
     * token is kept alongside the form fields; nothing in this class links it to uid or checks it.
     */
    private String token;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public void setS_tel(String s_tel) {
        this.s_tel = s_tel;
    }

    public void setS_sex(String s_sex) {
        this.s_sex = s_sex;
    }

    public void setS_email(String s_email) {
        this.s_email = s_email;
    }

    public void setS_enterprise(String s_enterprise) {
        this.s_enterprise = s_enterprise;
    }

    public void setS_division(String s_division) {
        this.s_division = s_division;
    }

    public void setS_duty(String s_duty) {
        this.s_duty = s_duty;
    }

    public void setS_local(String s_local) {
        this.s_local = s_local;
    }

    public void setS_pid(String s_pid) {
        this.s_pid = s_pid;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_tel() {
        return s_tel;
    }

    public String getS_sex() {
        return s_sex;
    }

    public String getS_email() {
        return s_email;
    }

    public String getS_enterprise() {
        return s_enterprise;
    }

    public String getS_division() {
        return s_division;
    }

    public String getS_duty() {
        return s_duty;
    }

    public String getS_local() {
        return s_local;
    }

    public String getS_pid() {
        return s_pid;
    }

}
