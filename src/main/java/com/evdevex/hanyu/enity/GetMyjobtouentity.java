/*
 * Serializable holder of six strings, each with a getter and setter and null until set. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and changing the
 * class can break reading previously serialized instances.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class GetMyjobtouentity implements Serializable{
    private  String rname,rid,cname,address,createtime,id;

    public String getId() {
        return id;
    }

    public String getRname() {
        return rname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCname() {
        return cname;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRid(){
        return  rid;
    }
    public void  setRid( String rid){
        this.rid=rid;
    }
}
