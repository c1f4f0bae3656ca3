package com.evdevex.hanyu.enity;

import java.util.List;

/**
 * Read-only record of strings and two lists. Nothing initializes p_arr or praises, so both are
 * null until set reflectively. The getters return the stored lists themselves, so caller changes
 * alter this object. p_count and is_praise are text and must be parsed or compared as strings.
 */
public class BusnessDtaientity {
    private String createtime;
    private String gid;
    private String goods_name;
    private String head;
    private String is_praise;
    private String merchant_name;
    private String mid;
    private List<String> p_arr;
    private String p_count;
    private List<Praises> praises;
    private String uid;

    public String getCreatetime() {
        return createtime;
    }

    public String getGid() {
        return gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getHead() {
        return head;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMid() {
        return mid;
    }

    public List<String> getP_arr() {
        return p_arr;
    }

    public String getP_count() {
        return p_count;
    }

    public List<Praises> getPraises() {
        return praises;
    }

    public String getUid() {
        return uid;
    }
}
