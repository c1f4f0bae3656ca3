/*
 * Renders a chat conversation as a list. Each TalkObj row shows on the left when its types is "0"
 * and on the right otherwise, and carries text with face images, a picture or a voice clip.
 * getView binds each recycled row through the ViewHolder and the show* helpers. These toggle
 * left/right visibility and store the data a tap needs as view tags. The single Click listener
 * reads those tags by view id to open a profile screen or the image gallery, or to start voice
 * playback. Picture paths are collected as rows are first shown, and playVideo shares one
 * animationDrawable field across all rows.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_07.FenXiangActivity;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.enity.TalkObj;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.tool.VoiceTools;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TalkAdapter extends BaseAdapter {
	private Activity mContext;
	private List<TalkObj> list;
	/**
	 * Maps adapter position to picture path, so each picture row adds its path to mimages only
	 * once, however often it is rebound.
	 */
	HashMap<Integer,String> mapImage=new HashMap<>();
	/**
	 * Picture paths in the order their rows were first displayed; for example, showing position 9
	 * before position 7 gives [path9, path7] rather than list order.
	 */
	ArrayList<String> mimages=new ArrayList<>();
	/**
	 * The list handed to the gallery; sortImage points it at mimages once mimages has grown past
	 * size.
	 */
	ArrayList<String> img=new ArrayList<>();
	float cunShowTime=0;
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return list == null ? 0 : list.size();
	}
	public TalkAdapter(Activity context, List<TalkObj> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		TalkObj chat = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_talk, null);

			holder.youHead = (RoundImageView) convertView.findViewById(R.id.you_talk_head);
			holder.myImage = (ImageView) convertView.findViewById(R.id.my_talk_pic);
			holder.youImage = (ImageView) convertView.findViewById(R.id.iv_talk_he_image);
			holder.myHead = (RoundImageView) convertView.findViewById(R.id.my_talk_head);
			holder.youMsg = (TextView) convertView.findViewById(R.id.you_talk_text);
			holder.myMsg = (TextView) convertView.findViewById(R.id.my_talk_text);
			holder.myVoice = (TextView) convertView.findViewById(R.id.my_talk_voice_time);
			holder.youVoice = (TextView) convertView.findViewById(R.id.you_talk_voice_time);
			holder.tvTime = (TextView) convertView.findViewById(R.id.createtime);
			holder.youName = (TextView) convertView.findViewById(R.id.you_talk_name);
			holder.youContent = (LinearLayout) convertView.findViewById(R.id.you_talk_line);
			holder.myCotent = (LinearLayout) convertView.findViewById(R.id.my_talk_content);
			holder.ll_right_vidoe = (LinearLayout) convertView.findViewById(R.id.ll_right_video);
			holder.ll_left_vieo = (LinearLayout) convertView.findViewById(R.id.ll_left_video);
			holder.iv_left_video = (ImageView) convertView.findViewById(R.id.iv_friend_video);
			holder.iv_right_video = (ImageView) convertView.findViewById(R.id.iv_my_video);

			// The layout's voice icons must carry AnimationDrawable drawables or these casts
			// throw; stopping them leaves a freshly inflated row showing a still frame.
			animationDrawable = (AnimationDrawable) holder.iv_left_video.getDrawable();
			animationDrawable.stop();
			animationDrawable = (AnimationDrawable) holder.iv_right_video.getDrawable();
			animationDrawable.stop();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A types of "0" marks a message from the other party, drawn on the left with the friend's
		// head; any other value is drawn on the right.
		boolean isLeft = chat.getTypes().equals("0");
		// 指名称
		holder.youName.setVisibility(View.INVISIBLE);
		holder.youName.setText(isLeft ? chat.getName() : "");
		// 时间
		holder.tvTime.setVisibility(chat.isShowTime() == true ? View.VISIBLE : View.GONE);
		// createtime is concatenated into a string before formatting, so DateUtil receives its
		// printed digits.
		holder.tvTime.setText(DateUtil.dateToString(chat.getCreatetime() + "", ""));
		// 显示左右
		showLeftOrRight(holder.youContent, holder.myCotent, isLeft);
		// 显示头像
		showHeadImage(holder.myHead, holder.youHead, isLeft, position);
		
		String type = chat.getContent().getTypes();
		
		// Runs before the per-type branches below. For types other than 1, 2 and 3 it hides both
		// text views, and the else branch's showMsg then shows the correct side again.
		infoType(type,holder);
		
		String msg = chat.getContent().getContent();
		
		if(type.equals("3")){ //语音
			if(isLeft){
				holder.youVoice.setText(chat.getContent().getVoiceTime()+"\"");
			}else{
				holder.myVoice.setText(chat.getContent().getVoiceTime()+"\"");
			}
			// Both voice bubbles get the path as their tag because Click reads it from whichever
			// bubble is tapped.
			holder.ll_left_vieo.setTag(msg);
			holder.ll_right_vidoe.setTag(msg);
			holder.ll_left_vieo.setOnClickListener(new Click());
			holder.ll_right_vidoe.setOnClickListener(new Click());
			
			showVoice(holder.iv_right_video,holder.iv_left_video, isLeft, msg);
		}else if(type.equals("2")){//图片
			showContentImage(holder.myImage, holder.youImage, isLeft, msg,position);
		}else{// 内容
			SpannableString content = FaceImageDeal.changeString(mContext, msg, true);
			showMsg(holder.youMsg, holder.myMsg, isLeft, content);
		}

		// Listeners carry no state and are reattached on every bind; the tags set above decide
		// what each tap opens.
		holder.myHead.setOnClickListener(new Click());
		holder.youHead.setOnClickListener(new Click());
		holder.myImage.setOnClickListener(new Click());
		holder.youImage.setOnClickListener(new Click());

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		private RoundImageView youHead, myHead;
		private TextView youMsg, myMsg;
		private TextView myVoice, youVoice;
		private LinearLayout youContent,ll_left_vieo;
		private LinearLayout myCotent,ll_right_vidoe;
		private TextView tvTime, youName;
		private ImageView myImage, youImage,iv_left_video,iv_right_video;
	}

	/**
	 * Dispatches on the tapped view's id; every case depends on the tag the bind step stored on
	 * that view.
	 */
	private class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.my_talk_head:
				intent = new Intent();
				// The head tag holds the row's TalkObj id, set by showHeadImage; the hidden side's
				// head holds an empty string.
				intent.putExtra("id", v.getTag().toString());
				intent.setClass(mContext, FenXiangActivity.class);
				mContext.startActivity(intent);
				break;
			case R.id.you_talk_head:
				intent = new Intent();
				intent.putExtra("id", v.getTag().toString());
				intent.setClass(mContext, FriendInfoActivity.class);
				mContext.startActivity(intent);
				break;
			case R.id.my_talk_pic:
				// The picture tag is the adapter position, which showImage uses to look up the
				// row's path; the hidden side is tagged 0.
				showImage((Integer) v.getTag());
				break;
			case R.id.iv_talk_he_image:
				showImage((Integer) v.getTag());
				break;
			case R.id.iv_my_video:
				case R.id.iv_friend_video:{
					ImageView iv = (ImageView) v;
	    			playVideo(iv, v.getTag().toString(), v.getId()==R.id.iv_my_video);
				}
				break;
			case R.id.ll_right_video:
				case R.id.ll_left_video:{
					// Tapping the bubble plays through the icon inside it, so the bubble and the
					// icon both reach playVideo with the same path and side.
					boolean is_right = v.getId()==R.id.ll_right_video;
					ImageView iv_voice = (ImageView) v.findViewById(is_right?R.id.iv_my_video:R.id.iv_friend_video);
					playVideo(iv_voice, v.getTag().toString(), is_right);
				}
				break;
			}
				
		}

	}

	/**
	 *  按消息类型切换语音、文字、图片的可见性
	 */
	private void infoType(String type,ViewHolder holder){
		// Only type "3" shows voice bubbles, "1" text and "2" pictures; every other view here is
		// set GONE, so a recycled row never keeps a previous row's content visible.
		holder.ll_left_vieo.setVisibility(type.equals("3")?View.VISIBLE:View.GONE);
		holder.ll_right_vidoe.setVisibility(type.equals("3")?View.VISIBLE:View.GONE);
		holder.youMsg.setVisibility(type.equals("1")?View.VISIBLE:View.GONE);
		holder.myMsg.setVisibility(type.equals("1")?View.VISIBLE:View.GONE);
		holder.youImage.setVisibility(type.equals("2")?View.VISIBLE:View.GONE);
		holder.myImage.setVisibility(type.equals("2")?View.VISIBLE:View.GONE);
	}
	
	/**
	 *  消息
	 */
	private void showMsg(TextView tvYou, TextView tvMy, Boolean isLeft, SpannableString msg) {
		tvYou.setVisibility(isLeft ? View.VISIBLE : View.GONE);
		tvMy.setVisibility(isLeft ? View.GONE : View.VISIBLE);
		if (isLeft) {
			tvYou.setText(msg);
		} else {
			tvMy.setText(msg);
		}
	}
	
	/**
	 *  图片
	 */
	private void showContentImage(ImageView myImage, ImageView youImage, boolean isLeft, String imagePath,int index) {
		// Keyed by position, so a row rebound after scrolling keeps its first slot in mimages.
		if(!mapImage.containsKey(index)){
			mapImage.put(index, imagePath);
			mimages.add(imagePath);
		}
		
		// Only the visible side gets the real position; the other image is tagged 0.
		youImage.setTag(isLeft ? index : 0);
		myImage.setTag(isLeft ? 0 : index);

		youImage.setVisibility(isLeft ? View.VISIBLE : View.GONE);
		myImage.setVisibility(isLeft ? View.GONE : View.VISIBLE);

		ImageLoaderUtil.getInstance().setImagebyurl(imagePath, isLeft ? youImage : myImage);

	}
	
	/**
	 *  头像
	 */
	private void showHeadImage(RoundImageView myHead, RoundImageView youHead, boolean isLeft, int index) {
		// Click reads this id tag to open the matching profile screen.
		youHead.setTag(isLeft ? list.get(index).getId() : "");
		myHead.setTag(isLeft ? "" : list.get(index).getId());

		youHead.setVisibility(isLeft ? View.VISIBLE : View.GONE);
		myHead.setVisibility(isLeft ? View.GONE : View.VISIBLE);

		ImageLoaderUtil.getInstance().setImagebyurl(list.get(index).getHead(), isLeft ? youHead : myHead);
	}
	
	/**
	 *  音频
	 */
	private void showVoice(ImageView myVoice, ImageView youVoice,boolean isLeft,String voicePath) {
		// The voice path is stored on the visible side's icon only; the other icon gets an empty
		// string.
		myVoice.setTag(isLeft ? "" : voicePath);
		youVoice.setTag(isLeft ? voicePath : "");
		
		myVoice.setOnClickListener(new Click());
		youVoice.setOnClickListener(new Click());
	}
	
	/**
	 *  消息 图片 布局的左右
	 */
	private void showLeftOrRight(LinearLayout ll_you, LinearLayout ll_my, boolean isLeft) {
		ll_you.setVisibility(isLeft ? View.VISIBLE : View.GONE);
		ll_my.setVisibility(isLeft ? View.GONE : View.VISIBLE);
	}

	/**
	 * One field shared by every row: starting playback on another row replaces it, and the
	 * callbacks then stop only the latest animation.
	 */
	AnimationDrawable animationDrawable;
	private void playVideo(final ImageView iv,String path,final boolean isRight) {
		// The icon switches to the animated drawable and starts only when VoiceTools.isOverPlay()
		// returns true; playback is requested either way.
		if(VoiceTools.isOverPlay()){
			if(isRight){
				iv.setImageResource(R.drawable.right_viedo_animation);
			}else{
				iv.setImageResource(R.drawable.left_viedo_animation);
			}
			animationDrawable = (AnimationDrawable) iv.getDrawable();
			animationDrawable.start();
		}
		// Both callbacks stop the animation and restore that side's still icon, so the row looks
		// the same whichever way playback ends.
		VoiceTools.listenVoice("http://media.example/"+path, new VoiceTools.ListenOverBack() {
			
			@Override
			public void cancle() {
				if(animationDrawable!=null){
					animationDrawable.stop();
				}
				if(isRight){
					iv.setImageResource(R.drawable.right_video3);
				}else{
					iv.setImageResource(R.drawable.left_video3);
				}
			}

			@Override
			public void back() {
				if(animationDrawable!=null){
					animationDrawable.stop();
				}
				if(isRight){
					iv.setImageResource(R.drawable.right_video3);
				}else{
					iv.setImageResource(R.drawable.left_video3);
				}
			}
		});
	
	}
	
	/**
	 * Size of mimages when img was last replaced; sortImage compares against it.
	 */
	int size=0;
	private void showImage(int index) {
		Intent intent = new Intent(mContext, ImageActivity.class);
		intent.putExtra("images", sortImage());
		intent.putExtra("position", getImageIndex(index));
		mContext.startActivity(intent);
	}
	
	private ArrayList<String> sortImage() {
		// img is swapped only when mimages has grown since the last call, for example from size 2
		// to 3; otherwise the previous list is returned.
		if(mimages.size()>size){
			img=mimages;
			size=mimages.size();
		}
		return img;
	}

	/**
	 * Finds the first gallery entry equal to the tapped row's content path; with no match, the
	 * gallery opens at 0.
	 */
	private int getImageIndex(int index) {
		for(int i=0;i<sortImage().size();i++){
			if(sortImage().get(i).equals(list.get(index).getContent().getContent())){
				return i;
			}
		}
		return 0;
	}
	
}
