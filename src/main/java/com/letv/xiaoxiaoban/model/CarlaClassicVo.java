/*
 * A mutable form of LeHotRecomStory. It adds setters for every inherited field plus agefrom and
 * ageto, so a story can be assembled field by field from another kind of item. The setters assign
 * the inherited fields directly, so those fields must stay visible to this subclass.
 */
package com.letv.xiaoxiaoban.model;

/**
 * A story to dub, built from a recommended story or a cartoon: the properties of LeHotRecomStory
 * and an age range.
 */
public class CarlaClassicVo extends LeHotRecomStory {
	/**
	 * A fixed version id lets serialized stories still be read after the class changes, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Plain ints, both 0 until set; nothing checks that agefrom is not above ageto.
	 */
	public int agefrom;
	public int ageto;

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
