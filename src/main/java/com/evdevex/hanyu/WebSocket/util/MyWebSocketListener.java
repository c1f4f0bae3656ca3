/*
 * Supplies default WebSocketUtil callbacks that print connect and failure events to standard
 * output, ignore text messages, and leave subclasses to override them.
 */
package com.evdevex.hanyu.WebSocket.util;

public abstract class MyWebSocketListener implements WebSocketUtil.WebSocketListener{
	@Override
	public void onConnect() {
		System.out.println("MyWebSocketListener===服务器链接成功");
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onDisconnect(Exception error, String allertMsg) {
		System.out.println("MyWebSocketListener===服务器链接异常:"+error+"\n 错误信息:"+allertMsg);
	}

}
