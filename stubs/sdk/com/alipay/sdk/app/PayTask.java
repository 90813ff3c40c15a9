// Stand-in for the Alipay SDK's pay call (not served): the billing stand-in. It never charges and
// always answers unpaid; only a test's own call (stub.server.ApiServer.markOrderPaid) sets an order paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Answers with the unpaid result, in the result string form the app reads (ZhifubaoPayResult). */
	public String pay(String orderInfo, boolean showLoading) {
		// orderInfo and showLoading are ignored and this fixed string comes back at once, whereas
		// Alipay's PayTask runs the payment for orderInfo and blocks until it ends.
		return "resultStatus={6001};memo={订单未支付};result={}";
	}
}
