/*
 * Serializable holder for ten String values plus three lists of albumentity, commententity and
 * praiseManentity items. Every setter assigns its argument directly and every getter returns the
 * stored reference. A list obtained from a getter is therefore the same object this instance
 * holds, and changes made to it show up here.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Getmomentsentity implements Serializable {
    private String id;
    private String merchant;
    private String touid;
    private String  isdied;
    private String  content;
    private String  realname;
    private String  icon;
    /**
     * praise and commentcount are Strings kept apart from the praiseMan and comment lists; no
     * method keeps commentcount equal to comment.size(), so the two can disagree.
     */
    private String praise;
    private String commentcount;
    private String  ctime;
    /**
     * The three lists stay null until their setters run; serializing an instance also serializes
     * their elements, which must then be Serializable themselves.
     */
    private List<albumentity> album;
    private List<commententity> comment;
    private List<praiseManentity> praiseMan;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setAlbum(List<albumentity> album) {
        this.album = album;
    }

    public void setComment(List<commententity> comment) {
        this.comment = comment;
    }

    public List<praiseManentity> getPraiseMan() {
        return praiseMan;
    }

    public void setPraiseMan(List<praiseManentity> praiseMan) {
        this.praiseMan = praiseMan;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getIsdied() {
        return isdied;
    }

    public void setIsdied(String isdied) {
        this.isdied = isdied;
    }

    public String getContent() {
        return content;
    }

    public String getRealname() {
        return realname;
    }

    public String getIcon() {
        return icon;
    }

    public String getPraise() {
        return praise;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getCtime() {
        return ctime;
    }

    public List<albumentity> getAlbum() {
        return album;
    }

    public List<commententity> getComment() {
        return comment;
    }
}
