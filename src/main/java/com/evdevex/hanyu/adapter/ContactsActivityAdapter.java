/*
 * Binds each member search result into a contact row showing name, mobile number and a status
 * label. The label's text is picked from the string flags isfriend and verify. Tapping the label
 * starts RmInputCodeAct through the inherited mactivity, passing the member id as the "userid"
 * extra.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.RmInputCodeAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetsearchMemberentity;

import java.util.List;

public class ContactsActivityAdapter  extends Adapter<GetsearchMemberentity> {

    public ContactsActivityAdapter(BaseActivity activity, List<GetsearchMemberentity> list) {
        super(activity, list, R.layout.cell_phone_contact);
    }

    @Override
    public void getview(ViewHolder vh, int position, GetsearchMemberentity T) {
        TextView textname=(TextView)vh.getView(R.id.name);
        textname.setText(T.getUsername());
        TextView textnamephone=(TextView)vh.getView(R.id.textView);
        textnamephone.setText(T.getMobile());
        TextView textnamehuiyuan=(TextView)vh.getView(R.id.myAction);

        // When isfriend is "0" the label is made visible and reads "正在审核" for verify "0" or "审核通过"
        // for verify "1". When isfriend is "1" only the text changes to "已是好友". Any other flag
        // value leaves the label's text and visibility as they were.
        if (T.getIsfriend().equals("0")){
            textnamehuiyuan.setVisibility(View.VISIBLE);
            if (T.getVerify().equals("0")){
                textnamehuiyuan.setText("正在审核");
            }else if (T.getVerify().equals("1")){
                textnamehuiyuan.setText("审核通过");
            }
        }
        else if (T.getIsfriend().equals("1")){
            textnamehuiyuan.setText("已是好友");
        }

        textnamehuiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // String.valueOf makes the extra a String whatever type getId returns, so the
                // receiving screen reads "userid" as a string.
                intent.putExtra("userid",String.valueOf(T.getId()));
                intent.setClass(mactivity,RmInputCodeAct.class);
                mactivity.startActivity(intent);
            }
        });
    }
}
