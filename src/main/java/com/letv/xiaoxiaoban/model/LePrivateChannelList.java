/*
 * Wraps the JSON data array as an ArrayList of LePrivateChannelItem. getData returns that same
 * list, so changes made through it change this object.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The episodes of a private channel.
 */
public class LePrivateChannelList implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<LePrivateChannelItem> data;

	public ArrayList<LePrivateChannelItem> getData() {
		return data;
	}
}
