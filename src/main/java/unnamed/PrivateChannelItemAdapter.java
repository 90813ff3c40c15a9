/*
 * Binds LePrivateChannelItem albums to cells that show a round cover, a name and tags.
 * PrivateChannelMenuAdapter builds one of these for each menu row's grid. Cells recycle
 * convertView through PrivateChannelItemViewHolder. Covers load through the shared ImageLoader
 * singleton with in-memory caching and a fallback icon on failure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.LePrivateChannelItem;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PrivateChannelItemAdapter extends BaseAdapter {

	private BaseActivity activity;
	private ArrayList<LePrivateChannelItem> items;
	DisplayImageOptions imageOptions;
	private LayoutInflater inflater;

	public PrivateChannelItemAdapter(BaseActivity activity, ArrayList<LePrivateChannelItem> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
		
		// RGB_565 halves bitmap memory against ARGB_8888 and gives up alpha.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher_small)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
				.writeDebugLogs()
				.build();

		// Each construction passes a configuration to the process-wide ImageLoader, and
		// PrivateChannelMenuAdapter constructs one of these per bound row.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivateChannelItemViewHolder holder;

		LePrivateChannelItem item = items.get(position);

		if (convertView == null) {
			holder = new PrivateChannelItemViewHolder();

			// Inflated with no parent; the class-level SuppressLint silences the lint warning for
			// that.
			convertView = inflater.inflate(R.layout.list_item_private_channel_item, null);
			holder.cover = (RoundImageView) convertView.findViewById(R.id.coverView);
			holder.title = (TextView) convertView.findViewById(R.id.titleView);
			holder.tags = (TextView) convertView.findViewById(R.id.tagsView);

			convertView.setTag(holder);
		} else {
			holder = (PrivateChannelItemViewHolder) convertView.getTag();
		}

		holder.title.setText(item.album_name);
		holder.tags.setText(item.tags);
		// The cover is requested on every bind, so a recycled cell is pointed at the new URL.
		ImageLoader.getInstance().displayImage(item.album_cover, holder.cover, imageOptions);

		return convertView;
	}
}
