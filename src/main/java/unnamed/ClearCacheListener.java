/*
 * Handles the confirm button of a clear-cache dialog. It resets the play mode, deletes the cached
 * feeds and their timestamps from preferences, clears the templates and the application data, and
 * then tells the user and shows the new cache size.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.util.CacheManager;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;

public class ClearCacheListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public ClearCacheListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LeConfig.PlayMode = 2;
        LePreference.getInstance_2().delete("TELLSTORY_CACHE");
        LePreference.getInstance_2().delete("PUSHSTORY_CACHE");
        LePreference.getInstance_2().delete("PUSHSLIDE_CACHE");
        LePreference.getInstance_2().delete("BABYRADIO_CACHE");
        LePreference.getInstance_2().delete("SUITCARTOON_CACHE");
        // Each timestamp key is removed together with the cache it belongs to.
        LePreference.getInstance_2().delete("LASTBABYRADIO_TIMESTAMP");
        LePreference.getInstance_2().delete("LASTSUITCARTOON_TIMESTAMP");
        LePreference.getInstance_2().delete("SHARERANK_CACHE");
        LePreference.getInstance_2().delete("LASTPUSH_TIMESTAMP");
        LePreference.getInstance_2().delete("LAST_TIMESTAMP");
        SettingActivity.callClearTemplates(activity);
        CacheManager.cleanApplicationData(activity, "");
        activity.showAlert("已清除本地缓存");
        dialog.dismiss();
        // The size is read only after the data has been removed, so the label shows what remains.
        // A failure here is only logged and does not undo the clear.
        try {
            String size = CacheManager.getCacheSize(activity);
            SettingActivity.getCacheSizeView(activity).setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
