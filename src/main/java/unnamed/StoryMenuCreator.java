/*
 * Builds the two-item swipe menu for each row of StoryDetailActivity's list: a download item first
 * and a favorite item second, the order StoryMenuClickListener expects by index. Both items share
 * an RGB 240,240,240 background and a width of 90 dp converted to pixels. The favorite icon is
 * chosen from the row's AlbumItem, so the menu has to be created again after the favorite flag
 * changes for the icon to update.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenu;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuCreator;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuItem;

public class StoryMenuCreator implements SwipeMenuCreator {
	final StoryDetailActivity activity;

	public StoryMenuCreator(StoryDetailActivity storyDetailActivity) {
		activity = storyDetailActivity;
	}

	@Override
	public void create(SwipeMenu menu, int position) {
		SwipeMenuItem understandItem = new SwipeMenuItem(activity.getApplicationContext());
		// set item background
		understandItem.setBackground(new ColorDrawable(Color.rgb(0xF0, 0xF0, 0xF0)));
		// set item width
		understandItem.setWidth(Tools.getPixelByDip(activity, 90));
		// set item icon
		understandItem.setIcon(R.drawable.detail_menu_download);
		// add to menu
		menu.addMenuItem(understandItem);

		// create "favorite" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF0, 0xF0, 0xF0)));
		// set item width
		deleteItem.setWidth(Tools.getPixelByDip(activity, 90));
		// set a icon
		AlbumItem album = StoryDetailActivity.getAlbumItems(activity).get(position);
		// position indexes the same album items list that the click listener uses, so a favorited
		// item gets the favorited icon and every other item the unfavorite icon.
		if (album.favorite) {
			deleteItem.setIcon(R.drawable.detail_menu_favorited);
		} else {
			deleteItem.setIcon(R.drawable.detail_menu_unfavorite);
		}
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
