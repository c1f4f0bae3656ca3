/*
 * Carries a user's profile details as plain strings, from display fields and contact handles to
 * store and merchant data, together with a list of GetmyMomentsentity items. Every accessor stores
 * or returns its field unchanged, so a value reads back exactly as it was set, null included.
 * There is none of the blank-to-"0" defaulting that Myattentionbusiness and RmObj apply. Nothing
 * ties the fields together: any subset may be filled, and there is no validation or required order
 * between setters.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class MyShareInfoObj {
	private String uicon;
	private String isatte;
	private String touid;
	private String uname;
	private String uimage;
	private String certification;
	private String vip;
	private String urealname;
	private String enterprise;
	private String department;
	private String userNumber;
	private String mobile;
	private String wechat;
	private String qq;
	private String credit;
	private String merchant_name;
	private String storeid;
	/**
	 * setList keeps the caller's list reference and getList hands the same reference back, so
	 * changes made through either side show up in this object.
	 */
	private List<GetmyMomentsentity> list;

	/**
	 * Declared apart from the other fields but handled the same way; getUtype returns whatever
	 * setUtype last stored, or null if it was never set.
	 */
	private String utype;

	public String getIsatte() {
		return isatte;
	}

	public String getTouid() {
		return touid;
	}

	public void setIsatte(String isatte) {
		this.isatte = isatte;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setUicon(String uicon) {
		this.uicon = uicon;
	}

	public void setUimage(String uimage) {
		this.uimage = uimage;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setUrealname(String urealname) {
		this.urealname = urealname;
	}

	public void setEnterprise(String enterprise) {
		this.enterprise = enterprise;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getUtype() {
		return utype;
	}

	public String getUname() {
		return uname;
	}

	public String getUicon() {
		return uicon;
	}

	public String getUimage() {
		return uimage;
	}

	public String getCertification() {
		return certification;
	}

	public String getVip() {
		return vip;
	}

	public String getUrealname() {
		return urealname;
	}

	public String getEnterprise() {
		return enterprise;
	}

	public String getDepartment() {
		return department;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public String getWechat() {
		return wechat;
	}

	public String getQq() {
		return qq;
	}

	public String getCredit() {
		return credit;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setList(List<GetmyMomentsentity> list) {
		this.list = list;
	}

	public List<GetmyMomentsentity> getList() {
		return list;
	}
}
