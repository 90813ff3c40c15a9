package com.letv.xiaoxiaoban.lyric;

import java.util.List;

/**
 * 此接口用于监听当前歌词对象的变化以及歌词改变
 */
public interface LyricListener {

	/**
	 * 当歌词被成功解析后将歌词设置给歌词列表视图,并将视图定位到歌词上一次播放的位置
	 * 
	 * @param sentences
	 *            当前歌词
	 * @param indexOfCurrentSentence，当前歌词的句子索引
	 */
	void onLyricLoaded(List<LyricSentence> sentences,
			int indexOfCurrentSentence);

	/**
	 * 当播放当中的歌词句子（歌词）发生变化，获取新的句子的索引，传递给歌词列表视图，高亮处当前正在播放的歌词句子
	 * 
	 * @param newSentenceIndex
	 */
	void onLyricSentenceChanged(int newSentenceIndex);
}
