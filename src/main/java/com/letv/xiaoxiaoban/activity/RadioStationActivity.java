/*
 * Builds the story-machine home screen: a horizontal strip of recommended albums, two rows of
 * scene tabs, two rows of age-range tabs and a grid of the remaining categories. Recommendations
 * come first from ACache under "RadioStationActivityRecommend"; when that string is present they
 * are rendered at once and categories are loaded next, otherwise RadioRecommendTask is started.
 * Category JSON is read from the cache key "RadioStationActivityloadCategoryData" or fetched by
 * RadioCollectionTask, and delivered through onCategoryJsonLoaded to parseCategoryJson. That
 * method splits the JSON into the three lists and then builds the tabs and the grid. Static
 * accessors give helper classes in other files access to the cache, the scroll views, the user and
 * the image loader.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.RadioCategoryItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.letv.xiaoxiaoban.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumClickListener;
import unnamed.AlbumImageCallback;
import unnamed.CartoonPushTask;
import unnamed.RadioCategoryAdapter;
import unnamed.RadioCollectionTask;
import unnamed.RadioRecommendTask;
import unnamed.RadioScrollListener;
import unnamed.StoryDetailListener;
import unnamed.StoryOpenListener;

public class RadioStationActivity extends BaseActivity {

	@InjectView(id = R.id.h_indicator, click = true)
	private HorizontalIndicator h_indicator;
	@InjectView(id = R.id.h_scrollview, click = true)
	private HorizontalScrollView h_scrollview;
	private LeUser user;
	private Handler handler;
	/**
	 * Albums of the category named "情景"; each parse replaces this list with a freshly deserialized
	 * one.
	 */
	private List<AlbumCollectionItem> sceneryList;
	@InjectView(id = R.id.age_range_first)
	private LinearLayout mAgeRangeFirstLayout;
	@InjectView(id = R.id.age_range_second)
	private LinearLayout mAgeRangeSecondLayout;
	@InjectView(id = R.id.radio_gridview)
	private MyGridView mBottomGridView;
	@InjectView(id = R.id.h_root)
	private LinearLayout mHRootLayout;
	@InjectView(id = R.id.recommend_more_indicator)
	private ImageView mMoreImg;
	@InjectView(id = R.id.iv_recommend)
	private ImageView mRecommendImg;
	@InjectView(id = R.id.first_recommend)
	private TextView mRecommendTv;
	@InjectView(id = R.id.scenery_first)
	private LinearLayout mSceneryFirstLayout;
	@InjectView(id = R.id.scenery_second)
	private LinearLayout mScenerySecondLayout;
	/**
	 * Albums of the category named "年龄"; replaced on each parse, like sceneryList.
	 */
	private List<AlbumCollectionItem> ageRangeList;
	/**
	 * Every category entry other than the two above; cleared at the start of each parse and handed
	 * to the grid adapter.
	 */
	private List<RadioCategoryItem> categoryList;
	private RadioCategoryAdapter categoryAdapter;
	/**
	 * Holds both the recommendation JSON and the category JSON as strings; it must be obtained
	 * before createLoadingDialog reads from it.
	 */
	private ACache cache;
	/**
	 * Only stored and returned through the static accessors below.
	 */
	private ImageLoader imageLoader;
	public static void setUser(RadioStationActivity act,LeUser user){
		act.user = user;
	}
	public static LeUser getUser(RadioStationActivity act){
	return act.user;
	}
	public static HorizontalScrollView getScrollView(RadioStationActivity act){
		return act.h_scrollview;
	}
	public static HorizontalIndicator getIndicator(RadioStationActivity act){
		return act.h_indicator;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radio_station);
		setTitleText("宝宝故事机");
		user = ((LeXiaoXiaoBanApp) getApplication()).getCurrentUser();
		   
		handler = new Handler();
		// ACache.get must run before createLoadingDialog, because that method reads the
		// recommendation cache immediately.
		cache = ACache.get(this);
		createLoadingDialog();
	}
	/**
	 * Despite its name, this method shows no dialog. It creates the three lists, sets up the
	 * recommendation header and renders cached recommendations if any exist. In the uncached
	 * branch it does not load categories itself; reloadCategoryData exposes loadCategoryData to
	 * outside callers.
	 */
	private void createLoadingDialog(){
		sceneryList = new ArrayList<AlbumCollectionItem>();
		ageRangeList = new ArrayList<AlbumCollectionItem>();
		categoryList = new ArrayList<RadioCategoryItem>();

		mRecommendImg.setImageResource(R.drawable.ic_chosen);
		mRecommendTv.setText("精彩推荐");
		mMoreImg.setVisibility(View.GONE);

		// The listener is attached to the scroll view's tree observer, so it fires on every
		// horizontal scroll of the recommendation strip.
		h_scrollview.getViewTreeObserver().addOnScrollChangedListener(
				new RadioScrollListener(RadioStationActivity.this));
		String savedValue = cache.getAsString("RadioStationActivityRecommend");
		if(Tools.isNotEmpty(savedValue)){
		// Unchecked cast: the serializer is asked for an ArrayList whose elements are AlbumItem.
		List<AlbumItem> recommendList = (List<AlbumItem>)JsonSerializer.getInstance().deserialize(savedValue, ArrayList.class, AlbumItem.class);
			// An empty deserialized list adds no views, but categories are still loaded below.
			if (Tools.isNotEmpty(recommendList)) {
			addRecommendViews(recommendList);
			}
			// 异步加载分类
			loadCategoryData();
		}else{
		loadRecommendData();
		}
	}
	public static ACache getCache(RadioStationActivity act){
		return act.cache;
	}
	public static void loadAlbumsPageFor(RadioStationActivity act, int id, String name){
	act.loadAlbumsPage(id, name);
	}
	// 异步执行专辑任务
	private void loadAlbumsPage(int position,String name) {
		// The value passed in as position is the album id from loadAlbumsPageFor; name is not
		// forwarded to the task.
		new CustomAsyncTask(this, new CartoonPushTask(this,  position)).execute();
	}
	public static void setImageLoader(RadioStationActivity act,ImageLoader loader){
		act.imageLoader = loader;
	}
	public static ImageLoader getImageLoader(RadioStationActivity act){
		return act.imageLoader;
	}
	public static void addRecommendItems(RadioStationActivity act,List<AlbumItem> recommendList){
	act.addRecommendViews(recommendList);
	}
	@SuppressLint("InflateParams")
	private void addRecommendViews(final List<AlbumItem> recommendList) {
		// One inflated item view is appended per album. Nothing removes earlier views, so a second
		// call adds a second set after the first.
		int count = recommendList.size();
		for (int i = 0; i < count; i++) {
			final AlbumItem item = recommendList.get(i);
			View view = LayoutInflater.from(RadioStationActivity.this)
					.inflate(R.layout.act_subject_top_item, null);
			ImageView ivImage = (ImageView) view
					.findViewById(R.id.iv_pic);
			ImageView ivIndicator = (ImageView) view
					.findViewById(R.id.iv_indicator);
			ivImage.setOnClickListener(new AlbumClickListener(this,  item));
			ivImage.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
			TextView tvText = (TextView) view.findViewById(R.id.tv_subject_name);
			tvText.setText(item.title);
			// Without a cover URL the image keeps whatever the layout defines. With one, Picasso
			// fits and center-crops it, shows default_square_small while loading or on error, and
			// notifies AlbumImageCallback.
			if (Tools.isNotEmpty(item.album_cover)) {
				Picasso.with(RadioStationActivity.this)
						.load(item.album_cover).fit().centerCrop()
						.placeholder(getResources().getDrawable(R.drawable.default_square_small))
						.error(getResources().getDrawable(R.drawable.default_square_small))
						.into(ivImage, new AlbumImageCallback(this,  item, ivImage));
			}
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 5 dp of horizontal margin on each side, converted to pixels for the current screen
			// density.
			margin.setMargins(Tools
					.getPixelByDip(RadioStationActivity.this, 5), 0, Tools
					.getPixelByDip(RadioStationActivity.this, 5), 0);
			view.setLayoutParams(margin);
			mHRootLayout.addView(view);
		}
	}

	// 异步加载精彩推荐
	private void loadRecommendData() {
		new CustomAsyncTask(this, new RadioRecommendTask(this)).execute();
	}

	/**
	 * Shared tab builder: width 0 with weight 1 makes every tab in a row take an equal share. For
	 * example, four tabs each get a quarter of the row width.
	 */
	private TextView createCategoryTab(int background, int textcolor) {
		TextView tab = new TextView(this);
		tab.setBackgroundResource(background);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		tab.setGravity(Gravity.CENTER);
		tab.setLayoutParams(params);
		tab.setTextColor(textcolor);
		return tab;
	}

	// 动态创建情景Tab标签
	private TextView createSceneryTab(String name, int id,int num) {
		// Scene tabs use the scene background and opaque green text (RGB 135, 201, 91); the num
		// argument is not used.
		TextView tab = createCategoryTab(R.drawable.scenetab_selectored,
				Color.argb(255, 135, 201, 91));
		tab.setText(name);
		// Tapping a scene tab opens that collection by its id through StoryOpenListener, while age
		// tabs use StoryDetailListener.
		tab.setOnClickListener(new StoryOpenListener(this, id));
		return tab;
	}

	// 动态创建年龄Tab标签
	private TextView createAgeRangeTab(String name, int id) {
		TextView tab = createCategoryTab(R.drawable.tab_age_range,
				Color.argb(255, 72, 112, 171));
		tab.setText(name);
		tab.setOnClickListener(new StoryDetailListener(this, id));
		return tab;
	}
	public static void onCategoryJsonLoaded(RadioStationActivity act,String json){
	act.parseCategoryJson(json);
	}
	/**
	 * Expects a JSON array of objects that each have a "name". The object named "情景" feeds
	 * sceneryList, "年龄" feeds ageRangeList, and any other object is deserialized whole into a
	 * RadioCategoryItem.
	 */
	private void parseCategoryJson(String json) {
		try {

			JSONArray categoryList = new JSONArray(json);
			int count = categoryList.length();
			this.categoryList.clear();
			for (int i = 0; i < count; i++) {
				JSONObject ob = (JSONObject) categoryList.get(i);
				String name = ob.getString("name");
				if (name.equals("情景")) {
					sceneryList.clear();
					// getString("albums") throws JSONException when the key is missing, which ends
					// the loop and skips building the tabs and the grid.
					sceneryList = (List<AlbumCollectionItem>) JsonSerializer.getInstance().deserialize(ob.getString("albums"), ArrayList.class,AlbumCollectionItem.class);
				} else if (name.equals("年龄")) {
					ageRangeList.clear();
					ageRangeList = (List<AlbumCollectionItem>) JsonSerializer.getInstance().deserialize(ob.getString("albums"), ArrayList.class,AlbumCollectionItem.class);
				} else {
					RadioCategoryItem item = JsonSerializer.getInstance().deserialize( ob.toString(), RadioCategoryItem.class);
					this.categoryList.add(item);
				}

			}
			// Views are built only after the whole array has been read, so each tab row and the
			// grid see the final lists.
			addSceneryTabs();
			addAgeRangeTabs();
			initCategoryGrid();
		} catch (JSONException e1) {
			// On a parse error, entries already added to the lists stay in them, but no tabs or
			// grid are built from this call.
			e1.printStackTrace();
		}
		// Runs whether or not parsing succeeded, and moves focus to the recommendation strip.
		mHRootLayout.requestFocus();
	}
	private void initCategoryGrid(){
		// A new adapter is created on each parse instead of notifying the old one.
		categoryAdapter = new RadioCategoryAdapter(RadioStationActivity.this,categoryList);
		mBottomGridView.setAdapter(categoryAdapter);
	}
	private void addAgeRangeTabs() {
		// The first four tabs (indexes 0 to 3) go to the top row and the rest to the second row.
		// For example, six age ranges give rows of 4 and 2.
		if(ageRangeList.size()!=0){
			int size = ageRangeList.size();
			for (int i = 0; i < size; i++) {
				AlbumCollectionItem ageRangeItem = ageRangeList.get(i);
				TextView tab = createAgeRangeTab(ageRangeItem.getName(),ageRangeItem.getId());
				if (i < 4) {
					mAgeRangeFirstLayout.addView(tab);
				} else {
					mAgeRangeSecondLayout.addView(tab);
				}
			}
		}
		
	}

	private void addSceneryTabs() {
		// An empty list adds nothing; the same rule as the age tabs splits the tabs into a row of
		// four and an overflow row.
		if(sceneryList.size()!=0){
				int size = sceneryList.size();
				for (int i = 0; i < size; i++) {
					AlbumCollectionItem sceneryItem = sceneryList.get(i);
					TextView tab = createSceneryTab(sceneryItem.getName(),sceneryItem.getId(),i);
					if (i < 4) {
						mSceneryFirstLayout.addView(tab);
					} else {
						mScenerySecondLayout.addView(tab);
					}
				}
		}
	}
	public static void reloadCategoryData(RadioStationActivity act){
	act.loadCategoryData();
	}
	// 异步加载分类数据
	private void loadCategoryData() {
		//读缓存
		String json = cache.getAsString(
				"RadioStationActivityloadCategoryData");
		// When the cached string passes Tools.isNotEmpty, it is parsed synchronously on this
		// thread. Otherwise RadioCollectionTask fetches the data in the background and returns it
		// through onCategoryJsonLoaded.
		if (Tools.isNotEmpty(json)) {
			parseCategoryJson(json);
		} else {

			new CustomAsyncTask(this, new RadioCollectionTask(this)).execute();

		}
	}

}
