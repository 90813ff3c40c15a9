/*
 * Caches the child views of one comment row, including the reply block, for CommentAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder{
	public ImageView avatar;
	public TextView nickname;
	public TextView content;
	public TextView time;
	public RelativeLayout replyLayout;
	public TextView replyText;
}
