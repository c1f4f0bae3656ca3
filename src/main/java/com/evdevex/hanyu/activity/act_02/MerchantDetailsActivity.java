/*
 * Shows one store's detail page. On creation it reads the store id from the "mid" extra, binds its
 * views and requests the store details. The success callback parses the reply into storedetail and
 * fills in the name, the rating bars, the certification row, the avatar, two image pagers with dot
 * indicators, one block per goods category and the follow state. Most click handlers read
 * storedetail or the fields copied from it, so they only have real data after the reply arrives.
 * The share and avatar handlers do nothing while storedetail is still null.
 */
package com.evdevex.hanyu.activity.act_02;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.ShoperDetailsAct;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.adapter.MerchantDetailsGridAdapter_grid;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.enity.GetStoreDetail;
import com.evdevex.hanyu.enity.goods;
import com.evdevex.hanyu.enity.pic;
import com.evdevex.hanyu.enity.storedetaillist;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.FileUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantDetailsActivity extends BaseActivity implements OnClickListener
{

	/**
	 * Pages of the advert pager vp_place, filled by addImage. Page i matches dot i in ll_dot and
	 * advert i in the list passed to addImage.
	 */
	private List<View> list = new ArrayList<View>();
	
	/**
	 * Pages of the background pager iv_store_img, filled by addbachimage. Page i matches dot i in
	 * lineartop.
	 */
	private List<View> list2 = new ArrayList<View>();
	
	private TextView tv_merchantName,tv_bgzl;
	
	private LinearLayout ll_rz,ll_goods_list;
	
	/**
	 * Store id taken from the "mid" extra. It is sent as "id" in the detail and follow requests
	 * and passed on to the goods list screen.
	 */
	private String mid;
	
	@AbIocView(click = "goDetails", id = R.id.shicaiButton)
    private RelativeLayout shicaiButton;
	
	@AbIocView(id = R.id.tv_merchantName)
    private TextView merchantName;
	
	@AbIocView(id = R.id.shicaiLayout)
    private LinearLayout shicaiLayout;
	
	@AbIocView(id = R.id.attentionText)
	private TextView attentionText;
	
	@AbIocView(click="goSendMsg",id=R.id.goSendMsg)
	private LinearLayout goSendMsg;
	
	@AbIocView(id = R.id.vp_place_detail)
	private ViewPager vp_place;

	@AbIocView(id = R.id.ll_place_detial_dot)
	private LinearLayout ll_dot;
	
	private ViewPager iv_store_img;
	private LinearLayout lineartop;
	
	private LinearLayout attentionButton; 
	private ImageView iv_attention_im;
	
	private RatingBar rb_sjdj,rb_xyd;
	private ImageView iv_myhead ;
	
	/**
	 * Parsed detail response. It stays null until the detail request succeeds.
	 */
	private GetStoreDetail storedetail;
	
	private List<String> strList = new ArrayList<String>();
	
	/**
	 * storename, storeid and storeimg are copied from the response for the chat screen. Until then
	 * they are null, and goSendMsg passes nulls.
	 */
	private String storename;
	private String storeid;
	private String storeimg;
	/**
	 * Bitmap of the first store picture, used as the share image. The share handler falls back to
	 * the app icon when this is null.
	 */
	private Bitmap bitmap=null;
	private String strigurl;
	/**
	 * Holds the store head image URL and is handed to the image viewer. Each successful detail
	 * response appends one more entry.
	 */
	private ArrayList<String> piclist=new   ArrayList<String>();	
	
	private List<pic> Adverts = new ArrayList<pic>();
	private GridViewInScorllView wuliuGridView;
	
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.activity_merchantdetails);
		initTitleText("", "");
		initTitleIcon("商家详情", 1, R.drawable.icon_fenxiang);
		// The share handler saves a bitmap to a file through FileUtil and passes that file's
		// absolute path to Share. It also passes a title and the store name, and builds the page
		// link from the store id.
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (storedetail == null) {
					return;
				}
				if (bitmap!=null) {
					strigurl = FileUtil.saveBitmap(MerchantDetailsActivity.this, bitmap).getAbsolutePath();
				} else  {
					// This local variable hides the field, so the field stays null and the app
					// icon is decoded again on every share.
					Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
					strigurl = FileUtil.saveBitmap(MerchantDetailsActivity.this, bitmap).getAbsolutePath();
				}
				Share("石讯平台"+storedetail.getName()+"的商铺",storedetail.getName(),strigurl,"http://www.merchant-platform.example/wap/merchant/index?mid="+storedetail.getId());
			}
		});
		// mid must be read before getstroreDetail runs, because the request sends it as "id".
		mid = getIntent().getStringExtra("mid");
		init();
		getstroreDetail();
	}
	
	private void init() {
		lineartop=(LinearLayout) findViewById(R.id.ll_place_detial_top);
		iv_store_img = (ViewPager)findViewById(R.id.iv_store_img);
		iv_myhead = (ImageView) findViewById(R.id.iv_myhead);
		tv_merchantName = (TextView)findViewById(R.id.tv_merchantName);
		tv_bgzl = (TextView)findViewById(R.id.tv_bgzl);
		ll_rz = (LinearLayout)findViewById(R.id.ll_rz);
		rb_sjdj = (RatingBar)findViewById(R.id.rb_sjdj);
		rb_xyd = (RatingBar)findViewById(R.id.rb_xyd);
		ll_goods_list = (LinearLayout)findViewById(R.id.ll_goods_list);
		attentionButton  = (LinearLayout)findViewById(R.id.attentionButton);
		iv_attention_im = (ImageView) findViewById(R.id.iv_attention_im);
		attentionButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addsjattention();
			}
		});
		// The avatar click goes to this activity's onClick, which switches on the view id.
		iv_myhead.setOnClickListener(this);
	}
	// 在线交流
	public void goSendMsg(View v) {
		// Opens the chat screen with the store's user name, uid and head image as the conversation
		// partner.
		Intent intent = new Intent(this, TalkActivity.class);
		intent.putExtra("friendName", storename);
		intent.putExtra("friendId", storeid);
		intent.putExtra("friendImage",storeimg);
		startActivity(intent);
	}
	/**
	 * Sends uid, token and the store id. The server's message text alone decides the result: one
	 * message sets the followed label and icon, another sets the unfollow ones, and any other
	 * message changes nothing.
	 */
	private void addsjattention() {
		HashMap<String,String>map=new HashMap<String, String>();
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map.put("token", dataSharedPreference.gettoken());
        map.put("id",mid);
        HttpSender httpSender=new HttpSender("http://merchant-platform.example/app/stores/addattention", "商家关注",map, new MyOnHttpResListener() {
			
			@Override
			public void doSuccess(String result, String method,String msg,int code) {
				if (msg.equals("关注成功")) {
					toast(msg);
					attentionText.setText("已关注");
					iv_attention_im.setBackgroundResource(R.drawable.icon_guanzhu3x);
				} else if(msg.equals("取消成功")){
					toast(msg);
					attentionText.setText("我要关注");
					iv_attention_im.setBackgroundResource(R.drawable.icon_guanzhu023x);
				}
			}
		});
        httpSender.setContext(this);
        httpSender.send(URL.get);
	};
	
	
	
	/**
	 * For each advert, creates a full-size FIT_XY ImageView loaded from its picture URL and a
	 * 10x10 dot with a 10-pixel left margin, then installs the adapter and page listener. The
	 * parameter hides the piclist field, so the click handler below reads this advert list.
	 */
	private void addImage(List<pic> piclist) {
		for (int i = 0; i < piclist.size(); i++) {
			ImageView iv = new ImageView(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(lp);
			iv.setScaleType(ScaleType.FIT_XY);
			ImageLoaderUtil.getInstance().setImagebyurl( piclist.get(i).getPic(), iv);
			// 添加到多页面集合
			list.add(iv);

			// 创建小点
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(10, 10);
			lp1.setMargins(10, 0, 0, 0);
			tv.setLayoutParams(lp1);
			tv.setPadding(10, 0, 0, 0);
			// The first dot starts yellow because the pager opens on page 0.
			tv.setBackgroundResource(i == 0 ? R.drawable.shape_dot_yellow : R.drawable.shape_dot_white);
			ll_dot.addView(tv);
		}

		vp_place.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// list is created with the field and never reassigned, so the count is simply the
				// number of pages added.
				return list == null ? 0 : list.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page object is its view, so identity is the right comparison.
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(list.get(position));
			}

			@Override
			public Object instantiateItem(View container, final int position) {
				((ViewPager) container).addView(list.get(position));
				ImageView imageView = (ImageView) list.get(position);
				// An advert with an empty URL opens the image viewer with the store pictures at
				// this index. Otherwise it opens the web screen with the advert's URL.
				imageView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
							if (piclist.get(position).getUrl().equals("")) {
							Intent intent = new Intent();
								intent.putStringArrayListExtra("images", (ArrayList<String>) storedetail.getPic());
								intent.putExtra("position", position);
							intent.setClass(MerchantDetailsActivity.this, ImageActivity.class);
								startActivity(intent);
							
						} else {
							Intent intent = new Intent();
							intent.putExtra("url", piclist.get(position).getUrl());
							intent.putExtra("title", "广告推广");
							intent.putExtra("productid", "");
							intent.setClass(MerchantDetailsActivity.this, WebActityty.class);
							startActivity(intent);
						}
					}
				});
				return list.get(position);
			}
		});

		vp_place.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				changeDot(position);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	/**
	 * Works like addImage for the store pictures. It uses CENTER_CROP, puts its dots into
	 * lineartop, and every page click opens the image viewer at the clicked index.
	 */
	private void addbachimage(List<String> listpic) {
		for (int i = 0; i < listpic.size(); i++) {
			ImageView iv = new ImageView(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(lp);
			iv.setScaleType(ScaleType.CENTER_CROP);
			ImageLoaderUtil.getInstance().setImagebyurl(listpic.get(i), iv);
			// 添加到多页面集合
			list2.add(iv);
			// 创建小点
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(10, 10);
			lp1.setMargins(10, 0, 0, 0);
			tv.setLayoutParams(lp1);
			tv.setPadding(10, 0, 0, 0);
			tv.setBackgroundResource(i == 0 ? R.drawable.shape_dot_yellow : R.drawable.shape_dot_white);
			lineartop.addView(tv);
		}

		iv_store_img.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return list2 == null ? 0 : list2.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(list2.get(position));
			}

			@Override
			public Object instantiateItem(View container, final int position) {
				((ViewPager) container).addView(list2.get(position));
				ImageView imageView = (ImageView) list2.get(position);
				/*
				 * 点击的图片事件
				 */
				imageView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						// This cast only succeeds if getPic returns an ArrayList.
						intent.putStringArrayListExtra("images", (ArrayList<String>) storedetail.getPic());
						intent.putExtra("position", position);
						intent.setClass(MerchantDetailsActivity.this, ImageActivity.class);
						startActivity(intent);
					}
				});
				return list2.get(position);
			}
		});

		iv_store_img.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				changeDot2(position);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	
	/**
	 * Resets every dot to white, then marks dot num yellow. num is always a page index, and one
	 * dot is added per page, so it stays within the child count.
	 */
	private void changeDot(int num) {
		for (int i = 0; i < ll_dot.getChildCount(); i++) {
			ll_dot.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_white);
		}

		ll_dot.getChildAt(num).setBackgroundResource(R.drawable.shape_dot_yellow);
	}
	
	private void changeDot2(int num) {
		for (int i = 0; i < lineartop.getChildCount(); i++) {
			lineartop.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_white);
		}
		lineartop.getChildAt(num).setBackgroundResource(R.drawable.shape_dot_yellow);
	}
	
	 /**
	  * Fetches the store details for mid. All page content is filled in inside the success
	  * callback, on whatever thread HttpSender uses for it.
	  */
	 private void getstroreDetail(){
         HashMap<String,String> map=new HashMap<String, String>();
         map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
         map.put("token", dataSharedPreference.gettoken());
         map.put("id",mid);
         HttpSender httpSender=new HttpSender("http://merchant-platform.example/app/stores/storeinfo", "店铺详情", map, new OnHttpResListener(){
        	@Override
         	public void doSuccess(String result, String method,String msg,int code){
        		// Every later step in this callback reads storedetail, so a reply that does not
        		// parse into GetStoreDetail stops the page from being filled.
        		storedetail = gsonUtil.getInstance().json2Bean(result, GetStoreDetail.class);
        		piclist.add(storedetail.getHead());
        		// The click handler is set on the pager view itself, separate from the per-page
        		// handlers installed in addbachimage.
        		iv_store_img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent t=new Intent(MerchantDetailsActivity.this,ImageActivity.class);
						t.putStringArrayListExtra("images", piclist);
						startActivity(t);
					}
				});
        		
        		storename = storedetail.getUsername();
        		storeid = storedetail.getUid();
        		storeimg = storedetail.getHead();
        		tv_merchantName.setText(storedetail.getName());
        		tv_bgzl.setText(storedetail.getAttention());
        		// Only the first store picture becomes the share bitmap.
        		if (!storedetail.getPic().isEmpty()) 
        			bitmap = ImageLoaderUtil.getInstance().getBitMap(storedetail.getPic().get(0));
        		
        		// A credit of "1" shows the certification row. "0" hides it but keeps its space
        		// (INVISIBLE), and any other value leaves the layout default.
        		if (storedetail.getCredit().equals("1")) {
					ll_rz.setVisibility(View.VISIBLE);
				} else if (storedetail.getCredit().equals("0")) {
					ll_rz.setVisibility(View.INVISIBLE);
				}
        		// The level is parsed as a float for the rating, so "3" gives three stars. An
        		// empty level gives 0, and non-numeric text throws NumberFormatException.
        		if (!storedetail.getLevel().equals("")) {
					rb_sjdj.setRating(Float.parseFloat(storedetail.getLevel()));
				} else {
					rb_sjdj.setRating(0);
				}
        		// Credit drives both the certification row and this rating. For example, "1" both
        		// shows the row and sets one star.
        		if (!storedetail.getCredit().equals("")) {
					rb_xyd.setRating(Float.parseFloat(storedetail.getCredit()));
				}else {
					rb_xyd.setRating(0);
				}
        		if (storedetail.getHead() !=null&&!storedetail.getHead().equals("")) {
					ImageLoaderUtil.getInstance().setImagebyurl( storedetail.getHead(), iv_myhead);
				}
        		Adverts = storedetail.getAdverts();  //广告图
        		// A pager is only built when it has items, so ll_dot and lineartop stay empty
        		// otherwise.
        		if (Adverts!=null&&Adverts.size() != 0) {
        			addImage(Adverts);
        		} 
				if (!storedetail.getPic().isEmpty()) {
					addbachimage(storedetail.getPic());  //背景图
				}
        		List<storedetaillist> goodslist = storedetail.getList(); //商品列表
	        		// The goods list is used without a null check, and an empty list adds no
	        		// blocks.
	        		addchildview(goodslist);
	        		// att "0" shows the unfollowed state and "1" shows the followed state. Other
	        		// values keep the layout default.
	        		if (storedetail.getAtt().equals("0")) {
					attentionText.setText("我要关注");
					iv_attention_im.setBackgroundResource(R.drawable.icon_guanzhu023x);
				} else if (storedetail.getAtt().equals("1")) {
					attentionText.setText("已关注");
					iv_attention_im.setBackgroundResource(R.drawable.icon_guanzhu3x);
				}
         	}

        	// Failures and errors are ignored, so the page keeps its empty layout.
        	@Override
        	public void doFailure(String result, String method, String msg, int code) {
        	}

        	@Override
        	public void serveError(String msg, String method) {
        	}

        	@Override
        	public void localError(String msg, String method) {
        	}
         });
         httpSender.setContext(this);
         httpSender.send(URL.get);
	 }
	 /**
	  * For each category, inflates one block and appends it to ll_goods_list in server order, then
	  * sets the title. The goods grid gets an adapter only when the category has goods. The
	  * block's button opens the goods list screen for this store and category.
	  */
	 private void addchildview(List<storedetaillist>  goodslist) {
		 if (goodslist.size()!=0) {
			 for (int i = 0 ; i<goodslist.size(); i ++) {
				 View view = getLayoutInflater().inflate(R.layout.layout_good_cate, null);
				 TextView tv_goods_name = (TextView)view.findViewById(R.id.tv_goods_name);
				 GridViewInScorllView gvisv_childname =  (GridViewInScorllView)view.findViewById(R.id.gvisv_childname);
				 RelativeLayout shicaiButton = (RelativeLayout)view.findViewById(R.id.shicaiButton);
				 ll_goods_list.addView(view);
				 // The category id and goods list are copied into final locals so the anonymous
				 // listeners capture this iteration's values.
				 final String a = goodslist.get(i).getCid();
				 final List<goods> listgoos = goodslist.get(i).getGoods();
				 if (listgoos.size()!=0) {
					 gvisv_childname.setAdapter(new MerchantDetailsGridAdapter_grid(this, listgoos));
					 gvisv_childname.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
								Intent 	intent = new Intent();
								// arg2 is the clicked grid position and indexes listgoos. Its
								// goods id is sent as "gid", with type and did left empty.
								intent.putExtra("gid", listgoos.get(arg2).getId());
								intent.putExtra("type", "");
								intent.putExtra("did", "");
								intent.setClass(MerchantDetailsActivity.this, CommodityDetailsActivity.class);
								startActivity(intent);
							}
						});
				}
				 tv_goods_name.setText(goodslist.get(i).getName());
				 shicaiButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MerchantDetailsActivity.this, CommodityListActivity.class);
						// The list screen receives this store's mid together with the category id,
						// passed under "gid".
						intent.putExtra("mid",mid);
						intent.putExtra("gid", a);
						startActivity(intent);
					}
				});
			 }
		}
         	
	
	 }
	 
	 
	
	private void addattention() {
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map.put("token", dataSharedPreference.gettoken());
	        map.put("id",mid);
	        HttpSender httpSender=new HttpSender(
	        		"http://merchant-platform.example/app/stores/addattention", "添加关注",map,
					new MyOnHttpResListener() {
						
						@Override
						public void doSuccess(String result, String method,String msg,int code) {
							toast(msg);
						}
					});
	        httpSender.setContext(this);
	        httpSender.send(URL.get);
		
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_myhead:
			{
				// Before the details arrive there is no uid or head to pass, so the click is
				// ignored.
				if (storedetail == null) {
					break;
				}
				Intent intent = new Intent();
				// The detail screen receives the store owner's uid as "sid" and the head image
				// URL, with "storid" left empty.
				intent.putExtra("sid", storedetail.getUid());
				intent.putExtra("head", storedetail.getHead());
				intent.putExtra("storid", "");
				intent.setClass(MerchantDetailsActivity.this, ShoperDetailsAct.class);
				startActivity(intent);
			}
			break;


		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		File fl = BitmapUtil.getpicture(MerchantDetailsActivity.this, requestCode, data);
		BitmapFactory.decodeFile(fl.getPath());
	}
	
}
