/*
 * Serializable record for an incoming friend entry: ids, a type, message content, read, ignored
 * and handled flags, a creation time and the sender's display data, all held as strings. Accessors
 * store and return fields unchanged.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class NewFriendObj implements Serializable {
	private String id;
	private String uid;
	private String type;
	private String content;
	private String isread;
	private String ignored;
	private String handle;
	private String createtime;
	private String username;
	private String vip;
	private String touid;
	private String level;
	private String utype;
	private String credit;
	/**
	 * icon and authentication have getters but no setters in this class, so they stay null unless
	 * something writes the fields directly.
	 */
	private String icon;
	private String authentication;

	/**
	 * Returns credit as stored, blank or null included; unlike RmObj.getCredit, there is no "0"
	 * default here.
	 */
	public String getCredit() {
		return credit;
	}

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setIgnored(String ignored) {
		this.ignored = ignored;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getTouid() {
		return touid;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getIsread() {
		return isread;
	}

	public String getIgnored() {
		return ignored;
	}

	public String getHandle() {
		return handle;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getUsername() {
		return username;
	}

	public String getVip() {
		return vip;
	}

	public String getLevel() {
		return level;
	}

	public String getUtype() {
		return utype;
	}

	public String getIcon() {
		return icon;
	}

	public String getAuthentication() {
		return authentication;
	}
}
