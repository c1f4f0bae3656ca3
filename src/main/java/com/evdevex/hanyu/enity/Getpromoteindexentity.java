/*
 * Serializable holder that mixes String fields, a List of String images, two int counters, and
 * lists of Productcoments and Praises objects, each reached through a plain getter and setter.
 * Setters store references without copying, so lists passed in stay shared with the caller.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class Getpromoteindexentity implements Serializable {
       private String  head;
       private String  merchant_name;
      private String   name;
       private String  createtime;
       /**
        * is_praise is a String while praise is an int; the class does not keep them consistent
        * with each other or with the praises list.
        */
       private String  is_praise;
       private List<String>  images;
        private String cid;
        private String id;
        private String puid;
        private String gid;
        /**
         * praise and comment are ints that default to 0; they are separate from the praises and
         * comments lists, and nothing ties them to those lists' sizes.
         */
        private int praise;
        private int comment;
        private  String goods_name;
       private  List<Productcoments> comments;
     private List<Praises> praises;

    public void setHead(String head) {
        this.head = head;
    }
    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setComments(List<Productcoments> comments) {
        this.comments = comments;
    }

    public String getHead() {
        return head;
    }
    public String getMerchant_name() {
        return merchant_name;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setPraises(List<Praises> praises) {
        this.praises = praises;
    }

    public List<Praises> getPraises() {
        return praises;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public List<String> getImages() {
        return images;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * setPraise takes an int count while setPraises takes a list; the names differ by one letter,
     * so check which one a call site means.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    /**
     * Likewise, setComment sets the int counter and setComments replaces the Productcoments list.
     */
    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getComment() {
        return comment;
    }

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getPuid() {
        return puid;
    }

    public String getGid() {
        return gid;
    }

    public List<Productcoments> getComments() {
        return comments;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
