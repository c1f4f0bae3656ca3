/*
 * Collects sign-up input of username, email, mobile, code, pwd and repwd through setters only.
 * With no getters, the values can be read back only by accessing the fields directly, for example
 * through reflection.
 */
package com.evdevex.hanyu.enity;

public class Register {
    private String code;
    private String email;
    private String mobile;
    private String pwd;
    /**
     * pwd and repwd are stored independently; nothing here checks that they match.
     */
    private String repwd;
    private String username;

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRepwd(String repwd) {
        this.repwd = repwd;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
