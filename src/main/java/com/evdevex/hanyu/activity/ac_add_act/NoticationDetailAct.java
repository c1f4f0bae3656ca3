/*
 * Shows one notification in detail: the notification object passed in the launch intent under
 * "entity" fills the sender name, time, content and avatar.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetMyNotifacation;
import com.evdevex.hanyu.http.ImageLoaderUtil;

public class NoticationDetailAct extends BaseActivity {
	private GetMyNotifacation entity;
	private TextView textname, texttime, textdetails;
	private ImageView imagehad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_noication_details);
		initTitleIcon("通知详情", 1, 0);
		initTitleText("", "");
		// Read before init(), which dereferences entity at once, so the launching screen must
		// always supply this extra.
		entity = (GetMyNotifacation) this.getIntent().getSerializableExtra("entity");
		init();
	}

	private void init() {
		textname = (TextView) findViewById(R.id.text_notication_name);
		texttime = (TextView) findViewById(R.id.text_noticaition_time);
		textdetails = (TextView) findViewById(R.id.text_noticaition_details);
		imagehad = (ImageView) findViewById(R.id.image_notication_head);
		textname.setText(entity.getUsername());
		texttime.setText(entity.getCreatetime());
		textdetails.setText(entity.getContent());
		// The icon URL is handed to the shared image loader, which fills imagehad.
		ImageLoaderUtil.getInstance().setImagebyurl(entity.getIcon(), imagehad);
	}

}
