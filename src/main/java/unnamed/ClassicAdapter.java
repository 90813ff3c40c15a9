/*
 * Binds CarlaClassicVo items to rows inflated from fragment_classic_item, using the same holder
 * pattern as the cartoon list: a ClassicItemHolder is set as the row's tag on first inflation and
 * read back when the row is recycled. The constructor prepares Universal Image Loader options and
 * initialises the shared ImageLoader singleton before any row is bound. Each bind reloads the
 * cover, sets the corner badge's visibility and drawable from the corner_icon string, and formats
 * the length through Tools.secToTime.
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
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ClassicAdapter extends BaseAdapter {

    private BaseActivity activity;
    /**
     * Kept by reference, so getCount and getView see the caller's current list.
     */
    private ArrayList<CarlaClassicVo> items;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    public ClassicAdapter(BaseActivity activity, ArrayList<CarlaClassicVo> items) {
        this.activity = activity;
        this.items = items;

        this.inflater = LayoutInflater.from(this.activity);

        // Covers that fail to load fall back to default_cover. Memory caching lets rows that
        // scroll back into view reappear without another fetch.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_cover)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarlaClassicVo data = this.items.get(position);
        ClassicItemHolder holder = null;

        // New rows get a holder with all five child views looked up once; reused rows fetch that
        // holder from their tag.
        if (convertView == null) {
            holder = new ClassicItemHolder();
            convertView = this.inflater.inflate(R.layout.fragment_classic_item, null);
            holder.coverImage = (ImageView)convertView.findViewById(R.id.cover);
            holder.cornerIcon = (ImageView)convertView.findViewById(R.id.corner_icon);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            holder.followersText = (TextView)convertView.findViewById(R.id.followers);
            holder.lengthText = (TextView)convertView.findViewById(R.id.length);
            convertView.setTag(holder);
        }
        else {
            holder = (ClassicItemHolder)convertView.getTag();
        }

        // FIT_XY stretches the cover to the view's bounds without keeping its aspect ratio, unlike
        // the CENTER_CROP used in the cartoon list.
        holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(data.getCover(), holder.coverImage, imageOptions);

        // getCorner_icon must be non-null; only NEW and hot show an icon, matched
        // case-sensitively.
        if (data.getCorner_icon().equals("normal")) {
            // Every branch sets the visibility explicitly, because a recycled row may still show
            // the previous item's badge. Unknown values end up GONE, the same as normal.
            holder.cornerIcon.setVisibility(View.GONE);
        }
        else if (data.getCorner_icon().equals("NEW")) {
            holder.cornerIcon.setVisibility(View.VISIBLE);
            holder.cornerIcon.setBackgroundResource(R.drawable.default_cover_new);
        }
        else if (data.getCorner_icon().equals("hot")) {
            holder.cornerIcon.setVisibility(View.VISIBLE);
            holder.cornerIcon.setBackgroundResource(R.drawable.default_cover_hot);
        }
        else {
            holder.cornerIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(data.getName());
        // The empty-string append makes the follower count a String, so setText treats it as text.
        holder.followersText.setText(data.getFollowers() + "");
        // The length is converted by secToTime before display.
        holder.lengthText.setText(Tools.secToTime(data.getLength()));
        return convertView;

    }
}
