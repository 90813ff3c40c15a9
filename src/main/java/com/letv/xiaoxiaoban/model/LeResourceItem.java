package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable resource entry holding a nested Type, ids and names, a list of tag strings, int
 * length and status, and the album's name and cover.
 */
public class LeResourceItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public Type type;
	public int resource_id;
	public String resource_name;
	public List<String> tags;
	public int length;
	public int album_id;
	public String album_name;
	public String album_cover;
	public int status;
	public String name;
}
