/*
 * Renders each top-level category as a row with its name and a RadioGroup holding one RadioButton
 * per option of that category. getview rebuilds the buttons on every bind. A tap on any button
 * hands that option's id and the row's position to the OnTypeClickListener given at construction.
 */
package com.evdevex.hanyu.adapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Optionsentity;
import com.evdevex.hanyu.enity.Typeentity;
import com.evdevex.hanyu.utils.AndroidUtil;

import java.util.List;

/**
 *作用：大分类adapter
 */
public class BigTypeAdapter extends Adapter<Typeentity> {


    /**
     * Receives every option click and is called without a null check, so it must be set.
     */
    private OnTypeClickListener listener;

    public BigTypeAdapter(BaseActivity activity, List<Typeentity> list, OnTypeClickListener Listener) {
        super(activity, list,R.layout.item_textview_down);
        this.listener=Listener;
    }

    @Override
    public void getview(ViewHolder vh, final int position, final Typeentity T) {
        TextView tv= (TextView) vh.getView(R.id.item_textview_down_tv);
        RadioGroup ll= (RadioGroup) vh.getView(R.id.item_textview_down_ll);
        tv.setText(T.getName());
        final List<Optionsentity> OList = T.getOptions();
        // Clears buttons left over from an earlier bind of a recycled row; without this, options
        // from several categories would pile up in one group.
        ll.removeAllViews();
        for (int i = 0; i < OList.size(); i++) {
                RadioButton name = new RadioButton(mactivity);
            Bitmap bitmap =null;
            // A drawable wrapping a null bitmap replaces the radio indicator, so only the option
            // text shows.
            name.setButtonDrawable(new BitmapDrawable(bitmap));
            ColorStateList csl = mactivity.getResources().getColorStateList(
                    R.color.cate_color_radiobutton_selector);// 从res中的color文件中获取
            name.setTextColor(csl); // 设置TextView中文字的颜色
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);// 设置字体大小

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // leftMargin is in raw pixels while the height goes through dp2px, so only the height
            // scales with screen density.
            params.leftMargin = 15;
            params.height = AndroidUtil.dp2px(20);
            name.setLayoutParams(params);
            name.setText(OList.get(i).getName());
            // The anonymous listener can only capture a final variable, so the index is copied and
            // each button keeps its own option.
            final int finalI = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.OnClick(OList.get(finalI).getId(),position);
                }
            });
            ll.addView(name);
        }

    }
    public interface OnTypeClickListener{
        public void OnClick(String id, int position);
    }

}
