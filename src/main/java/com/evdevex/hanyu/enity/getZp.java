/*
 * Groups one recruitment object with four lists of type objects, areas, labels, salarys and types,
 * each stored and returned by reference and null until set.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class getZp {
	private recruitment recruitment;
	private List<type> areas;
	private List<type> labels;
	private List<type> salarys;
	private List<type> types;
	public List<type> getSalarys() {
		return salarys;
	}
	public void setSalarys(List<type> salarys) {
		this.salarys = salarys;
	}
	public List<type> getTypes() {
		return types;
	}
	public void setTypes(List<type> types) {
		this.types = types;
	}
	public List<type> getLabels() {
		return labels;
	}
	public void setLabels(List<type> labels) {
		this.labels = labels;
	}
	public List<type> getAreas() {
		return areas;
	}
	public void setAreas(List<type> areas) {
		this.areas = areas;
	}
	public recruitment getRecruitment() {
		return recruitment;
	}
	/**
	 * The parameter type is written fully qualified; it names the same recruitment class as the
	 * field, which lives in this package.
	 */
	public void setRecruitment(com.evdevex.hanyu.enity.recruitment recruitment) {
		this.recruitment = recruitment;
	}
	


}
