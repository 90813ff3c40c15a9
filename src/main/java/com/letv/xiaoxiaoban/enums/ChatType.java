/*
 * Lists chat kinds, with NONE first so its ordinal is 0.
 */
package com.letv.xiaoxiaoban.enums;

public enum ChatType {
	NONE, ONE_TO_ONE, GROUP;//0:NONE
}
