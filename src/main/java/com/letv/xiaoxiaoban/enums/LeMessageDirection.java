/*
 * Message direction, with NONE first so its ordinal is 0.
 */
package com.letv.xiaoxiaoban.enums;

public enum LeMessageDirection {
	NONE, RECEIVE, SEND;//0:NONE
}
