/*
 * Builds popup windows in code at runtime rather than from a layout file. showPopViewDown stacks
 * one clickable centered row per name, each followed by a 1-pixel divider, under the anchor view,
 * sizing rows and window to the anchor's width. A tapped row sends its index to the caller's
 * Handler. The window is kept in a static field so the row listeners can close it. showPopUp shows
 * a single fixed-text row directly above the anchor.
 */
package com.evdevex.hanyu.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;

import java.util.List;

/**
 * 弹出popupwindow
 */

public class PopupDialog {
    /**
     * Holds the window last created by showPopViewDown. Row listeners read it only when tapped, so
     * they act on whichever window is newest, and every later call replaces it.
     */
    private static PopupWindow popupWindow;


    /**
     * The anchor must already be laid out, because its width sizes every row, divider and the
     * window itself, and getWidth() is 0 before layout.
     */
    public static void showPopViewDown(final Activity activity, View v, List<String> names, final Handler handler) {
        LinearLayout ll_popup = new LinearLayout(activity);
        //创建线性布局，并配置到popwindow
        ll_popup.setOrientation(LinearLayout.VERTICAL);
        ll_popup.setBackgroundResource(R.color.background);

        // A null list counts as zero rows here; the null case is then reported after the loop and
        // no window is created. An empty list still produces and shows an empty window.
        for (int i = 0; i < (names == null ? 0 : names.size()); i++) {
            TextView tv_comment11 = new TextView(activity);
            tv_comment11.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            tv_comment11.setPadding(0, 5, 0, 5);
            tv_comment11.setTextSize(20);
            tv_comment11.setGravity(Gravity.CENTER);
            tv_comment11.setTextColor(activity.getResources().getColor(R.color.place_text_color2));
            tv_comment11.setText(names.get(i));
            // The tag carries the row index that the click sends: tapping the second of ["A","B"]
            // posts a message with what 1 and obj 1 (a boxed Integer).
            tv_comment11.setTag(i);
            tv_comment11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast appears only if the window is still showing, but the Handler
                    // message below is sent either way when a Handler was given.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        Toast.makeText(activity, "======" + (int) v.getTag(), Toast.LENGTH_LONG).show();
                    }
                    if (handler != null)
                        handler.obtainMessage(1, ((int) v.getTag())).sendToTarget();

                }
            });
            TextView tv_line1 = new TextView(activity);
            // The divider is a 1-pixel-high view added after every row, the last one included.
            tv_line1.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth(), 1));
            tv_line1.setBackgroundResource(R.color.full_line);

            ll_popup.addView(tv_comment11);
            ll_popup.addView(tv_line1);
        }
        if (names == null) {
            Toast.makeText(activity, "数据不能为空", Toast.LENGTH_LONG).show();
        } else {
            //配置popwindow
            popupWindow = new PopupWindow(ll_popup, v.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true); //设置popwindow如果点击外面区域，便关闭。
            popupWindow.setOutsideTouchable(true);
            //这里加载一张空白图片，背景透明
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            //显示在控件的下面，也可以设置偏移量
            popupWindow.showAsDropDown(v);
        }
    }

    /**
     * Unlike showPopViewDown this is an instance method, so it needs a PopupDialog object. Its
     * local window shadows the static field, so the row listeners never see or dismiss it.
     */
    protected void showPopUp(Activity activity, View v) {
        LinearLayout ll_popup = new LinearLayout(activity);
        //创建线性布局，并配置到popwindow
        ll_popup.setBackgroundColor(Color.GRAY);
        TextView tv_comment11 = new TextView(activity);
        tv_comment11.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_comment11.setText("I'm a pop -----------------------------!");
        tv_comment11.setTextColor(Color.WHITE);
        ll_popup.addView(tv_comment11);

        //配置popwindow
        PopupWindow popupWindow = new PopupWindow(ll_popup, v.getWidth(), 120);
        popupWindow.setFocusable(true); //设置popwindow如果点击外面区域，便关闭。
        popupWindow.setOutsideTouchable(true);
        //这里加载一张空白图片，背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Reads the anchor's screen position. With gravity 0, showAtLocation treats x and y as the
        // window's top-left corner, and getHeight() returns the 120 given to the constructor. So
        // an anchor at y=500 puts the popup's top at 380, directly above it.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        //设置依附的布局
        popupWindow.showAtLocation(v, 0, x, y - popupWindow.getHeight());
    }

}
