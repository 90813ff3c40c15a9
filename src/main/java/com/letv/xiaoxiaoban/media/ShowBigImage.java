package com.letv.xiaoxiaoban.media;

/**
 * 显示大图控件
 */
public class ShowBigImage {
}
