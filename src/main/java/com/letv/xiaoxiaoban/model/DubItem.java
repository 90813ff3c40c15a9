/*
 * Serializable record of a dub entry held as public fields. category_id also has a getter and
 * setter, although the field itself is public too.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class DubItem implements Serializable{

	/**
	 * Public here, but serialization reads it the same way. Changing the value breaks reading data
	 * serialized earlier.
	 */
	public static final long serialVersionUID = -7334261962055935961L;
	public int id;
	public String name;
	public String category_id;
	public String author;
	public int length;
	public String cover;
	public String catalog;
	public String corner_icon;
	public String age_interval;
	public String lines;
	public String url;
	public int enabled;
	public int sort;
	public String tags;
	public int followers;
	public String screenshot;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public int play_count;
	
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	
}
