/*
 * Base screen for topic details. delTop, prase and discuss each fill the shared baseMap and call
 * http with type 0, 1 or 2. http picks the endpoint and, on success, passes the response to
 * delTopBack, praseTopBack or discussTopBack, which are empty hooks that subclasses override.
 * Because every builder clears baseMap, only one request's parameters are held at a time.
 */
package com.evdevex.hanyu.activity.act_07;

import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;

import java.util.HashMap;

/**
 * 话题详情基类
 */
public class TopicDetialBaseAc extends BaseActivity {
	
	/**
	 * Shared by all request builders; each clears it first so keys from an earlier action, such as
	 * content, don't leak into the next request.
	 */
	HashMap<String, String> baseMap = new HashMap<String, String>();
	
	/**
	 * 删除话题
	 * @param topId
	 */
	protected void delTop(String topId){
		baseMap.clear();
		baseMap.put("uid", getUserId() + "");
		baseMap.put("token", getToken());
		baseMap.put("tid", topId);
		http(0, true);
	}
	
	protected void  delTopBack(String data, String info){
	
	}

	/**
	 * 点赞
	 * @param id
	 */
	protected void prase(String id){
		baseMap.clear();
		baseMap.put("uid", getUserId() + "");
		baseMap.put("token", getToken());
		baseMap.put("id", id);
		baseMap.put("types", "forum");
		http(1, false);
	}
	
	protected void praseTopBack(String data, String info){
	
	}
	
	/**
	 * 给楼主写评论
	 * @param id
	 * @param content
	 */
	protected void discuss(String id, String content){
		baseMap.clear();
		baseMap.put("uid", getUserId()+"");
		baseMap.put("token", getToken());
		baseMap.put("id", id);
		baseMap.put("content", content);
		http(2, false);
		
	}
	
	protected void discussTopBack(String data, String info){
		
	}

	/**
	 * The type code chooses both the endpoint and, inside doSuccess, which hook receives the
	 * response; it is final so the anonymous listener can read it. An unmatched type leaves url
	 * empty.
	 */
	private void http(final int type, boolean show) {
		String url = "", name = "";
		if (type == 0) {
			url = "http://api.example/app/opportunity/home/talk_del";
			name = "删除话题";
		} else if (type == 1) {
			url = "http://api.example/app/circle/talk_praise";
			name = "点赞";
		}
		else if (type == 2) {
			url = "http://api.example/app/circle/talk_advance";
			name = "点赞";
		}
		else if (type == 3) {
			url = "http://api.example/app/circle/talk_advance";
			name = "评论给楼主评论的";
		}
		
		HttpSender sender = new HttpSender(url, name,baseMap,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name,
							String info, int status) {
						if (type == 0) {
							delTopBack(data, info);
						}else if(type == 1 ){
							praseTopBack(data, info);
						}else if(type == 2 ){
							discussTopBack(data, info);
						}else if(type == 3 ){
							
						}
					}
					@Override
					public void doFailure(String data, String name,
							String info, int status) {
						super.doFailure(data, name, info, status);
					}
				});
		sender.setContext(null);
		sender.send(URL.get);
		
	}

}
