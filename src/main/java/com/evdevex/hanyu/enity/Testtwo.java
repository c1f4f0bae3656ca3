/*
 * Adds three String values, cityid, listid and keywords, to whatever PagerEntity carries; each
 * setter only stores its argument and each getter returns it, null until set.
 */
package com.evdevex.hanyu.enity;

public class Testtwo extends PagerEntity {
	private String cityid;
	private String listid;
	private String keywords;
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public void setListid(String listid) {
		this.listid = listid;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getCityid() {
		return cityid;
	}
	public String getListid() {
		return listid;
	}
	public String getKeywords() {
		return keywords;
	}

    
}
