/*
 * Gathers the values for one record as plain fields behind setters and getters that only store and
 * return them; nothing here checks, trims or converts a value, so any number parsing or format
 * rule belongs to the caller. All fields are Strings except server_type, a List<String>. It
 * implements Serializable, and since its fields are Strings and one List, an instance serializes
 * only if the list it holds is serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Upadategoodsentity implements Serializable {
	/**
	 * Every field starts as null, including uid and token, and stays null until its setter is
	 * called.
	 */
	private String uid;
	private String token;
	 private String city;
	 private String province;
	private String gid;
	private String name;
	private String cid;
	private String did;
	private String provide_loading;
	private String provide_unloading;
    private String sy;
    private String descr;
    private String is_rec;
    /**
     * products and product are two distinct fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String products;
    private String du;
    private String xian;
    private String product;
    private String grade;
    private String inventory_points;
    private String info;
    /**
     * setServer_type keeps the caller's list itself rather than a copy, so later edits to that
     * list show through getServer_type; goodsdetail declares a field with the same name as a
     * single String, so moving a value between the two classes needs an explicit conversion.
     */
    private List<String> server_type;
    private String numbers;
    private String tonnage;
    /**
     * goodsid is kept apart from gid; neither setter fills the other field.
     */
    private String goodsid;
    private String pc_address;
	private String props;
	private String routes;
	/**
	 * load is a single String here, not a loadentity object.
	 */
	private String load;
	private String suoyang;
	/**
	 * Accessors are not in field order and getter-setter pairs are scattered, so look members up
	 * by name.
	 */
	public String getUid() {
		return uid;
	}
	public String getToken() {
		return token;
	}

	public String getCity() {
		return city;
	}
	public String getSuoyang() {
		return suoyang;
	}
	public String getProvince() {
		return province;
	}
	public void setSuoyang(String suoyang) {
		this.suoyang = suoyang;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setIs_rec(String is_rec) {
		this.is_rec = is_rec;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public void setProvide_loading(String provide_loading) {
		this.provide_loading = provide_loading;
	}
	public void setProvide_unloading(String provide_unloading) {
		this.provide_unloading = provide_unloading;
	}
	public void setSy(String sy) {
		this.sy = sy;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}

	public void setDu(String du) {
		this.du = du;
	}
	public void setXian(String xian) {
		this.xian = xian;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setInventory_points(String inventory_points) {
		this.inventory_points = inventory_points;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setProducts(String products) {
		this.products = products;
	}
	public String getProducts() {
		return products;
	}
	public void setServer_type(List<String> server_type) {
		this.server_type = server_type;
	}
	public String getIs_rec() {
		return is_rec;
	}
	public String getGid() {
		return gid;
	}
	public String getName() {
		return name;
	}
	public String getCid() {
		return cid;
	}
	public String getDid() {
		return did;
	}
	public String getProvide_loading() {
		return provide_loading;
	}
	public String getProvide_unloading() {
		return provide_unloading;
	}
	public String getSy() {
		return sy;
	}
	public String getDescr() {
		return descr;
	}

	public String getDu() {
		return du;
	}
	public String getXian() {
		return xian;
	}
	public String getProduct() {
		return product;
	}
	public String getGrade() {
		return grade;
	}
	public String getInventory_points() {
		return inventory_points;
	}
	public String getInfo() {
		return info;
	}
	public void setProduct(String product) {
		this.product = product;
	}

	public List<String> getServer_type() {
		return server_type;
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
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getPc_address() {
		return pc_address;
	}
	public void setPc_address(String pc_address) {
		this.pc_address = pc_address;
	}
	public void setProps(String props) {
		this.props = props;
	}
	public String getProps() {
		return props;
	}
	public String getRoutes() {
		return routes;
	}
	public void setRoutes(String routes) {
		this.routes = routes;
	}



	public void setLoad(String load) {
		this.load = load;
	}
	public String getLoad() {
		return load;
	}
}
