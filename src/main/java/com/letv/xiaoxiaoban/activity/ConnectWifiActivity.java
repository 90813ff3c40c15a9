/*
 * Shows the SSID of the Wi-Fi network the phone is connected to and, when the sync button is
 * tapped, sets Cooee's packet interval and starts a CooeeSendThread with the typed password.
 * loadWifiInfo runs on every resume; if Wi-Fi is not connected it shows a dialog whose button is
 * handled by ConnectWifiCancelListener. The thread can read ssid, ipAddress and syncing through
 * the static accessors. Tapping again while syncing clears both the flag and the thread reference.
 */
package com.letv.xiaoxiaoban.activity;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.broadcom.cooee.Cooee;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.ConnectWifiCancelListener;
import unnamed.CooeeSendThread;

public class ConnectWifiActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(id = R.id.new_input_password)
	private ClearableEditText input_password;

	@InjectView(id = R.id.new_input_wifiname)
	private ClearableEditText input_wifiname;

	@InjectView(click = true, id = R.id.sync_wifi)
	private Button mSyncWifiBtn;

	/**
	 * Created on the first sync tap and set back to null when a later tap turns syncing off.
	 */
	private Thread syncThread = null;
	/**
	 * Switched by the sync button; the send thread can read it through isSyncing.
	 */
	private boolean syncing = false;
	private String ssid;
	public CustomCommonDialog wifiDialog;
	private int ipAddress;

	public static boolean isSyncing(ConnectWifiActivity activity) {
		return activity.syncing;
	}

	public static String getSsid(ConnectWifiActivity activity) {
		return activity.ssid;
	}

	public static int getIpAddress(ConnectWifiActivity activity) {
		return activity.ipAddress;
	}

	void loadWifiInfo() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (!mNetworkInfo.isConnected()) {
			showNoWifiDialog();
		} else {
			WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			// Kept as the raw int that WifiManager returns, for the send thread to read.
			ipAddress = wifiInfo.getIpAddress();
			ssid = wifiInfo.getSSID();
			if (Tools.isNotEmpty(ssid)) {
				// WifiInfo returns the SSID wrapped in double quotes when it decodes as UTF-8, so
				// "\"Home\"" becomes Home.
				if (ssid.startsWith("\"")) {
					ssid = ssid.substring(1, ssid.length() - 1);
				}
			}
			input_wifiname.setText(ssid);
			// Focus moves to the password field only when a network name was filled in.
			if (Tools.isNotEmpty(input_wifiname.getText().toString())) {
				input_password.requestFocus();
			}
		}
	}

	void showNoWifiDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.connect_wifi_error);
		builder.setPositiveButton(android.R.string.ok,
				new ConnectWifiCancelListener(this));
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_wifi);
		setTitleText("设置wifi连接");
		input_password.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		mSyncWifiBtn.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadWifiInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void onSyncClicked() {
		String password = input_password.getText().toString();
		// An empty password shows an alert and never starts a send, whatever the syncing state is.
		if (Tools.isEmpty(password)) {
			showAlert("请输入wifi密码！");
		} else if (!syncing) {
			syncing = true;
			// The packet interval is set again before each start.
			Cooee.SetPacketInterval(20);
			
			if(syncThread==null){
				syncThread = new CooeeSendThread(this,password);
			}
			syncThread.start();
		} else {
			syncing = false;
			syncThread = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sync_wifi:
			onSyncClicked();
			break;
		default:
			break;
		}
	}
}
