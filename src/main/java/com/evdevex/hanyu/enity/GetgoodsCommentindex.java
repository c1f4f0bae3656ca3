package com.evdevex.hanyu.enity;

public class GetgoodsCommentindex {
    private String id;

    public String getId() {
        return id;
    }
}
