/*
 * A mutable story row that screen code can build through setters as well as read. needVip starts
 * false, no is held as a String rather than a number, and the field names stand exactly as
 * written.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A story row on the normal stories screen.
 */
public class NormalStoryitemVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String no;
	public String title;
	public String descrtion;
	public boolean needVip;

	public String getNo() {
		return no;
	}

	public String getTitle() {
		return title;
	}

	public String getDescrtion() {
		return descrtion;
	}

	public boolean isNeedVip() {
		return needVip;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescrtion(String descrtion) {
		this.descrtion = descrtion;
	}

	public void setNeedVip(boolean needVip) {
		this.needVip = needVip;
	}
}
