/*
 * Shows a grid of face drawables, seven columns wide, with a delete icon added as the last cell.
 * Tapping a cell sends the cell's drawable resource id to the callback, with a flag that is true
 * when that id is the delete icon. The constructor stores the activity before calling init,
 * because the adapter built in init reads it to size the cells.
 */
package com.evdevex.hanyu.tool;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatFaceView extends GridView {

    /**
     * Receives the tapped cell's drawable resource id, and true as the second argument when that
     * id equals the delete drawable.
     */
    public interface QQFaceClickBack {
        public void back(int str, boolean delete);
    }

    private QQFaceClickBack back;
    Activity activity;

    public ChatFaceView(Activity context, int[] faces, QQFaceClickBack back) {
        super(context);
        this.back = back;
        activity = context;
        init(faces);
    }

    private void init(int[] faces) {
        // With a null or empty array no spacing, adapter or click listener is set, so the grid
        // shows nothing.
        if (faces == null || faces.length == 0)
            return;
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.WRAP_CONTENT;
        setHorizontalSpacing(50);
        setVerticalSpacing(20);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        setAdapter(new ChatFaceAdapter(activity, faces));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                if (back != null) {
                    // Items are the Integer resource ids held by the adapter, so a face array that
                    // itself contains the delete id would also be reported as a delete.
                    int f = (Integer) arg0.getItemAtPosition(arg2);
                    back.back(f, (f == R.drawable.icon_chat_del));
                }
            }
        });
    }

    class ChatFaceAdapter extends BaseAdapter {

        private List<Integer> list = new ArrayList<>();
        Context convet;
        ViewGroup.LayoutParams params;

        public ChatFaceAdapter(Activity convet, int[] array) {
            this.convet = convet;
            // Each cell is a square whose side is AndroidUtil.getScreenSize(activity, 1) divided
            // by 10, minus 20; a value of 1080 gives 108 - 20 = 88 pixels.
            int wi = AndroidUtil.getScreenSize(ChatFaceView.this.activity, 1) / 10 - 20;
            params = new AbsListView.LayoutParams(wi, wi);
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
            // The delete icon always occupies the last cell.
            list.add(R.drawable.icon_chat_del);
        }

        @Override
        public int getCount() {
            // The list is never null here, so the count is the number of faces plus one: 20 faces
            // give 21 cells, which is three rows of seven.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on every call and convertView is not reused. The drawable is
            // set as the background, so it stretches to fill the square cell.
            ImageView iv = new ImageView(convet);
            iv.setBackgroundResource(list.get(position));
            iv.setLayoutParams(params);
            return iv;
        }

    }
}
