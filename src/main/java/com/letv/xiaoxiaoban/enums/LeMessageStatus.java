/*
 * Message delivery states, with NONE first so its ordinal is 0.
 */
package com.letv.xiaoxiaoban.enums;

public enum LeMessageStatus {
	NONE, SUCCESS, INPROGRESS, FAIL, CREATE;// 0:NONE;
}
