/*
 * Holds paging parameters as strings; lines starts at "5" until setLines replaces it, while pages
 * starts null.
 */
package com.evdevex.hanyu.enity;

public class PagerEntity {

	// 页码
	private String pages;
	// 分页数
	private String lines = "5";

	public String getLines() {
		return lines;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setLines(String lines) {
		this.lines = lines;
	}

	public String getPages() {
		return pages;
	}

}
