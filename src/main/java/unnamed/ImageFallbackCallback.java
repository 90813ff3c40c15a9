/*
 * Picasso callback for one resource image. Success does nothing. On error, the fragment's own
 * image loader shows the item type's image in the same view.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.model.LeResourceItem;
import com.squareup.picasso.Callback;

public class ImageFallbackCallback implements Callback {

	final TabIndexFragment fragment;

	private final LeResourceItem item;

	private final ImageView imageView;

	public ImageFallbackCallback(TabIndexFragment fragment, LeResourceItem item, ImageView imageView) {
		this.fragment = fragment;
		this.item = item;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
		TabIndexFragment.getImageLoader(fragment).DisplayImage(item.type.img, imageView, false);
	}

}
