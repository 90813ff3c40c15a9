/*
 * Caches one lyric row's line text and round progress bar views.
 */
package com.letv.xiaoxiaoban.lyric;

import android.widget.TextView;

import com.letv.xiaoxiaoban.widget.RoundProgressBar;

class ViewHolder {
	TextView lyric_line;
	RoundProgressBar roundProgressBar;
}
