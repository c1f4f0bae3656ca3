/*
 * Holds seven String values for one comment behind plain accessors, with no logic. The ruid and
 * runame pair is stored independently of uid and uname; nothing links them or requires one to be
 * set with the other. Unlike several neighbouring classes it does not implement Serializable.
 */
package com.evdevex.hanyu.enity;

public class commententity {
	private String cid;
	private String uid;
	private String uname;
	private String content;
	private String cime;
	private String ruid;
	private String runame;
	public String getRuname() {
		return runame;
	}
	public void setRuname(String runame) {
		this.runame = runame;
	}
	public String getRuid() {
		return ruid;
	}
	public void setRuid(String ruid) {
		this.ruid = ruid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCime(String cime) {
		this.cime = cime;
	}
	public String getCid() {
		return cid;
	}
	public String getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public String getContent() {
		return content;
	}
	public String getCime() {
		return cime;
	}

	

}
