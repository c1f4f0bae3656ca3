/*
 * Mutable profile holder whose String fields are set and read through plain accessor pairs. getVip
 * is the one accessor that does not return its field directly: it passes vip through
 * StringUtil.string, so callers get that helper's result rather than the raw stored value,
 * including when vip is null. Every other getter returns exactly what its setter stored.
 */
package com.evdevex.hanyu.enity;

import com.evdevex.hanyu.utils.StringUtil;

/**
 * 我的朋友圈首页数据
 */

public class MyFriendCiclrObj {
    /**
     * storeid is a String, so its zero test has to compare against the text "0" or parse the
     * value; an unparseable value is not handled here.
     */
    private String storeid;//商家店主id 为0代表普通用户店号为公司名称 不为0的为分店名称 部门名称
    private String department;//部门
    private String isatte;//OA关注状态
    /**
     * uicon and uimage are both commented as the avatar but are separate fields; setting one
     * leaves the other unchanged.
     */
    private String uicon;//用户头像
    private String email;//邮箱地址
    private String uname;//用户名
    private String userNumber;
    private String mobile;//用户手机号码
    /**
     * The utype codes above are stored as text, so comparisons must use string equality or
     * parsing; == on Strings compares references.
     */
    private String utype;//用户类型 1普通用户，2商家 --空 4超级首脑 0只关注OA里不是自己的好友，9OA里自己的13商家，3OA好友不是自己的
    private String qq;//用户QQ号
    private String wechat;//用户微信号
    private String uimage;//头像
    private String credit;//总积分
    /**
     * The greater-than-1 and less-than-0 ranges for vip and certification are numeric, but both
     * fields are Strings, so callers must parse before comparing. getVip's result comes through
     * StringUtil.string, while getCertification returns the raw value.
     */
    private String vip;//是否VIP 0不是，1是并且没过期，大于1是过期
    private String certification;//是否商家认证 0不是 1为认证商家，2为待审核，小于0为上次审核不通过
    /**
     * 商家名称
     */
    private String merchant_name;
    /**
     * 企业名称
     */
    private String enterprise;
    /**
     * true姓名
     */
    private String urealname;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getIsatte() {
        return isatte;
    }

    public void setIsatte(String isatte) {
        this.isatte = isatte;
    }

    public String getUrealname() {
        return urealname;
    }

    public void setUrealname(String urealname) {
        this.urealname = urealname;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getVip() {
        return StringUtil.string(vip);
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }


    public String getUimage() {
        return uimage;
    }

    public void setUimage(String uimage) {
        this.uimage = uimage;
    }

    /**
     * touid is declared here among the accessors, but it is an ordinary instance field like the
     * ones above.
     */
    private String touid;

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }


    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
