/*
 * Groups playback records under one date label. The list is stored and returned by reference, so
 * any change made through getList, or to a list after setList, shows up in the wrapper.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LePlaybackRecordWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<LePlaybackRecordItem> list;
	private String dateTag;
	public ArrayList<LePlaybackRecordItem> getList() {
		return list;
	}
	public void setList(ArrayList<LePlaybackRecordItem> list) {
		this.list = list;
	}
	public String getDateTag() {
		return dateTag;
	}
	public void setDateTag(String dateTag) {
		this.dateTag = dateTag;
	}
	
}
