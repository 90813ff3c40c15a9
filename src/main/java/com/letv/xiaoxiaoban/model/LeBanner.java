/*
 * A serializable banner record whose fields map one to one to JSON keys. Every field has a
 * read-only getter, and nothing here checks a value or derives one from another.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A banner slide: what it opens (catalog, entity_id or link_url) and its picture.
 */
public class LeBanner implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int entity_id;
	public String catalog;
	public String link_url;
	public String banner_url;

	public int getId() {
		return id;
	}

	public int getEntity_id() {
		return entity_id;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getLink_url() {
		return link_url;
	}

	public String getBanner_url() {
		return banner_url;
	}
}
