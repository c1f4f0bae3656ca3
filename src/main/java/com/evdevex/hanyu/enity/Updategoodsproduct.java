/*
 * Holds seven String values for one product entry behind plain setters and getters; nothing is
 * converted, so product_price and product_store stay text that a caller must parse and null-check
 * itself. Implements Serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Updategoodsproduct implements Serializable {
	private String tid;
	private String product_id;
	private String product_type;
	private String product_spec;
	private String product_price;
	private String product_unit;
	private String product_store;
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public void setProduct_spec(String product_spec) {
		this.product_spec = product_spec;
	}
	public void setProduct_unit(String product_unit) {
		this.product_unit = product_unit;
	}
	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}
	/**
	 * The parameter is named product_return, but the value goes into product_store and comes back
	 * from getProduct_store; no separate return field exists.
	 */
	public void setProduct_store(String product_return) {
		this.product_store = product_return;
	}
	public String getProduct_store() {
		return product_store;
	}
	
	public String getProduct_type() {
		return product_type;
	}
	public String getProduct_spec() {
		return product_spec;
	}
	public String getProduct_unit() {
		return product_unit;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_price() {
		return product_price;
	}

	public String getTid() {
		return tid;
	}
	public String getProduct_id() {
		return product_id;
	}

}
