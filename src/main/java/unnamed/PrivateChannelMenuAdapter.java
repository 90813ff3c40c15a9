/*
 * Lists menu categories. Each row shows a coloured title, a thumbnail, and a one-row grid of
 * albums fed by its own PrivateChannelItemAdapter. The grid width comes from the screen width, so
 * about three and a half album columns fit across. The menu item is set as the tag on the grid and
 * on both buttons, which lets the shared onClick and onItemClick find the touched category. The
 * pushing flag throttles the action button, and ResetPushFlagRunnable clears it 2000 ms later
 * through the handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.model.PrivateChannelMenuItemVo;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 处理专属频道菜单数据适配器
 */

@SuppressLint("InflateParams")
public class PrivateChannelMenuAdapter extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Set on the first action press and cleared by ResetPushFlagRunnable, which is why it is
	 * package-private.
	 */
	boolean pushing = false;
	BaseActivity activity;
	DisplayImageOptions imageOptions;
	DisplayMetrics displayMetrics;
	private ArrayList<PrivateChannelMenuItemVo> menuItems;
	private LayoutInflater inflater;
	private Handler handler;
	private PrivateChannelItemAdapter channelAdapter;
	/**
	 * Number of album columns that fit across one screen width; it sets the grid width.
	 */
	private float columnsPerScreen = 3.5f;
	private float itemWidth;
	private PrivatechannelActivity channelActivity;
	private ResultCallback listener;

	public PrivateChannelMenuAdapter(BaseActivity activity,
			ArrayList<PrivateChannelMenuItemVo> menuItems, Handler handler) {

		this.activity = activity;
		// The activity must be a PrivatechannelActivity, otherwise this cast throws
		// ClassCastException.
		this.channelActivity = (PrivatechannelActivity) activity;
		this.menuItems = menuItems;
		this.handler = handler;
		this.inflater = LayoutInflater.from(this.activity);
		
		// Must run before itemWidth is computed, because that reads displayMetrics. For example, a
		// 1080-pixel-wide screen gives 1080 / 3.5 ≈ 308.57 pixels per item.
		loadDisplayMetrics();
		
		itemWidth = displayMetrics.widthPixels / columnsPerScreen;
		
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher_small)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
				.writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
	}
	
	private void loadDisplayMetrics() {
		displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}
	
	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViews views;

		PrivateChannelMenuItemVo menuItem = menuItems.get(position);

		if (convertView == null) {
			views = new ItemViews();

			convertView = inflater.inflate(R.layout.list_item_private_channel, null);
			views.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			views.titleView = (TextView) convertView.findViewById(R.id.titleView);
			views.playButton = (ImageButton) convertView.findViewById(R.id.buttonPlay);
			views.gridView = (GridView) convertView.findViewById(R.id.gridViewPrivateChannelItems);
			views.actionButton = (ImageButton) convertView.findViewById(R.id.buttonAction);

			convertView.setTag(views);
		} else {
			views = (ItemViews) convertView.getTag();
		}

		views.titleView.setText(menuItem.getName());
		
		
		// 分类标题颜色
		switch (menuItem.getName()) {
		case "吃饭":
			views.titleView.setTextColor(Color.parseColor("#f78597"));
			break;
		case "睡眠":
			views.titleView.setTextColor(Color.parseColor("#1d4aa2"));
			break;
		case "洗漱":
			views.titleView.setTextColor(Color.parseColor("#10b55a"));
			break;
		case "学习":
			views.titleView.setTextColor(Color.parseColor("#4fbdeb"));
			break;
		case "情绪":
			views.titleView.setTextColor(Color.parseColor("#ff8a00"));
			break;
		case "性格":
			views.titleView.setTextColor(Color.parseColor("#a675cc"));
			break;
		case "社交":
			views.titleView.setTextColor(Color.parseColor("#f25c5c"));
			break;
		}
		ImageLoader.getInstance().displayImage(menuItem.getImgurl(), views.thumbnail, imageOptions);
		
		// A new child adapter is built on every bind, and the field holds only the latest one.
		channelAdapter = new PrivateChannelItemAdapter(activity, menuItem.getList());
		views.gridView.setAdapter(channelAdapter);
		
		// The grid is as wide as all its items together. With 4 albums of 308.57 pixels that is
		// (int) 1234.28 = 1234 pixels, wider than a 1080-pixel screen.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) (itemWidth * channelAdapter.getCount()), LinearLayout.LayoutParams.WRAP_CONTENT);
		views.gridView.setLayoutParams(params);
		// Column width is truncated separately, to 308 on that screen. NO_STRETCH stops columns
		// growing into leftover space, and one column per album puts every album in a single row.
		views.gridView.setColumnWidth((int) (displayMetrics.widthPixels / 3.5));
		views.gridView.setStretchMode(GridView.NO_STRETCH);
		views.gridView.setNumColumns(menuItem.getList().size());
		
		bindTags(views, menuItem);
		
		return convertView;
	}
	
	private void bindTags(ItemViews views, PrivateChannelMenuItemVo menuItem) {
		views.gridView.setTag(menuItem);
		views.gridView.setOnItemClickListener(this);
		
		views.actionButton.setTag(menuItem);
		views.actionButton.setOnClickListener(this);
		
		views.playButton.setTag(menuItem);
		views.playButton.setOnClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> gridView, View itemView, int position, long id) {
		// The grid's tag is the menu item set in bindTags, and position indexes that item's album
		// list.
		PrivateChannelMenuItemVo menuItem = (PrivateChannelMenuItemVo) gridView.getTag();
		Toast.makeText(activity, menuItem.getList().get(position).album_name, Toast.LENGTH_SHORT).show();

		// Hands the album id and this adapter to PushCartoonTask, run through CustomAsyncTask.
		pushChannel(menuItem.getList().get(position).id, "cartoon");
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// Both buttons carry their row's menu item as tag, set in bindTags.
		PrivateChannelMenuItemVo menuItem = (PrivateChannelMenuItemVo) view.getTag();

		switch (view.getId()) {
		case R.id.buttonPlay:
			Toast.makeText(activity, "换一批", Toast.LENGTH_SHORT).show();
			if (listener != null) {
				// Forwards the category name. With no listener set, the press only shows the
				// toast.
				listener.onResult(menuItem.getName());
			}
			break;
		case R.id.buttonAction:
			// 推送频道
			if (!pushing) {
				pushing = true;
				Toast.makeText(activity, menuItem.getName() + menuItem.getId()	+ "推送", Toast.LENGTH_SHORT).show();

				if (handler != null) {
					// The flag is shared by all rows, so one press blocks the action in every
					// category for 2000 ms.
					handler.postDelayed(new ResetPushFlagRunnable(this), 2000L);
				}
			} else {
				Toast.makeText(activity, "该内容已经推送至小小班", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private void pushChannel(int channelId, String type) {
		new CustomAsyncTask(this.activity, new PushCartoonTask(this, channelId)).execute();
	}
}
