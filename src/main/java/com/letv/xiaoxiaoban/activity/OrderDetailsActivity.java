/*
 * Checkout screen for one package. onCreate reads the PackageDetails passed in the intent, falling
 * back to an empty one, and shows its name and price. A click on either pay row starts an Rx chain
 * that does its network work on the io scheduler and delivers results on the main thread. The
 * chain steps live in separate classes, so the static helpers take the activity as an argument to
 * reach its private fields and user. Both pay routes record the order's trade number in
 * LeXiaoXiaoBanApp.tradeNo, where the pay polling reads it.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PackageDetails;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.async.Async;
import unnamed.DataStringMapper;
import unnamed.JsonParseCallback;
import unnamed.MachineActivateCallback;
import unnamed.MachineInfoRequest;
import unnamed.NonEmptyCheck;
import unnamed.OrderQueryTask;
import unnamed.PayRequestTask;
import unnamed.PayResultHandler;
import unnamed.PayResultSuccessCheck;
import unnamed.ResponseDataMapper;
import unnamed.SuccessCheckMapper;
import unnamed.ThreadStartCallback;

/**
 * 订单详情: the chosen package and its price; pays by Alipay or WeChat through the billing
 * stand-in, then checks the order with the server. Started with the package in extra "package".
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(id = R.id.package_textview)
	private TextView packageTextView;
	@InjectView(id = R.id.package_money_textview)
	private TextView moneyTextView;
	@InjectView(id = R.id.pay_by_zhifubao_layout, click = true)
	private RelativeLayout zhifubaoLayout;
	@InjectView(id = R.id.pay_by_weixin_layout, click = true)
	private RelativeLayout weixinLayout;

	private PackageDetails packageDetails;
	/** 支付结果处理 */
	private PayResultHandler payHandler;

	/**
	 * Static accessors let the chain step classes read and replace the activity's user, which the
	 * request helpers below dereference for its sno.
	 */
	public static LeUser getUser(OrderDetailsActivity activity) {
		return activity.user;
	}

	public static void setUser(OrderDetailsActivity activity, LeUser user) {
		activity.user = user;
	}

	/** The server's product id of the package, -1 when it has none. */
	public static int getProductId(OrderDetailsActivity activity) {
		// Any id of zero or below is reported as -1. For example, a default-constructed package
		// with id 0 yields -1, and requestPrepayOrderFor then leaves product_id out of the
		// request.
		return activity.packageDetails.id > 0 ? activity.packageDetails.id : -1;
	}

	public static String getTotalMoney(OrderDetailsActivity activity) {
		// The price is turned into text with String.valueOf, so the server receives exactly the
		// form the number's type prints.
		return String.valueOf(activity.packageDetails.getPrice());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details_layout);
		setTitleText("订单详情");
		// A missing extra falls back to an empty PackageDetails, so the text views below and
		// getProductId never dereference null.
		packageDetails = (PackageDetails) getIntent().getSerializableExtra("package");
		if (packageDetails == null) {
			packageDetails = new PackageDetails();
		}
		// Created before any click can start a payment, because payOrderFor sends its result to
		// this handler.
		payHandler = new PayResultHandler(this);
		packageTextView.setText(packageDetails.getName());
		moneyTextView.setText("￥" + packageDetails.getPrice());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_by_zhifubao_layout:
			// 支付宝: create the order, then pay it on a worker thread
			Async.start(new PayRequestTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.filter(new PayResultSuccessCheck(this)).map(new DataStringMapper(this)).subscribe(new ThreadStartCallback(this));
			break;
		case R.id.pay_by_weixin_layout:
			// 微信: request a prepay order for the total money
			Async.start(new OrderQueryTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.filter(new NonEmptyCheck(this)).subscribe(new JsonParseCallback(this));
			break;
		}
	}

	/**
	 * Pays the order (the data of the pay request) through the billing stand-in and hands the
	 * result to the pay handler as message 1. Runs on a worker thread.
	 */
	public static void payOrderFor(OrderDetailsActivity activity, String order) {
		try {
			// A missing trade_no gives an empty string through optString. Malformed JSON is only
			// logged, leaving tradeNo at its previous value, and the payment still goes ahead.
			LeXiaoXiaoBanApp.tradeNo = new JSONObject(order).optString("trade_no");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// PayTask.pay returns only when the payment flow has finished, which is why this method
		// must run on a worker thread and never on the main thread.
		String result = new PayTask(activity).pay(order, true);
		// obtainMessage binds the message to payHandler, so the result string is handled on that
		// handler's thread under what code 1.
		activity.payHandler.obtainMessage(1, result).sendToTarget();
	}

	/**
	 * 微信预支付订单: returns the order's data string, or null when the request fails.
	 */
	public static String requestPrepayOrderFor(OrderDetailsActivity activity, String totalMoney) {
		// The query carries the user's sno, the key, product_id only when the package has a
		// positive id, pay_method weixin and total_fee as passed in.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", activity.user.sno);
		map.put("key", "YOUR_API_KEY");
		if (getProductId(activity) != -1) {
			map.put("product_id", String.valueOf(getProductId(activity)));
		}
		map.put("pay_method", "weixin");
		map.put("total_fee", totalMoney);
		ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/pay", map, "GET");
		// The data string is returned only for a non-null, successful reply; every other outcome
		// yields null.
		if (result != null && result.isSuccess()) {
			return result.data;
		}
		return null;
	}

	/**
	 * The WeChat prepay order: WeChat pay has no client here, so the order goes to the same
	 * billing stand-in, on a worker thread.
	 */
	public static void onWxPayResponse(OrderDetailsActivity activity, String json) throws JSONException {
		// getString throws JSONException when trade_no is absent, so the exception reaches the
		// caller and the order is not passed on without a trade number.
		LeXiaoXiaoBanApp.tradeNo = new JSONObject(json).getString("trade_no");
		new ThreadStartCallback(activity).call(json);
	}

	/**
	 * Asks the server whether the order with this trade number is paid. The last argument is the
	 * merchant placeholder the callers pass; the order query does not need it.
	 */
	public static boolean queryPayStatusFor(OrderDetailsActivity activity, String tradeNo, String partner) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", activity.user.sno);
		map.put("key", "YOUR_API_KEY");
		map.put("trade_no", tradeNo);
		map.put("status", "paid");
		ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/order", map, "GET");
		// Each failure counts as not paid: no reply, an unsuccessful reply, or empty data.
		if (result == null || !result.isSuccess() || Tools.isNullStr(result.data)) {
			return false;
		}
		try {
			// Paid means the server returned a non-empty JSON array for this trade number with
			// status paid. For example, [] gives false, a one-element array gives true, and data
			// that is not an array gives false through the catch.
			return new JSONArray(result.data).length() > 0;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Reloads the user's machine after a payment: its activation gives the new expiry date.
	 */
	public static void loadUserInfoFor(OrderDetailsActivity activity, LeUser user) {
		// The request runs on io and the result is delivered on the main thread; only replies
		// passing the SuccessCheckMapper filter are mapped to their data and reach
		// MachineActivateCallback.
		Async.start(new MachineInfoRequest(activity, user)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.filter(new SuccessCheckMapper(activity)).map(new ResponseDataMapper(activity)).subscribe(new MachineActivateCallback(activity));
	}
}
