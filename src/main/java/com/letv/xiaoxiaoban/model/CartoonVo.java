/*
 * Adds a description and two counts to the fields of LeHotRecomStory, plus read-only getters for
 * several inherited fields (tags, author, catalog, enabled, sort and the three timestamps). All
 * values come from the JSON keys of the same name, and the counts stay 0 when their keys are
 * absent.
 */
package com.letv.xiaoxiaoban.model;

/**
 * An album (cartoon, radio or picture book) as the catalog endpoints return it: the properties of
 * LeHotRecomStory and a description and counts.
 */
public class CartoonVo extends LeHotRecomStory {
	private static final long serialVersionUID = 1L;
	public String description;
	public int total;
	public int total_comment;

	public String getTags() {
		return tags;
	}

	public String getAuthor() {
		return author;
	}

	public String getCatalog() {
		return catalog;
	}

	public int getEnabled() {
		return enabled;
	}

	public int getSort() {
		return sort;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getDeleted_at() {
		return deleted_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public String getDescription() {
		return description;
	}

	public int getTotal() {
		return total;
	}

	public int getTotal_comment() {
		return total_comment;
	}
}
