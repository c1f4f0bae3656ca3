/*
 * Looks up a drawable resource id by name in the app's own package, using Resources.getIdentifier.
 */
package com.evdevex.hanyu.tool;

import android.content.Context;

public class IdentifierFindId {

    // 按名字取 drawable 的 id，没有时为 0
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
