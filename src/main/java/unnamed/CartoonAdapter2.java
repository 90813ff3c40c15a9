/*
 * Binds a list of CartoonVo items to rows inflated from fragment_cartoon_list_item. A
 * CartoonHolder is stored as each row's tag, so recycled rows skip the findViewById lookups. The
 * constructor builds Universal Image Loader display options and initialises the library's global
 * singleton, so it must run before getView asks that singleton for images. Each bind loads the
 * cover asynchronously, picks the corner badge from the corner_icon string and fills in the name,
 * episode total and follower count.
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
public class CartoonAdapter2 extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so getCount and getView always read its current
     * contents.
     */
    private final ArrayList<CartoonVo> items;
    private final BaseActivity activity;
    private final LayoutInflater inflater;
    private final DisplayImageOptions imageOptions;
    
    public CartoonAdapter2(final BaseActivity context, final ArrayList<CartoonVo> items) {   
    	this.activity = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        // A failed load shows default_cover, and memory caching lets rows scrolled back into view
        // reuse the decoded bitmap; RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888,
        // halving the memory each cached cover takes.
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_cover)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
		// The id is the position, so an item's id changes if the list is reordered.
		return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CartoonVo data = this.items.get(position);
        CartoonHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are cached in a holder; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new CartoonHolder();
            convertView = this.inflater.inflate(R.layout.fragment_cartoon_list_item, null);
            holder.coverImage = (ImageView)convertView.findViewById(R.id.cover);
            holder.hotIcon = (ImageView)convertView.findViewById(R.id.corner_icon);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            holder.followersText = (TextView)convertView.findViewById(2131427488);
            holder.totalText = (TextView)convertView.findViewById(R.id.total);
            convertView.setTag(holder);
        }
        else {
            holder = (CartoonHolder)convertView.getTag();
        }
        // The scale type is set on every bind, so a reused view always crops its cover to fill the
        // frame.
        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(data.getCover(), holder.coverImage, imageOptions);
        // Only the exact, case-sensitive string hot shows the badge. Background resource 0 clears
        // it, so a recycled row does not keep the badge of an earlier item. getCorner_icon must
        // not return null, or equals throws.
        if (data.getCorner_icon().equals("hot")) {
            holder.hotIcon.setBackgroundResource(R.drawable.default_cover_hot);
        } else {
            holder.hotIcon.setBackgroundResource(0);
        }
        holder.nameText.setText(data.getName());
        holder.totalText.setText("共" + data.getTotal() + "集");
        // Appending an empty string makes the argument a String, so setText shows the count as
        // text.
        holder.followersText.setText(data.getFollowers() + "");
        return convertView;
    }
    
}
