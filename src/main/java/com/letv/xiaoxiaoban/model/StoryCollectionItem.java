/*
 * A collection's id and name, with its dubs as an ArrayList of DubItem in story_collection.
 * getStory_collection returns that list itself, or null when the key is absent.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A story collection with its dubs.
 */
public class StoryCollectionItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public ArrayList<DubItem> story_collection;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<DubItem> getStory_collection() {
		return story_collection;
	}
}
