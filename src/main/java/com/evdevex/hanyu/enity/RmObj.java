/*
 * Describes a contact record with account, profile and login fields, and sorts by firstLetter
 * through compareTo. Two getters transform their field: getIcon passes icon through
 * StringUtil.string, and getCredit substitutes "0" for a blank credit. All other getters return
 * the stored value.
 */
package com.evdevex.hanyu.enity;

import com.evdevex.hanyu.utils.StringUtil;

public class RmObj implements Comparable<RmObj> {

	private String icon;
	private String vip;
	private String utype;
	private String certification;
	private String credit;
	/**
	 * id is an int, so it reads 0 until setId runs.
	 */
	private int id;
	private String username;
	private String mobile;
	private String email;
	private String state;
	/**
	 * The sort key used by compareTo; it must be non-null on both objects being compared, because
	 * compareTo calls equals and compareTo on it.
	 */
	private String firstLetter;
	private String level;
	private String password;
	private String loginip;
	private String group_user;
	private String logintime;
	private String authentication;
	private String regip;
	private String regtime;
	private String binding;

	public String getIcon() {
		return StringUtil.string(icon);
	}

	public String getState() {
		return state;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public void setGroup_user(String group_user) {
		this.group_user = group_user;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setLoginip(String loginip) {
		this.loginip = loginip;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUtype() {
		return utype;
	}

	public String getPassword() {
		return password;
	}

	public String getCertification() {
		return certification;
	}

	public String getVip() {
		return vip;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getUsername() {
		return username;
	}

	public String getLevel() {
		return level;
	}

	public String getRegip() {
		return regip;
	}

	public String getLogintime() {
		return logintime;
	}

	public String getEmail() {
		return email;
	}

	public String getAuthentication() {
		return authentication;
	}

	public String getBinding() {
		return binding;
	}

	public String getGroup_user() {
		return group_user;
	}

	/**
	 * Returns "0" when StringUtil.isBlank reports credit blank; setCredit still stores the raw
	 * value.
	 */
	public String getCredit() {
		return StringUtil.isBlank(credit) ? "0" : credit;
	}

	public String getLoginip() {
		return loginip;
	}

	public String getMobile() {
		return mobile;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	// "@" sorts first and "#" sorts last
	@Override
	public int compareTo(RmObj another) {
		// Equal letters compare as 0 before any special case, so "@" against "@" or "#" against
		// "#" is a tie rather than -1.
		if (getFirstLetter().equals(another.getFirstLetter())) {
			return 0;
		}
		// The first test wins: "@" against "#" gives -1 and "#" against "@" gives 1, so the two
		// ends stay fixed; "A" against "#" also returns -1 through the first test. Otherwise plain
		// String order applies, so "B" against "D" is negative.
		return (getFirstLetter().equals("@") || another.getFirstLetter().equals("#")) ? -1 : (getFirstLetter().equals("#") || another
				.getFirstLetter().equals("@"))
				? 1
				: getFirstLetter().compareTo(another.getFirstLetter());
	}

}
