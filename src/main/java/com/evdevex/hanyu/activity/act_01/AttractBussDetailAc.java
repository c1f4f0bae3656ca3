/*
 * Shows a product detail screen filled with fixed sample text, a five-page image pager with dot
 * indicators, and a grid of four spec strings. addImage builds the page views and the dots in the
 * same loop, so page i matches dot child i, and changeDot relies on that match when a page is
 * selected. click() handles the info rows and the two bottom buttons, opening related screens
 * through intentAct or showing a toast.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.ComplaintActivity;
import com.evdevex.hanyu.adapter.AttractBussNormAdatper;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.specs;

import java.util.ArrayList;
import java.util.List;

public class AttractBussDetailAc  extends  BaseActivity{

	@AbIocView(id =R.id.vp_buss_detail )
	ViewPager vp_place;          //滚动条
	@AbIocView(id =R.id.ll_buss_detial_dot )
	LinearLayout ll_dot;         //点
	
	

	@AbIocView(id=R.id.tv_buss_detail_name)
	TextView tv_name;          //商家名称
	
	
	@AbIocView(id=R.id.tv_buss_detial_location)
	 TextView tv_location;           //产地
	
	@AbIocView(id=R.id.tv_buss_detial_property)
	TextView tv_property ;                 //属性
	
	@AbIocView(id=R.id.tv_buss_detial_use)
	TextView tv_use;                    //用途
	
	@AbIocView(id=R.id.tv_buss_detial_price)
	TextView tv_price  ;                  //合作价格
	
	
	@AbIocView(id=R.id.tv_buss_detial_brokerage)
	TextView tv_brokeage;                 //提成
	
	@AbIocView(id=R.id.gv_attract)
	GridView gv_norms;
	
	@AbIocView(id=R.id.tv_buss_attract_day_num)
	TextView tv_day_num;
	

	@AbIocView(id=R.id.ll_buss_detial_parameter,click="click")
	LinearLayout ll_parameter;       //产品参数
	
	@AbIocView(id=R.id.ll_buss_detial_discuss,click="click")
	LinearLayout ll_discuss ;       //买家讨论
	
	
	@AbIocView(id=R.id.ll_buss_detial_intro,click="click")
	LinearLayout ll_intro;           //产品介绍
	
	@AbIocView(id=R.id.ll_buss_detial_product_count,click="click")
	LinearLayout ll_product_count;        //库存产品
	
	
	@AbIocView(id=R.id.ll_buss_detial_case_image,click="click")
	LinearLayout ll_case;       //供货案例图片
	
	@AbIocView(id=R.id.ll_buss_detial_complain,click="click")
	LinearLayout ll_complain ;     //商品投诉
	
	@AbIocView(id=R.id.tv_buss_detial_consult,click="click")
	TextView tv_consult;        //咨询
	
	@AbIocView(id=R.id.tv_buss_detial_attract,click="click")
	TextView tv_attract;       //我要代理
	
	/**
	 * One view per pager page, filled by addImage. The index in this list equals the page
	 * position.
	 */
	private List<View> list=new ArrayList<View>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_attract_buss_detail);
		initTitleIcon("详情", 1, 0);
		initTitleText("", "我要代理");
		
		// Must run before the pager can show anything; it also creates the dot views that
		// changeDot later indexes.
		addImage();     //添加图片
		
		tv_name.setText("金丝米黄大理石瓷砖");
		tv_location.setText("杭州");
		tv_property.setText("各种花岗岩");
		tv_use.setText("建筑,等等");
		tv_price.setText("150");
		tv_brokeage.setText("150");
		tv_day_num.setText("此商品剩余代理时间125天");
		
		List<String>norm_list=new ArrayList<String>();
		norm_list.add("15x15x15");
		norm_list.add("25x25x25");
		norm_list.add("35x35x35");
		norm_list.add("45x45x45");
		LayoutParams layoutParams = gv_norms.getLayoutParams();
		// Two specs per row at 100 px each, rounded up. Four specs give 4/2*100 = 200, and five
		// would give 2*100+100 = 300.
		layoutParams.height=norm_list.size()%2==0?(norm_list.size()/2)*100:(norm_list.size()/2)*100+100;
		// The adapter takes specs objects, so each string is wrapped before the grid is filled.
		List<specs> spec_list=new ArrayList<specs>();
		for (String norm : norm_list) {
			specs spec=new specs();
			spec.setSpec(norm);
			spec_list.add(spec);
		}
		AttractBussNormAdatper adatper=new AttractBussNormAdatper(this, spec_list);
		gv_norms.setAdapter(adatper);
	}

	
	
	/**
	 * Bound through the click="click" attributes on the rows and buttons. Ids without a case do
	 * nothing.
	 */
	public void click(View view){
		switch (view.getId()) {
		case R.id.ll_buss_detial_parameter:     //产品参数
			intentAct(ProductParameterAc.class);
			break;
		case R.id.ll_buss_detial_intro:     //产品介绍
			intentAct(ProductIntroAc.class);
			break;
		case R.id.ll_buss_detial_product_count:     //库存产品
			toast("库存产品");
			break;
		case R.id.ll_buss_detial_case_image:     //案例图片
			intentAct(CaseImageAc.class);
			break;
		case R.id.ll_buss_detial_discuss:     //买家讨论
			intentAct(ProductDiscussAc.class);
			break;
		case R.id.ll_buss_detial_complain:     //买家投诉
			intentAct(ComplaintActivity.class);
			break;
		case R.id.tv_buss_detial_consult:     //咨询
			toast("咨询");
			break;
		case R.id.tv_buss_detial_attract:     //我要代理
			intentAct(ApplyAttractAc.class);
			break;
		}
	}
	
	
	/**
	 * 添加图片
	 */
	private void addImage() {
		// Five pages all use the same drawable. Dot 0 starts yellow to mark the initially shown
		// first page.
		for (int i = 0; i < 5; i++) {
			ImageView iv = new ImageView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(params);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.head);
			list.add(iv);
			
			//添加点
			TextView tv=new TextView(this);
			// Each dot is 10 x 10 px with a 10 px left margin.
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(10, 10);
			params2.setMargins(10, 0, 0, 0);
			tv.setLayoutParams(params2);
			tv.setPadding(10, 0, 0, 0);
			tv.setBackgroundResource(i==0?R.drawable.shape_dot_yellow: R.drawable.shape_dot_white);
			ll_dot.addView(tv);
		}
		
		vp_place.setAdapter(new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View v, Object o) {
				// instantiateItem returns the page view itself as the key, so an identity check is
				// enough to match them.
				return v==o;
			}
			@Override
			public int getCount() {
				return list==null? 0:list.size();
			}
			
			@Override
			public void destroyItem(View container, int position, Object object) {
				ViewPager pager=(ViewPager) container;
				// Removing the view from the pager frees it from its parent, so instantiateItem
				// can add the same instance again when the page comes back.
				pager.removeView(list.get(position));
			}
			
			@Override
			public Object instantiateItem(View container, int position) {
				ViewPager pager=(ViewPager) container;
				pager.addView(list.get(position));
				return list.get(position);
			}
		});
		
		vp_place.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
			// Only a completed page selection moves the dot; scroll offsets are ignored.
			changeDot(position);	
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/**
	 * 改变点
	 * @param index
	 */
	private void changeDot(int index) {
		toast("===");
		// Every dot is reset to white first so that exactly one, the one at index, ends up yellow.
		// index is always in range because dots and pages are created in equal number.
		for(int i=0;i<ll_dot.getChildCount();i++){
			 View view = ll_dot.getChildAt(i);
			 view.setBackgroundResource(R.drawable.shape_dot_white);
		}
		ll_dot.getChildAt(index).setBackgroundResource(R.drawable.shape_dot_yellow);
	}
	
	
	
	
}
