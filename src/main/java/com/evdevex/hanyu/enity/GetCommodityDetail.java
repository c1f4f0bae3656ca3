/*
 * Holds one detail record. It has two strings (did and type), a purpose list of strings, and
 * sixteen separate Goodsdetaisitem fields. It also has a user object and two lists, pic and norms.
 * Every field has a matching getter and setter that simply store or return the reference, with no
 * copying, validation or derived values. Unlike EditProductgoodsentity, it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetCommodityDetail {
    private String did;
    /**
     * purpose is the only list of plain strings; pic and norms hold entity objects.
     */
    private List<String> purpose;
    /**
     * Each of these is its own Goodsdetaisitem object and stays null until its setter runs, so a
     * reader must check each one before use.
     */
    private Goodsdetaisitem store,property,city,title,numbers,tonnage,server,loading,
            unloading,load,unit,tax,price,askfor,freight,inventory;
    /**
     * The field is named after its own type, user. The getter and setter spell the type with its
     * full package name, which refers to the same class as the simple name here.
     */
    private user user;
    private List<bigpic> pic;
    /**
     * norms, too, is named after its element type; the accessors' fully qualified form
     * com.evdevex.hanyu.enity.norms refers to this same class.
     */
    private List<norms> norms;
    /**
     * A plain string field, separate from the class named type that GetTjSj uses.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<com.evdevex.hanyu.enity.norms> getNorms() {
        return norms;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through getNorms.
     */
    public void setNorms(List<com.evdevex.hanyu.enity.norms> norms) {
        this.norms = norms;
    }

    public List<bigpic> getPic() {
        return pic;
    }

    public void setPic(List<bigpic> pic) {
        this.pic = pic;
    }

    public com.evdevex.hanyu.enity.user getUser() {
        return user;
    }

    public void setUser(com.evdevex.hanyu.enity.user user) {
        this.user = user;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public Goodsdetaisitem getProperty() {
        return property;
    }

    public void setProperty(Goodsdetaisitem property) {
        this.property = property;
    }

    public Goodsdetaisitem getCity() {
        return city;
    }

    public void setCity(Goodsdetaisitem city) {
        this.city = city;
    }

    public Goodsdetaisitem getTitle() {
        return title;
    }

    public void setTitle(Goodsdetaisitem title) {
        this.title = title;
    }

    public Goodsdetaisitem getNumbers() {
        return numbers;
    }

    public void setNumbers(Goodsdetaisitem numbers) {
        this.numbers = numbers;
    }

    public Goodsdetaisitem getTonnage() {
        return tonnage;
    }

    public void setTonnage(Goodsdetaisitem tonnage) {
        this.tonnage = tonnage;
    }

    public Goodsdetaisitem getServer() {
        return server;
    }

    public void setServer(Goodsdetaisitem server) {
        this.server = server;
    }

    public Goodsdetaisitem getLoading() {
        return loading;
    }

    public void setLoading(Goodsdetaisitem loading) {
        this.loading = loading;
    }

    public Goodsdetaisitem getUnloading() {
        return unloading;
    }

    public void setUnloading(Goodsdetaisitem unloading) {
        this.unloading = unloading;
    }

    public Goodsdetaisitem getLoad() {
        return load;
    }

    public void setLoad(Goodsdetaisitem load) {
        this.load = load;
    }

    public Goodsdetaisitem getUnit() {
        return unit;
    }

    public void setUnit(Goodsdetaisitem unit) {
        this.unit = unit;
    }

    public Goodsdetaisitem getTax() {
        return tax;
    }

    public void setTax(Goodsdetaisitem tax) {
        this.tax = tax;
    }

    public Goodsdetaisitem getPrice() {
        return price;
    }

    public void setPrice(Goodsdetaisitem price) {
        this.price = price;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Goodsdetaisitem getStore() {
        return store;
    }

    public void setStore(Goodsdetaisitem store) {
        this.store = store;
    }

    public Goodsdetaisitem getAskfor() {
        return askfor;
    }

    public void setAskfor(Goodsdetaisitem askfor) {
        this.askfor = askfor;
    }

    public Goodsdetaisitem getFreight() {
        return freight;
    }

    public void setFreight(Goodsdetaisitem freight) {
        this.freight = freight;
    }

    public Goodsdetaisitem getInventory() {
        return inventory;
    }

    public void setInventory(Goodsdetaisitem inventory) {
        this.inventory = inventory;
    }
}
