/*
 * Serializable entry for one album item: title, length and lines as strings, tags, flags, sort
 * order, album name and cover, an int price and string timestamps.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LePrivateChannelItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int album_id;
	public String title;
	public String length;
	public String lines;
	public String url;
	public String tags;
	public int enabled;
	public int sort;
	public String album_name;
	public String album_cover;
	public int price;
	public String updated_at;
	public String created_at;
	public String deleted_at;
}
