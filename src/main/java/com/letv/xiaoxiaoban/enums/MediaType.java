/*
 * Media content categories, from None through NoType and OtherType.
 */
package com.letv.xiaoxiaoban.enums;

public enum MediaType {
	//媒体类型
    None, Collection, Radio, Narrative, StoryBook, Image, Video, NoType,OtherType
}
