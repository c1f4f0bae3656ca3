/*
 * An activity that shows the details of one rental site, identified by the "cid" extra. getdetail
 * fetches the record and fills the text fields. It also builds the advert carousel with its dot
 * indicators, marks the site's coordinates on the Baidu map, and loads the site images into a
 * second pager. The share icon saves the first image's bitmap and shares it with a page link. The
 * rent button opens MyHaveRentAc with the same cid, the avatar opens FJPeopleXQActivity, and the
 * phone text starts a call. The lifecycle methods start and stop the carousel and pass each step
 * on to the MapView.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.View.AutoRollViewpager.ViewPagerItemListener;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.adapter.PagerImageAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ReboundScrollView;
import com.evdevex.hanyu.enity.AD;
import com.evdevex.hanyu.enity.PlaceDetail;
import com.evdevex.hanyu.enity.picpath;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.FileUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 招租信息列表：场地信息详情
 */
public class PlaceDetailAc extends BaseActivity implements OnClickListener {
	@AbIocView(id = R.id.iv_place_detial1)
	AutoRollViewpager iv_onther1;
	@AbIocView(id = R.id.ll_place_detial_dot)
	LinearLayout ll_dot;
	/**
	 * The click attribute routes taps on this button to the public click(View) method by name.
	 */
	@AbIocView(click = "click", id = R.id.btn_place_detail_rent)
	Button btn_rent;
	@AbIocView(id = R.id.tv_place_detial_name)
	TextView tv_name;
	@AbIocView(id = R.id.tv_day_rent)
	TextView tv_day_rent;
	@AbIocView(id = R.id.tv_place_detial_area)
	TextView tv_area;
	@AbIocView(id = R.id.tv_place_detial_property_fee)
	TextView tv_fee;
	@AbIocView(id = R.id.tv_place_detial_type)
	TextView tv_type;
	@AbIocView(id = R.id.tv_place_detial_tel_people)
	TextView tv_person;
	@AbIocView(id = R.id.tv_place_detial_tel)
	TextView tv_tel;
	@AbIocView(id = R.id.tv_place_detial_address)
	TextView tv_address;
	@AbIocView(id = R.id.tv_place_detial_intru)
	TextView tv_intro;
	@AbIocView(id = R.id.ac_place_viewpager_ll)
	LinearLayout viewpager_ll;

	/**
	 * This is a second pager that shows the site images. It is separate from the advert carousel
	 * iv_onther1.
	 */
	private AutoRollViewpager viewpager;
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	/**
	 * This is set only when the detail has at least one image. The share handler saves it to a
	 * file.
	 */
	private Bitmap bitmap;
	private TextView text_place_membersheadname;
	private ImageView image_place_membersheadpic;
	/**
	 * It stays null until the detail response arrives, so the click handlers return early until
	 * then.
	 */
	private PlaceDetail placeDetail;
	private Button btn_place_detail_rent;
	/**
	 * Holds the carousel page views, one ImageView per advert. Each index matches the dot at the
	 * same position in ll_dot.
	 */
	private List<View> list = new ArrayList<View>();

	private ReboundScrollView reboundview;
	private String cid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_place_detail);
		initTitleIcon("详情", 1, R.drawable.icon_fenxiang);
		initTitleText("", "");
		// cid is sent as "id" in the detail request and passed on unchanged to the rent screen.
		cid = getIntent().getStringExtra("cid");
		init();

		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (placeDetail == null) {
					return;
				}
				// The share uses the absolute path of the saved image file, plus a link that
				// includes the detail's id.
				File f = FileUtil.saveBitmap(PlaceDetailAc.this, bitmap);
				String imagpath = f.getAbsolutePath();
				Share("华岩场地招租", placeDetail.getName(), imagpath, "http://www.app-server.example/wap/lease/index?lid="
						+ placeDetail.getId());
			}
		});
		getdetail();
	}

	private void init() {

		viewpager = (AutoRollViewpager) findViewById(R.id.viewpager_zhaozu);
		reboundview = (ReboundScrollView) findViewById(R.id.reboundview);
		findViewById(R.id.tv_place_detial_tel).setOnClickListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		image_place_membersheadpic = (ImageView) findViewById(R.id.image_place_membersheadpic);
		text_place_membersheadname = (TextView) findViewById(R.id.text_place_membersheadname);
		btn_place_detail_rent = (Button) findViewById(R.id.btn_place_detail_rent);
		image_place_membersheadpic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (placeDetail == null) {
					return;
				}
				Intent it = new Intent();
				it.putExtra("pid", placeDetail.getUid());
				it.setClass(PlaceDetailAc.this, FJPeopleXQActivity.class);
				startActivity(it);
			}
		});
		// While a finger is down or moving on the map, the scroll view is told not to intercept,
		// so the map can pan. On ACTION_UP it gets control back. Returning false lets the map
		// still handle every event.
		mMapView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					reboundview.requestDisallowInterceptTouchEvent(false);
				} else {
					reboundview.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
	}

	/**
	 * Collects the advert picture URLs in the order addImage walks them.
	 */
	private ArrayList<String> plist = new ArrayList<String>();

	/**
	 * 添加多张图片 并根据图片 添加点位
	 * 
	 * @param placelist
	 */

	private void addImage(final List<AD> placelist) {
		// Each advert adds one page view and one dot. The first dot starts yellow, to match page
		// 0.
		for (int i = 0; i < placelist.size(); i++) {
			plist.add(placelist.get(i).getPic());
			ImageView iv = new ImageView(this);
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			iv.setLayoutParams(params);
			iv.setScaleType(ScaleType.CENTER_CROP);
			ImageLoaderUtil.getInstance().setImagebyurl(placelist.get(i).getPic(), iv);
			list.add(iv);
			TextView tv = new TextView(this);
			// Each dot is a 10×10 view with a left margin of 10.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(10, 10);
			params1.setMargins(10, 0, 0, 0);
			tv.setLayoutParams(params1);
			tv.setPadding(10, 0, 0, 0);
			tv.setBackgroundResource(i == 0 ? R.drawable.shape_dot_yellow : R.drawable.shape_dot_white);
			ll_dot.addView(tv);

			iv_onther1.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			// This listener is set again on every pass of the loop, so only the last one stays
			// attached. It works for any page because it looks up the advert by the current item
			// index.
			iv_onther1.setItemListener(new ViewPagerItemListener() {

				@Override
				public void OnClick() {
					Intent intent = new Intent();
					intent.putExtra("title", "广告推广");
					intent.putExtra("productid", "");
					intent.putExtra("url", placelist.get(iv_onther1.getCurrentItem()).getUrl());
					intent.setClass(PlaceDetailAc.this, WebActityty.class);
					startActivity(intent);
				}
			});

		}
		// The views in list serve both as the pages and as the key objects. That is why
		// isViewFromObject compares by identity, and why instantiateItem and destroyItem add and
		// remove the same stored view.
		iv_onther1.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return list == null ? 0 : list.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(list.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(list.get(position));
				return list.get(position);
			}
		});
		iv_onther1.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changeDot(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	// 跳转到租赁
	public void click(View v) {
		Intent t = new Intent(this, MyHaveRentAc.class);
		t.putExtra("cid", cid);
		startActivity(t);
	}

	/**
	 * Resets every dot to white, then marks the selected one yellow. index must be below the child
	 * count, which holds because one dot is added per page.
	 */
	private void changeDot(int index) {
		for (int i = 0; i < ll_dot.getChildCount(); i++) {
			ll_dot.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_white);
		}
		ll_dot.getChildAt(index).setBackgroundResource(R.drawable.shape_dot_yellow);
	}

	@Override
	protected void onDestroy() {
		// The carousel is stopped before teardown, and the map view gets its own onDestroy.
		iv_onther1.stop();
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		// Rolling restarts on every resume. The stop in onPause keeps it from running while the
		// activity is in the background.
		iv_onther1.start(3000);
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		iv_onther1.stop();
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_place_detial_tel:
			// 用intent启动拨打电话
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_tel.getText().toString()));
			startActivity(intent);
			break;
		}
	}

	/**
	 * 获取详情信息
	 */
	private void getdetail() {
		HashMap map = new HashMap();
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map.put("token", dataSharedPreference.gettoken());
		map.put("id", cid);
		HttpSender httpSender = new HttpSender("http://app-server.example/app/bundoora/home/leaseDetails", "详情", map,
				new MyOnHttpResListener() {

			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// Only doSuccess is overridden here. It fills every view from a single parsed
				// PlaceDetail.
				placeDetail = gsonUtil.getInstance().json2Bean(data, PlaceDetail.class);
				tv_name.setText(placeDetail.getName());
				tv_day_rent.setText(placeDetail.getDay_price());
				tv_area.setText(placeDetail.getAcreage());
				tv_fee.setText(placeDetail.getUtility_fee());
				tv_type.setText(placeDetail.getType());
				tv_tel.setText(placeDetail.getPhone());
				tv_person.setText(placeDetail.getContact());
				String ss = "地理位置:" + placeDetail.getAddress();
				int color = PlaceDetailAc.this.getResources().getColor(R.color.place_text_color1);
				// The color is applied to the range 0 to 4, which spans the four-character label
				// in front of the colon.
				tv_address.setText(StringUtil.changStringColor(ss, 0, 4, color));
				tv_intro.setText(placeDetail.getIntroduce());
				List<AD> placedetail = placeDetail.getAdverts();
				addImage(placedetail);
				text_place_membersheadname.setText(placeDetail.getIssuer());
				ImageLoaderUtil.getInstance().setImagebyurl(placeDetail.getIcon(), image_place_membersheadpic);
				String lat = placeDetail.getLat();
				String lng = placeDetail.getLng();
				// Double.parseDouble throws NumberFormatException on text that is not a number,
				// and NullPointerException if a coordinate is null.
				addmark(Double.parseDouble(lat), Double.parseDouble(lng));
				if (!placeDetail.getImages().isEmpty()) {
					String firstPath = ((picpath) placeDetail.getImages().get(0)).getPath();
					// A path that already starts with "http" is used as it is. Otherwise the
					// server base is put in front, so "upload/a.jpg" becomes the base URL followed
					// by "upload/a.jpg".
					bitmap = ImageLoaderUtil.getInstance().getBitMap(
							firstPath.startsWith("http") ? firstPath : "http://app-server.example/" + firstPath);
				}
				// The second pager gets the raw paths, without the prefix added above.
				List<String> list = new ArrayList();
				for (int i = 0; i < placeDetail.getImages().size(); i++) {
					list.add(((picpath) placeDetail.getImages().get(i)).getPath());
				}
				PagerImageAdapter adapter = new PagerImageAdapter(self, list);
				viewpager.setAdapter(adapter);
			}
		});
		httpSender.setContext(this);
		httpSender.send(URL.get);
	}

	/**
	 * 在地图上标记出地址
	 */
	private void addmark(Double lat, Double lng) {
		// Turns on the traffic layer, centers the map on the site, then adds a marker drawn from
		// R.drawable.mark. The local bitmap here hides the field of the same name.
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setTrafficEnabled(true);
		LatLng point = new LatLng(lat, lng);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mark);
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
		mBaiduMap.setMapStatus(msu);
		mBaiduMap.addOverlay(option);
	}

}
