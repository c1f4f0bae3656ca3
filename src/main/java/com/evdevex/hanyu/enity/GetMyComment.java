/*
 * Read-only content, createtime, pic and tcontent strings; each stays null until set from outside.
 */
package com.evdevex.hanyu.enity;

public class GetMyComment {
    private String content;
    private String createtime;
    private String pic;
    private String tcontent;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPic() {
        return pic;
    }

    public String getTcontent() {
        return tcontent;
    }
}
