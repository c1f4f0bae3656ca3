/*
 * Looks up the drawable ids named expression_1 to expression_100 once per process and keeps them
 * in static state. It fills five arrays of 20 ids and a list of maps that link each id, as a
 * string, to its name. Call the constructor at least once before getFaceArray, or the pages hold
 * only zeros.
 */
package com.evdevex.hanyu.tool;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Expressions {

    private static int[] page1 = new int[20];

    private static int[] page2 = new int[20];

    private static int[] page3 = new int[20];

    private static int[] page4 = new int[20];

    private static int[] page5 = new int[20];

    private static List<HashMap<String, String>> list = new ArrayList<>();

    public Expressions(Context context) {
        // The static list acts as a guard, so only the first construction does the 100 lookups and
        // later ones reuse the results.
        if (list.size() <= 0) {
            // 100 expressions split into five pages of 20
            for (int i = 1; i < 101; i++) {
                int resId = IdentifierFindId.getDrawableId(context,
                        "expression_" + i);
                // The name number picks the page and the slot within it; for example, i = 45 goes
                // to page3[4].
                if (i < 21)
                    page1[i - 1] = resId;
                else if (i < 41)
                    page2[i - 21] = resId;
                else if (i < 61)
                    page3[i - 41] = resId;
                else if (i < 81)
                    page4[i - 61] = resId;
                else if (i < 101)
                    page5[i - 81] = resId;
                HashMap<String, String> map = new HashMap<>();
                // Each map holds a single entry, keyed by the decimal string of the resource id.
                map.put(resId + "", "expression_" + i);
                list.add(map);
            }
        }
    }

    /**
     * Does a linear scan and returns the first matching name, or an empty string if no entry has
     * this id.
     */
    public String getImageNameToResId(String id) {
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).containsKey(id)) {
                result = list.get(i).get(id);
                break;
            }

        }
        return result;
    }

    /**
     * Returns the static page arrays themselves, so every caller shares them and any change to
     * them is seen by all.
     */
    public List<int[]> getFaceArray() {
        List<int[]> list = new ArrayList<>();
        list.add(page1);
        list.add(page2);
        list.add(page3);
        list.add(page4);
        list.add(page5);
        return list;
    }
}
