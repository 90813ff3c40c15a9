package com.letv.xiaoxiaoban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 注册单个广播动作的接收器，收到广播时不做处理
 * 
 */
public class MainActivity$ReceiverHandler extends BroadcastReceiver {
	final MainActivity activity;

	/**
	 * Context used for registration; it must also unregister the receiver, as MainActivity does.
	 */
	private Context context = null;

	public MainActivity$ReceiverHandler(MainActivity mainActivity, Context context) {
		super();
		this.activity = mainActivity;
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	/**
	 * Registers for this single action only; onReceive ignores whatever arrives.
	 */
	public void registerAction(String action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);

		context.registerReceiver(this, filter);
	}
}
