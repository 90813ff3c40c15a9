/*
 * A mutable menu entry whose id is a String and whose episodes are an ArrayList of
 * LePrivateChannelItem. getList and setList pass the list itself without copying it, so the caller
 * and this object share one list.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A private channel menu entry with its episodes.
 */
public class PrivateChannelMenuItemVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String imgurl;
	public ArrayList<LePrivateChannelItem> list;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgurl() {
		return imgurl;
	}

	public ArrayList<LePrivateChannelItem> getList() {
		return list;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setList(ArrayList<LePrivateChannelItem> list) {
		this.list = list;
	}
}
