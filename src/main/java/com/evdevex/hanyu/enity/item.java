/*
 * Read-only name and numbers pair; numbers is kept as text.
 */
package com.evdevex.hanyu.enity;

public class item {
    private String name;
    private String numbers;

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }
}
