/*
 * Holds a contact's name and mobile and orders contacts by comparing the strings that
 * AbCharacterParser.getSelling makes from their names.
 */
package com.evdevex.hanyu.enity;

import com.ab.util.AbCharacterParser;

public class GetmineContactsentity implements Comparable<GetmineContactsentity> {
    private String mobile;
    private String name;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    // 按拼音 a-z 排序
    @Override
    public int compareTo(GetmineContactsentity another) {
        // Ordering ignores mobile, so two contacts whose names give the same string compare as 0;
        // a TreeSet would keep only one of them.
        AbCharacterParser parser = AbCharacterParser.getInstance();
        return parser.getSelling(name).compareTo(parser.getSelling(another.getName()));
    }
}
