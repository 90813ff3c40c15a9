/*
 * Serializable content record with author, text, two picture links, an age range, counters and a
 * sort order. Nine getters read selected fields, and there are no setters.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeSuitForBaby implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int state;
	public String type;
	public String ctype;
	public String name;
	public String content;
	/**
	 * ctime is stored as a plain int, while most sibling models keep their times as strings.
	 */
	public int ctime;
	public String author;
	public int sort;
	public String pic2;
	public int agemax;
	public int agemin;
	public int updatecount;
	public int avglen;
	public int sumhit;
	public int sumzan;
	public int sumcount;
	public String pic1;

	public int getId() {
		return id;
	}

	public String getAuthor() {
		return author;
	}

	public String getName() {
		return name;
	}

	public String getPic2() {
		return pic2;
	}

	public String getContent() {
		return content;
	}

	public int getSumcount() {
		return sumcount;
	}

	public int getSumhit() {
		return sumhit;
	}

	public int getSumzan() {
		return sumzan;
	}

	public String getType() {
		return type;
	}
}
