/*
 * Playback states of a resource, from None through Stop and NoResource.
 */
package com.letv.xiaoxiaoban.enums;

public enum PlayState {
	//播放资源状态
	None, Playing, Pause,Offline,Stop,NoResource
}
