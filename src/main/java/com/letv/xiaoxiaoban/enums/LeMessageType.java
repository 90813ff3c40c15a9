/*
 * Message content kinds, with NONE first so its ordinal is 0.
 */
package com.letv.xiaoxiaoban.enums;

public enum LeMessageType {
	NONE, TXT, IMAGE, LOCATION, VOICE, VIDEO, FILE;// 0:NONE
}
