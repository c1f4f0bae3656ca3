/*
 * Keeps one WebSocket client shared by every activity of this type through static fields: the
 * first one creates and connects it, and later ones reconnect it if it has dropped. Incoming text
 * is parsed into ChatMsgObj; a ping while not flagged connected sends a re_login with the user id,
 * a login reply sets isLoginSocket, and "say" messages are rebroadcast inside the app under the
 * action "TalkActivity".
 */
package com.evdevex.hanyu.application;

import android.content.Intent;
import android.os.Bundle;

import com.evdevex.hanyu.WebSocket.util.MyWebSocketListener;
import com.evdevex.hanyu.WebSocket.util.WebSocketUtil;
import com.evdevex.hanyu.enity.ChatMsgObj;
import com.evdevex.hanyu.utils.gsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBaseActivity extends PhotoActivity {

	
	protected static WebSocketUtil cilent;
	protected static boolean isLoginSocket, isConnSocket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isConnSocket is cleared on reconnect so the next ping sends re_login again.
		if (cilent != null  && !cilent.isConnect()) {
			isConnSocket = false;
			cilent.connect();
		}
		initWebSorket();
	}

	private void initWebSorket() {
		if (cilent == null) {
			cilent = new WebSocketUtil(this,"ws://203.0.113.10:3232", new MyWebSocketListener() {
				@Override
				public void onMessage(String message){
					log("chatMsg", "======" + getUserId() + "===onMessage==============" + message);
					ChatMsgObj chat = gsonUtil.getInstance().json2Bean(message, ChatMsgObj.class);
					try {
						// 收到首个 ping 后用当前用户重新登录
						if ("ping".equals(chat.getType()) && !isConnSocket && getUserId() != -1) {
							isConnSocket = true;
							JSONObject jobject = new JSONObject();
							jobject.put("type", "re_login");
							jobject.put("uid", getUserId()+"");
							cilent.sendMsg(jobject.toString());
						}
						//==== {"msg":"login success","status":"true"}
						if ("login success".equals(chat.getMsg()) ||"true".equals(chat.getStatus())) {
							isLoginSocket = true;
						}
						if ("say".equals(chat.getType())) {
							sendInfo(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					
				}
			}, false);
			cilent.connect();
		}
	}

	
	
	private Intent intent;
	private void sendInfo(final String data) {
		// One intent is built once and reused; each call only replaces its "data" extra with the
		// raw JSON text, and setPackage keeps the broadcast within this app.
		if (intent == null) {
			intent = new Intent();
			intent.setAction("TalkActivity");
			intent.setPackage(getPackageName());
		}
		intent.putExtra("data", data);
		sendBroadcast(intent);
	}

 
}
