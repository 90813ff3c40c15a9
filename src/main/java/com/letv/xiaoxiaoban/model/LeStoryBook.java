/*
 * Serializable story record with album data, text, a link, tag strings, an age interval, flags, a
 * price and string timestamps. Here length is a String, favorite is a boolean, and enabled and
 * self_made are ints.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeStoryBook implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String lines;
	public int album_id;
	public String album_name;
	public String album_cover;
	public String title;
	public String url;
	public String tags;
	public String extra_tags;
	public int sort;
	public int enabled;
	public String created_at;
	public String deleted_at;
	public String updated_at;
	public String length;
	public String age_interval;
	public String growth_tags;
	public String corner_icon;
	public int self_made;
	public int price;
	public String sensitive_tag;
	public boolean favorite;
}
