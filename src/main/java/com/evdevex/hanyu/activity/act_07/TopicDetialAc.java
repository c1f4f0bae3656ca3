/*
 * Shows the detail screen for one topic. onCreate reads the "id" extra and, when it is not blank,
 * getService requests the detail. The success callback parses the JSON into TopicDetialObj, and
 * setViewInfo fills the header fields, the praise-user grid, the comment rows and the image grid.
 * Delete, praise and comment actions go through the base class's delTop, prase and discuss, and
 * their callbacks are overridden here: a posted comment refetches the whole detail, a praise
 * appends the current user to the praise grid, and a delete returns result 102 and finishes. topId
 * is set once in onCreate and is shared by every action.
 */
package com.evdevex.hanyu.activity.act_07;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ImageAdapter;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.dialog.ReplayDialog;
import com.evdevex.hanyu.enity.Image;
import com.evdevex.hanyu.enity.TopPraises;
import com.evdevex.hanyu.enity.TopicDetaiReplayObj;
import com.evdevex.hanyu.enity.TopicDetialObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TopicDetialAc extends TopicDetialBaseAc {

	/**
	 * Fields are bound by AbIocView; a click attribute routes taps on that view to the click(View)
	 * method below.
	 */
	@AbIocView(id = R.id.iv_top_detail_head, click = "click")
	ImageView iv_head;
	@AbIocView(id = R.id.tv_top_detail_info_count)
	TextView tv_info_count;

	@AbIocView(id = R.id.tv_top_detail_name)
	TextView tv_name;
	@AbIocView(id = R.id.tv_top_detail_content)
	TextView tv_content;
	@AbIocView(id = R.id.tv_top_detail_prise_count)
	TextView tv_prise_count;
	@AbIocView(id = R.id.tv_top_detail_info, click = "click")
	ImageView iv_info;
	@AbIocView(id = R.id.tv_top_detail_priase, click = "click")
	ImageView iv_priae;

	@AbIocView(id = R.id.ll_top_detail_list)
	LinearLayout ll_list;
	@AbIocView(id = R.id.gv_top_detail_image)
	GridView gv_praise_user;
	@AbIocView(id = R.id.gv_top_detail)
	GridViewInScorllView gv_image;

	@AbIocView(id = R.id.tv_top_detial_time)
	TextView tv_time;

	@AbIocView(id = R.id.tv_top_detial_del, click = "click")
	TextView tv_del;

	/**
	 * The topic id taken from the launching intent, reused by delete, praise, comment and the
	 * refresh after commenting.
	 */
	String topId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_top_detial);
		initTitleIcon("详情", 1, 0);
		initTitleText("", "");

		topId = getIntent().getStringExtra("id");
		// With a blank id no request is sent, so the views keep their layout defaults.
		if (!StringUtil.isBlank(topId)) {
			getService(topId);
		}
		
		// The praise label, button and count are hidden on this screen regardless of the loaded
		// data.
		findViewById(R.id.tv_top_priase).setVisibility(View.GONE);
		iv_priae.setVisibility(View.GONE);
		tv_prise_count.setVisibility(View.GONE);
	}

	/**
	 * 获得详情
	 */
	private void getService(String id) {
		// uid and token come from shared preferences to identify the caller, and ctid names the
		// topic.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("ctid", id);

		HttpSender sender = new HttpSender(
				"http://api.example/app/opportunity/home/talkDetail", "我的分享消息详情",
				map, new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name,
							String info, int status) {
						TopicDetialObj list_bean = gsonUtil.getInstance()
								.json2Bean(data, TopicDetialObj.class);
						try {
							TopicDetialObj list_bean2 = JSONHelper
									.parseObject(data,
											TopicDetialObj.class);
							// A null gson result counts as a failed response, so the server's info
							// text is shown instead of the views.
							if (list_bean == null) {
								toast(info);
							} else {
								setViewInfo(list_bean);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
		sender.send(URL.get);
		sender.setContext(this);
	}

	/**
	 * 修改视图显示
	 * 
	 * @param detialObj
	 */
	private void setViewInfo(TopicDetialObj detialObj) {
		ImageLoaderUtil.getInstance().setImagebyurl(detialObj.getIcon(),
				iv_head);
		tv_name.setText(detialObj.getUsername());
		tv_content.setText(FaceImageDeal.changeString(this,
				detialObj.getContent(), false));
		tv_time.setText(detialObj.getCreatetime());
		tv_info_count.setText(detialObj.getCount_c());
		tv_prise_count.setText(detialObj.getCount_p());
		// Delete shows only when the topic's uid equals the current user id as a string, for
		// example getUserId() 15 compared with "15"; INVISIBLE keeps the button's space in the
		// layout.
		tv_del.setVisibility(detialObj.getUid().equals(getUserId() + "") ? View.VISIBLE : View.INVISIBLE);
		addPraiseUser(detialObj.getPraises());
		addDisuser(detialObj.getComments());
		setImageList(detialObj.getAlbums());
	}

	/**
	 * 显示画廊
	 * 
	 * @param list
	 * 
	 */
	private void setImageList(List<Image> list) {
		// Without albums the grid keeps its layout visibility and no adapter is set.
		if (list == null || list.size() == 0) {
			return;
		}

		gv_image.setVisibility(View.VISIBLE);

		// Images are wrapped as TopPraises so the same ImageAdapter used for praise avatars can
		// show them. Each cell is a fifth of AndroidUtil.getScreenSize(this, 1), so a value of
		// 1080 gives 216-pixel cells.
		ImageAdapter adapter = new ImageAdapter(this, changList(list));
		adapter.setImageHeightOrWidth(
				AndroidUtil.getScreenSize(this, 1) / 5,
				AndroidUtil.getScreenSize(this, 1) / 5);
		gv_image.setAdapter(adapter);
	}

	/**
	 * Copies each image path into a TopPraises icon with an empty uid, keeping the list order.
	 */
	private List<TopPraises> changList(List<Image> list) {
		List<TopPraises> top = new ArrayList<TopPraises>();
		for (Image image : list) {
			TopPraises pra = new TopPraises();
			pra.setIcon(image.getPath());
			pra.setUid("");
			top.add(pra);
		}
		return top;
	}

	/**
	 * 添加评论的人
	 * 
	 * @param list
	 */
	private void addDisuser(List<TopicDetaiReplayObj> list) {
		if (list == null || list.size() == 0) {

			// INVISIBLE rather than GONE, so the empty comment section still takes its space.
			findViewById(R.id.ll_top_detail_commtent).setVisibility(View.INVISIBLE);
			return;
		}

		// Clearing is needed because discussTopBack calls getService again; without it the
		// refreshed comments would be appended below the old rows.
		ll_list.removeAllViews();

		for (final TopicDetaiReplayObj item : list) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_top_detail, null);
			final ImageView iv_user_haad = (ImageView) view
					.findViewById(R.id.iv_top_detial_conte_head);
			final TextView tv_name = (TextView) view
					.findViewById(R.id.tv_top_detail_name);
			TextView tv_content = (TextView) view
					.findViewById(R.id.tv_top_detail_content);
			TextView tv_time = (TextView) view
					.findViewById(R.id.tv_top_detail_time);

			ImageLoaderUtil.getInstance()
					.setImagebyurl(item.getIcon(), iv_user_haad);
			tv_name.setText(item.getUsername());
			tv_content.setText(FaceImageDeal.changeString(this,
					item.getContent(), false));
			tv_time.setText(item.getCreatetime());
			view.findViewById(R.id.ll_top_detail).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							final ReplayDialog dialog = new ReplayDialog(
									TopicDetialAc.this);
							dialog.setListener(new ReplayDialog.OnReplayListener() {

								@Override
								public void OnReplay(String str) {
									// A reply is posted as an ordinary comment on the topic with
									// the replied-to name in the text, so replying "ok" to user A
									// sends "回复:A:ok".
									discuss(topId, "回复:" + item.getUsername()
											+ ":" + str);
									dialog.dismiss();
								}
							});
							dialog.show();
							dialog.setShowFaceButton();
							dialog.setContentHint("回复" + item.getUsername());
						}
					});

			// The commenter's uid is kept in the tag, so the listener reads it from the tapped
			// view and opens FriendInfoActivity with it as "id".
			iv_user_haad.setTag(item.getUid());

			iv_user_haad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("id", view.getTag().toString());
					intent.setClass(TopicDetialAc.this,
							FriendInfoActivity.class);
					startActivity(intent);
				}
			});

			ll_list.addView(view);
		}

	}

	/**
	 * 添加点赞的人
	 * 
	 * @param list
	 */
	private void addPraiseUser(List<TopPraises> list) {
		if (list == null || list.size() == 0) {

			// INVISIBLE keeps the empty praise section's space in the layout.
			findViewById(R.id.ll_top_detail_prase).setVisibility(
					View.INVISIBLE);
			return;
		}
		gv_praise_user.setVisibility(View.VISIBLE);
		ImageAdapter adapter = new ImageAdapter(this, list);
		adapter.setImageHeightOrWidth(AndroidUtil.dp2px(40),
				AndroidUtil.dp2px(40));
		// Each column gets 50dp for a 40dp avatar, and the integer division truncates, so a screen
		// value of 1080 with dp2px(50) = 150 gives 7 columns.
		gv_praise_user.setNumColumns(AndroidUtil.getScreenSize(this,
				1)
				/ AndroidUtil.dp2px(50));
		gv_praise_user.setAdapter(adapter);

	}

	@Override
	protected void praseTopBack(String data, String info) {
		super.praseTopBack(data, info);
		TopPraises praises = new TopPraises();
		praises.setUid(getUserId() + "");
		praises.setIcon(dataSharedPreference.getUserIcon());
		ImageAdapter adapter = (ImageAdapter) gv_praise_user.getAdapter();
		adapter.addList(praises);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void discussTopBack(String data, String info) {
		super.discussTopBack(data, info);
		log("info", "=======discussTopBack========="+data);
		
		// Refetching rebuilds the comment rows so the new comment appears.
		getService(topId);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evdevex.hanyu.activity.act_07.TopicDetialBaseAc#delTopBack(java.
	 * lang.String, java.lang.String)
	 */
	@Override
	protected void delTopBack(String data, String info) {
		super.delTopBack(data, info);
		// Result code 102 lets the launching screen react to the deletion before this screen
		// closes.
		setResult(102);
		finish();
	}
	
	
	/**
	 * Handles the views bound with click. Delete asks for confirmation before calling delTop, the
	 * header image opens FenXiangActivity, and the comment button opens a ReplayDialog.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.tv_top_detial_del:

			new AlertDialog.Builder(this).setMessage("确认删除吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					delTop(topId);
				}
			}).setNegativeButton("取消", null).show();
			
			break;

		case R.id.iv_top_detail_head:
			Intent intent = new Intent();
			intent.setClass(this, FenXiangActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_top_detail_priase:
			prase(topId);
			break;
		case R.id.tv_top_detail_info:
			final ReplayDialog dialog = new ReplayDialog(this);
			dialog.setListener(new ReplayDialog.OnReplayListener() {
				
				@Override
				public void OnReplay(String str) {
					// A top-level comment is sent as typed, without the reply prefix that comment
					// rows add.
					discuss(topId, str);
					dialog.dismiss();
				}
			});
			dialog.show();
			dialog.setShowFaceButton();
			break;
		}
	}

}
