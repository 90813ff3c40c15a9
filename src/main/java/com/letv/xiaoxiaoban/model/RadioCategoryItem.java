/*
 * Serializable category entry: parent id, code, name, catalog, icon, home-page and sort ints, a
 * boolean enabled flag and string timestamps.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class RadioCategoryItem implements Serializable {
	private static final long serialVersionUID = -2799987209812420849L;
	public int id;
	public int parent_id;
	public String code;
	public String name;
	public String catalog;
	public String icon;
	public int home_page;
	public int sort;
	public boolean enabled;
	public String updated_at;
	public String created_at;
	public String deleted_at;
}
