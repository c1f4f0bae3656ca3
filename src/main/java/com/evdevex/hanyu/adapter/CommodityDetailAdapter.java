/*
 * Binds CommodityDetailObj entries to rows with an image, name, attention count, distance, two
 * rating bars and a button. Recycled rows are reused through a Hold stored as the view's tag.
 * Every row's button opens GetDemoActivity.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.GetDemoActivity;
import com.evdevex.hanyu.enity.CommodityDetailObj;

import java.util.List;

public class CommodityDetailAdapter extends ParentAdapter<CommodityDetailObj> {

    public CommodityDetailAdapter(Context context, List<CommodityDetailObj> list) {
        super(context, list);
    }

    @Override
    protected View getChildView(int postion, View view) {
        Hold hold;
        // A fresh row looks up its views once and stores them in a Hold on the tag; a recycled row
        // gets them back from the tag.
        if(view == null){
            hold = new Hold();
            view = getInflateView(R.layout.item_comm_detail);
            hold.iv = (ImageView) view.findViewById(R.id.iv_item_comm_detail);
            hold.tv_name = (TextView) view.findViewById(R.id.tv_item_comm_detail_name);
            hold.tv_atten = (TextView) view.findViewById(R.id.tv_item_comm_detail_attent);
            hold.tv_distance = (TextView) view.findViewById(R.id.tv_item_comm_detail_distance);
            hold.rb_credit = (RatingBar) view.findViewById(R.id.rb_item_comm_detail_credit);
            hold.rb_grade = (RatingBar) view.findViewById(R.id.rb_item_comm_detail_grad);
            hold.btn = (Button) view.findViewById(R.id.btn_item_comm_detial);
            view.setTag(hold);
        }else {
            hold = (Hold) view.getTag();
        }
        CommodityDetailObj obj = list.get(postion);
        // Every row shows the same head drawable; the entity's data does not choose the image.
        hold.iv.setBackgroundResource(R.drawable.head);
        hold.tv_name.setText(obj.getName());
        hold.tv_atten.setText(obj.getAttemCount());
        hold.tv_distance.setText("距离:"+obj.getDistance());
        // The credit and grade strings are parsed to ints and set as progress. A non-numeric
        // string throws NumberFormatException.
        hold.rb_credit.setProgress(Integer.parseInt(obj.getCredit()));
        hold.rb_grade.setProgress(Integer.parseInt(obj.getBussGrad()));
        hold.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the opened screen does not learn which row was
                // tapped.
                Intent intent = new Intent(context, GetDemoActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }
    class Hold{
        ImageView iv;
        TextView tv_name;
        TextView tv_atten;
        TextView tv_distance;
        RatingBar rb_credit;
        RatingBar rb_grade;
        Button btn;
    }
}
