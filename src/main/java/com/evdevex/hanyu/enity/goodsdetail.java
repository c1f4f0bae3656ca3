/*
 * Gathers the data for one goods record: three lists of picpath images, a list of specs, one
 * parameter and one merchant object, lists of route and comments, and a set of String values, all
 * behind plain accessors with no logic. It implements Serializable, so writing an instance through
 * Java serialization succeeds only if every object it references is serializable too; parameter
 * declares Serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class goodsdetail implements Serializable {
	private List<picpath> gallerys;
	private List<picpath> caseimg;
	private List<picpath> moreimg;
	private String gid;
	private String cid;
	private String name;
	private String inventory_points;
	/**
	 * Several fields share their name with their class, as in parameter parameter; where a type is
	 * expected, the simple name still resolves to the class.
	 */
	private List<specs> specs;
	private parameter parameter;
	/**
	 * canbuy is a primitive int, so it reads 0 rather than null until set, and a 0 from getCanbuy
	 * cannot tell an unset value from a stored 0.
	 */
	private int        canbuy;
	private merchant merchant;
	private String descr;
	private String attention;
	private String sy;
	/**
	 * guid is a separate field from gid; the two are stored independently.
	 */
	private String guid;
	private String numbers;
	private String tonnage;
	/**
	 * load is a String, not a loadentity.
	 */
	private String load;
	/**
	 * server_type is a single String here, whereas Upadategoodsentity holds a List<String> under
	 * the same name, so copying a value between them needs an explicit conversion.
	 */
	private String server_type;
	private String provide_loading;
	private String provide_unloading;
	/**
	 * route and comments are stored by reference, so a caller who changes a list after setting it
	 * changes what this object returns.
	 */
	private List<route> route;
	private List<comments> comments;
	public String getAttention() {
		return attention;
	}
	public void setAttention(String attention) {
		this.attention = attention;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInventory_points() {
		return inventory_points;
	}
	public void setInventory_points(String inventory_points) {
		this.inventory_points = inventory_points;
	}
	public List<specs> getSpecs() {
		return specs;
	}
	public void setSpecs(List<specs> specs) {
		this.specs = specs;
	}
	public parameter getParameter() {
		return parameter;
	}
	public void setParameter(parameter parameter) {
		this.parameter = parameter;
	}
	public int getCanbuy() {
		return canbuy;
	}
	public void setCanbuy(int canbuy) {
		this.canbuy = canbuy;
	}
	public String getSy() {
		return sy;
	}
	public void setSy(String sy) {
		this.sy = sy;
	}
	public merchant getMerchant() {
		return merchant;
	}
	public void setMerchant(merchant merchant) {
		this.merchant = merchant;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public List<picpath> getGallerys() {
		return gallerys;
	}
	public void setGallerys(List<picpath> gallerys) {
		this.gallerys = gallerys;
	}
	public List<picpath> getCaseimg() {
		return caseimg;
	}
	public void setCaseimg(List<picpath> caseimg) {
		this.caseimg = caseimg;
	}
	public List<picpath> getMoreimg() {
		return moreimg;
	}
	public void setMoreimg(List<picpath> moreimg) {
		this.moreimg = moreimg;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getNumbers() {
		return numbers;
	}
	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}
	public String getTonnage() {
		return tonnage;
	}
	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}
	public String getLoad() {
		return load;
	}
	public void setLoad(String load) {
		this.load = load;
	}
	public String getServer_type() {
		return server_type;
	}
	public void setServer_type(String server_type) {
		this.server_type = server_type;
	}
	public String getProvide_loading() {
		return provide_loading;
	}
	public void setProvide_loading(String provide_loading) {
		this.provide_loading = provide_loading;
	}
	public String getProvide_unloading() {
		return provide_unloading;
	}
	public void setProvide_unloading(String provide_unloading) {
		this.provide_unloading = provide_unloading;
	}
	public List<route> getRoute() {
		return route;
	}
	public void setRoute(List<route> route) {
		this.route = route;
	}
	public List<comments> getComments() {
		return comments;
	}
	public void setComments(List<comments> comments) {
		this.comments = comments;
	}

}
