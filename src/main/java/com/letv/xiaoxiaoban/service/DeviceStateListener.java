/*
 * Callbacks that LeSocketManagerService dispatches. onConnectionChanged fires on each connect and
 * each loss. onPlayMedia fires for every playstate frame, followed by onPlayPause or onPlayResume
 * when the frame answers those commands. onReceivedVoiceMessage receives the frame's from field.
 */
package com.letv.xiaoxiaoban.service;

import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;

import org.json.JSONObject;

/**
 * Toy state callbacks from LeSocketManagerService, all on the main thread.
 */
public interface DeviceStateListener {

	void onRemoteLogin();

	void onConnectionChanged(boolean connected);

	void onPowerChanged(int power);

	void onUpgrade(int progress);

	void onCheckDeviceVersion(String version);

	void onPlayNextFailed();

	void onPlayPrevFailed();

	void onPlayPause();

	void onPlayResume();

	void onPlayMedia(PlayState state, MediaType type, JSONObject media);

	void onReceivedVoiceMessage(String message);
}
