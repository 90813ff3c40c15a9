/*
 * Chooses whether a fetch covers all items or only mine.
 */
package com.letv.xiaoxiaoban.enums;

public enum Fetch {
	//获取我的或者全部的
	all,mine
}
