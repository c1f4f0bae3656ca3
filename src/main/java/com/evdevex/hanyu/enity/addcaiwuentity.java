/*
 * Holds four String values and four Double amounts behind plain accessors, with no arithmetic
 * between them; incomes is stored as given, not computed from product_income, commission_income or
 * presents.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class addcaiwuentity implements Serializable {
	private String all;
	private String can;
	private String realname;
	private String mobile;
	/**
	 * The amounts are boxed Double, so each can be null; unboxing a null into a double, as in
	 * double x = getIncomes(), throws NullPointerException.
	 */
	private Double product_income;
	private Double commission_income;
	private Double presents;
	private Double incomes;
	public String getAll() {
		return all;
	}
	public void setAll(String all) {
		this.all = all;
	}
	public void setCan(String can) {
		this.can = can;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCan() {
		return can;
	}
	public Double getProduct_income() {
		return product_income;
	}
	public void setProduct_income(Double product_income) {
		this.product_income = product_income;
	}
	public Double getCommission_income() {
		return commission_income;
	}
	public void setCommission_income(Double commission_income) {
		this.commission_income = commission_income;
	}
	public String getRealname() {
		return realname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setPresents(Double presents) {
		this.presents = presents;
	}
	public void setIncomes(Double incomes) {
		this.incomes = incomes;
	}
	public Double getPresents() {
		return presents;
	}
	public Double getIncomes() {
		return incomes;
	}

}
