/*
 * Mirrors getorderdetail field for field, except that list holds getordergoodslist1 items instead
 * of getordergoodslist; neither class declares a common supertype, so code handling both must
 * treat them separately.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class getorderdetail1 {
	private String orderid;
	/**
	 * This element type is the only field that differs, so it is what decides which of the two
	 * classes a caller needs.
	 */
	private List<getordergoodslist1> list;
	private List<getreceipt> receipt;
	private List<getreceipt> orderInfo;
	private getorderstatus order_status;
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getOrderid() {
		return orderid;
	}
	public List<getordergoodslist1> getList() {
		return list;
	}
	public void setList(List<getordergoodslist1> list) {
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
