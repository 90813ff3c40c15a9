/*
 * A serializable holder for one cartoon collection and the albums nested inside it in a collection
 * reply.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cartoon collection with its albums; enabled comes as a boolean.
 */
public class CartoonCollectionItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String code;
	/**
	 * A boolean, so it is false until assigned, unlike the int enabled that CarlaClassicVo sets.
	 */
	public boolean enabled;
	public int sort;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public String icon;
	public String catalog;
	/**
	 * An int that stays 0 until assigned.
	 */
	public int home_page;
	/**
	 * Null until assigned. getAlbum_collection returns this same list, so callers can change it in
	 * place, and serializing the item serializes the albums with it.
	 */
	public ArrayList<AlbumCollectionItem> album_collection;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getSort() {
		return sort;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public String getDeleted_at() {
		return deleted_at;
	}

	public String getIcon() {
		return icon;
	}

	public String getCatalog() {
		return catalog;
	}

	public int getHome_page() {
		return home_page;
	}

	public ArrayList<AlbumCollectionItem> getAlbum_collection() {
		return album_collection;
	}
}
