/*
 * Binds a list of NewProductObj rows. Each row shows the merchant name, the title, an optional
 * formatted time, a count, a rounded merchant icon and a nested grid of pictures. Row views are
 * reused through a ViewHolder kept as the view's tag, and setViewImage sizes and fills the grid
 * using the cell size computed in the constructor. Tapping a picture opens ImageActivity with the
 * row's picture list; tapping the icon opens MerchantDetailsActivity with the store id stored on
 * the icon as its tag.
 */
package com.evdevex.hanyu.enity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.adapter.ParentAdapter;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.DateUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NewProdcutAdapter extends ParentAdapter<NewProductObj> {
    private AbImageLoader mAbImageLoader = null;
    private Context mcontext;
    /**
     * The side of one picture cell, not the screen width: it sets each cell's height and the
     * grid's height for each row.
     */
    private int sreenWidth;

    public NewProdcutAdapter(Context context, List<NewProductObj> list, int sreenWidth2) {
        super(context, list);
        mcontext = context;
        // Subtracts 40 pixels and splits the rest in four; for a 1080-pixel width the cell size is
        // (1080 - 40) / 4 = 260, and integer division drops any remainder.
        sreenWidth = (sreenWidth2 - 40) / 4;
    }

    @Override
    protected View getChildView(int postion, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflateView(R.layout.item_new_product);
            holder = new ViewHolder();
            holder.itemsIcon = (ImageView) convertView
                    .findViewById(R.id.iv_new_product_head);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_new_product_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_new_product_time);
            holder.tv_priase_count = (TextView) convertView.findViewById(R.id.tv_new_product_parisse_num);
            holder.gv = (GridViewInScorllView) convertView.findViewById(R.id.gv_new_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewProductObj obj = list.get(postion);
        holder.tv_name.setText(obj.getMerchant_name());
        holder.tv_time.setText(obj.getTitle());
        // The time line is hidden when the product has no time, and otherwise shows DateUtil's
        // formatting of the raw value.
        if (StringUtil.isBlank(obj.getTime())) {
            holder.tv_info.setVisibility(View.GONE);
        } else {
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.tv_info.setText(DateUtil.dateToString(obj.getTime()));
        }
        ImageLoaderUtil.getInstance().setImageRound(obj.getIcon(),
                holder.itemsIcon, 20);
        holder.tv_priase_count.setText(obj.getNum());
        holder.tv_info_count.setText(obj.getNum());
        // Each bind creates a new listener; only the head icon's id has a case in onclicner, so
        // clicks on the name and time views reach the default branch.
        holder.tv_name.setOnClickListener(new onclicner());
        holder.itemsIcon.setOnClickListener(new onclicner());
        // The store id rides on the icon as its tag and is read back in onclicner as the "mid"
        // extra.
        holder.itemsIcon.setTag(obj.getStorid());
        holder.tv_info.setOnClickListener(new onclicner());
        setViewImage(holder.gv, obj.getPic());
        // The tapped position is not used: every tap sends the full picture list, so ImageActivity
        // receives all of the row's pictures.
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                // The cast holds because NewProductObj keeps its pictures in an ArrayList field
                // and getPic returns that object.
                intent.putStringArrayListExtra("images", (ArrayList<String>) obj.getPic());
                intent.setClass(mcontext, ImageActivity.class);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    private void setViewImage(GridView gv, final List<String> pics) {
        // three images per row, each row one cell high
        gv.getLayoutParams().height = (pics.size() % 3 == 0 ? pics.size() / 3 : pics.size() / 3 + 1) * sreenWidth;
        gv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The image URL is loaded only when a new ImageView is created; a recycled
                // convertView is returned without reloading.
                if (convertView == null) {
                    ImageView iv = new ImageView(context);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, sreenWidth);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoaderUtil.getInstance().setImagebyurl(pics.get(position), iv);
                    convertView = iv;
                }
                return convertView;
            }
        });

    }

    class onclicner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_new_product_head:
                    Intent intent = new Intent();
                    intent.setClass(mcontext, MerchantDetailsActivity.class);
                    intent.putExtra("mid", (String) v.getTag());
                    mcontext.startActivity(intent);
                    break;

                default:
                    break;
            }
        }

    }

    class ViewHolder {
        ImageView itemsIcon;
        TextView tv_name;
        TextView tv_time;
        TextView tv_info;
        TextView tv_priase_count;
        TextView tv_info_count;
        GridViewInScorllView gv;
    }
}
