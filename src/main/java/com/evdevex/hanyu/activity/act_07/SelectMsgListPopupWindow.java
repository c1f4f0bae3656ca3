/*
 * Shows a full-screen bottom menu that offers the message list or cancel. Touches that no view
 * consumes reach onTouchEvent and close the activity. The empty listener on pop_layout consumes
 * taps inside the menu. goMsgList and goCancel are bound by name through AbIocView, so renaming
 * them breaks the binding.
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
import com.evdevex.hanyu.application.BaseActivity;

/**
 *  选择消息方式
 */
public class SelectMsgListPopupWindow extends BaseActivity {
	@AbIocView(id = R.id.pop_layout)
	private LinearLayout pop_layout;
	@AbIocView(id = R.id.msg_list,click = "goMsgList")
	private TextView msg_list;
	@AbIocView(id = R.id.btn_cancel,click = "goCancel")
	private TextView btn_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottom_msg_alert);
		
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pop_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	/**
	 * Starts the message list first, then finishes, so the menu is not left behind it.
	 */
	public void goMsgList(View view){
		//打开消息列表
		intentAct(MessageListActivity.class);
		finish();
	}
	public void goCancel(View view){
		finish();
	}
	
}
