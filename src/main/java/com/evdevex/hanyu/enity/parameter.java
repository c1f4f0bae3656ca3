/*
 * Holds six String values and three p objects, p_1 to p_3, behind plain accessors, with no checks
 * or conversion. It implements Serializable, so serializing an instance succeeds only if the p
 * objects it holds are serializable as well.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class parameter implements Serializable {
	private String name;
	private String du;
	private String grade;
	private String xian;
	private String inventory_points;
	private String origin;
	/**
	 * The three p fields are independent; setting one leaves the other two as they were, and each
	 * stays null until set.
	 */
	private p p_1;
	private p p_2;
	private p p_3;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDu() {
		return du;
	}

	public void setDu(String du) {
		this.du = du;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getXian() {
		return xian;
	}

	public void setXian(String xian) {
		this.xian = xian;
	}

	public String getInventory_points() {
		return inventory_points;
	}

	public void setInventory_points(String inventory_points) {
		this.inventory_points = inventory_points;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public p getP_1() {
		return p_1;
	}

	public void setP_1(p p_1) {
		this.p_1 = p_1;
	}

	public p getP_2() {
		return p_2;
	}

	public void setP_2(p p_2) {
		this.p_2 = p_2;
	}

	public p getP_3() {
		return p_3;
	}

	public void setP_3(p p_3) {
		this.p_3 = p_3;
	}

}
