/*
 * Shows news cards, each with a header picture and title followed by three sub-card pictures and
 * titles. Each getView inflates a new row and never reuses the given view. Tapping the header or
 * one of the three sub-card areas starts WebNewsDetailsAct and passes the tapped card as the
 * Serializable extra "newsurl". setDeviceList swaps in a shallow copy of a new list, and
 * clearDeviceList empties the current list in place. Both redraw the list afterwards.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.WebNewsDetailsAct;
import com.evdevex.hanyu.enity.BaseCard;
import com.evdevex.hanyu.enity.Card;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppNewsAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<Card> mCards;
 	
	public AppNewsAdapter(Context context,List<Card> cards) {
		mContext = context;
		mCards = cards;
	}

	@Override
	public int getCount() {
		return mCards.size();
	}

	@Override
	public Object getItem(int Index) {
		return mCards.get(Index);
	}

	@Override
	public long getItemId(int Index) {
		return Index;
	}

	@Override
	public View getView(final int Index, View mView, ViewGroup mParent) {
		// mView is ignored, so each call inflates and binds a new view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.card_news_item, null);
		ImageView News_Pic = (ImageView)view.findViewById(R.id.News_Pic);
		ImageLoaderUtil.getInstance().setImagebyurl(mCards.get(Index).getImg(), News_Pic);
		TextView News_Title =(TextView) view.findViewById(R.id.News_Title);
		News_Title.setText(mCards.get(Index).getName());
		
		ImageView News_Pic1 = (ImageView)view.findViewById(R.id.News_Pic1);
		// Every card must have at least three sub-cards, because indexes 0 to 2 are read directly
		// and fewer throw IndexOutOfBoundsException.
		ImageLoaderUtil.getInstance().setImagebyurl(mCards.get(Index).getSubCards().get(0).getImg(), News_Pic1);
		TextView News_Title1= (TextView) view.findViewById(R.id.News_Title1);
		News_Title1.setText(mCards.get(Index).getSubCards().get(0).getName());
		ImageView News_Pic2 = (ImageView)view.findViewById(R.id.News_Pic2);
		ImageLoaderUtil.getInstance().setImagebyurl(mCards.get(Index).getSubCards().get(1).getImg(), News_Pic2);
		TextView News_Title2 = (TextView) view.findViewById(R.id.News_Title2);
		News_Title2.setText(mCards.get(Index).getSubCards().get(1).getName());
		ImageView News_Pic3 =(ImageView) view.findViewById(R.id.News_Pic3);
		ImageLoaderUtil.getInstance().setImagebyurl(mCards.get(Index).getSubCards().get(2).getImg(), News_Pic3);
		TextView News_Title3 =(TextView) view.findViewById(R.id.News_Title3);
		News_Title3.setText(mCards.get(Index).getSubCards().get(2).getName());
		RelativeLayout head =(RelativeLayout)view.findViewById(R.id.relayout_head);
		// The listeners read mCards when they are clicked, so they open whatever card is at Index
		// in the list at that time.
		head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(mContext, WebNewsDetailsAct.class);
				// The cast requires the Card object to implement Serializable, or it throws
				// ClassCastException on click.
				intent.putExtra("newsurl", (Serializable)mCards.get(Index));
				mContext.startActivity(intent);
			}
		});
		view.findViewById(R.id.linear_newsone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(mContext, WebNewsDetailsAct.class);
				intent.putExtra("newsurl", (Serializable)mCards.get(Index).getSubCards().get(0));
				mContext.startActivity(intent);
			}
		});
		view.findViewById(R.id.linear_newstwo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(mContext, WebNewsDetailsAct.class);
				intent.putExtra("newsurl", (Serializable) mCards.get(Index).getSubCards().get(1));
				mContext.startActivity(intent);
			}
		});
		view.findViewById(R.id.linear_newsthree).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(mContext, WebNewsDetailsAct.class);
				intent.putExtra("newsurl", (Serializable) mCards.get(Index).getSubCards().get(2));
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * A null list is ignored. ArrayList.clone copies the list but not its cards, so later adds or
	 * removes on the caller's list do not affect the adapter.
	 */
	public void setDeviceList(ArrayList<Card> list) {
		if (list != null) {
			mCards = (ArrayList<Card>) list.clone();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * This clears the list in place, so if mCards is still the list given to the constructor, the
	 * caller's list is emptied too.
	 */
	public void clearDeviceList() {
		if (mCards != null)
			mCards.clear();
		notifyDataSetChanged();
	}

	
}
