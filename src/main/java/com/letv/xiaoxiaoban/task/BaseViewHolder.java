/*
 * Mutable row state; adapters must reset Position on every rebind so GetImageTask drops stale
 * images.
 */
package com.letv.xiaoxiaoban.task;

import android.widget.ImageView;

/**
 * Row views shared by the list holders: the thumbnails and the row's position, which
 * GetImageTask checks before it sets a loaded image.
 */
public class BaseViewHolder {
	public ImageView Thumbnail;
	public ImageView Thumbnail2;
	public int Position;
}
