/*
 * Picasso callback for one resource cover. Success needs no action; on error, the activity's own
 * ImageLoader displays the item's type image in the same view as a second attempt.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.model.LeResourceItem;
import com.squareup.picasso.Callback;

public class ResourceImageCallback implements Callback {
	final BabyCalenderActivity activity;
	private final LeResourceItem item;
	private final ImageView view;

	public ResourceImageCallback(BabyCalenderActivity activity, LeResourceItem item, ImageView view) {
		this.activity = activity;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onSuccess() {
	}

	/** Picasso could not load the cover: the activity's ImageLoader draws it into the same view. */
	@Override
	public void onError() {
		BabyCalenderActivity.getImageLoader(activity).DisplayImage(item.type.img, view, false);
	}
}
