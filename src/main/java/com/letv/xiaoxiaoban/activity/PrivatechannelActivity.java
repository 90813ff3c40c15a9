/*
 * Builds a per-child channel screen. The user's tags are grouped under the categories of the
 * "privateChannelCategory" metadata map, and an RxJava chain of helper objects, each given this
 * activity, loads channel data that refreshAdapter shows from menuItems. onCreate computes the
 * child's age in months, hides the action button, shows a right-side text button, groups the tags,
 * sets listeners and starts the chain. When a menu item reports a category through onResult, that
 * category's tags are joined and sent by a CustomAsyncTask. onDestroy stores the user's tags and
 * clears the collections that the static accessors expose.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LePrivateChannelList;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PrivateChannelMenuItemVo;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableListView;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.droidparts.annotation.inject.InjectView;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AbilityTestClickListener2;
import unnamed.ChannelEpisodeLoadTask;
import unnamed.ChannelRippleCompleteListener;
import unnamed.ChannelStartTaskRunnable;
import unnamed.ChannelVoidCallback;
import unnamed.EpisodeQueryFunc;
import unnamed.InitTask;
import rx.schedulers.Schedulers;
import unnamed.NonEmptyTagsFilter;
import unnamed.PrivateChannelDataAction;
import unnamed.PrivateChannelMenuAdapter;
import unnamed.PrivateChannelTagsTask;
import unnamed.RefreshAction;
import unnamed.ResultCallback;
import unnamed.TagsToObservableFunc;

public class PrivatechannelActivity extends BaseActivity implements ResultCallback,PullToRefreshLayout.OnRefreshListener {
	@InjectView(id = R.id.listView)
	private PullableListView listview;
	private PrivateChannelMenuAdapter channelAdapter;
	private ArrayList<PrivateChannelMenuItemVo> menuItems;
	@InjectView(id = R.id.layout_pulltorefresh)
	private PullToRefreshLayout pullToRefreshLayout;
	private LeUser user;
	private String interestTags;
	@InjectView(id = R.id.seach_ripple_view)
	private RippleView reloadRippleView;
	@InjectView(id = R.id.emptylayout)
	private LinearLayout emptylayout;
	public String selectedTag = "";
	private ACache cache;
	/**
	 * Child's age in whole calendar months, raised to 1 when the computation gives 0. It stays 0
	 * if there is no machine or its dob cannot be parsed.
	 */
	private int months;
	private LePrivateChannelList channelList;
	/**
	 * Category keys that matched at least one user tag, in first-match order and without
	 * duplicates.
	 */
	private ArrayList<String> selectedCategories = new ArrayList<String>();
	/**
	 * Maps a category key to the user's tags found in that category's list. It is filled once, by
	 * initData.
	 */
	private HashMap<String, ArrayList<String>> tagsByCategory = new HashMap<String, ArrayList<String>>();// 根据标签分类
	private HashMap<String, Object> categories;
	
	public static ArrayList<PrivateChannelMenuItemVo> getMenuItems(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.menuItems;
	}

	public static LeUser getUser(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.user;
	}

	public static String getInterestTags(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.interestTags;
	}

	
	public static ACache getCache(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.cache;
	}

	
	public static void setChannelList(PrivatechannelActivity privatechannelActivity, LePrivateChannelList parse) {
		privatechannelActivity.channelList = parse;
	}

	public static LePrivateChannelList getChannelList(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.channelList;
	}

	public static ArrayList getSelectedCategories(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.selectedCategories;
	}

	public static HashMap getTagsByCategory(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.tagsByCategory;
	}

	public static int getMonths(PrivatechannelActivity privatechannelActivity) {
		return privatechannelActivity.months;
	}
	
	/**
	 * Despite its name, this only computes months. It reads a local user rather than the field,
	 * which initData assigns later.
	 */
	private void createLoadingDialog() {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if(user != null && Tools.isNotEmpty(user.machine)){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cstart;
				try {
					cstart = Calendar.getInstance();
					cstart.setTime(sdf.parse(user.machine.dob));
					// Calendar fields 2 and 1 are MONTH and YEAR, so this is the month difference
					// plus twelve per year, ignoring days. For example, birth in month 10 and now
					// month 1 of the following year gives 1 - 10 + 12 = 3.
					months = (Calendar.getInstance()).get(2)
							- cstart.get(2)
							+ ((Calendar.getInstance()).get(1) - cstart.get(1)) * 12;
					// A birth in the current month gives 0, which is raised to 1.
					if (months == 0) {
						months = 1;
					}
				} catch (Exception e) {
				}
			}
	}
	
	/**
	 * The loading dialog appears before any data is requested. months and the tag grouping are
	 * ready before loadChannels starts the chain.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_private_channel);
		setTitleText("专属频道");
		showLoadingDialog("");
		createLoadingDialog();
		getActionButton().setVisibility(View.GONE);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(new AbilityTestClickListener2(this));
		initData();
		setListeners();
		loadChannels();
	}

	/**
	 * Falls back to the user stored in preferences when the app has none. It stops before grouping
	 * when that user has no tags or the metadata has no category map.
	 */
	private void initData() {
		cache = ACache.get(this);
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		menuItems = new ArrayList<PrivateChannelMenuItemVo>();
		interestTags = LePreference.getInstance().getString("interesttags");
		categories = (HashMap<String, Object>) LeXiaoXiaoBanApp.metaData.get("privateChannelCategory");
		if(user == null){
			user = LePreference.getInstance_2().getLeUser();
		}
		if(!Tools.isNotEmpty(user.getTags()) || categories == null){
			return;
		}
		// Tags are separated by ';' and each one is checked against every category, so a tag can
		// land in several categories. For example, tags "a;b" with category X listing a and Y
		// listing a and b give X=[a], Y=[a,b].
		String[] allTags = user.getTags().split(";");
		for (Iterator<Entry<String, Object>> iterator = categories.entrySet().iterator(); iterator.hasNext();) {
			Entry<String, Object> category = iterator.next();
			List<String> categoryTags = (List<String>)category.getValue();
			for(int i = 0;i < allTags.length; i++ ){
				if(categoryTags.contains(allTags[i]) ){
					if(tagsByCategory.containsKey(category.getKey())){
						tagsByCategory.get(category.getKey()).add(allTags[i]);
					}else{
						ArrayList<String>  tmp = new ArrayList<String>();
						tmp.add(allTags[i]);
						tagsByCategory.put(category.getKey(), tmp);
					}
					// Category order follows the HashMap's iteration order, which is not defined.
					if(!selectedCategories.contains(category.getKey())){
						selectedCategories.add(category.getKey());
					}
				}
			}
		}		
	}

	private void setListeners() {
		reloadRippleView.setOnRippleCompleteListener(new ChannelRippleCompleteListener(this));
		pullToRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Each call starts a separate CustomAsyncTask; nothing here cancels or merges overlapping
	 * calls.
	 */
	private void saveInterestTags(String category, String value) {
		new CustomAsyncTask(this, new ChannelEpisodeLoadTask(this, category, value)).execute();
	}

	private void loadChannels() {
		requestChannelList();
	}

	/**
	 * The start task's result is observed on the main thread, filtered and flattened. The second
	 * flatMap pairs each item with its episode query result, and with maxConcurrent 1 it
	 * subscribes to only one inner query at a time. The completion action runs once all items are
	 * handled, before the subscriber's own completion.
	 */
	private void requestChannelList() {
			Async.start(new PrivateChannelTagsTask(this))
				 .subscribeOn(Schedulers.io())
				 .observeOn(AndroidSchedulers.mainThread())
				 .filter(new NonEmptyTagsFilter(this))
				 .flatMap(new TagsToObservableFunc(this))
				 .flatMap(new EpisodeQueryFunc(this), new PrivateChannelDataAction(this),1)
				 .doOnCompleted(new RefreshAction(this))
				 .subscribe(new ChannelVoidCallback(this));
	}

	
public static void  updateList(PrivatechannelActivity privatechannelActivity){
	privatechannelActivity.refreshAdapter();
}

/**
 * The first call creates the adapter with the shared menuItems list, the inherited handler and
 * this activity as result callback. Later calls notify it and end both the pull-down and load-more
 * animations.
 */
private void refreshAdapter() {
		if(channelAdapter== null){
			channelAdapter = new PrivateChannelMenuAdapter(this,menuItems, handler);
			channelAdapter.setListener(this);
			listview.setAdapter(channelAdapter);
		}else{
			channelAdapter.notifyDataSetChanged();
			pullToRefreshLayout.refreshFinish(0);;
			pullToRefreshLayout.loadmoreFinish(0);;
		}	
		
		if(channelAdapter.getCount() == 0){
			emptylayout.setVisibility(View.VISIBLE);
		}else{
			emptylayout.setVisibility(View.GONE);
		}
		
	}


	/**
	 * Reloading is delayed by two seconds through the inherited handler, and skipped entirely when
	 * there is no handler.
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		if ((handler != null)) {
			handler.postDelayed(new ChannelStartTaskRunnable(this), 2000L);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more runs InitTask with a null second argument rather than requesting a page.
		new InitTask(this,null).execute();
	}

	/**
	 * Joins the category's tags with ';' and drops the trailing separator, so [a, c] gives "a;c".
	 * A category with no tags sends nothing.
	 */
	@Override
	public void onResult(String category) {
		String businessId = "";
			if( this.tagsByCategory.get(category) != null && !this.tagsByCategory.get(category).isEmpty()){
				Iterator<String> itorator = this.tagsByCategory.get(category).iterator();
				while(itorator.hasNext()){
					businessId += itorator.next()+";";
				}
				if(Tools.isNotEmpty(businessId)){
				   saveInterestTags(category, businessId.substring(0,businessId.length()-1));
				}
		}
	}
	@Override
	protected void onDestroy() {
		// Saves the user's tags under "interesttags" when nothing was stored or the stored value
		// differs, ignoring case.
		if(user != null && (interestTags == null || !user.tags.equalsIgnoreCase(interestTags) )){
			LePreference.getInstance().save("interesttags", user.tags);
		}
		// After this the collections are null, so getSelectedCategories, getTagsByCategory and
		// getChannelList return null from then on.
		if(categories != null){
			categories = null;
		}
		if(selectedCategories != null){
			selectedCategories.clear();
			selectedCategories = null;
		}
		if(tagsByCategory != null ){
			tagsByCategory.clear();
			tagsByCategory = null;
		}
		if(channelList != null ){
			if(channelList.getData() != null){
				channelList.getData().clear();
			}
			channelList = null;
		}
		super.onDestroy();
	}

}
