/*
 * Serializable holder for five String values and one albumentity list, with a setter and getter
 * for each. It carries the same-named fields as Getmomentsentity, minus merchant, touid, isdied,
 * praise, commentcount, comment and praiseMan.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class GetmyMomentsentity implements Serializable {
 private String id;
 private String content;
 private String  realname;
 private String  icon;
 private String  ctime;
 /**
  * setAlbum stores the given list reference and getAlbum returns it, so the caller and this object
  * share one list.
  */
 private List<albumentity> album;

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setAlbum(List<albumentity> album) {
        this.album = album;
    }

    public String getId() {
        return id;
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

    public String getCtime() {
        return ctime;
    }

    public List<albumentity> getAlbum() {
        return album;
    }
}
