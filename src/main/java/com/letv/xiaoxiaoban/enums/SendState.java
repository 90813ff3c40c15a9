/*
 * Sending states: none, success, failed or still sending.
 */
package com.letv.xiaoxiaoban.enums;

public enum SendState {
	NONE, SUCCESS, FAILED, SENDING;
}
