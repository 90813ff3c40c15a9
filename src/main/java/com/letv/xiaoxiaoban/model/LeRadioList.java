/*
 * Holds the data array of a radio response. getData returns the list itself, and it is null when
 * the JSON had no data key.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of radio albums (LeSuitForBaby entries).
 */
public class LeRadioList implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<LeSuitForBaby> data;

	public List<LeSuitForBaby> getData() {
		return data;
	}
}
