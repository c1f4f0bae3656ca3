/*
 * Serializable holder of four Getnameidentiy lists; it declares no accessors, so its fields are
 * reachable only through reflection or serialization.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;
import java.util.List;

public class GetinviteTypeentity implements Serializable{

    private List<Getnameidentiy> area;
    private List<Getnameidentiy> type;
    private List<Getnameidentiy> salary;
    private List<Getnameidentiy> welfare;
}
