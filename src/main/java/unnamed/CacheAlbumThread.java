/*
 * Thread that stores a loaded album array in ChoiceActivity's cache under the current title, off
 * the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.ChoiceActivity;

import org.json.JSONArray;

class CacheAlbumThread extends Thread {
    final ChoiceCategoryLoadTask owner;
    private final JSONArray items;

    CacheAlbumThread(ChoiceCategoryLoadTask task, JSONArray items) {
        this.owner = task;
        this.items = items;
    }

    @Override
    public void run() {
        // Any existing entry for the title is removed before the new array is put, so the cache
        // keeps the latest response for that title.
        if (ChoiceActivity.getCachedArray(owner.activity) != null) {
            ChoiceActivity.getCache(owner.activity).remove(ChoiceActivity.getTitleName(owner.activity));
        }
        ChoiceActivity.getCache(owner.activity).put(ChoiceActivity.getTitleName(owner.activity), items);
    }
}
