/*
 * Serializable pair of a title and an image, embedded in LeResourceItem.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Type implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public String img;
}
