/*
 * Serializable search key record with a name, a hit counter and timestamps kept as strings.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class HotSearchKey implements Serializable{

	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public int hit;
	public String created_at;
	public String updated_at;
	public String deleted_at;
}
