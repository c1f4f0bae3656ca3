/*
 * Binds message-center entries to rows showing an unread dot, a category name and icon, a time and
 * a title. The string type code selects a fixed label and drawable. Code 8 is the exception: it
 * shows the sender's username and loads the icon from the entry's URL. Each call inflates a fresh
 * row and fills a holder that lives only for that call.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.getBusinessindex;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.List;

public class BusinessIndexAdapter extends BaseAdapter {

    private Activity mcontext;
    private List<getBusinessindex> mlist;

    public BusinessIndexAdapter(Activity context, List<getBusinessindex> objects) {
        this.mcontext = context;
        this.mlist = objects;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated with a null parent on every call, and convertView is not reused,
        // so the holder is never stored as a tag.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.layout_business_index, null);
        ViewHolder holder = new ViewHolder();
        holder.iv_head_img = (ImageView) view.findViewById(R.id.iv_head_img);
        holder.tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
        holder.tv_business_time = (TextView) view.findViewById(R.id.tv_business_time);
        holder.tv_business_content = (TextView) view.findViewById(R.id.tv_business_content);
        holder.iv_point = (ImageView) view
                .findViewById(R.id.iv_point);
        getBusinessindex T = mlist.get(position);
        // "0" shows the unread dot, and "1" hides it while keeping its space. Any other value
        // leaves the dot as the layout defines it.
        if (T.getIsread().equals("0")) {
            holder.iv_point.setVisibility(View.VISIBLE);
        } else if (T.getIsread().equals("1")) {
            holder.iv_point.setVisibility(View.INVISIBLE);
        }
        // Codes 1 to 7, 9 and 10 map to fixed labels and drawables. A code outside 1 to 10 leaves
        // the name and icon as inflated.
        if (T.getType().equals("1")) {
            holder.tv_business_name.setText("朋友圈");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon013x);
        } else if (T.getType().equals("2")) {
            holder.tv_business_name.setText("求购信息");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon023x);
        } else if (T.getType().equals("3")) {
            holder.tv_business_name.setText("场地招租");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon033x);
        } else if (T.getType().equals("4")) {
            holder.tv_business_name.setText("招聘信息");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon043x);
        } else if (T.getType().equals("5")) {
            holder.tv_business_name.setText("产品推广");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon053x);
        } else if (T.getType().equals("6")) {
            holder.tv_business_name.setText("商家动态");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon063x);
        } else if (T.getType().equals("7")) {
            holder.tv_business_name.setText("石讯新闻");
            holder.iv_head_img.setBackgroundResource(R.drawable.sj_icon07);
        } else if (T.getType().equals("8")) {
            // Type 8 rows read the sender name and avatar URL from the entry instead of using a
            // fixed resource.
            holder.tv_business_name.setText(mlist.get(position).getUsername());
            ImageLoaderUtil.getInstance().setImagebyurl(mlist.get(position).getIcon(),holder.iv_head_img);
        } else if (T.getType().equals("9")) {

            holder.tv_business_name.setText("系统消息");
            holder.iv_head_img.setImageResource(R.drawable.systeminfo);
        } else if (T.getType().equals("10")) {
            holder.tv_business_name.setText("招商代理");
            holder.iv_head_img.setImageResource(R.drawable.productzhaoshang);
        }
        // "0" means no time and blanks the field. Otherwise createtime holds seconds and is
        // multiplied by 1000 to get the milliseconds formatDate takes, so "1500" becomes 1500000
        // ms. A non-numeric value throws NumberFormatException.
        if(T.getCreatetime().equals("0")){
            holder.tv_business_time.setText("");
        }else{
            holder.tv_business_time
                    .setText(DateUtil.formatDate(Long.parseLong(T.getCreatetime()) * 1000));
        }

        // The title is passed through FaceImageDeal.changeString, with the flag false, before it
        // is shown.
        holder.tv_business_content.setText(FaceImageDeal.changeString(
                mcontext, T.getTitle(), false));
        return view;
    }

    static class ViewHolder {
        ImageView iv_head_img, iv_point;
        TextView tv_business_name, tv_business_time, tv_business_content;
    }
}
