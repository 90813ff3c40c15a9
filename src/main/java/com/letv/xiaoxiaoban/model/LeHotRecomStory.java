/*
 * Serializable data holder for one story entry. Its identity, text, media links, tags and counters
 * are public fields, and its dates are kept as unparsed strings. Nine read-only getters expose a
 * subset of these fields. There are no setters, so callers or a deserializer assign the public
 * fields directly.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeHotRecomStory implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String category_id;
	public String name;
	public String url;
	public String lines;
	public String age_interval;
	public String cover;
	public String corner_icon;
	public String tags;
	public String author;
	public int length;
	public int followers;
	public int play_count;
	public String catalog;
	public String screenshot;
	public int enabled;
	public int sort;
	public String created_at;
	public String deleted_at;
	public String updated_at;

	public String getCategory_id() {
		return category_id;
	}

	public String getCorner_icon() {
		return corner_icon;
	}

	public String getCover() {
		return cover;
	}

	public int getFollowers() {
		return followers;
	}

	public int getId() {
		return id;
	}

	public int getLength() {
		return length;
	}

	public String getLines() {
		return lines;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
