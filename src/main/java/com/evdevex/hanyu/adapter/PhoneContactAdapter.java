/*
 * Shows GetmineContactsentity contacts, with the mobile number in name and the contact name in
 * textView, and lets a row's action send an SMS invitation. mCode chooses the row style: 1 hides
 * the action and shows the image, 2 hides the action, and any other value keeps it visible.
 * Tapping the action runs Semdmsg, which checks the number and then opens the system SMS composer.
 * updateListView replaces the contents of the held list in place and refreshes the rows.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetmineContactsentity;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

/**
 * 联系人适配器
 * 
 */
public class PhoneContactAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetmineContactsentity> list;
    private int mCode ;//1为通讯录，2为其他


    public PhoneContactAdapter(Context mContext, List<GetmineContactsentity> list, int mCode) {
        this.list = list;
        this.mContext = mContext;
        this.mCode = mCode;
    }
    
    /**
     * Leaves mCode at its default of 0, so getView takes the else branch and the action stays
     * visible.
     */
    public PhoneContactAdapter(Context mContext, List<GetmineContactsentity> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read once and held final so that the click listener below captures this row's contact.
        final GetmineContactsentity pcObj = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.cell_phone_contact, null);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.myAction = (TextView) view.findViewById(R.id.myAction);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);
            viewHolder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //#区分通讯录还是其他信息，1是通讯录

        if(mCode==1){
            viewHolder.myAction.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(pcObj.getName());
            viewHolder.name.setText(pcObj.getMobile());
        }else if(mCode==2){
            viewHolder.myAction.setVisibility(View.GONE);
            viewHolder.name.setText(pcObj.getMobile());
            viewHolder.textView.setText(pcObj.getName());
        }else{
            viewHolder.name.setText(pcObj.getMobile());
            viewHolder.textView.setText(pcObj.getName());
        }

        viewHolder.myAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Semdmsg(pcObj);
						
			}
		});


        return view;
    }


    public void updateListView(List<GetmineContactsentity> list) {
        // Clears and refills the list object given at construction, so the caller holding that
        // list sees the change too.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    final static class ViewHolder {
        TextView name, textView,myAction;
        ImageView imageView;
    }


    /**
     * 获取首字母
     */
     private String getAlpha(String str) {
        // Takes the first non-space character and uppercases it; anything outside A to Z maps to
        // "#". For example, "  li" gives "L" and "张" gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


     private void Semdmsg(GetmineContactsentity strNo) {
		String strSms = "邀请你加入石讯会员";
		// A blank or non-numeric mobile number shows an error toast instead of opening the
		// composer.
		if (StringUtil.isBlank(strNo.getMobile())
				|| !StringUtil.isNum(strNo.getMobile())) {
			Toast.makeText(mContext, "手机号码不正确", Toast.LENGTH_LONG)
					.show();
		} else {
			// The smsto: URI addresses the composer to the number, and sms_body fills in the
			// contact's name followed by the invitation text.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ strNo.getMobile()));
			intent.putExtra("sms_body", strNo.getName() + strSms);
			mContext.startActivity(intent);
		}
	}
}
