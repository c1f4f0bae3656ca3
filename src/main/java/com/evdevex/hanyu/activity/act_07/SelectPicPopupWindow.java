/*
 * Presents a full-screen bottom sheet with take-photo, pick-from-album and cancel buttons, all
 * routed by AbIocView to photoAction. photoAction switches on the clicked view's id, and every
 * path then finishes this activity. Touches that no view consumes end in onTouchEvent, which also
 * finishes it.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.PublishtoCircle;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 选择图片生成留言
 */
public class SelectPicPopupWindow extends BaseActivity {


    @AbIocView(click = "photoAction", id = R.id.btn_take_photo)
    private TextView btn_take_photo;
    @AbIocView(click = "photoAction", id = R.id.btn_pick_photo)
    private TextView btn_pick_photo;
    @AbIocView(click = "photoAction", id = R.id.btn_cancel)
    private TextView btn_cancel;
    @AbIocView(id = R.id.pop_layout)
    private LinearLayout pop_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_pic_alert);

        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // 拦截弹窗内部的点击，点击外部时由 onTouchEvent 关闭
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returning true marks the event handled, and any touch action, not just a tap, closes the
     * activity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


    // 拍照、相册、取消按钮的点击处理
    public void photoAction(View view) {
        // Cancel matches no case and goes straight to finish().
        switch (view.getId()) {
            case R.id.btn_take_photo:
                toast("拍照");
                // Both photo choices open the same PublishtoCircle screen; the toast text is the
                // only difference between them.
                intentAct(PublishtoCircle.class);
                break;
            case R.id.btn_pick_photo:
                toast("手机相册选择");
                intentAct(PublishtoCircle.class);
                break;
        }
        finish();
    }

}
