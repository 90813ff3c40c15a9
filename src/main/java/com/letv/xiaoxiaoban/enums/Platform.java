/*
 * Names the two client platforms as lowercase constants: android, ios.
 */
package com.letv.xiaoxiaoban.enums;

public enum Platform {
	android, ios
}
