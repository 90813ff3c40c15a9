/*
 * Child views of one private-channel album cell, kept in the cell's tag.
 */
package unnamed;

import android.widget.TextView;

import com.letv.xiaoxiaoban.view.RoundImageView;

class PrivateChannelItemViewHolder {
	RoundImageView cover;
	TextView title;
	TextView tags;
}
