// Stand-in for the Alipay SDK's PayTask (billing): every payment answers "cancelled by the user" (6001).
// Only a test may set another answer, through `result`.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
	/** 支付结果；测试以外不改 */
	public static String result = CANCELLED;

	public PayTask(Activity activity) {
	}

	/**
	 * Ignores both arguments and returns result at once, unlike Alipay's pay, which carries out
	 * orderInfo.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		return result;
	}
}
