/*
 * Serializable record of one played episode, holding album and episode ids, names, media links and
 * category strings, with its creation time as an unparsed string.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LePlaybackRecordItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int album_id;
	public String album_name;
	public int entity_id;
	public String name;
	public String cover;
	public String av;
	public String episode_url;
	public int episode_sort;
	public String catalog;
	public String category_name;
	public String screenshot;
	public String story_template;
	public String created_at;
	
}
