/*
 * Holds the WeChat app ID that AppRegister registers with the SDK.
 */
package com.evdevex.hanyu.wxapitool;

/**
 *用于申请到的APPlD
 */
public class Constants {
	
	public static final String APP_ID="YOUR_WECHAT_APP_ID";
	
}
