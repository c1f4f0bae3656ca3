/*
 * Callback interface: paySuccess gets a PayResult; payFail and payLoanding get nothing.
 */
package com.evdevex.hanyu.com.alipay.sdk.pay;

public interface PayBack {
   public void paySuccess(PayResult result);
   public void payFail();
   public void payLoanding();
}
