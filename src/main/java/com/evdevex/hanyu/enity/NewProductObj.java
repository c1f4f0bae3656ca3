/*
 * Serializable product post holding an id, merchant name, title, time, icon, store and other ids,
 * a count string, a list of praising users and a picture list. The fields are declared among the
 * methods, which makes no difference to Java.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewProductObj implements Serializable {
	private String id;
	private String merchant_name;
	private String title;

	private List<Nameentity> praiseMan;

	public void setPraiseMan(List<Nameentity> praiseMan) {
		this.praiseMan = praiseMan;
	}

	public List<Nameentity> getPraiseMan() {
		return praiseMan;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Typed as ArrayList rather than List, which lets NewProdcutAdapter cast getPic()'s result to
	 * ArrayList for an Intent extra; this class has no setter for it.
	 */
	private ArrayList<String> pic;
	private String num;

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStorid(String storid) {
		this.storid = storid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPraise() {
		return praise;
	}

	public String getSid() {
		return sid;
	}

	public String getStorid() {
		return storid;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getId() {
		return id;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getIcon() {
		return icon;
	}

	private String icon;
	private String praise;
	private String sid;
	private String storid;
	private String time;

	/**
	 * Returns the field itself, so callers share the stored list and can modify it.
	 */
	public List<String> getPic() {
		return pic;
	}

}
