/*
 * Wraps a WebSocketClient so a screen can connect, send text and hear back through
 * WebSocketListener, optionally showing a spinner dialog while connecting. The constructor builds
 * the client with a Cookie header, registers a network-change receiver on the given context, and
 * creates the dialog only when asked and a context exists. The client reports back through the
 * WebSocketClient.Listener methods here, which dismiss the dialog and forward text messages and
 * errors. Errors are mapped to a short alert text before the listener sees them. While registered,
 * the receiver drops the socket when no network is up and reconnects when one returns, until
 * disconnect() unregisters it.
 */
package com.evdevex.hanyu.WebSocket.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;

import com.evdevex.hanyu.WebSocket.android_websockets.WebSocketClient;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WebSocketUtil implements WebSocketClient.Listener{
	private WebSocketListener listener;
	private WebSocketClient webSocketClient;
	private ProgressDialog pd;
	private final String TAG="WebSocketUtil.test";
	private URI uri;
	private boolean isShowProgressDialog;
	private Context context;
	private NetworkConnectChangedReceiver receiver;
	
	public WebSocketUtil(Context context,String strUri,WebSocketListener listener,boolean isShowProgressDialog) {
		this.listener=listener;
		this.isShowProgressDialog=isShowProgressDialog;
		this.context=context;
		// URI.create throws IllegalArgumentException for a malformed strUri, and it runs before
		// registerReceiver, so a bad address leaves no receiver registered.
		uri = URI.create(strUri);
		registerReceiver();
		Log.v(TAG, uri.toString());
		List<BasicNameValuePair> extraHeaders = Arrays.asList(
				new BasicNameValuePair("Cookie", "session = session内容"));
		
		webSocketClient = new WebSocketClient(uri, this,extraHeaders);
		// Both the flag and a non-null context are needed; otherwise pd stays null and every later
		// dialog check in this class is skipped.
		if (this.isShowProgressDialog&&context!=null) {
			pd=new ProgressDialog(this.context,AlertDialog.THEME_HOLO_LIGHT);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pd.setMessage("正在连接服务器...");
		}
	
	}
	
	public void unregisterReciver(){
		if(receiver!=null)
			context.unregisterReceiver(receiver);
	}
	
	public boolean isConnect(){
		if (webSocketClient==null) {
			return false;
		}
		return webSocketClient.isConnected();
	}
	
	//注册网络连接变化广播
	private void registerReceiver(){
		if(receiver==null)
			receiver=new NetworkConnectChangedReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(receiver, filter);
	}
    
    public void connect() {
    	// The isShowing check keeps a repeated connect() from calling show again on a dialog that
    	// is already up.
    	if(pd!=null&&isShowProgressDialog){
    		if (pd.isShowing()==false) 
    			pd.show();
    	}
        webSocketClient.connect();
    }
    
    @Override
    public void onConnect() {
        Log.i(TAG, "onConnect");
        if(pd!=null&&isShowProgressDialog){
    		if (pd.isShowing()) 
    			pd.dismiss();
    	}
        if (listener!=null) 
        	listener.onConnect();
    }

    @Override
    public void onMessage(String message) {
    	Log.i(TAG, "message:"+message);
    	listener.onMessage(message);
    	
    }

    @Override
    public void onMessage(byte[] data) {
    }

    /**
     * Only dismisses the dialog and logs; the app listener hears about failures solely through
     * onError.
     */
    @Override
    public void onDisconnect(int code, String reason) 
    {
    	 if(pd!=null&&isShowProgressDialog){
  		 if (pd.isShowing()) 
  			 pd.dismiss();
  	 }
    	Log.i(TAG, "disconnect reason:" + reason+"\ncode:"+code);
    	
    	
    }

    @Override
    public void onError(Exception error) 
    {
    	Log.i(TAG, "onError:" +error.getMessage());
      if(pd!=null&&isShowProgressDialog){
 		 if (pd.isShowing()) 
 			 pd.dismiss();
 	 }
      if (listener!=null) 
      {
    	  // Picks the alert text by the prefix of the error message. Every branch with a message
    	  // also disconnects the client, while a null error or message only notifies the listener.
    	  if(error!=null&&error.getMessage()!=null){
    		  if (error.getMessage().startsWith("Invalid Sec-WebSocket-Accept")) {
    			  listener.onDisconnect(error, "验证帐号错误");
    			  webSocketClient.disconnect();
			}else if (error.getMessage().startsWith("failed to connect to")) {
				listener.onDisconnect(error, "首次连接网络异常");
				webSocketClient.disconnect();
			}else if(error.getMessage().startsWith("recvfrom failed")){
				Log.i(TAG, "Error disconnect");
				listener.onDisconnect(error, "网络中断");
				
				webSocketClient.disconnect();
			}else {
				listener.onDisconnect(error, "网络解析异常");
				webSocketClient.disconnect();
			}
    	  }else {
			listener.onDisconnect(error, "错误信息空");
		}
	}
    }
    
    public void sendMsg(String msg){
    	webSocketClient.send(msg);
    }
    
    /**
     * Also unregisters the network receiver, so a later connectivity change cannot reconnect the
     * socket after this call.
     */
    public void disconnect(){
    	webSocketClient.disconnect();
    	unregisterReciver();
    }
    
    
	private class NetworkConnectChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo gprs = manager.getNetworkInfo(0);//ConnectivityManager.TYPE_MOBILE
				NetworkInfo wifi = manager.getNetworkInfo(1);//ConnectivityManager.TYPE_WIFI
				// Treats the device as offline only when Wi-Fi is down and mobile is absent or
				// down; any live link triggers a reconnect if the socket is not already connected.
				if(!wifi.isConnected() && (gprs==null || !gprs.isConnected())){
					Log.v(TAG, "websocket disconnected");
					webSocketClient.disconnect();
				}else {
					//wifi或mobile连接上
					if (!webSocketClient.isConnected()) {
						Log.v(TAG, "websocket connecting");
						webSocketClient.connect();
					}
				}
			}
		}
	}
	public interface WebSocketListener
	{
        void onConnect();

        void onMessage(String message);

        void onDisconnect(Exception exception,String alertMsg);
	}
	public interface WebSocketHandlerMsg
	{

	}
}
