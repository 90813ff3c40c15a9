/*
 * Loads the episode list for one tag, either from the activity's cache or by an HTTP GET.
 * EpisodeQueryFunc runs it asynchronously, and CacheUpdateThread later writes successful loads
 * back to the cache this task reads.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import rx.functions.Func0;

class EpisodeRequestTask implements Func0 {
    private final String tagName;
    final EpisodeQueryFunc query;
    
    EpisodeRequestTask(final EpisodeQueryFunc query, final String tagName) {
        super();
        this.query = query;
        this.tagName = tagName;
    }
    
    @Override
    public Object call() {
        return this.fetchEpisodes();
    }
    
    public ResponseResult fetchEpisodes() {
    	// The cache key is the tag name itself, the same key CacheUpdateThread writes.
    	final String tagsOfEpisode = PrivatechannelActivity.getCache(this.query.activity).getAsString(this.tagName);
        ResponseResult responseResult = null;
        // request again when nothing is cached or the user's tags no longer match the interest tags
        if (Tools.isEmpty(tagsOfEpisode) || PrivatechannelActivity.getInterestTags(this.query.activity) == null || (PrivatechannelActivity.getUser(this.query.activity) != null && !PrivatechannelActivity.getUser(this.query.activity).tags.equalsIgnoreCase(PrivatechannelActivity.getInterestTags(this.query.activity)))) {
            String string = "";
            // Joins the tag's subtags, each followed by ';', so ["a b", "c"] becomes "a b;c;". If
            // the map has no list or an empty one for this tag, the string stays empty, no request
            // is made and null is returned.
            if (PrivatechannelActivity.getTagsByCategory(this.query.activity).get(this.tagName) != null && !((ArrayList) PrivatechannelActivity.getTagsByCategory(this.query.activity).get(this.tagName)).isEmpty()) {
                final Iterator<String> iterator = ((ArrayList<String>) PrivatechannelActivity.getTagsByCategory(this.query.activity).get(this.tagName)).iterator();
                while (iterator.hasNext()) {
                    string = String.valueOf(string) + iterator.next() + ";";
                }
            }
            if (Tools.isNotEmpty(string)) {
                // Drops the trailing ';', and the next lines remove every space, so "a b;c;" is
                // sent as "ab;c".
                final String substring = string.substring(0, string.length() - 1);
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // A user must be present here, because a null user throws on reading sno.
                hashMap.put("sno", PrivatechannelActivity.getUser(this.query.activity).sno);
                hashMap.put("tag", substring.trim().replaceAll(" ", ""));
                hashMap.put("key", "YOUR_API_KEY");
                responseResult = HttpUtils.startRequest(String.valueOf(HttpUtils.API_URL) + "/api/1.0/catalog/episode", hashMap, "GET");
            }
        }
        else {
            // A cache hit is wrapped as a ResponseResult with the cached JSON as its data, so
            // callers handle it like a server reply.
            responseResult = new ResponseResult(1, tagsOfEpisode, 1);
        }
        return responseResult;
    }
}
