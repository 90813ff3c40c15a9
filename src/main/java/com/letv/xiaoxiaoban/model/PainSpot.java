/*
 * Serializable category node with a parent id, code, names, icon and sort order. children_ids
 * keeps ids as one string, while children holds the nested objects.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class PainSpot implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int parent_id;
	public String code;
	public String name;
	public String nickname;
	public String icon;
	public String children_ids;
	public int sort;
	public int enabled;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public List<Children> children;
	
}
