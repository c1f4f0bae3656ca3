/*
 * Holds nine String values behind plain setters and getters, with no validation, parsing or
 * derived state, and implements Serializable so an instance can pass through Java serialization
 * along with its String fields.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Testpupll implements Serializable {
	/**
	 * Every field starts as null and stays null until its setter runs; each getter returns
	 * whatever was last stored, so callers must handle null.
	 */
	private String id;
	private String free;
	private String title;
	private String stime;
	private String number;
	private String listid;
	private String listpic;
	private String isend;
	private String cityid;
	public void setId(String id) {
		this.id = id;
	}
	public void setFree(String free) {
		this.free = free;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setListid(String listid) {
		this.listid = listid;
	}
	public void setListpic(String listpic) {
		this.listpic = listpic;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getId() {
		return id;
	}
	public String getFree() {
		return free;
	}
	public String getTitle() {
		return title;
	}
	public String getStime() {
		return stime;
	}
	public String getNumber() {
		return number;
	}
	public String getListid() {
		return listid;
	}
	public String getListpic() {
		return listpic;
	}
	public String getIsend() {
		return isend;
	}
	public String getCityid() {
		return cityid;
	}

}
