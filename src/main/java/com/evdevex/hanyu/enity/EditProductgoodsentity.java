/*
 * Serializable bean holding 24 strings and 10 lists of other entity types. Every field has a
 * getter and a setter. Setters store the given objects by reference without copying, and getters
 * return those same objects, with list fields typed as List. No field is computed from another:
 * each getter returns exactly what its setter last stored, or null if it was never called.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditProductgoodsentity implements Serializable {
    /**
     * A fixed value keeps previously serialized instances readable after compatible field changes;
     * changing it makes reading old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * All of these strings default to null. No setter parses or checks its value, so fields such
     * as numbers or tonnage remain text, and any numeric conversion is left to the reader.
     */
    private String id, gid, cid, did, name, is_rec, numbers, tonnage, provide_loading, provide_unloading,
            sy, descr, du, xian, grade, inventory_points, gname, cname, dname, province_name, city_name,
            goodsid, city, province;
    /**
     * Nine list fields are declared as ArrayList, so their setters accept only ArrayList. Because
     * the getters widen to List, a getter result cannot be passed back to one of those setters
     * without a cast or a copy.
     */
    private ArrayList<Updategoodsproduct> products;
    private ArrayList<fromendentity> routes;
    private ArrayList<Getidandpathentity> caseimg;
    private ArrayList<loadentity> load;
    private ArrayList<Getlistshuxing> list;
    private ArrayList<Getidstandardentity> suoyang;
    private ArrayList<Getidandpathentity> gallery;
    /**
     * server_type is the only list holding plain strings rather than entity objects.
     */
    private ArrayList<String> server_type;
    private ArrayList<GettoSelectProductentity> relation;
    /**
     * moreimg alone is declared as List, so it can hold any List implementation. Writing the
     * object with Java serialization then succeeds only if that list and the elements of every
     * list here are serializable too; otherwise NotSerializableException is thrown.
     */
    private List<Getidandpathentity> moreimg;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public void setProvide_loading(String provide_loading) {
        this.provide_loading = provide_loading;
    }

    public void setProvide_unloading(String provide_unloading) {
        this.provide_unloading = provide_unloading;
    }

    public void setSy(String sy) {
        this.sy = sy;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setInventory_points(String inventory_points) {
        this.inventory_points = inventory_points;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    /**
     * The caller's list itself is kept, so later changes to it show through getProducts, and
     * changes made through the getter reach the caller's list.
     */
    public void setProducts(ArrayList<Updategoodsproduct> products) {
        this.products = products;
    }

    public void setRoutes(ArrayList<fromendentity> routes) {
        this.routes = routes;
    }

    public void setCaseimg(ArrayList<Getidandpathentity> caseimg) {
        this.caseimg = caseimg;
    }

    public void setGallery(ArrayList<Getidandpathentity> gallery) {
        this.gallery = gallery;
    }

    public void setSuoyang(ArrayList<Getidstandardentity> suoyang) {
        this.suoyang = suoyang;
    }

    public void setList(ArrayList<Getlistshuxing> list) {
        this.list = list;
    }

    public void setLoad(ArrayList<loadentity> load) {
        this.load = load;
    }

    public void setServer_type(ArrayList<String> server_type) {
        this.server_type = server_type;
    }

    /**
     * A static accessor for the constant above; it belongs to the class, not to any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRelation(ArrayList<GettoSelectProductentity> relation) {
        this.relation = relation;
    }

    public void setMoreimg(List<Getidandpathentity> moreimg) {
        this.moreimg = moreimg;
    }

    public String getProvince() {
        return province;
    }

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getCid() {
        return cid;
    }

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getIs_rec() {
        return is_rec;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getTonnage() {
        return tonnage;
    }

    public String getProvide_loading() {
        return provide_loading;
    }

    public String getProvide_unloading() {
        return provide_unloading;
    }

    public String getSy() {
        return sy;
    }

    public String getDescr() {
        return descr;
    }

    public String getDu() {
        return du;
    }

    public String getXian() {
        return xian;
    }

    public String getGrade() {
        return grade;
    }

    public String getInventory_points() {
        return inventory_points;
    }

    public String getGname() {
        return gname;
    }

    public String getCname() {
        return cname;
    }

    public String getDname() {
        return dname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the stored ArrayList typed as List, or null if setProducts was never called.
     */
    public List<Updategoodsproduct> getProducts() {
        return products;
    }

    public List<fromendentity> getRoutes() {
        return routes;
    }

    public List<Getidandpathentity> getCaseimg() {
        return caseimg;
    }

    public List<Getidandpathentity> getGallery() {
        return gallery;
    }

    public List<Getidstandardentity> getSuoyang() {
        return suoyang;
    }

    public List<Getlistshuxing> getList() {
        return list;
    }

    public List<loadentity> getLoad() {
        return load;
    }

    public List<String> getServer_type() {
        return server_type;
    }

    public List<GettoSelectProductentity> getRelation() {
        return relation;
    }

    /**
     * Returns the exact list given to setMoreimg, of whatever List type that was.
     */
    public List<Getidandpathentity> getMoreimg() {
        return moreimg;
    }
}
