/*
 * Shows the user's new-friend entries, each a NewFriendObj, as rows that reuse their views through
 * a Hold cached in the view tag. getView fills one row at a time. The row's accept button stores
 * its list position in its tag, so the click handler set in getUserStatue can find the entry.
 * agree sends the accept request, and on success removes that entry from the shared list and
 * redraws the list. Tapping an avatar opens the person's detail page.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.NewFriendObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;

import java.util.HashMap;
import java.util.List;

/**
 * Description:我的---新的朋友---新添加的朋友列表
 */
public class MyAddInfoListAdapter extends BaseAdapter {

    /**
     * Kept as BaseActivity rather than a plain Context because agree reads the user id, the token
     * and the toast helper from it.
     */
    BaseActivity context;

    List<NewFriendObj> list;

    /**
     * bean and hold are overwritten on every getView call, so they describe only the row being
     * bound at that moment.
     */
    NewFriendObj bean;
    Hold hold = null;

    public MyAddInfoListAdapter(BaseActivity context, List<NewFriendObj> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than throwing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        hold = null;
        if (convertView == null) {
            hold = new Hold();
            // The layout is inflated with no parent, so its root layout params are not applied
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_book, null);
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_addres_book_name);
            hold.tv_vip = (TextView) convertView.findViewById(R.id.iv_addres_book_vip);
            hold.tv_add = (TextView) convertView.findViewById(R.id.tv_addres_book_add);
            hold.tv_type = (TextView) convertView.findViewById (R.id.tv_addres_book_type);
            hold.tv_real_name = (TextView) convertView.findViewById(R.id.text_rm_list_renzheng);       //实名认证
            hold.rb_credit = (RatingBar) convertView.findViewById(R.id.ratingbar_rm);
            hold.iv_head = (ImageView) convertView.findViewById(R.id.iv_addres_book_head);
            // The credit block is hidden once, when the row is inflated; recycled rows keep it
            // hidden because the view is reused as is.
            convertView.findViewById(R.id.ll_credit).setVisibility(View.GONE);                      //诚信体系
            convertView.setTag(hold);
        } else {
            hold = (Hold) convertView.getTag();
        }
        bean = list.get(position);
        // A type of "0" marks a system message: the name is replaced by the fixed label and the
        // accept button is hidden on the next line.
        hold.tv_name.setText(bean.getType ().equals ("0") ? "系统消息" : bean.getUsername());
        hold.tv_add.setVisibility(bean.getType ().equals ("0") ? View.GONE : View.VISIBLE);
        hold.tv_type.setText ( bean.getContent ());
        // The tag is refreshed on every bind, so a recycled button always points at its current
        // position, not at the row it first served.
        hold.tv_add.setTag(position);
        // A handle of "0" means the request is still open; for example, handle "0" shows "接受" with
        // a live listener, and any other value shows the grey "已添加".
        getUserStatue (hold.tv_add, bean.getHandle().equals ("0"));
        // INVISIBLE rather than GONE keeps the badge's space, so names line up whether or not the
        // user is VIP.
        hold.tv_vip.setVisibility (bean.getVip().equals ("1") ? View.VISIBLE : View.INVISIBLE);
        ImageLoaderUtil.getInstance().setImagebyurl(bean.getIcon(), hold.iv_head);

        // A new listener is attached on each bind and captures this position, so the "pid" extra
        // carries the uid of the row shown now.
        hold.iv_head.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (context, FJPeopleXQActivity.class);
                intent.putExtra ("pid", list.get (position).getUid ());
                context.startActivity (intent);
            }
        });

        /**
         * 0 未实名认证
         * 1 已实名认证
         * 2 等待审核
         * 3 不通过
         */
        if (bean.getAuthentication().equals ("0")) {
            hold.tv_real_name.setText (" ");
        } else if (bean.getAuthentication().equals ("1")) {
            hold.tv_real_name.setText ("已实名认证");
        } else if (bean.getAuthentication().equals ("2")) {
            hold.tv_real_name.setText ("等待实名认证审核");
        } else if (bean.getAuthentication().equals ("3")) {
            hold.tv_real_name.setText ("实名认证失败");
        }

        // The credit string must parse as a float; a non-numeric value makes Float.parseFloat
        // throw NumberFormatException.
        hold.rb_credit.setRating (Float.parseFloat (bean.getCredit ()));

        return convertView;
    }


    /**
     * 好友是否添加成功的判断
     *
     * @param tv    接受按钮
     * @param isAdd 是否还可以接受（尚未添加）
     */
    private void getUserStatue(TextView tv, Boolean isAdd) {
        // The listener reads the position from the button's tag at click time, not from a captured
        // value, so one pattern serves all recycled rows.
        if (isAdd) {
            tv.setText("接受");
            tv.setBackgroundResource(R.drawable.rm_phonecontact_shape);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agree((Integer) v.getTag());
                }
            });
        } else {
            tv.setText("已添加");
            tv.setBackgroundResource(R.drawable.btngray_shape);
            // The listener must be cleared here, because a recycled button may still carry the
            // accept listener from an earlier row.
            tv.setOnClickListener(null);
        }
    }

    /**
     * 接受好友的添加
     *
     * @param index 列表中的位置
     */
    private void agree(final int index) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", "" + context.dataSharedPreference.getUserId());
        map.put("token", context.dataSharedPreference.gettoken());
        // nid is the id of the request entry at index, taken before the list changes.
        map.put("nid", list.get(index).getId());
        HttpSender sender = new HttpSender("http://server.example/app/circle/agree", "接受好友的添加", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                context.toast(info);
                // After the remove, every later entry shifts up one place; notifyDataSetChanged
                // redraws the rows, and that rewrites each button tag with its new position.
                list.remove(index);
                notifyDataSetChanged();
            }
        });
        sender.send();
        sender.setContext(context);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    class Hold {
        ImageView iv_head;
        RatingBar rb_credit;
        TextView tv_name;
        TextView tv_type;
        TextView tv_add;
        TextView tv_vip;
        TextView tv_real_name;                      //实名认证
    }
}
