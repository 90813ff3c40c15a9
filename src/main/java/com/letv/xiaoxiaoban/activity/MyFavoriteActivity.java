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

/**
 * Paged favourites list. Each request appends one page, and stopping a scroll at the last item
 * asks for the next page. Edit mode shows a bottom bar with select-all and delete.
 */
public class MyFavoriteActivity extends BaseActivity implements AbsListView.OnScrollListener
{

    @InjectView(id = R.id.my_favorite_list)
    private ListView mFavoriteListView;
    @InjectView(id = R.id.my_favorite_bottom_button)
    private View mbuttonView;
    private boolean editing;
    private FavoriteAdapter2 adapter;
    private List<FavoriteItem> favorites;
    private LeUser user11;
    /**
     * hasMore starts true and changes only through setHasMore. Nothing in this class reads it
     * before loading.
     */
    private boolean hasMore = true;
    private boolean atBottom = false;
    /**
     * One-based number of the next page to request. It advances only after a page that returned
     * items.
     */
    private int page = 1;

    @InjectView(id = R.id.my_favorite_empty)
    private TextView favoriteTextView;

    public static View getButtonView(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.mbuttonView;
    }
    
    public static void setEditing(MyFavoriteActivity paramMyFavoriteActivity, boolean paramBoolean)
    {
        paramMyFavoriteActivity.editing = paramBoolean;
    }

    public static boolean isEditing(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.editing;
    }

    public static FavoriteAdapter2 getAdapter(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.adapter;
    }

    public static ListView getListView(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.mFavoriteListView;
    }

    public static LeUser getUser(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.user11;
    }

    public static void setHasMore(MyFavoriteActivity paramMyFavoriteActivity, boolean paramBoolean)
    {
        paramMyFavoriteActivity.hasMore = paramBoolean;
    }

    public static boolean hasMore(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.hasMore;
    }
    
    public static int getPage(MyFavoriteActivity paramMyFavoriteActivity)
    {
        return paramMyFavoriteActivity.page;
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_my_favorite);
        setTitleText("我的收藏");
        this.user11 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        this.initViews();
    }
    
    public static void openFavorite(MyFavoriteActivity paramMyFavoriteActivity, FavoriteItem paramFavoriteItem)
    {
        paramMyFavoriteActivity.openStoryDetail(paramFavoriteItem);
    }
    
    private void openStoryDetail(FavoriteItem paramFavoriteItem)
    {
        Intent localIntent = new Intent(this, StoryDetailActivity.class);
        localIntent.putExtra("name", paramFavoriteItem.name);
        // StoryDetailActivity reads "id" with getIntExtra.
        localIntent.putExtra("id", Integer.parseInt(paramFavoriteItem.collectionId));
        localIntent.putExtra("episodeId",  paramFavoriteItem.orderId);
        // collection_id must parse as an int. Otherwise parseInt throws NumberFormatException
        // before the detail task starts.
        int id = Integer.parseInt(paramFavoriteItem.collectionId);
        new CustomAsyncTask(this, new FavoriteDetailTask(this, localIntent, paramFavoriteItem, id)).execute();
    }

    /**
     * Despite the name, this requests the next favourites page. It runs once from initViews and
     * again on each idle stop at the bottom.
     */
    protected void createLoadingDialog() {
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

    /**
     * Appends one server page to favorites. The list and adapter are created on the first call, so
     * the adapter is bound to this same list. On a JSONException, items added before the bad entry
     * stay, but page does not advance and no notify is sent.
     */
    public void parseFavorites(String paramJsonObject) {
        LeXiaoXiaoBanLog.e("MyFavoriteActivity", paramJsonObject);
        if (this.favorites == null) {
            this.favorites = new ArrayList<FavoriteItem>();
            this.adapter = new FavoriteAdapter2(this, this, R.layout.my_favorite_list_item,  this.favorites);
            this.mFavoriteListView.setAdapter(this.adapter);
        }
        try
        {
            JSONObject localJSONObject = new JSONObject(paramJsonObject);
            int allcount = localJSONObject.getInt("allcount");
            // These values are read only so that a missing key throws JSONException and ends the
            // parse.
            localJSONObject.getInt("nowpage");
            localJSONObject.getInt("allpage");
            // The empty-state text is shown only when the server count is 0 and nothing is loaded
            // yet. This method never hides it.
            if ((allcount == 0) && (this.favorites.size() == 0)) {
                favoriteTextView.setVisibility(View.VISIBLE);
            }
            // When "list" is missing or null, nothing is appended and page stays the same.
            if (!localJSONObject.isNull("list")) {
                JSONArray localJSONArray = new JSONArray();
                localJSONArray = localJSONObject.getJSONArray("list");
                for (int i = 0; i < localJSONArray.length(); i++) {
                    FavoriteItem localFavoriteItem = new FavoriteItem(this);
                    JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);

                    localFavoriteItem.id = localJSONObject2.getString("id");
                    localFavoriteItem.rid = localJSONObject2.getString("rid");
                    localFavoriteItem.name = localJSONObject2.getString("name");
                    localFavoriteItem.orderId = localJSONObject2.getString("orderid");
                    localFavoriteItem.coverUrl = localJSONObject2.getString("pic2");
                    localFavoriteItem.hit = localJSONObject2.getString("hit");
                    localFavoriteItem.ctime = localJSONObject2.getString("ctime");
                    localFavoriteItem.collectionId = localJSONObject2.getString("collection_id");
                    this.favorites.add(localFavoriteItem);
                }
                if (localJSONArray.length() > 0) {
                    // Only later pages call notifyDataSetChanged. The first page's items are added
                    // right after setAdapter in this same call.
                    if (this.page > 1) {
                        this.adapter.notifyDataSetChanged();
                    }
                    // An empty page leaves page unchanged, so the next bottom stop asks for the
                    // same page again.
                    this.page++;
                }
            }
        }
        catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // remember whether the last item is visible
        this.atBottom = ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is SCROLL_STATE_IDLE. Resetting atBottom means each stop at the bottom
        // sends one request.
        if ((this.atBottom) && (scrollState == 0)) {
            createLoadingDialog();
            this.atBottom = false;
        }
    }

}
