/*
 * Binds a list of CartoonVo items to rows that show a cover loaded through the shared Universal
 * Image Loader and the item's name. The constructor builds the display options and initialises the
 * loader singleton, and getView reuses rows through a CartoonViewHolder2 tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CartoonAdapter extends BaseAdapter{

	private ArrayList<CartoonVo> cartoons;
	private LayoutInflater inflater;
	private BaseActivity activity;
	private DisplayImageOptions options;
	
	public CartoonAdapter(BaseActivity activity,
			ArrayList<CartoonVo> cartoons) {
		super();
		this.activity = activity;
		this.cartoons = cartoons;
		inflater = LayoutInflater.from(this.activity);
		// Failed loads show the large placeholder drawable. RGB_565 uses two bytes per pixel
		// instead of four, which halves the memory of cached covers.
		options  = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.load_big_img)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Every construction initialises the global loader singleton, so this runs before any
		// displayImage call below.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
		
	}
	
	@Override
	public int getCount() {
		return cartoons.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cartoons.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartoonViewHolder2 holder = null;
		final CartoonVo item = cartoons.get(position);
		
		// A new row is inflated without a parent and its child views are cached in a holder. A
		// recycled row takes its holder from the tag.
		if(convertView==null){
			holder = new CartoonViewHolder2();
			convertView =inflater.inflate(R.layout.cartoon_item,null);
			holder.cover = (ImageView) convertView.findViewById(R.id.cartoon_img);
			holder.name = (TextView) convertView.findViewById(R.id.cartoon_name);
			convertView.setTag(holder);
		}else{
			holder = (CartoonViewHolder2) convertView.getTag();
		}
		// FIT_XY stretches the cover to fill the view regardless of aspect ratio. Image and name
		// are reset on every bind, so a recycled row never shows the previous item.
		holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(item.getCover(), holder.cover, options);
		
		holder.name.setText(item.getName());
		
		return convertView;
	}

}
