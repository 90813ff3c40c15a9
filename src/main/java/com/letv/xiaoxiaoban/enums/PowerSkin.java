package com.letv.xiaoxiaoban.enums;

/**
 * None comes first, so its ordinal is zero: battery level hidden.
 */
public enum PowerSkin {
	//不显示电量
	None,
	//显示电量
	Normal,
	//显示电量过低
	LowBattery,
	//脱机状态云配电量不显示
	Offline
}
