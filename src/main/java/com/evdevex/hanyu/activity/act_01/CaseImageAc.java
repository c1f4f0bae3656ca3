/*
 * Shows a grid of images whose URLs come from the intent, and a tap opens ImageActivity at that
 * image's position. The "type" extra picks the source: "casepic" reads the "imgstr" list and
 * "kcpic" reads "morestr". Any other type leaves img null and the grid empty. goodparameter
 * fetches product pictures for gid and replaces the grid adapter with one built from the response.
 * Hold keeps each cell's ImageView so recycled cells skip findViewById.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ab.view.ioc.AbIocView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.mypic;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaseImageAc extends BaseActivity {

    private List<String> list = new ArrayList<String>();
    /**
     * Bound through the AbIocView annotation and never assigned in this class, so it must already
     * be bound when onCreate calls setAdapter.
     */
    @AbIocView(id = R.id.gridview)
    GridView gv;
    private int page = 1;
    private String gid;
    private String type;
    private ArrayList<String> img;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mygridview);
        // The extra key "titel" is used as spelled. A missing or blank title falls back to "案例图片".
        String title = getIntent().getStringExtra("titel");
        if (StringUtil.isBlank(title)) {
            title = "案例图片";
        }
        this.initTitleIcon(title, 1, 0);
        // 初始化右title
        this.initTitleText("", "");

        height = AndroidUtil.getScreenSize(this, 1);
        gid = getIntent().getStringExtra("gid");
        type = getIntent().getStringExtra("type");
        // Throws if the "type" extra is missing, since equals is called on it directly.
        if (type.equals("casepic")) {
            img = getIntent().getStringArrayListExtra("imgstr");
        } else if (type.equals("kcpic")) {
            img = getIntent().getStringArrayListExtra("morestr");
        }
        gv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // A null img, which happens for unrecognised types, gives an empty grid instead of
                // an exception.
                return img == null ? 0 : img.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the URL, so getItem is of no use for finding
                // the image.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                Hold hold;
                // A new cell is inflated only when there is no view to recycle. Otherwise the Hold
                // stored in the tag is reused.
                if (convertView == null) {
                    hold = new Hold();
                    convertView = View.inflate(CaseImageAc.this, R.layout.item_case_image, null);
                    hold.iv = (ImageView) convertView.findViewById(R.id.iv_item_case_image);
                    convertView.setTag(hold);
                } else {
                    hold = (Hold) convertView.getTag();
                }
                // The image is set on every bind because a recycled cell may still show another
                // position's picture.
                ImageLoaderUtil.getInstance().setImagebyurl(img.get(position), hold.iv);
                // The listener is set again on each bind so that the captured position matches
                // this cell. The whole list is passed along so the viewer can page between images.
                hold.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent t = new Intent(CaseImageAc.this, ImageActivity.class);
                        t.putStringArrayListExtra("images", img);
                        t.putExtra("position", position);
                        startActivity(t);
                    }
                });
                return convertView;
            }
        });
    }


    private void goodparameter(String type) {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for the given page at 20 per page for product gid, filtered by the type argument,
        // not by the type field.
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pagesize", 20);
        map.put("id", gid);
        map.put("type", type);

        HttpSender httpSender = new HttpSender("http://api.example/app/goods/infopar", "产品参数", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String describe, int code) {

                // Each mypic's getPic supplies a cell's URL.
                HttpBaseList<mypic> piclist = gsonUtil.getInstance().json2List(result, new TypeToken<HttpBaseList<mypic>>() {
                }.getType());
                final List<mypic> list = piclist.getList();
                // Replaces the intent-based adapter, so the grid then shows the server list. These
                // cells get no click listener.
                gv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return list == null ? 0 : list.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return i;
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        Hold hold;
                        if (view == null) {
                            hold = new Hold();
                            view = View.inflate(CaseImageAc.this, R.layout.item_case_image, null);
                            hold.iv = (ImageView) view.findViewById(R.id.iv_item_case_image);
                            view.setTag(hold);
                        } else {
                            hold = (Hold) view.getTag();
                        }
                        ImageLoaderUtil.getInstance().setImagebyurl(list.get(i).getPic(), hold.iv);
                        return view;
                    }
                });
            }
        });
        httpSender.setContext(this);
        httpSender.send(URL.get);
    }


    /**
     * Holder stored in each cell's tag and shared by both adapters, since they inflate the same
     * item layout.
     */
    class Hold {
        ImageView iv;
    }
}
