/*
 * Builds a banner carousel inside a given RelativeLayout: a full-width ViewPager filled either
 * with image views made from drawable names or with views supplied by the caller, plus a row of
 * dots along the bottom. The constructors lead into init, which adds the pager, fills list_image
 * through addImageView or addView, then attaches the adapter and this object as page listener.
 * onPageSelected highlights the dot of the current page. When rolling is on, a background thread
 * sends page indexes every two seconds to a handler that sets the pager's page; stopCirculation
 * ends that loop and empties both lists.
 */
package com.evdevex.hanyu.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.tool.IdentifierFindId;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:滚动循环视图封装
 */
public class RollViewPage implements ViewPager.OnPageChangeListener {

    private Context context;
    private List<View> list_image = new ArrayList<>();
    private RelativeLayout rl;
    private LinearLayout ll_dot;
    private ViewPager vp;
    private Mode mode;
    private List<String> list;
    /**
     * Read by the roll thread on every pass; clearing it ends the loop.
     */
    private boolean isCirculation;//是否轮播

    /**
     * Made without a Looper argument, so it binds to the looper of the thread that builds this
     * object, and page changes run there. If the pager is gone, rolling stops instead.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (vp != null) {
                vp.setCurrentItem(msg.what);
            } else {
                stopCirculation();
            }
        }
    };
    private RollViewClickBack back;

    public enum Mode {
        left,
        middle,
        right
    }

    /**
     * Defaults: dots on the right, no rolling, no click callback.
     */
    public RollViewPage(Context context, RelativeLayout rl, List<String> list) {
        this(context, rl, list, Mode.right, false, null);
    }

    public RollViewPage(Context context, RelativeLayout rl, List<String> list, Mode mode) {
        this(context, rl, list, mode, false, null);
    }

    public RollViewPage(Context context, RelativeLayout rl, List<String> list, boolean isCirculation, RollViewClickBack back) {
        this(context, rl, list, Mode.right, isCirculation, back);
    }

    public RollViewPage(Context context, RelativeLayout rl, List<String> list, Mode mode, RollViewClickBack back) {
        this(context, rl, list, mode, false, back);
    }

    public RollViewPage(Context context, RelativeLayout rl, List<String> list, RollViewClickBack back) {
        this(context, rl, list, Mode.right, false, back);
    }

    public RollViewPage(Context context, RelativeLayout rl, List<String> list, Mode mode, boolean isCirculation, RollViewClickBack back) {
        this.mode = mode;
        this.rl = rl;
        this.list = list;
        this.context = context;
        this.isCirculation = isCirculation;//是否轮播
        this.back = back;//回调

        init();
    }

    /**
     * Uses the given views as pages with centred dots; list stays null and this path starts no
     * roll thread.
     */
    public RollViewPage(Context context, List<View> listVie, RelativeLayout rl) {
        mode = Mode.middle;
        this.context = context;
        this.rl = rl;
        init(listVie);
    }

    private void init() {
        init(null);
    }

    private void init(List<View> listView) {
        if (vp == null) {
            vp = new ViewPager(context);

            //宽度占满
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);

            vp.setLayoutParams(lp);
        }
        // The pager is added before the dot row, so the dots draw on top of it.
        rl.addView(vp);
        if (listView == null) {
            // A null or empty name list still yields one blank image, so this path gives the
            // adapter one page; no dot row is built for it.
            if (list != null && list.size() != 0) {
                addImageView(list.size());
                rl.addView(ll_dot);
            } else {
                addImageView(1);
            }
        } else {
            addView(listView);
            rl.addView(ll_dot);
        }
        vp.setAdapter(new PageAdapter());
        vp.setOnPageChangeListener(this);
    }

    /**
     * 添加View
     *
     * @param listView
     */
    private void addView(List<View> listView) {
        if (listView == null) return;
        // The caller's list is kept by reference, so changes to it, including the clear in
        // stopCirculation, change the pages.
        list_image = listView;

        //添加进去
        ll_dot = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT
                , 30);
        lp.setMargins(10, 0, 20, 20);//设置底部距离、左右距离
        ll_dot.setLayoutParams(lp);

        //添加小圆点
        if (mode.equals(Mode.left)) {
            ll_dot.setGravity(Gravity.LEFT);
        } else if (mode.equals(Mode.middle)) {
            ll_dot.setGravity(Gravity.CENTER);
        } else if (mode.equals(Mode.right)) {
            ll_dot.setGravity(Gravity.RIGHT);
        }


        // This is the same params object set on the row above, so the rule is still part of its
        // layout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底对齐
        ll_dot.setOrientation(LinearLayout.HORIZONTAL);

        // One 10 by 10 dot per page, the first marked as selected to match the pager's first page.
        for (int i = 0; i < listView.size(); i++) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams lp_dot = new LinearLayout.LayoutParams(10, 10);
            lp_dot.setMargins(10, 0, 0, 0);
            tv.setLayoutParams(lp_dot);
            tv.setBackgroundResource(i == 0 ? R.drawable.shape_dot_yellow : R.drawable.shape_dot_white);
            ll_dot.addView(tv);
        }
    }

    /**
     * 添加图片视图
     *
     * @param count 数量
     */
    private void addImageView(int count) {
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);

            //宽度占满
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT
                    , RelativeLayout.LayoutParams.FILL_PARENT);

            iv.setLayoutParams(lp);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tag holds the page index that the click listener passes to the callback.
            iv.setTag(i);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();//在第几页
                    if (back != null) {
                        back.back(index);//向外界回调
                    }
                }
            });
            // 列表为空时只添加一张空白占位图
            if (list != null && i < list.size()) {
                iv.setImageResource(IdentifierFindId.getDrawableId(context, list.get(i)));
            }

            list_image.add(iv);
        }
        //图片大于一张才显示
        if (count > 1) {
            //添加进去
            ll_dot = new LinearLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT
                    , 30);
            lp.setMargins(10, 0, 20, 20);//设置底部距离、左右距离
            ll_dot.setLayoutParams(lp);

            //添加小圆点
            if (mode.equals(Mode.left)) {
                ll_dot.setGravity(Gravity.LEFT);
            } else if (mode.equals(Mode.middle)) {
                ll_dot.setGravity(Gravity.CENTER);
            } else if (mode.equals(Mode.right)) {
                ll_dot.setGravity(Gravity.RIGHT);
            }


            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底对齐
            ll_dot.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < count; i++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lp_dot = new LinearLayout.LayoutParams(10, 10);
                lp_dot.setMargins(10, 0, 0, 0);
                tv.setLayoutParams(lp_dot);
                tv.setBackgroundResource(i == 0 ? R.drawable.shape_dot_yellow : R.drawable.shape_dot_white);
                ll_dot.addView(tv);
            }

        }
        // Called for every image setup; the thread exits at once if rolling was not asked for.
        circulation();//进行轮播
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset before one is marked, so only the dot at position stays highlighted;
        // the row needs as many dots as there are pages.
        for (int i = 0; i < ll_dot.getChildCount(); i++) {
            ll_dot.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_white);
        }
        ll_dot.getChildAt(position).setBackgroundResource(R.drawable.shape_dot_yellow);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Pages are the fixed view instances in list_image; each is added to the container when
     * instantiated and serves as its own key, which isViewFromObject compares by identity.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_image.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list_image.get(position));
            return list_image.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list_image.get(position));
        }


    }

    /**
     * 循环
     */
    private void circulation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                // With three pages the handler gets 0, 1, 2, 0 and so on, one every two seconds;
                // the first send keeps page 0 showing.
                while (isCirculation) {
                    // Checked before each send, so the index wraps even if list_image has shrunk.
                    if (index >= list_image.size()) {
                        index = 0;
                    }
                    try {
                        Thread.sleep(2000);
                        handler.sendEmptyMessage(index);
                        index++;
                    } catch (InterruptedException e) {
                        isCirculation = false;
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The roll thread exits at its next loop check, after its current sleep; the clears empty the
     * caller's name list and the page list in place.
     */
    public void stopCirculation() {
        isCirculation = false;
        list.clear();
        list_image.clear();
    }

    public interface RollViewClickBack {
        public void back(int index);
    }

}
