/*
 * Renders friend-circle posts in a list, showing author avatar and name, post time, text with face
 * images, a photo grid, likers and comments. Liking and tapping a comment don't change data here.
 * They post messages to the Handler given by the FriendCircle activity: what 100 with the
 * position, or what 102 with a "position=uid=uname" tag. Replies go through ReplayDialog and
 * HttpSender, and on success the post's comment list in the shared friendscrils list is replaced
 * and the adapter refreshed. Avatar and commenter taps open either the user's own page or a
 * friend's profile.
 */
package com.evdevex.hanyu.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.FriendCircle;
import com.evdevex.hanyu.activity.act_07.FenXiangActivity;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.dialog.ReplayDialog;
import com.evdevex.hanyu.enity.Getmomentsentity;
import com.evdevex.hanyu.enity.TopPraises;
import com.evdevex.hanyu.enity.albumentity;
import com.evdevex.hanyu.enity.commententity;
import com.evdevex.hanyu.enity.praiseManentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.DateUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindCircleAdapter extends BaseAdapter {

	/**
	 * Held as FriendCircle rather than a plain Context so the adapter can call its toast and read
	 * its dataSharedPreference.
	 */
	private FriendCircle context;
	private List<Getmomentsentity> friendscrils;

	/**
	 * Reassigned on every getView call to the holder of the row being bound. Click listeners must
	 * not read it later, which is why a final copy is taken further down.
	 */
	private ViewHolder mHolder;
	private DataSharedPreference dataprence;
 	Handler handler;
	/**
	 * For example, a screen dimension of 1080 returned by AndroidUtil.getScreenSize for argument 1
	 * gives 270-pixel square grid images.
	 */
	int wh;     //Gridview展示的图片长宽
	/**
	 * Highlight colour for names in comment spans, resolved once in the constructor.
	 */
	int color;
	public FindCircleAdapter(FriendCircle activity,List<Getmomentsentity> friendscrils,Handler handler) {
		super();
		this.context = activity;
		this.friendscrils = friendscrils;
		dataprence=new DataSharedPreference(activity);
		this.handler = handler;
		color =activity.getResources().getColor(R.color.cille_friend_text_special_color);
		wh= AndroidUtil.getScreenSize(activity, 1)/4;

	}

	@Override
	public int getCount() {
		return friendscrils.size();
	}

	@Override
	public Object getItem(int position) {
		return friendscrils.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_space, null);
			mHolder = new ViewHolder();
			mHolder.ourname = (TextView) convertView.findViewById(R.id.ourname);
			mHolder.myhead = (ImageView) convertView.findViewById(R.id.myhead);
			mHolder.grid_pic = (GridViewInScorllView) convertView.findViewById(R.id.grid_pic);
			mHolder.ll_priase_people = (LinearLayout) convertView.findViewById(R.id.ll_priase_people);
			mHolder.lv_comment = (LinearLayout) convertView.findViewById(R.id.lv_comment);
			mHolder.time = (TextView) convertView.findViewById(R.id.text_friends_time);
			mHolder.content = (TextView) convertView.findViewById(R.id.text_friends_content);
			mHolder.zannumb = (TextView) convertView.findViewById(R.id.text_friends_zannumb);
			mHolder.discussnumb = (TextView) convertView.findViewById(R.id.text_friends_discussnumb);
			mHolder.clickzan = (ImageView) convertView.findViewById(R.id.image_frienss_zan);
			mHolder.clickhuifu = (ImageView) convertView.findViewById(R.id.image_frienss_discuss);
			mHolder.textcheck = (TextView) convertView.findViewById(R.id.text_friends_check);
			mHolder.ll_friend_cicle_info=(LinearLayout)convertView.findViewById(R.id.ll_friend_cicle_info);
			mHolder.ll_friend_cicle_prase=(LinearLayout)convertView.findViewById(R.id.ll_friend_cicle_prase);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final Getmomentsentity bean = friendscrils.get(position);

		// With no photos the grid is hidden. Otherwise a fresh ImageAdapter is built on every bind
		// from the photo URLs, wrapped by listToBean and sized wh by wh.
		if (friendscrils.get(position).getAlbum().size()==0){
			mHolder.grid_pic.setVisibility(View.GONE);
		}else{
			mHolder.grid_pic.setVisibility(View.VISIBLE);
			List<String> listpictes = new ArrayList<>();
			for (int i = 0; i < friendscrils.get(position).getAlbum().size(); i++) {
				listpictes.add(friendscrils.get(position).getAlbum().get(i).getPhoto());
			}
			ImageAdapter adapter = new ImageAdapter(context, listToBean(listpictes));
			adapter.setImageHeightOrWidth(wh, wh);
			mHolder.grid_pic.setAdapter(adapter);
		}
		mHolder.lv_comment.removeAllViews();
  		for (int i = 0; i < friendscrils.get(position).getComment().size(); i++) {
			TextView textview = new TextView(context);
 			commententity comm = bean.getComment().get(i);
			SpannableStringBuilder spanStr ;
			String tag;
 			// For a plain comment "Tom : hi" the span covers 0 to uname length + 2, i.e. "Tom :".
 			// For a reply, everything before the content is coloured, e.g. "Tom 回复 Ann : " in "Tom
 			// 回复 Ann : hi".
 			if(StringUtil.isBlank(comm.getRuid())){//判断回复人id字段是否存在 不存在按评论处理
				// The tag "position=uid=uname", e.g. "3=17=Tom", is what the handler receives with
				// message 102 on tap.
				tag = position+"="+comm.getUid()+"="+comm.getUname();
 				String title = comm.getUname() +" : "+comm.getContent();
				spanStr =StringUtil.changStringColor(title, 0, comm.getUname().length()+2,color);
			}else{//回复处理
				tag = position+"="+comm.getUid()+"="+comm.getUname();
				String title = comm.getUname() +" 回复 "+comm.getRuname()+" : "+comm.getContent();
				String removeStr = comm.getContent();
				spanStr =StringUtil.changStringColor(title, 0, title.length()-removeStr.length(),color);
			}
 			textview.setText(spanStr);
			textview.setTag(tag);
			textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
 					handler.obtainMessage(102,v.getTag()).sendToTarget();
				}
			});
			mHolder.lv_comment.addView(textview);
		}
		// Rebuilds lv_comment from inflated priase_textview rows. For a null or empty list it
		// returns without touching the container.
		commtentPeople(mHolder.lv_comment,friendscrils.get(position).getComment(),position);//评论内容


		//好友头像:
		mHolder.myhead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The author id is compared as a string with the logged-in user id. A match opens
				// FenXiangActivity; anyone else opens FriendInfoActivity with the id as the "id"
				// extra.
				String id = friendscrils.get(position).getTouid();
				Intent intent=new Intent();

				if(id.equals(""+dataprence.getUserId())){
					intent.setClass(context,FenXiangActivity.class);
				}else{
					intent.putExtra("id",id);
					intent.setClass(context,FriendInfoActivity.class);
				}
				context.startActivity(intent);

			}
		});
		mHolder.ourname.setText(friendscrils.get(position).getRealname());//设置昵称
		ImageLoaderUtil.getInstance().setImagebyurl(friendscrils.get(position).getIcon(), mHolder.myhead);//头像
		// A numeric ctime is formatted by DateUtil as "yyyy-MM-dd HH:mm"; any other value is shown
		// as received.
		if(StringUtil.isNum(friendscrils.get(position).getCtime())){
			mHolder.time.setText("发表于:" + DateUtil.dateToString(friendscrils.get(position).getCtime(),"yyyy-MM-dd HH:mm"));//发表时间
		}else{
			mHolder.time.setText("发表于:" + friendscrils.get(position).getCtime());//发表时间
		}
		// Content longer than 70 characters makes the textcheck view visible; shorter content
		// hides it.
		if (friendscrils.get(position).getContent().length() > 70) {//朋友圈内容
			mHolder.content.setText(friendscrils.get(position).getContent().substring(0, 70) + "...");
			mHolder.textcheck.setVisibility(View.VISIBLE);
		} else {
			mHolder.content.setText(friendscrils.get(position).getContent());
			mHolder.textcheck.setVisibility(View.GONE);
		}
		// FaceImageDeal turns face codes in the full content into images, and the result becomes
		// the displayed text.
		SpannableString content=FaceImageDeal.changeString(context,friendscrils.get(position).getContent(),false);
		mHolder.content.setText(content);

		// The like count is the size of the praiseMan list, while the comment count is the
		// server's commentcount string.
		mHolder.zannumb.setText(""+friendscrils.get(position).getPraiseMan().size());//点赞数量
		mHolder.discussnumb.setText(friendscrils.get(position).getCommentcount());//评论数量
		// isdied "1" marks a post this user already liked. It selects the filled icon and is
		// stored as a Boolean tag, which the click listener reads back instead of capturing the
		// bean.
		mHolder.clickzan.setBackgroundResource(bean.getIsdied().equals("1")?R.drawable.icon_zanon3x:R.drawable.icon_zan3x);
		mHolder.ll_friend_cicle_prase.setTag(bean.getIsdied().equals("1"));
		mHolder.ll_friend_cicle_prase.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				boolean isPrai =(Boolean)v.getTag();
				//获取 点赞状态，判断是否是点过赞的
				if(!isPrai){//未点赞
					// Message 100 carries the list position.
					handler.obtainMessage(100,position).sendToTarget();
				}else{
					context.toast("已经点过赞");
				}
			}
		});
		// The whole like area is hidden when nobody liked the post. Otherwise the first names are
		// filled in by setPaiseView.
		if(friendscrils.get(position).getPraiseMan()==null||friendscrils.get(position).getPraiseMan().size()==0){//点赞
			convertView.findViewById(R.id.ll_parent_priase).setVisibility(View.GONE);
		}else{
			convertView.findViewById(R.id.ll_parent_priase).setVisibility(View.VISIBLE);
			setPaiseView(mHolder.ll_priase_people, friendscrils.get(position).getPraiseMan());
		}

		mHolder.ll_friend_cicle_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ReplayDialog dialog = new ReplayDialog(context);
				dialog.setListener(new ReplayDialog.OnReplayListener() {
					@Override
					public void OnReplay(String comment) {
						// The request sends the user id, token, post id and comment text.
						// doSuccess replaces the post's comments only when the returned list is
						// non-empty, but cancels the dialog in either case.
						HashMap<String, Object> map = new HashMap<>();
						map.put("uid", dataprence.getUserId());
						map.put("token", dataprence.gettoken());
						map.put("id", friendscrils.get(position).getId()); //朋友圈动态ID
						map.put("content", comment);
						HttpSender httpsender = new HttpSender("https://app-server.example/app/circle/talk_advance",
								"朋友圈回复", map, new MyOnHttpResListener() {
							@Override
							public void doSuccess(String data, String msg, String code, int day) {
								Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
								HttpBaseList<commententity> commetlist = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<commententity>>() {}.getType());
								if(commetlist!=null&&commetlist.getList()!=null&&commetlist.getList().size() != 0) {
									friendscrils.get(position).setComment(commetlist.getList());
									// Triggers a rebind of all rows, which redraws this post's
									// comment container from the new list.
									notifyDataSetChanged();
								}
								dialog.cancel();
							}
						});
						httpsender.send(URL.get);
						httpsender.setContext(null);
					}
				});
				dialog.show();
				dialog.setShowFaceButton();
			}
 		});

		// The listener captures this final copy so it edits this row's content view, not whichever
		// holder mHolder points to when the tap happens.
		final ViewHolder holder = mHolder;
		mHolder.textcheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the full content as plain text, without the FaceImageDeal image conversion
				// used at bind time.
				holder.content.setText(friendscrils.get(position).getContent());
			}
		});

		return convertView;
	}
	private void commtentPeople(final LinearLayout ll_comment,List<commententity> list,int position){
		if(list==null||list.size()==0){
			return;
		}
		ll_comment.removeAllViews();
		for(int i = 0;i<list.size();i++){
				View chileView = LayoutInflater.from(context).inflate(R.layout.priase_textview, null);
				TextView textview = (TextView) chileView.findViewById(R.id.text_friends_people);
				TextView tv_conten=(TextView)chileView.findViewById(R.id.tv_commtent_content);
				tv_conten.setVisibility(View.VISIBLE);
			    String tag;
  				commententity comm =list.get(i);
					String content;
					if(StringUtil.isBlank(comm.getRuid())){//判断回复人id字段是否存在 不存在按评论处理
						tag = position+"="+comm.getUid()+"="+comm.getUname();
						content =" : "+comm.getContent();
					}else{
						tag = position+"="+comm.getUid()+"="+comm.getUname();
						content =" @"+ comm.getRuname()+" : "+comm.getContent();
					}
					textview.setText(comm.getUname());
				    SpannableString ss=FaceImageDeal.changeString(context, content, false);
					tv_conten.setText(ss);
 				if(!comm.getUid().equals(""+(((FriendCircle)context).dataSharedPreference.getUserId()))){//评论人不是自己
					// The commenter id is stored on the view so the listener reads it from the tag
					// rather than from the loop variable.
					textview.setTag(""+comm.getUid());//评论人的id,为了跳转到评论人的个人信息界面
 					textview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String uid = v.getTag().toString();//评论人的id
							Intent intent=new Intent();
							if(uid.equals(""+dataprence.getUserId())){//判断评论人是否是自己
								intent.setClass(context,FenXiangActivity.class);
							}else{
  								intent.putExtra("id",uid);
								intent.setClass(context,FriendInfoActivity.class);

							}
							context.startActivity(intent);
						}
					});
					chileView.setTag(tag);
					chileView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
 							handler.obtainMessage(102,v.getTag()).sendToTarget();
						}
					});

				}
			ll_comment.addView(chileView);

		}
	}
	//点赞view
	private void setPaiseView(LinearLayout ll_priase, List<praiseManentity> list) {

		// Lists likers as comma-separated names, ending after three with a total. Five likers A to
		// E give "A,", "B,", "C,", "等5人". Three likers give "A,", "B,", "C", the last name having
		// no comma. Each name view is tagged with the liker's uid; the "等N人" view is added before
		// tagging.
		ll_priase.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View chileView = LayoutInflater.from(context).inflate(R.layout.priase_textview, null);
			TextView tv_name = (TextView) chileView.findViewById(R.id.text_friends_people);
			if(i==3){
				tv_name.setText("等"+list.size()+"人");
				ll_priase.addView(chileView);
				break;
			}else if(list.size()-1==i){
				tv_name.setText(list.get(i).getName()+"");
			}else{
				tv_name.setText(list.get(i).getName()+",");
			}
			tv_name.setTag(list.get(i).getUid());
			ll_priase.addView(chileView);
		}
	}
	/**
	 * Wraps each photo URL in a TopPraises with that icon and an empty uid, the item type
	 * ImageAdapter takes. A null list gives an empty result.
	 */
	public static List<TopPraises> listToBean(List<String> stringList){
		List<TopPraises> list =new ArrayList<>();
 		if(stringList!=null){
			for(String string:stringList){
 				TopPraises bean =new TopPraises();
				bean.setIcon(string);
				bean.setUid("");
				list.add(bean);
			}
		}
		return list;
	}



	/**
	 * Cached child views of one post row, stored as the row view's tag.
	 */
	private class ViewHolder{
		private TextView ourname,time, content;//昵称、发表时间、朋友圈内容
		private TextView zannumb,textcheck;//点赞数量、查看全文
		private TextView discussnumb;//评论数量
		private ImageView myhead,clickzan, clickhuifu;//头像、点赞、评论
		private GridViewInScorllView grid_pic;//朋友圈图片
		private LinearLayout ll_priase_people,lv_comment,ll_friend_cicle_info,ll_friend_cicle_prase;
 	}
}
