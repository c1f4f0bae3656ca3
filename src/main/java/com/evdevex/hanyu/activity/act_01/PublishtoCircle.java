/*
 * Lets the user compose a text post, attach up to six images, and submit it. onCreate reads the
 * "inText" flag and an optional "path" extra; a path becomes the first thumbnail and file. Adding
 * an image is a two-step exchange: addItemImage inflates a holder view into
 * view_temporary/iv_temporary and opens the picker, then onActivityResult fills that same holder
 * and appends it and its file. sendInfo posts the trimmed text with every collected file and
 * closes the screen with result 101 on success. The emoji pages are built once and reused.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.RollViewPage;
import com.evdevex.hanyu.adapter.FindCircleAdapter_grid;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.tool.ChatFaceView;
import com.evdevex.hanyu.tool.Expressions;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  发布朋友圈调用的Activity - PublishtoCircle
 */
public class PublishtoCircle extends BaseActivity implements View.OnClickListener {

	/**
	 * Holder for the image now being picked. It is inflated before the picker opens and attached
	 * to ll_add only when a file comes back.
	 */
	private View view_temporary;
	private ImageView iv_temporary;
	private List<String> list = new ArrayList<String>();
	/**
	 * Files to upload, in the same order as their thumbnails in ll_add. Its size is what enforces
	 * the six-image limit.
	 */
	private List<File> lsitfiles = new ArrayList<File>();
	@AbIocView(id = R.id.app_add_click, click = "addImage")
	LinearLayout ll_add;
	EditText et_info;
	Button btn_add_image;
	private FindCircleAdapter_grid adapter;
	private Expressions expressions;
	private List<View> listViewFace = new ArrayList<View>();
	RelativeLayout rl_show_fize;
	/**
	 * True only when the launching intent passes "inText" as 1. It hides the shv_publishto view.
	 */
	private boolean isText ;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishto_circle);
		initTitleIcon("发布朋友圈", 1, 0);
		initTitleText("", "发布");
		// This must be set before init(), because init() reads it. A missing extra defaults to 0,
		// so the flag is false.
		isText  = 1 == getIntent().getIntExtra("inText", 0);
		init();
		String apth = getIntent().getStringExtra("path");
		// A null or blank path skips the preset image. Otherwise the image is shown and counts
		// toward the six.
		if (!StringUtil.isBlank(apth)) {
			Bitmap bitmap = BitmapFactory.decodeFile(apth);
			view_temporary = LayoutInflater.from(this).inflate(
					R.layout.imageview1, null);
			iv_temporary = (ImageView) view_temporary
					.findViewById(R.id.iv_six);
			iv_temporary.setImageBitmap(bitmap);
			ll_add.addView(view_temporary);
			lsitfiles.add(new File(apth));
		}

	}

	private void init() {
		et_info = (EditText) findViewById(R.id.et_publish_info);
		btn_add_image = (Button) findViewById(R.id.btn_add_image);
		rl_show_fize = (RelativeLayout) findViewById(R.id.ll_face);
		btn_add_image.setOnClickListener(this);
		ll_add = (LinearLayout) findViewById(R.id.ll_content_add);
		// Clicks are routed to this activity's onClick, which picks the action by view id.
		add.setOnClickListener(this);
		findViewById(R.id.shv_publishto).setVisibility(isText?View.INVISIBLE:View.VISIBLE);
		ImageView iv_face = (ImageView) findViewById(R.id.iv_face);
		iv_face.setVisibility(View.GONE);
		iv_face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addQQfaceView();
			}
		});
	}
	
	
	private void addQQfaceView() {
		// Clearing first keeps repeated calls from stacking a second pager into the panel.
		rl_show_fize.removeAllViews();
		// The face pages are built only on the first call. Later calls wrap the cached
		// listViewFace in a new RollViewPage.
		if (expressions == null) {
			expressions = new Expressions(PublishtoCircle.this);
			List<int[]> listFace = expressions.getFaceArray();
			ChatFaceView gv = null;
			for (int i = 0; i < listFace.size(); i++) {
				gv = new ChatFaceView(PublishtoCircle.this, listFace.get(i),
						new ChatFaceView.QQFaceClickBack() {
							@Override
							public void back(int resId, boolean isDel) {
								// The delete cell sends a synthetic DEL key-down to et_info. This
								// removes text just as the soft keyboard's backspace would.
								if (isDel) {
									KeyEvent event;
									final int action = KeyEvent.ACTION_DOWN;
									final int code = KeyEvent.KEYCODE_DEL;
									event = new KeyEvent(action, code);
									et_info.onKeyDown(KeyEvent.KEYCODE_DEL, event);
								} else {
									setTextMsg(resId);
								}
							}
						});
				listViewFace.add(gv);
			}
			rl_show_fize.getLayoutParams().height = (int) getResources()
					.getDimension(R.dimen.chat_face_view_height);
			new RollViewPage(PublishtoCircle.this, listViewFace, rl_show_fize);
		} else {
			new RollViewPage(PublishtoCircle.this, listViewFace, rl_show_fize);
		}
	}

	private void setTextMsg(int resId) {
		String str = "";
		// The resource id is turned back into its face name. FaceImageDeal then renders that name
		// as an image span.
		str = expressions.getImageNameToResId(resId + "");
		SpannableString spannableString = FaceImageDeal.valueToString(PublishtoCircle.this, str);
		// A null or empty span shows a toast instead of changing the text.
		if(spannableString == null || spannableString.length() == 0 ){
			toast("=SpannableString  is null=" + spannableString);
		}else {
			et_info.append(spannableString);	
		}
	}


	// 发布朋友圈
	private void sendInfo() {
		 // Trimming makes whitespace-only text count as blank. A post with images but no text is
		 // therefore refused.
		 String info = et_info.getText().toString().trim();
		if (StringUtil.isBlank(info)) {
			toast("发送内容不能为空");
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("uid", dataSharedPreference.getUserId());
			map.put("token", dataSharedPreference.gettoken());
			map.put("content", info);
			HttpSender sender = new HttpSender("http://platform.example/app/circle/talk_update",
					"发布朋友圈", map, new MyOnHttpResListener() {

						@Override
						public void doSuccess(String data, String name,String info,int status) {
							toast(info);
							// Result code 101 tells the caller that the post was accepted.
							setResult(101);
							finish();
						}
					});
				// Files go under the part name "album", and only when at least one exists.
				if (lsitfiles.size() > 0) {
					sender.addFiles("album", lsitfiles);	
				}
			sender.send(URL.post);
			sender.setContext(this);
		}
	}

	private void addItemImage() {

		// The picker opens only below six files, so this path never takes the count past six.
		if (lsitfiles.size() == 6) {
			toast("最多发六张图片");
		} else {
			// A fresh holder is made for every pick. A second pick before a result replaces the
			// first holder.
			view_temporary = LayoutInflater.from(this).inflate(
					R.layout.imageview1, null);
			iv_temporary = (ImageView) view_temporary
					.findViewById(R.id.iv_six);
			BitmapUtil.chosepicture(this);

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null comes back for a cancelled or unrelated result, and nothing is added then.
		File file = BitmapUtil.getpicture(this, requestCode, data);
		if (file == null) return;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		iv_temporary.setImageBitmap(bitmap);
		// The thumbnail and its file are appended together, so list index i matches child view i.
		ll_add.addView(view_temporary);
		lsitfiles.add(file);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_image:
			addItemImage();
			break;

		case R.id.app_add_click:
			sendInfo();
			break;
		}

	}
}
