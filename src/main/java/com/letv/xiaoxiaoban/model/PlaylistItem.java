/*
 * Playlist entry with capitalized public fields and matching getters and setters. toString joins
 * the fields into one line.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class PlaylistItem implements Serializable {

	public int EpisodeId;
	public String AddedTime;
	public String SubTitle;
	public int Order;
	public String TimeRange;
	public String CollectionTitle;

	public int getEpisodeId() {
		return EpisodeId;
	}

	public void setEpisodeId(int episodeId) {
		EpisodeId = episodeId;
	}

	public String getAddedTime() {
		return AddedTime;
	}

	public void setAddedTime(String addedTime) {
		AddedTime = addedTime;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}

	public String getTimeRange() {
		return TimeRange;
	}

	public void setTimeRange(String timeRange) {
		TimeRange = timeRange;
	}

	public String getCollectionTitle() {
		return CollectionTitle;
	}

	public void setCollectionTitle(String collectionTitle) {
		CollectionTitle = collectionTitle;
	}

	@Override
	public String toString() {
		// AddedTime is a String, so EpisodeId + AddedTime concatenates rather than adds. No space
		// separates EpisodeId from AddedTime or Order from TimeRange. For example, 5, "A", "C",
		// "S", 2 and "T" give "5A C S 2T".
		return EpisodeId + AddedTime + " " + CollectionTitle + " " + SubTitle
				+ " " + Order + TimeRange;
	}

}
