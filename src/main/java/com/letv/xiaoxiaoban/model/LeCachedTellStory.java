/*
 * A serializable type with no fields of its own; its fixed serialVersionUID is its only member.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A told story kept in the preferences (LePreference.saveCachedTellStory).
 */
public class LeCachedTellStory implements Serializable {
	private static final long serialVersionUID = 1L;
}
