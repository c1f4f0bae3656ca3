/*
 * Bundles one order id with a list of getordergoodslist items, two lists of getreceipt objects,
 * receipt and orderInfo, and one getorderstatus object; the accessors only store and return
 * references.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class getorderdetail {
	private String orderid;
	private List<getordergoodslist> list;
	/**
	 * receipt and orderInfo share the element type but are separate lists; setting one never fills
	 * the other.
	 */
	private List<getreceipt> receipt;
	private List<getreceipt> orderInfo;
	private getorderstatus order_status;
	
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public List<getordergoodslist> getList() {
		return list;
	}
	public void setList(List<getordergoodslist> list) {
		this.list = list;
	}
	public List<getreceipt> getReceipt() {
		return receipt;
	}
	public void setReceipt(List<getreceipt> receipt) {
		this.receipt = receipt;
	}
	public List<getreceipt> getOrderInfo() {
		return orderInfo;
	}
	public void setOrderInfo(List<getreceipt> orderInfo) {
		this.orderInfo = orderInfo;
	}
	public getorderstatus getOrder_status() {
		return order_status;
	}
	public void setOrder_status(getorderstatus order_status) {
		this.order_status = order_status;
	}
	
}
