/*
 * Picasso callback for a pain-spot image. Success needs no action. On a load error it retries the
 * spot's icon through the activity's own ImageLoader, creating that loader and storing it on the
 * activity on first use.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.model.PainSpot;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class PainSpotImageCallback implements Callback {
    final AttractNewRepelActivity activity;
	public PainSpotImageCallback(AttractNewRepelActivity inst,PainSpot spot, ImageView view) {
        this.activity=inst;
		this.spot = spot;
		this.view = view;
	}

	private final PainSpot spot;
	private final ImageView view;

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {

		// Created lazily, so later failures reuse the same loader.
		if (AttractNewRepelActivity.getImageLoader(this.activity) == null) {
			AttractNewRepelActivity.setImageLoader(this.activity,new ImageLoader(activity));
		}
		AttractNewRepelActivity.getImageLoader(this.activity).DisplayImage(spot.icon, this.view,
				false);
	}
}
