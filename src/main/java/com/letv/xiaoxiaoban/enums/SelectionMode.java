package com.letv.xiaoxiaoban.enums;

/**
 * NONE leaves selection mode; the other two apply to all items.
 */
public enum SelectionMode {
	/**
	 * 取消选择模式
	 */
	NONE,
	/**
	 * 全选
	 */
	SELECT_ALL,
	/**
	 * 全不选
	 */
	DESELECT_ALL
}
