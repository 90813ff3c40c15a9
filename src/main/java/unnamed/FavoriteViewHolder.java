/*
 * Caches the views of one favorites row for FavoriteAdapter2; the Thumbnail and Position fields it
 * is given come from BaseViewHolder.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.task.BaseViewHolder;

public class FavoriteViewHolder extends BaseViewHolder {

	  public TextView titleView;
	  public CheckBox checkBox;
	  public TextView playCountView;

	final MyFavoriteActivity host;

	FavoriteViewHolder(MyFavoriteActivity host) {
		this.host = host;
	}


}
