/*
 * Holds eleven String values behind paired setters and getters, with no parsing or checks, so a
 * caller wanting a number from any of them, such as credit or level, must convert it and handle
 * null itself.
 */
package com.evdevex.hanyu.enity;

/**
 * Does not implement Serializable, unlike goodsdetail and several other classes in this package.
 */
public class getnevergoods {
	private String name;
	private String level;
	private String ships;
	private String merchants;
	private String shelves;
	private String promotions;
	private String head;
	/**
	 * The field is spelled notrecipts and its accessors getNotrecipts and setNotrecipts follow
	 * that spelling, so any code keyed on the name must match it exactly.
	 */
	private String notrecipts;
	private String specials;
	private String credit;
	private String attentions;
	/**
	 * Accessors are grouped by field in getter-then-setter pairs, not in declaration order.
	 */
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getAttentions() {
		return attentions;
	}
	public void setAttentions(String attentions) {
		this.attentions = attentions;
	}
	public String getShips() {
		return ships;
	}
	public void setShips(String ships) {
		this.ships = ships;
	}
	public String getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	public String getPromotions() {
		return promotions;
	}
	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}
	public String getMerchants() {
		return merchants;
	}
	public void setMerchants(String merchants) {
		this.merchants = merchants;
	}
	public String getSpecials() {
		return specials;
	}
	public void setSpecials(String specials) {
		this.specials = specials;
	}
	public String getNotrecipts() {
		return notrecipts;
	}
	public void setNotrecipts(String notrecipts) {
		this.notrecipts = notrecipts;
	}


	

}
