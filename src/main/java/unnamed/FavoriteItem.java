/*
 * Plain data holder whose public string fields are set one by one by the parser. The activity
 * reference is only stored.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;

/**
 * One favourite of the older favourites list, filled by MyFavoriteActivity.parseFavorites from
 * the list[] entries (id, rid, name, orderid, pic2, hit, ctime, collection_id).
 */
public class FavoriteItem {

    final MyFavoriteActivity activity;

    public String id;
    public String rid;
    public String name;
    public String orderId;
    public String coverUrl;
    public String hit;
    public String ctime;
    /**
     * All fields stay null until the parser sets them.
     */
    public String collectionId;

    public FavoriteItem(MyFavoriteActivity activity) {
        this.activity = activity;
    }
}
