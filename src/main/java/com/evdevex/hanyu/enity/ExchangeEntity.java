/*
 * Plain holder of three strings, star, crown and demand, each with a getter and a setter and null
 * until set.
 */
package com.evdevex.hanyu.enity;

public class ExchangeEntity {
    private  String   star;
    private  String   crown;
    private  String   demand;
    public  String getStar(){
        return  star;
    }
    public void  setDemand(String demand){
        this.demand=demand;
    }
    public void  setCrown(String crown){
        this.crown=crown;
    }

    public String getDemand() {
        return demand;
    }

    public void  setStar(String star){
        this.star=star;
    }

    public String getCrown() {
        return crown;
    }
}
