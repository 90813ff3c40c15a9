package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A story to dub, built from a recommended story or a cartoon (same properties as LeHotRecomStory).
 */
public class CarlaClassicVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String category_id;
	public String name;
	public String url;
	public String lines;
	public String cover;
	public String corner_icon;
	public String age_interval;
	public String tags;
	public String author;
	public int agefrom;
	public int ageto;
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

	public int getId() {
		return id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getLines() {
		return lines;
	}

	public String getCover() {
		return cover;
	}

	public String getCorner_icon() {
		return corner_icon;
	}

	public int getLength() {
		return length;
	}

	public int getFollowers() {
		return followers;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLines(String lines) {
		this.lines = lines;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCorner_icon(String corner_icon) {
		this.corner_icon = corner_icon;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setAgefrom(int agefrom) {
		this.agefrom = agefrom;
	}

	public void setAgeto(int ageto) {
		this.ageto = ageto;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDeleted_at(String deleted_at) {
		this.deleted_at = deleted_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
