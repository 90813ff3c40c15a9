/*
 * Writes one episode response into the private-channel activity's cache on its own thread, so the
 * caller does not wait on the cache write. PrivateChannelDataAction creates and starts it, using
 * the tag name as the key.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;

class CacheUpdateThread extends Thread {
    private final String cacheKey;
    private final ResponseResult response;
    final PrivateChannelDataAction action;
    
    CacheUpdateThread(final PrivateChannelDataAction action, final String cacheKey, final ResponseResult response) {
        super();
        this.action = action;
        this.cacheKey = cacheKey;
        this.response = response;
    }
    
    @Override
    public void run() {
        // The old entry for this tag is removed first, then the new response data is stored under
        // the same key.
        PrivatechannelActivity.getCache(this.action.activity).remove(this.cacheKey);
        PrivatechannelActivity.getCache(this.action.activity).put(this.cacheKey, this.response.data);
    }
}
