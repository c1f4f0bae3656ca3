/*
 * Splits the raw Alipay result on semicolons and keeps the text between resultStatus={ and the
 * closing brace.
 */
package com.evdevex.hanyu.com.alipay.sdk.pay;

/**
 * 支付宝 PayTask 的结果 "resultStatus={..};memo={..};result={..}"，resultStatus 9000 为支付成功
 */
public class PayResult {
   private String resultStatus;

   public PayResult(String rawResult) {
      for (String part : rawResult.split(";")) {
         if (part.startsWith("resultStatus={") && part.endsWith("}")) {
            // For example resultStatus={9000} gives 9000; without that part the status stays null.
            resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
         }
      }
   }

   public String getResultStatus() {
      return resultStatus;
   }
}
