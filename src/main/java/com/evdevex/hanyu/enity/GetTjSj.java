/*
 * Holds a list of categories of the class named type, a page value kept as a String, and a list of
 * attention items. All three are null until set, and the setters store references as given. Here
 * page is a String, while CommodityObj holds page as an int, so moving between them needs a
 * conversion.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetTjSj {
    private List<com.evdevex.hanyu.enity.type> categories;
    private String page;
    private List<attention> list ;

    public List<com.evdevex.hanyu.enity.type> getCategories() {
        return categories;
    }

    public void setCategories(List<com.evdevex.hanyu.enity.type> categories) {
        this.categories = categories;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<attention> getList() {
        return list;
    }

    public void setList(List<attention> list) {
        this.list = list;
    }
}
