/*
 * Holds two String values, k1 and name, with plain getters and setters.
 */
package com.evdevex.hanyu.enity;

public class k1entity {
	private String k1;
	private String name;
	public String getK1() {
		return k1;
	}
	public String getName() {
		return name;
	}
	public void setK1(String k1) {
		this.k1 = k1;
	}
	public void setName(String name) {
		this.name = name;
	}

}
