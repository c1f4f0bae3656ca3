/*
 * Binds each PublishRelease_entity to an adapter_mupublish_zhaozu row. Title and creation time are
 * always filled; the info and content lines are worded according to type. "publish" rows show the
 * publisher's real name and offers, while "send" and "offer" rows show name, remark, offer,
 * quantity and mobile. update swaps type and invalidates the list so every visible row is bound
 * again.
 */
package com.evdevex.hanyu.activity.act_08;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Adapter;
import com.evdevex.hanyu.adapter.ViewHolder;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.PublishRelease_entity;

import java.util.List;

public class MyAskToBuyAdapter extends Adapter<PublishRelease_entity>{
    private String type;
    public MyAskToBuyAdapter(BaseActivity context, List<PublishRelease_entity> list, String type) {
        // The base Adapter takes the list passed in here, the same list object the activity fills
        // and clears.
        super(context, list, R.layout.adapter_mupublish_zhaozu);
        this.type = type;
    }

    @Override
    public void getview(ViewHolder vh, int position, PublishRelease_entity T) {
        TextView title = (TextView) vh.getView(R.id.text_mypublish_title);
        TextView info = (TextView) vh.getView(R.id.text_mypublish_address);
        TextView content = (TextView) vh.getView(R.id.text_mypublish_content);
        TextView date = (TextView) vh.getView(R.id.text_mypublish_data);

        title.setText(T.getTitle());
        date.setText(T.getCreatetime());
        // A type other than these three leaves the info and content views unset in this method.
        if (type.equals("publish")) {
            info.setText("发布人：" + T.getRealname());
            // The "publish" branch reads getRealname and getOffers, while the other two branches
            // read getName and getOffer.
            content.setText("报价：" + T.getOffers() + "    |    " + T.getMobile());
        } else if (type.equals("send")){
            // "send" and "offer" rows use the same fields and differ only in the leading label and
            // spacing.
            info.setText("求购人：" + T.getName() + "    |    备注：" + T.getRemark());
            content.setText("报价：" + T.getOffer() + "    |    出货量：" + T.getNumbers() +
                    "    |    " + T.getMobile());
        }
        else if (type.equals("offer")){
            info.setText("提供人：" + T.getName() +"    |备注：  "+ T.getRemark());
            content.setText("报价：" + T.getOffer() + "   |   出货量：" + T.getNumbers()
            + "    |    " + T.getMobile());
        }
    }

    /**
     * Called after every getData reply, so a tab switch relabels all rows on the next load.
     */
    public void update(String type) {
        this.type = type;
        notifyDataSetInvalidated();

    }
}
