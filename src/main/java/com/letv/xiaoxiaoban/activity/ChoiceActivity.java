/*
 * Shows a pull-to-refresh grid of cartoons for one of three sources given in the launching intent:
 * a category item, a hot search key or a plain keyword. initData picks the title and the keyword.
 * loadData either rebuilds the list from a JSON array that ACache stores under the title, or runs
 * ChoiceLoadTask for searches or ChoiceCategoryLoadTask for categories in a CustomAsyncTask. Those
 * tasks read and write this activity's state through the static accessors, including the page
 * number, the refreshing flag and both lists, and call refreshGrid. The adapter is built on
 * cartoonsFiltered, so that list must be changed in place rather than replaced.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.model.CategoryItem;
import com.letv.xiaoxiaoban.model.HotSearchKey;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableGridView;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CartoonAdapter2;
import unnamed.ChoiceCategoryLoadTask;
import unnamed.ChoiceLoadTask;
import unnamed.ChoiceRippleListener;

public class ChoiceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

	@InjectView(id=R.id.content_view)
	private PullableGridView gridView;
	private CartoonAdapter2 adapter;
	private CategoryItem categoryItem = null;
	private HotSearchKey hotSearchKey = null;
	/**
	 * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it, and the load tasks read
	 * it through getPageNumber.
	 */
	private int pageNumber = 1;
	private ArrayList<CartoonVo> cartoons = null;
	private ArrayList<CartoonVo> cartoonsFiltered = null;
	/**
	 * Set to true by a pull-down refresh so that cartoonsFiltered is cleared before new items go
	 * in; load-more sets it to false so that pages append.
	 */
	public boolean refreshing = false;
	private String titletxt;
	private String searchType;
	private ACache aCache;
	private JSONArray jsonarr;
	@InjectView(id=R.id.refresh_view)
	private PullToRefreshLayout pullToRefreshLayout;
	@InjectView(id=R.id.emp_layout)
	private LinearLayout emptylayout;
	/**
	 * Search keyword, taken from the hot key's name or the "key" extra; it stays null for a
	 * category.
	 */
	private String key2;
	private LeUser user4;
	@InjectView(id=R.id.ripple_reload)
	private RippleView reloadRippleView;

	// Accessors for the helpers in unnamed/.
	public static ArrayList<CartoonVo> getCartoons(ChoiceActivity activity) {
		return activity.cartoons;
	}

	public static ArrayList<CartoonVo> getFilteredCartoons(ChoiceActivity activity) {
		return activity.cartoonsFiltered;
	}

	public static void callRefreshGrid(ChoiceActivity activity) {
		activity.refreshGrid();
	}

	public static PullToRefreshLayout getPullToRefreshLayout(ChoiceActivity activity) {
		return activity.pullToRefreshLayout;
	}

	public static LeUser getUser(ChoiceActivity activity) {
		return activity.user4;
	}

	public static void setUser(ChoiceActivity activity, LeUser user) {
		activity.user4 = user;
	}

	public static HotSearchKey getHotSearchKey(ChoiceActivity activity) {
		return activity.hotSearchKey;
	}

	public static String getKeyword(ChoiceActivity activity) {
		return activity.key2;
	}

	public static int getPageNumber(ChoiceActivity activity) {
		return activity.pageNumber;
	}

	public static void setPageNumber(ChoiceActivity activity, int pageNumber) {
		activity.pageNumber = pageNumber;
	}

	public static String getSearchType(ChoiceActivity activity) {
		return activity.searchType;
	}

	public static CategoryItem getCategoryItem(ChoiceActivity activity) {
		return activity.categoryItem;
	}

	public static void callLoadData(ChoiceActivity activity, boolean showdialog, boolean fromCache) {
		activity.loadData(showdialog, fromCache);
	}

	public static JSONArray getCachedArray(ChoiceActivity activity) {
		return activity.jsonarr;
	}

	public static ACache getCache(ChoiceActivity activity) {
		return activity.aCache;
	}

	public static String getTitleName(ChoiceActivity activity) {
		return activity.titletxt;
	}

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartoon_grid2);

		initData();
		bindListeners();
		loadData(true, true);
	}

	private void initData() {
		aCache = ACache.get(this);
		Intent intent = getIntent();
		// The category item wins over the search key, and the search key wins over the plain "key"
		// extra.
		if (intent.getSerializableExtra("categoryitem") != null) {
			categoryItem = (CategoryItem) intent.getSerializableExtra("categoryitem");
			titletxt = categoryItem.getName();
		} else if (intent.getSerializableExtra("searchkey") != null) {
			hotSearchKey = (HotSearchKey) intent.getSerializableExtra("searchkey");
			titletxt = hotSearchKey.name;
			key2 = titletxt;
		} else {
			key2 = getIntent().getStringExtra("key");
			titletxt = key2;
		}
		// A non-empty searchType chooses the search task and also bypasses the cache in loadData.
		searchType = getIntent().getStringExtra("searchType");
		setTitleText(titletxt);
		// Both lists must exist before loadData runs and before refreshGrid builds the adapter on
		// cartoonsFiltered.
		cartoons = new ArrayList<CartoonVo>();
		cartoonsFiltered = new ArrayList<CartoonVo>();
		user4 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();

	}

	private void bindListeners() {
		gridView.setOnItemClickListener(this);
		reloadRippleView
				.setOnRippleCompleteListener(new ChoiceRippleListener(this));
		pullToRefreshLayout.setOnRefreshListener(this);
	}

	/*
     * CartoonVo to CarlaClassicVo
     */
	private CarlaClassicVo toClassicVo(CartoonVo cv){
        if(cv == null){
            return null;
        }
        CarlaClassicVo ccv = new CarlaClassicVo();
        ccv.setId(cv.getId());
        ccv.setCategory_id(cv.getCategory_id());
        ccv.setCatalog(cv.getCatalog());
        ccv.setName(cv.getName());
        ccv.setCover(cv.getCover());
        ccv.setUrl(cv.getUrl());
        ccv.setEnabled(cv.getEnabled());
        ccv.setSort(cv.getSort());
        ccv.setLength(cv.getLength());
        // The age range is set to 0 rather than copied from the cartoon.
        ccv.setAgefrom(0);
        ccv.setAgeto(0);
        ccv.setLines(cv.getLines());
        ccv.setCreated_at(cv.getCreated_at());
        ccv.setUpdated_at(cv.getUpdated_at());
        ccv.setDeleted_at(cv.getDeleted_at());
        ccv.setFollowers(cv.getFollowers());
        ccv.setCorner_icon(cv.getCorner_icon());
        ccv.setAuthor(cv.getAuthor());
        ccv.setTags(cv.getTags());
        return ccv;
    }
	
	private void loadData(boolean showdialog, boolean fromCache) {
		if (showdialog) {
			showLoadingDialog("加载中..");
		}
		// The cache is read only for category or keyword lists, never for a searchType search, and
		// only when fromCache is true.
		if (Tools.isEmpty(searchType)&&fromCache) {
			jsonarr = aCache.getAsJSONArray(titletxt);
		}
		if (jsonarr != null && jsonarr.length() > 0 && fromCache) {
			dismissLoadingDialog();
			try {
				if (cartoons != null) {
					// cartoons is rebuilt from scratch on each cache hit; cartoonsFiltered is
					// cleared only while refreshing, and on the first load it is already empty.
					cartoons.clear();
				}
				if (refreshing) {
					cartoonsFiltered.clear();
				}
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject json = (JSONObject) jsonarr.opt(i);
					// Entries with an empty JSON string are skipped. An exception stops the loop
					// but keeps the items parsed so far, and those are still appended below.
					if (Tools.isNotEmpty(json.toString())) {
						CartoonVo cv = JsonSerializer.getInstance().deserialize(json.toString(), CartoonVo.class);
						cartoons.add(cv);
					}
				}
			} catch (Exception e) {
			}
			cartoonsFiltered.addAll(cartoons);
			refreshGrid();
		} else {
			if (Tools.isNotEmpty(searchType)) {
				new CustomAsyncTask(this, new ChoiceLoadTask(this)).execute();
			} else {
				new CustomAsyncTask(this, new ChoiceCategoryLoadTask(this)).execute();
			}
		}
	}

	private void refreshGrid() {
		if (adapter == null) {
			// The first call creates and attaches the adapter; later calls notify it and end the
			// pull animation with refreshFinish(0).
			adapter = new CartoonAdapter2(this, cartoonsFiltered);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
			pullToRefreshLayout.refreshFinish(0);
		}
		// The empty-state layout follows the adapter's count after every refresh.
		if (adapter.getCount() == 0) {
			emptylayout.setVisibility(View.VISIBLE);
		} else {
			emptylayout.setVisibility(View.GONE);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		CartoonVo cartoon = cartoonsFiltered.get(position);
		Intent intent = new Intent();
		// The title 宝宝电台 opens the radio detail screen; every other title opens the story detail
		// screen.
		if (titletxt.equals("宝宝电台")) {
			intent.setClass(this, RadioDetailActivity.class);
		} else {
			intent.setClass(this, StoryDetailActivity.class);
		}
		if(Tools.isNotEmpty(searchType)){
			if(searchType.contains("story")){
				// In a story search, a "dub" catalog item opens RecordActivity with the item
				// converted to a CarlaClassicVo. If its category id contains "33", nothing opens,
				// and the method returns early in both cases.
				if(cartoon.getCatalog().contains("dub")){
					if (!cartoon.getCategory_id().contains("33")) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("carlaclassic", toClassicVo(cartoon));
						intent.putExtras(bundle);
						intent.setClass(this, RecordActivity.class);
						startActivity(intent);
					}
					return;
				}
			}else{
				// Search types without "story" always open the story detail screen, even under the
				// radio title.
				intent.setClass(this, StoryDetailActivity.class);
			}
		}
		intent.putExtra("id", cartoon.getId());
		startActivity(intent);
	}

	/*
	 * 刷新数据
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNumber = 1;
		refreshing = true;
		if (aCache != null) {
			// Drops the cached page for this title so that the fresh result from the task is not
			// replaced by old data.
			aCache.remove(titletxt);
		}
		loadData(false, false);
	}

	/*
	 *加载下一页 
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Advances the page and loads without a dialog and without the cache; since refreshing is
		// false, the new items are appended.
		pageNumber++;
		refreshing = false;
		loadData(false, false);
	}
}
