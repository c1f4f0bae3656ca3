/*
 * Holds one comment's id, name, content and createtime as strings, readable only through getters.
 */
package com.evdevex.hanyu.enity;

public class GetgoodsCommentindex {
    private String id;
    private String name;
    private String content;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}
