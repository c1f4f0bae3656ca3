/*
 * Shows a paged, pull-to-refresh feed of posts in one of two modes: the signed-in user's own feed
 * when there is no "oppid" extra, or one party's published posts when "oppid" is set. Each mode
 * uses its own endpoint and response shape. Pages collect in friendscrils, which FindCircleAdapter
 * renders below a header view built in init. The header holds the name, avatar, background and an
 * unread-message bar that getCilrDot fills. The adapter reports praise and reply taps through
 * handler, whose clickzan and discuss post them and patch the item in place. The isfriendbg flag
 * ties the background picker, onActivityResult and onResume together, so that coming back from the
 * picker uploads a background instead of reloading the feed.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.FenXiangActivity;
import com.evdevex.hanyu.activity.act_07.MessageListActivity;
import com.evdevex.hanyu.activity.act_07.SelectMsgListPopupWindow;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.adapter.FindCircleAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.dialog.ReplayDialog;
import com.evdevex.hanyu.enity.Getmomentsentity;
import com.evdevex.hanyu.enity.albumentity;
import com.evdevex.hanyu.enity.commententity;
import com.evdevex.hanyu.enity.praiseManentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircle extends BaseActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private LinearLayout linear_head;
	private AbPullToRefreshView pullview;
	@AbIocView(id = R.id.myhead, click = "goFenXiang")
	private RoundImageView headpic;
	TextView text_numb;
	/**
	 * Next page to request. It is reset to 1 by onResume and onHeaderRefresh, and getdata
	 * increments it only after a non-empty page arrives.
	 */
	private int page = 1;
	private int pagesize = 10;
	/**
	 * The same list instance is handed to the adapter, so it is changed in place and every change
	 * is followed by notifyDataSetChanged.
	 */
	private List<Getmomentsentity> friendscrils = new ArrayList<Getmomentsentity>();
	private FindCircleAdapter friendsadapter;
	/**
	 * Unread count as text from the server, capped at "99" before display.
	 */
	private String dotCount;
	View view;
	private String icon;
	ImageView ivHead;
	@AbIocView(id = R.id.lv_space_news)
	private ListView lv_space_news;
	/**
	 * Read from the intent in onCreate; a blank value selects own-feed mode, which drives the
	 * title icon, the add button's actions, the endpoint and the parsing path.
	 */
	private String oppid;
	ImageView iv_bg;
	/**
	 * "bg" while a background picture pick is pending, empty otherwise.
	 */
	private String isfriendbg = "";
	TextView tv_name;
	ImageView ivVip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendcircle);
		try {
			oppid = getIntent().getStringExtra("oppid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The third argument differs by mode: one drawable for the own feed, another when oppid is
		// set.
		initTitleIcon("朋友圈", 1,
				StringUtil.isBlank(oppid) ? R.drawable.icon_photo033x
						: R.drawable.icon_ell3x);
		initTitleText("", "");
		init();
		// The unread count is fetched only in own-feed mode; otherwise the header bar keeps its
		// inflated visibility.
		if (StringUtil.isBlank(oppid))
			getCilrDot();
	}

	private void getCilrDot() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender(
				"http://appserver.example/app/opportunity/home/notReadTalkReply", "人脉好友消息红点红条", map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String entity, String method,
							String message, int t) {
						// By the time this runs, init has reassigned headpic to the header's
						// image_head_pic, so the returned icon shows inside the unread bar.
						dotCount = (String) gsonUtil.getInstance().getValue(
								entity, "notread");
						icon = (String) gsonUtil.getInstance().getValue(entity,
								"icon");
						// Example: notread "150" is capped to "99" and the bar shows "99新消息"; "0"
						// hides the bar.
						if (Integer.valueOf(dotCount) > 0) {
							if (Integer.valueOf(dotCount) > 99) {
								dotCount = "99";
							}
							linear_head.setVisibility(View.VISIBLE);
							ImageLoaderUtil.getInstance().setImagebyurl(icon,
									headpic);
							text_numb.setText(dotCount + "新消息");
						} else
							linear_head.setVisibility(View.GONE);
					}
				});
		sender.send();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate is always followed by onResume, so the first page also loads here, and
		// returning from PublishtoCircle or MessageListActivity reloads page 1. A pending
		// background pick skips this once. Android delivers onActivityResult before onResume, so
		// the flag is still "bg" when onActivityResult checks it.
		if (StringUtil.isBlank(isfriendbg)) {
			page = 1;
			friendscrils.clear();
			friendsadapter.notifyDataSetChanged();
			getdata();
		} else {
			isfriendbg = "";
		}
	}

	private void init() {
		pullview = (AbPullToRefreshView) findViewById(R.id.pulllist_cricle_pull);
		pullview.setOnFooterLoadListener(this);
		pullview.setOnHeaderRefreshListener(this);
		// With oppid, add opens SelectMsgListPopupWindow. Otherwise it starts the picture chooser,
		// whose result goes to onActivityResult and then to PublishtoCircle.
		if (!StringUtil.isBlank(oppid)) {
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intentAct(SelectMsgListPopupWindow.class);
				}
			});
		} else {
			add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					BitmapUtil.chosepicture(FriendCircle.this);
				}
			});
		}
		add.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (StringUtil.isBlank(oppid)) {
					// 长按进入输入界面
					Intent intent = new Intent(FriendCircle.this,
							PublishtoCircle.class);
					intent.putExtra("inText", 1);
					startActivityForResult(intent, 100);
				}
				// The long press is consumed only in own-feed mode. When oppid is set it returns
				// false, so Android also performs the normal click after the long press.
				return StringUtil.isBlank(oppid);
			}
		});
		// The header is inflated with no parent and its views are looked up from it. This replaces
		// the annotation-bound headpic with the header's image view.
		view = LayoutInflater.from(this).inflate(R.layout.item_friend_cicle,
				null);
		text_numb = (TextView) view.findViewById(R.id.text_head_nuumb);
		headpic = (RoundImageView) view.findViewById(R.id.image_head_pic);
		linear_head = (LinearLayout) view.findViewById(R.id.linear_top_head);
		iv_bg = (ImageView) view.findViewById(R.id.iv_my_bg);
		tv_name = (TextView) view.findViewById(R.id.tv_my_name);
		ivHead = (ImageView) view.findViewById(R.id.myhead);
		ivVip = (ImageView) view.findViewById(R.id.iv_vip);

		linear_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linear_head.setVisibility(View.GONE);
				Intent intent = new Intent();
				intent.setClass(FriendCircle.this, MessageListActivity.class);
				startActivity(intent);
			}
		});
		ivHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FriendCircle.this,
						FenXiangActivity.class);
				startActivity(intent);
			}
		});
		iv_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set before the chooser opens, so onActivityResult treats the result
				// as a background.
				isfriendbg = "bg";
				BitmapUtil.chosepicture(FriendCircle.this);
			}
		});
		// addHeaderView runs before setAdapter, which older Android versions require.
		lv_space_news.addHeaderView(view);

		// The adapter gets handler so it can post taps as message 100 (praise) or 102 (reply).
		friendsadapter = new FindCircleAdapter(this, friendscrils, handler);
		lv_space_news.setAdapter(friendsadapter);
	}

	/**
	 * 上传背景
	 * 
	 * @param file
	 */
	private void updatebgpic(File file) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender(
				"http://appserver.example/app/opportunity/home/bannerUpload", "背景上传",
				map, new MyOnHttpResListener() {
					@Override
					public void doSuccess(String entity, String method,
							String message, int t) {
						toast("背景设置成功");
						isfriendbg = "";
					}
				});
		// The picked file goes as multipart field "banner" in a POST; success clears the pending
		// flag.
		sender.addFile("banner", file);
		sender.send(HttpSender.HttpMode.Post);
		sender.setContext(null);
	}

	/**
	 * Named as the click handler in the annotation on headpic; passes the user's own id as
	 * "touid". The header avatar listener in init opens the same screen without it.
	 */
	public void goFenXiang(View view) {
		Intent intent = new Intent();
		intent.putExtra("touid", dataSharedPreference.getUserId());
		intent.setClass(this, FenXiangActivity.class);
		startActivity(intent);
	}

	public void getdata() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		// oppid is sent only in the other-party mode, which also switches the endpoint below.
		if (!StringUtil.isBlank(oppid)) {
			map.put("oppid", oppid);
		}
		map.put("page", page);
		map.put("pagesize", pagesize);
		String path;
		if (StringUtil.isBlank(oppid))
			path = "http://appserver.example/app/circle/moments";
		else
			path = "http://appserver.example/app/opportunity/home/friendsPublish";
		HttpSender sender = new HttpSender(path, "获取朋友圈列表", map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String entity, String method,
							String message, int t) {
						super.doSuccess(pullview);
						HttpBaseList<Getmomentsentity> list = null;
						String image = "";
						String icon = "";
						String realname = "";
						// Own-feed mode reads the header fields from the top level and parses the
						// list with Gson through a TypeToken. The other mode reads a nested "user"
						// object and builds beans by hand in jsonDataToBean.
						if (StringUtil.isBlank(oppid)) {
							realname = gsonUtil.getInstance()
									.getValue(entity, "urealname").toString();
							image = gsonUtil.getInstance()
									.getValue(entity, "image").toString();
							icon = gsonUtil.getInstance()
									.getValue(entity, "uicon").toString();
							list = (HttpBaseList<Getmomentsentity>) gsonUtil
									.getInstance()
									.json2List(
											entity,
											new TypeToken<HttpBaseList<Getmomentsentity>>() {
											}.getType());
						} else {
							// If any expected key is missing, the exception is caught and list can
							// stay null, which leads to the empty-page toast below.
							try {
								JSONObject json = new JSONObject(entity);
								JSONObject json2 = json.getJSONObject("user");
								image = json2.getString("background");
								icon = json2.getString("icon");
								realname = json2.getString("username");
								list = new HttpBaseList<Getmomentsentity>();
								JSONArray array = json.getJSONArray("list");
								list.setList(jsonDataToBean(array));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						tv_name.setText(realname);
						if (!StringUtil.isBlank(image))
							ImageLoaderUtil.getInstance().setImagebyurl(image,
									iv_bg);
						if (!StringUtil.isBlank(icon))
							ImageLoaderUtil.getInstance().setImagebyurl(icon,
									ivHead);
						// Example: page 1 returns 10 items, so page becomes 2. A later footer load
						// that returns nothing shows "已无更多数据" and leaves page at 2, while an empty
						// first page shows "暂无数据".
						if (list != null && list.getList() != null
								&& list.getList().size() != 0) {
							page++;
							friendscrils.addAll(list.getList());
							friendsadapter.notifyDataSetChanged();
						} else
							toast(page == 1 ? "暂无数据" : "已无更多数据");
					}
				});
		sender.setContext(page == 1 ? this : null);
		sender.send(URL.get);
	}

	/**
	 * Maps the other-party response keys to bean setters: count_c to commentcount, is_praise to
	 * isdied, count_p to praise, username to realname and uid to touid. The nested arrays go
	 * through the three helpers below.
	 */
	private List<Getmomentsentity> jsonDataToBean(JSONArray object) {
		List<Getmomentsentity> list = new ArrayList<Getmomentsentity>();
		// Null or empty input gives an empty list, never null; the helpers below follow the same
		// rule.
		if (object == null || object.length() == 0)
			return list;
		for (int i = 0; i < object.length(); i++) {
			Getmomentsentity bean = new Getmomentsentity();
			try {
				JSONObject json = object.getJSONObject(i);
				bean.setCommentcount(json.getString("count_c"));
				bean.setIcon(json.getString("icon"));
				bean.setIsdied(json.getString("is_praise"));
				bean.setCtime(json.getString("createtime"));
				bean.setId(json.getString("id"));
				bean.setPraise(json.getString("count_p"));
				bean.setRealname(json.getString("username"));
				bean.setTouid(json.getString("uid"));
				bean.setMerchant(json.getString("merchant"));
				bean.setContent(json.getString("content"));
				bean.setComment(getContent(json.getJSONArray("comments")));
				bean.setAlbum(getAlbum(json.getJSONArray("albums")));
				bean.setPraiseMan(getParaise(json.getJSONArray("praises")));
				// add comes after every setter inside the try, so an item missing any key is
				// skipped rather than added half-filled.
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Builds the praiser list from uid and username; an entry missing either key is skipped.
	 */
	private List<praiseManentity> getParaise(JSONArray object) {
		List<praiseManentity> list = new ArrayList<praiseManentity>();
		if (object == null || object.length() == 0)
			return list;
		for (int i = 0; i < object.length(); i++) {
			praiseManentity bean = new praiseManentity();
			try {
				JSONObject json = object.getJSONObject(i);
				bean.setUid(json.getString("uid"));
				bean.setName(json.getString("username"));
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Keeps only each album entry's "photo" value.
	 */
	private List<albumentity> getAlbum(JSONArray object) {
		List<albumentity> list = new ArrayList<albumentity>();
		if (object == null || object.length() == 0)
			return list;
		for (int i = 0; i < object.length(); i++) {
			albumentity bean = new albumentity();
			try {
				JSONObject json = object.getJSONObject(i);
				bean.setPhoto(json.getString("photo"));
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Reads uid, ctime, content and username for each comment.
	 */
	private List<commententity> getContent(JSONArray object) {
		List<commententity> list = new ArrayList<commententity>();
		if (object == null || object.length() == 0)
			return list;
		for (int i = 0; i < object.length(); i++) {
			commententity bean = new commententity();
			try {
				JSONObject json = object.getJSONObject(i);
				bean.setUid(json.getString("uid"));
				bean.setCime(json.getString("ctime"));
				bean.setContent(json.getString("content"));
				// The reply target fields are set to empty strings because these entries are not
				// read for them.
				bean.setRuid("");
				bean.setRuname("");
				bean.setUname(json.getString("username"));
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 100) {
				// For what 100, obj must be an Integer position into friendscrils.
				int postion = (Integer) msg.obj;
				clickzan(postion);
			} else if (what == 102) {
				// obj has the form "position=uid=name"
				String data = (String) msg.obj;
				// Example: "3=42=x" splits into {"3","42","x"}. If the user's own id is 42 nothing
				// happens; otherwise discuss("42","x",3) runs. A name containing "=" gives more
				// than three parts and is ignored.
				if (data.contains("=")) {
					final String[] datas = data.split("=");
					if (datas.length == 3) {
						if (!(dataSharedPreference.getUserId() + "")
								.equals(datas[1]))
							discuss(datas[1], datas[2], Integer
									.parseInt(datas[0]));
					}
				}
			}
		}
	};

	// 点赞的方法
	private void clickzan(final int postion) {
		// postion indexes friendscrils, which the success callback uses again, so the list must
		// not be reloaded in between for the right item to be updated.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", getUserId());
		map.put("token", getToken());
		map.put("id", friendscrils.get(postion).getId());
		map.put("types", "forum");
		HttpSender sender = new HttpSender("http://appserver.example/app/circle/talk_praise", "朋友圈点赞", map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String entity, String method,
							String message, int t) {
						// Marks the item as praised and appends the user's own name to its praiser
						// list locally instead of reloading the page.
						friendscrils.get(postion).setIsdied("1");
						friendscrils
								.get(postion)
								.getPraiseMan()
								.add(new praiseManentity(dataSharedPreference
										.getUserName()));
						friendsadapter.notifyDataSetChanged();
						toast(message);
					}
				});
		sender.send();
	}

	/**
	 * Opens a reply dialog for the item at postion. The typed text is posted with the tapped
	 * commenter's uid as "ruid", and the dialog closes only on success.
	 */
	private void discuss(final String id, final String name, final int postion) {
		final ReplayDialog dialog = new ReplayDialog(this);
		dialog.setListener(new ReplayDialog.OnReplayListener() {
			@Override
			public void OnReplay(String text) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("uid", getUserId());
				map.put("token", getToken());
				map.put("id", friendscrils.get(postion).getId());
				map.put("ruid", id);
				map.put("content", text);
				HttpSender sender = new HttpSender("http://appserver.example/app/circle/talk_advance", "朋友圈回复",
						map, new MyOnHttpResListener() {
							@Override
							public void doSuccess(String entity, String method,
									String message, int t) {
								// The count is parsed in its own try, so a missing "commentCount"
								// still lets the comment list below be replaced.
								try {
									JSONObject jsonObject = new JSONObject(
											entity);
									int count = jsonObject
											.getInt("commentCount");
									friendscrils.get(postion).setCommentcount(
											count + "");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HttpBaseList<commententity> list = (HttpBaseList<commententity>) gsonUtil
										.getInstance()
										.json2List(
												entity,
												new TypeToken<HttpBaseList<commententity>>() {
												}.getType());
								// The item's comment list is replaced wholesale with the list from
								// the response, not appended to.
								if (list != null && list.getList() != null) {
									friendscrils.get(postion).setComment(
											list.getList());
									friendsadapter.notifyDataSetChanged();
								}
								dialog.cancel();
							}
						});
				sender.setContext(FriendCircle.this);
				sender.send();
			}
		});
		dialog.show();
		dialog.setContentHint("回复:" + name);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Requests whatever page currently holds, which getdata advanced after the last non-empty
		// page.
		getdata();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Clears the list and restarts from page 1, the same as onResume.
		page = 1;
		friendscrils.clear();
		friendsadapter.notifyDataSetChanged();
		getdata();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File file;
		// Both branches take the chosen file from BitmapUtil.getpicture using the same request
		// code and data.
		if (isfriendbg.equals("bg")) {
			file = BitmapUtil.getpicture(this, requestCode, data);
			if (file != null && file.exists()) {
				updatebgpic(file);
				// The local file is decoded and shown right away while the upload is still
				// running.
				Bitmap bitmad = BitmapFactory.decodeFile(file.getPath());
				iv_bg.setImageBitmap(bitmad);
			} else {
				toast("图片获取失败");
			}
		} else {
			file = BitmapUtil.getpicture(this, requestCode, data);
			if (file != null && file.exists()) {
				// In normal mode the picked file's path is passed to PublishtoCircle with request
				// code 100, the same code the text-only long press uses.
				Intent intent = new Intent(this, PublishtoCircle.class);
				intent.putExtra("path", file.getPath());
				startActivityForResult(intent, 100);
			}
		}
	}
}
