/*
 * Shows the current user's favorites in a ListView that loads page by page. initViews shows the
 * loading dialog and sets up edit mode on the action button, item clicks and the bottom select-all
 * and delete buttons, then starts FavoriteListTask. parseFavorites takes one JSON page, appends
 * its items to the shared favorites list and advances page. Scrolling to the last item and letting
 * the list settle starts FavoriteListTask again. Tapping an item starts FavoriteDetailTask with an
 * intent for StoryDetailActivity, and static accessors give the outside classes access to editing,
 * page, hasMore, the adapter and the user.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FavoriteDetailTask;
import unnamed.FavoriteListTask;
import unnamed.FavoriteEditListener;
import unnamed.FavoriteItemClickListener;
import unnamed.FavoriteSelectAllListener;
import unnamed.FavoriteDeleteListener;
import unnamed.FavoriteItem;
import unnamed.FavoriteAdapter2;

public class MyFavoriteActivity extends BaseActivity implements AbsListView.OnScrollListener
{

    @InjectView(id = R.id.my_favorite_list)
    private ListView mFavoriteListView;
    @InjectView(id = R.id.my_favorite_bottom_button)
    private View mbuttonView;
    private boolean editing;
    private FavoriteAdapter2 adapter;
    private List<FavoriteItem> favorites;
    private LeUser currentUser;
    /**
     * Starts true and changes only through setHasMore.
     */
    private boolean hasMore = true;
    /**
     * Set by onScroll when the last row is visible, and cleared once a fetch has been started.
     */
    private boolean atBottom = false;
    /**
     * Number of the next page, starting at 1; parseFavorites increments it once for each non-empty
     * page.
     */
    private int page = 1;

    @InjectView(id = R.id.my_favorite_empty)
    private TextView favoriteTextView;

    public static View getButtonView(MyFavoriteActivity activity)
    {
        return activity.mbuttonView;
    }
    
    public static void setEditing(MyFavoriteActivity activity, boolean editing)
    {
        activity.editing = editing;
    }

    public static boolean isEditing(MyFavoriteActivity activity)
    {
        return activity.editing;
    }

    public static FavoriteAdapter2 getAdapter(MyFavoriteActivity activity)
    {
        return activity.adapter;
    }

    public static ListView getListView(MyFavoriteActivity activity)
    {
        return activity.mFavoriteListView;
    }

    public static LeUser getUser(MyFavoriteActivity activity)
    {
        return activity.currentUser;
    }

    public static void setHasMore(MyFavoriteActivity activity, boolean hasMore)
    {
        activity.hasMore = hasMore;
    }

    public static boolean hasMore(MyFavoriteActivity activity)
    {
        return activity.hasMore;
    }
    
    public static int getPage(MyFavoriteActivity activity)
    {
        return activity.page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
        setTitleText("我的收藏");
        this.currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        this.initViews();
    }
    
    public static void openFavorite(MyFavoriteActivity activity, FavoriteItem item)
    {
        activity.openStoryDetail(item);
    }
    
    private void openStoryDetail(FavoriteItem item)
    {
        Intent intent = new Intent(this, StoryDetailActivity.class);
        intent.putExtra("name", item.name);
        // StoryDetailActivity reads "id" with getIntExtra.
        intent.putExtra("id", Integer.parseInt(item.collectionId));
        intent.putExtra("episodeId",  item.orderId);
        // collection_id must be numeric text, because Integer.parseInt throws
        // NumberFormatException otherwise. The intent is not started here but handed to
        // FavoriteDetailTask together with the item and the id.
        int id = Integer.parseInt(item.collectionId);
        new CustomAsyncTask(this, new FavoriteDetailTask(this, intent, item, id)).execute();
    }

    protected void createLoadingDialog() {
        // Starts a fetch of the favorites list. It is called from initViews and again from
        // onScrollStateChanged when the list settles at the bottom.
        new CustomAsyncTask(this, new FavoriteListTask(this)).execute();
    }

    private void initViews() {
        showLoadingDialog("");
        if (mbuttonView != null) {
            mbuttonView.setVisibility(View.GONE);
        }
        this.editing = false;
        this.actionButton.setText("编辑");
        actionButton.setClickable(true);
        this.actionButton.setOnClickListener(new FavoriteEditListener(this));
        mFavoriteListView.setOnScrollListener(this);
        this.mFavoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));
        this.createLoadingDialog();

        Button btn_select_all = (Button) mbuttonView.findViewById(R.id.btn_select_all);
        btn_select_all.setOnClickListener(new FavoriteSelectAllListener(this, btn_select_all));
        ((Button) mbuttonView.findViewById(R.id.btn_delete)).setOnClickListener(new FavoriteDeleteListener(this));
    }

    public void parseFavorites(String json) {
        LeXiaoXiaoBanLog.e("MyFavoriteActivity", json);
        // The list and adapter are created on the first call only; later calls append to the same
        // list and reuse the adapter.
        if (this.favorites == null) {
            this.favorites = new ArrayList<FavoriteItem>();
            this.adapter = new FavoriteAdapter2(this, this, R.layout.my_favorite_list_item,  this.favorites);
            this.mFavoriteListView.setAdapter(this.adapter);
        }
        try
        {
            JSONObject response = new JSONObject(json);
            // nowpage and allpage are read and discarded, but getInt still throws JSONException if
            // either key is missing or not a number. That ends parsing before any items are added.
            int allcount = response.getInt("allcount");
            response.getInt("nowpage");
            response.getInt("allpage");
            // The empty message is shown only when the server reports zero items and nothing has
            // been loaded before; nothing here hides it again.
            if ((allcount == 0) && (this.favorites.size() == 0)) {
                favoriteTextView.setVisibility(View.VISIBLE);
            }
            if (!response.isNull("list")) {
                JSONArray items = new JSONArray();
                items = response.getJSONArray("list");
                for (int i = 0; i < items.length(); i++) {
                    // Each entry needs all eight keys, because getString throws on a missing one.
                    // The entries already added from that page stay in the list, and page is not
                    // advanced.
                    FavoriteItem item = new FavoriteItem(this);
                    JSONObject itemJson = items.getJSONObject(i);

                    item.id = itemJson.getString("id");
                    item.rid = itemJson.getString("rid");
                    item.name = itemJson.getString("name");
                    item.orderId = itemJson.getString("orderid");
                    item.coverUrl = itemJson.getString("pic2");
                    item.hit = itemJson.getString("hit");
                    item.ctime = itemJson.getString("ctime");
                    item.collectionId = itemJson.getString("collection_id");
                    this.favorites.add(item);
                }
                // Example: a first response with 10 items moves page from 1 to 2 without calling
                // notifyDataSetChanged. A second response with 10 items notifies the adapter and
                // moves page to 3, and an empty list leaves page as it is.
                if (items.length() > 0) {
                    if (this.page > 1) {
                        this.adapter.notifyDataSetChanged();
                    }
                    this.page++;
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: firstVisibleItem 15 plus visibleItemCount 5 equals totalItemCount 20, so atBottom
     * is true. The totalItemCount > 0 check stops an empty list, where 0 + 0 == 0, from counting
     * as the bottom.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // remember whether the last item is visible
        this.atBottom = ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState 0 is SCROLL_STATE_IDLE, so a fetch starts once the list stops at the bottom.
        // Clearing atBottom stops another idle event from repeating the fetch until onScroll sets
        // it again.
        if ((this.atBottom) && (scrollState == 0)) {
            createLoadingDialog();
            this.atBottom = false;
        }
    }

}
