/*
 * Mutable holder for nine String values, read and written only through paired getters and setters.
 * Each setter stores its value exactly as given, with no validation, trimming or defaulting, so a
 * field that was never set reads back as null.
 */
package com.evdevex.hanyu.enity;

public class GetTzjl {
    private String pattern;
    private String bank;
    private String opening;
    private String alipay;
    private String rename;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic or comparison on the
     * amount.
     */
    private String amount;
    private String tel;
    /**
     * The field, getter and setter all share this spelling; renaming one without the others breaks
     * the get/set name pairing.
     */
    private String crearttime;
    private String status;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCrearttime() {
        return crearttime;
    }

    public void setCrearttime(String crearttime) {
        this.crearttime = crearttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
