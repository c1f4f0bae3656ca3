/*
 * Wraps one list of GetinviteTypeentity objects, stored and returned by reference, null until set.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Worktype implements Serializable {
	private List<GetinviteTypeentity> list;

	public List<GetinviteTypeentity> getList() {
		return list;
	}

	public void setList(List<GetinviteTypeentity> list) {
		this.list = list;
	}
	

}
