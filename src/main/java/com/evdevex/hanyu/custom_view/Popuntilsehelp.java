/*
 * Shows a fixed-width dropdown list of strings and reports the tapped row's index to one listener.
 * The constructor builds a ListView backed by a single ArrayAdapter. changeData replaces that
 * adapter's contents, and item clicks go to the optional OnPopupWindowClickListener. Placing and
 * showing the popup is left to the inherited PopupWindow methods.
 */
package com.evdevex.hanyu.custom_view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdevex.hanyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：在控件下方弹出一列文字，点击某行回调它的位置
 */
public class Popuntilsehelp extends PopupWindow {
    /**
     * Starts empty and stays the ListView's only adapter. ArrayAdapter notifies by default on
     * clear and addAll, so changeData updates the list on screen.
     */
    private ArrayAdapter<String> adapter;
    /**
     * May be null, in which case row clicks are ignored.
     */
    private OnPopupWindowClickListener listener;

    public Popuntilsehelp(final Activity activity, int width) {
        super(activity);
        setWidth(width);
        // Height wraps the list, so the popup grows with the number of rows.
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(activity);
        listView.setBackgroundResource(R.color.background);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // The colour is set on every bind, so recycled row views also get it.
                tv.setTextColor(activity.getResources().getColor(R.color.place_text_color2));
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes into the list most recently passed to changeData.
                    listener.onPopupWindowItemClick(position);
                }
            }
        });
        setContentView(listView);
        //点击外面区域关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set because on older platform versions a PopupWindow only
        // dismisses on outside touches when it has one.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void changeData(List<String> data) {
        // Clearing first keeps rows from an earlier call from staying. A null list makes addAll
        // throw after the old rows are already gone.
        adapter.clear();
        adapter.addAll(data);
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }
}
