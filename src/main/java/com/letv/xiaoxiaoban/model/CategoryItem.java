/*
 * A serializable category record whose public fields are filled from the JSON keys of the same
 * names. Only id and name have getters; every other field is read directly.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A catalog category handed to the next screen ("categoryitem"); enabled is 1 or 0.
 */
public class CategoryItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String code;
	public int enabled;
	public int sort;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public String icon;
	public String catalog;
	public int home_page;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
