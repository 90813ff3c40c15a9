/*
 * Serializable record with public fields, including parent_id and children_ids. children is kept
 * as a String, and nothing here links records to each other.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Children implements Serializable{ 

	private static final long serialVersionUID = 1L;

	public int id;
	public String code;
	public String icon;
	public String name;
	public String nickname;
	public int sort;
	public int enabled;
	public int parent_id;
	public String children_ids;
	public String children;
	public String created_at;
	public String updated_at;
	public String deleted_at;

}
