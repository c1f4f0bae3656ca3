/*
 * Generic wrapper around one List of T; the getter and setter pass the same list reference
 * through, without copying.
 */
package com.evdevex.hanyu.http;

import java.util.List;

/**
 * 列表数据 {"list":[...]}
 */
public class HttpBaseList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
