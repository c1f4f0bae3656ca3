/*
 * Holds four String values and a list of Optionsentity objects through plain accessors, with no
 * logic beyond storing and returning references.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Typeentity implements Serializable {
	private String k;
	private String type;
	private String name;
	private String search;
	/**
	 * The setter keeps the caller's list object itself, so later changes to that list show through
	 * getOptions; null until set.
	 */
	private List<Optionsentity> options;
	public void setK(String k) {
		this.k = k;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSearch(String search) {
		this.search = search;
	}
	public void setOptions(List<Optionsentity> options) {
		this.options = options;
	}
	public String getK() {
		return k;
	}
	public String getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getSearch() {
		return search;
	}
	public List<Optionsentity> getOptions() {
		return options;
	}

}
