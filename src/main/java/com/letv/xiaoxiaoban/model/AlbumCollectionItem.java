/*
 * A serializable data holder for one album in a collection reply; its public fields are mirrored
 * by getters named after the reply's keys.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * An album inside a collection (cartoon or radio collection replies).
 */
public class AlbumCollectionItem implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String cover;
	public String screenshot;
	public String description;
	public String catalog;
	/**
	 * age_interval is kept as a string, while play_count and total are ints that stay 0 until
	 * assigned.
	 */
	public String age_interval;
	public int play_count;
	public int total;
	public String created_at;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public String getScreenshot() {
		return screenshot;
	}

	public String getDescription() {
		return description;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getAge_interval() {
		return age_interval;
	}

	public int getPlay_count() {
		return play_count;
	}

	public int getTotal() {
		return total;
	}

	public String getCreated_at() {
		return created_at;
	}
}
