/*
 * Turns every "[expression_N]" tag in a text into an inline picture. The picture is the drawable
 * resource of the same name, found through IdentifierFindId. Tags that have no such drawable stay
 * as plain text. changeString handles whole messages, while valueToString builds the span for a
 * single tag. Both go through span, which turns a size in dp into pixels for the screen.
 */
package com.evdevex.hanyu.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的 [expression_N] 显示为表情图片
 */
public class FaceImageDeal {

    /**
     * Group 1 is the name without its brackets: "[expression_12]" gives "expression_12".
     */
    private static final Pattern FACE = Pattern.compile("\\[(expression_\\d+)\\]");

    // isChat 时表情大一些
    public static SpannableString changeString(Context context, String text, boolean isChat) {
        // A null text becomes an empty, picture-free string instead of failing in the matcher.
        SpannableString string = new SpannableString(text == null ? "" : text);
        Matcher matcher = FACE.matcher(string);
        while (matcher.find()) {
            // Chat pictures are 30 dp and all others 20 dp. The pixel size is worked out in span.
            ImageSpan span = span(context, matcher.group(1), isChat ? 30 : 20);
            if (span != null) {
                // The span covers the whole tag, brackets included, so the bracketed text is drawn
                // as the picture. Text typed at either edge does not join the span.
                string.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return string;
    }

    // 表情名（如 expression_12）转为带图片的 [expression_12]；没有该表情时为 null
    public static SpannableString valueToString(Context context, String name) {
        // Always uses the smaller 20 dp size, whatever the screen.
        ImageSpan span = span(context, name, 20);
        if (span == null) {
            return null;
        }
        // The tag text stays in the string, so copying it or saving it keeps the "[name]" form
        // that changeString reads back.
        SpannableString string = new SpannableString("[" + name + "]");
        string.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Returns null for a null or empty name and for a name with no drawable. A null result is what
     * keeps an unknown tag as plain text.
     */
    private static ImageSpan span(Context context, String name, int dp) {
        // An empty name is checked here before the resource lookup, so the lookup only runs for a
        // real name.
        int id = name == null || name.isEmpty() ? 0 : IdentifierFindId.getDrawableId(context, name);
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        // The result is cut to an int, not rounded. At density 3.0, 20 dp gives 60 px and 30 dp
        // gives 90 px.
        int size = (int) (dp * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable);
    }
}
