/*
 * Combines a tag name with its episode response. The response is written to the activity's cache
 * on a separate thread and parsed into the activity's channel list. When that list has entries, it
 * becomes a menu item appended to the activity's menu items. The method always returns null.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.model.LePrivateChannelList;
import com.letv.xiaoxiaoban.model.PrivateChannelMenuItemVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;
import rx.functions.Func2;

public class PrivateChannelDataAction implements Func2 {
    final PrivatechannelActivity activity;
    
    public PrivateChannelDataAction(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o, final Object o2) {
        return this.onDataLoaded((String)o, (ResponseResult)o2);
    }
    
    public Void onDataLoaded(final String tagName, final ResponseResult episodeResult) {
        // The cache write runs in parallel with the parsing below and happens whether or not the
        // parsed list has entries, so empty data is cached too.
        new CacheUpdateThread(this, tagName, episodeResult).start();
        // Replaces the activity's channel list on each call, so it holds only the most recent
        // tag's data.
        PrivatechannelActivity.setChannelList(this.activity, JsonSerializer.getInstance().deserialize(episodeResult.data, LePrivateChannelList.class));
        // A null list, null data or empty data all skip the menu item, so a tag without episodes
        // gets no menu entry.
        if (PrivatechannelActivity.getChannelList(this.activity) != null && PrivatechannelActivity.getChannelList(this.activity).getData() != null && !PrivatechannelActivity.getChannelList(this.activity).getData().isEmpty()) {
            final PrivateChannelMenuItemVo menuItem = new PrivateChannelMenuItemVo();
            menuItem.setId("");
            menuItem.setName(tagName);
            String string = "drawable://";
            switch (tagName) {
            case "学习": {
                string = String.valueOf(string) + 2130838129;
                break;
            }
            case "情绪": {
                string = String.valueOf(string) + 2130837993;
                break;
            }
            case "社交": {
                string = String.valueOf(string) + 2130837808;
                break;
            }
            case "洗漱": {
                string = String.valueOf(string) + 2130838381;
                break;
            }
            case "睡眠": {
                string = String.valueOf(string) + 2130838266;
                break;
            }
            case "性格": {
                string = String.valueOf(string) + 2130838004;
                break;
            }
            case "吃饭": {
                string = String.valueOf(string) + 2130837763;
                break;
            }
            default: {
                break;
            }
            }
            menuItem.setImgurl(string);
            menuItem.setList((ArrayList)PrivatechannelActivity.getChannelList(this.activity).getData());
            // Appended without a duplicate check, so loading the same tag twice adds two items.
            PrivatechannelActivity.getMenuItems(this.activity).add(menuItem);
        }
        return null;
    }
}
