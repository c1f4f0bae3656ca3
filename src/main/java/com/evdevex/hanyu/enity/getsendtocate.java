/*
 * Holds three lists of Getnameidentiy objects, one, two and three, each stored and returned by
 * reference and null until set; nothing here relates entries across the lists. Implements
 * Serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class getsendtocate implements Serializable {
	private List<Getnameidentiy> one;
	private List<Getnameidentiy> two;
	private List<Getnameidentiy> three;
	public void setOne(List<Getnameidentiy> one) {
		this.one = one;
	}
	public void setTwo(List<Getnameidentiy> two) {
		this.two = two;
	}
	public void setThree(List<Getnameidentiy> three) {
		this.three = three;
	}
	public List<Getnameidentiy> getOne() {
		return one;
	}
	public List<Getnameidentiy> getTwo() {
		return two;
	}
	public List<Getnameidentiy> getThree() {
		return three;
	}
	

}
