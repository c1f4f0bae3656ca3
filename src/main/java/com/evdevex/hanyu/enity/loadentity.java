/*
 * Pairs two Strings, numbers and unit, with plain accessors; numbers stays text, so arithmetic
 * needs parsing by the caller. Implements Serializable.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class loadentity implements Serializable {
	private String numbers;
	private String unit;
	public String getNumbers() {
		return numbers;
	}
	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	

}
