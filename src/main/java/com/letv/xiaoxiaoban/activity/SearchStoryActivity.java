/*
 * Searches cartoons or stories, pages the results into a grid, and keeps a separate search history
 * for each type. The "type" extra selects searchType and the history file. onResume reads that
 * file into tag views, and onPause writes it back as a count followed by UTF strings. Helper
 * listeners, a Handler and SearchStoryLoadTask work through static accessors on records, adapter
 * and page. Scrolling to the last item and then stopping fetches the next page, and tapping a
 * result opens a detail screen whose extras are copied from the row's map.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CustomTouchListener;
import com.letv.xiaoxiaoban.view.WordWrapView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.MapListAdapter;
import unnamed.SearchHintClickListener;
import unnamed.SearchStoryAnimationListener;
import unnamed.SearchStoryButtonListener;
import unnamed.SearchStoryHandler;
import unnamed.SearchStoryLoadTask;

/**
 * 搜索故事,电台
 */
public class SearchStoryActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	public enum SearchType {
		None, Cartoon, Story
	}

	/**
	 * Set by onScroll while the last item is visible, and consumed in onScrollStateChanged once
	 * scrolling goes idle.
	 */
	private boolean isLoading = false;

	private MapListAdapter adapter;// 自定义适配器

	@InjectView(id = R.id.searchview)
	private GridView searchview;

	@InjectView(click = true, id = R.id.Search)
	private TextView Search;

	@InjectView(id = R.id.searchname)
	private ClearableEditText searchname;

	private ArrayList<HashMap<String, Object>> records;

	/**
	 * Starts at 1; helper tasks read and advance it through getPage/setPage.
	 */
	private int page = 1;

	@InjectView(id = R.id.history_records_view)
	private WordWrapView mHistoryRecordView;

	/**
	 * Order must match the child order of mHistoryRecordView, because addHistoryItem removes a
	 * view by the entry's list index.
	 */
	private List<String> history;

	@InjectView(id = R.id.historyTag)
	private RelativeLayout mDescritonLayout;

	@InjectView(id = R.id.clear_history)
	private TextView mClearTextView;
	/**
	 * Defaults to Cartoon, but onCreate overwrites type from the intent extra.
	 */
	private SearchType searchType = SearchType.Cartoon;
	/**
	 * Assigned only when type is "story" or "cartoon"; each type keeps its own private file.
	 */
	private String historyFileName;
	private String type = "cartoon";

	/**
	 * Released in onDestroy, after which getHandler returns null.
	 */
	private Handler handler = new SearchStoryHandler(this);

	public static SearchType getSearchType(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.searchType;
	}

	public static ClearableEditText getSearchName(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.searchname;
	}

	public static GridView getSearchView(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.searchview;
	}

	public static ArrayList getRecordList(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.records;
	}

	public static void setRecordList(SearchStoryActivity searchstoryActivity,
			ArrayList records) {
		searchstoryActivity.records = records;
	}

	public static void setAdapter(SearchStoryActivity searchstoryActivity,
			MapListAdapter adapter) {
		searchstoryActivity.adapter = adapter;
	}

	public static MapListAdapter getAdapter(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.adapter;
	}

	public static void setPage(SearchStoryActivity searchstoryActivity, int page) {
		searchstoryActivity.page = page;
	}

	public static int getPage(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.page;
	}

	public static String getType(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.type;
	}

	public static RelativeLayout getDescriptionLayout(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.mDescritonLayout;
	}

	public static WordWrapView getHistoryRecordView(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.mHistoryRecordView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchstory);
		setTitleText(getString(R.string.str_serch_story));
		Intent tmpIntent = getIntent();
		type = tmpIntent.getStringExtra("type");
		// "story" maps to Story and "cartoon" maps to Cartoon, each with its own history file
		// name.
		if (type.equals("story")) {
			searchType = SearchType.Story;
			historyFileName = "tell_story_search_records.txt";
		} else if (type.equals("cartoon")) {
			searchType = SearchType.Cartoon;
			historyFileName = "push_story_search_records.txt";
		}
		// A ColorDrawable with color 0 is fully transparent, which hides the grid's selection
		// highlight.
		searchview.setSelector(new ColorDrawable(0));
		mClearTextView.setOnClickListener(new SearchStoryButtonListener(this));
		// Starts empty here and is filled in onResume.
		history = new ArrayList<String>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a later resume the entries are already present, so addHistoryItem moves each one to
		// the end in file order; the result keeps the same order with no duplicates.
		loadHistory();
		if (history != null && history.size() == 0) {
			// Hides the history header only when the list is empty; it is not made visible here
			// otherwise.
			mDescritonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		saveHistory();
	}

	/**
	 * MODE_PRIVATE replaces the file on each pause. For example, ["a","bc"] is written as int 2,
	 * then UTF "a", then UTF "bc". An IOException is only printed.
	 */
	private void saveHistory() {
		try {
			FileOutputStream fileoutputstream = openFileOutput(historyFileName,
					MODE_PRIVATE);
			DataOutputStream dataoutputstream = new DataOutputStream(
					fileoutputstream);
			dataoutputstream.writeInt(history.size());
			if (Tools.isNotEmpty(history)) {
				for (String s : history) {
					dataoutputstream.writeUTF(s);
				}

			}
			dataoutputstream.flush();
			dataoutputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On first run the file does not exist, so FileNotFoundException is caught and the history
	 * stays empty; otherwise the method reads the count S and then S strings.
	 */
	private void loadHistory() {
		try {
			FileInputStream fileinputstream = openFileInput(historyFileName);
			DataInputStream datainputstream = new DataInputStream(
					fileinputstream);
			int S = datainputstream.readInt();
			for (int i = 0; i < S; i++) {
				addHistoryItem(datainputstream.readUTF());
			}
			datainputstream.close();
		} catch (FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	public static void addHistory(SearchStoryActivity searchstoryActivity, String s) {
		searchstoryActivity.addHistoryItem(s);
	}
	
	/**
	 * Builds a tag view whose click listener carries s. For a duplicate, the old view is removed
	 * at the same index and the entry is re-appended. Example: history [a,b,c] plus "a" → view 0
	 * is removed, history becomes [b,c,a], and a new view is appended at the end.
	 */
	private void addHistoryItem(String s) {
		if (history != null) {
			TextView tmpTextView = new TextView(this);
			String text = s;
			tmpTextView.setText(s);
			tmpTextView.setBackgroundResource(R.drawable.btn_tag);
			tmpTextView.setOnTouchListener(new CustomTouchListener());
			tmpTextView.setOnClickListener(new SearchHintClickListener(this, s));
			if (!history.contains(s)) {
				history.add(text);
			} else {
				// move an existing entry to the end
				int i = history.indexOf(text);
				mHistoryRecordView.removeViewAt(i);
				history.remove(text);
				history.add(text);
			}
			mHistoryRecordView.addView(tmpTextView);
		}
	}

	public static void clearHistory(SearchStoryActivity searchstoryActivity) {
		searchstoryActivity.clearHistoryViews();
	}
	
	/**
	 * Clears both the views and the list; the next onPause then writes a count of 0.
	 */
	private void clearHistoryViews() {
		mHistoryRecordView.removeAllViews();
		history.clear();
		mDescritonLayout.setVisibility(View.GONE);
	}

	public static Handler getHandler(SearchStoryActivity searchstoryActivity) {
		return searchstoryActivity.handler;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Search:

			view.startAnimation(animation);
			// The search itself is carried on by SearchStoryAnimationListener, attached to the
			// animation started on the button.
			animation.setAnimationListener(new SearchStoryAnimationListener(this));
			break;
		default:
			break;
		}
	}

	public static void loadNextPage(SearchStoryActivity searchstoryActivity) {
		searchstoryActivity.fetchStories();
	}

	/**
	 * Each call starts a new task; the helper task uses the page value and may update it.
	 */
	private void fetchStories() {
		new CustomAsyncTask(this, new SearchStoryLoadTask(this)).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Rows are maps taken from the adapter at the clicked position.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) arg0
				.getItemAtPosition(arg2);

		Integer.parseInt(item.get("id").toString());
		System.out.println("====playid======" + item.toString());

		// Each key read with toString must be present and non-null in the row. pic1 takes
		// precedence over pic2 here.
		switch (searchType) {
		case Cartoon:
			Intent intent = new Intent();
			// The detail screens read id as an int.
			intent.putExtra("id", Integer.valueOf(item.get("id").toString()));
			intent.putExtra("name", item.get("name").toString());
			intent.putExtra("content", item.get("content").toString());
			intent.putExtra("sumcount", item.get("sumcount").toString());
			intent.putExtra("sumhit", item.get("sumhit").toString());
			intent.putExtra("ctime", item.get("ctime").toString());
			intent.putExtra("agemin", item.get("agemin").toString());
			intent.putExtra("agemax", item.get("agemax").toString());
			if (item.containsKey("pic1")) {
				intent.putExtra("pic1", item.get("pic1").toString());
			} else if (item.containsKey("pic2")) {
				intent.putExtra("pic2", item.get("pic2").toString());
			}
			// ctype must be non-null. Rows with this label go to the radio details action with
			// extra fields, and pic2 is added even when pic1 was already set; all other rows go to
			// the story details action.
			if (item.get("ctype").equals("小宝电台")) {
				intent.putExtra("tittle", item.get("name").toString());
				if (item.containsKey("pic2")) {
					intent.putExtra("pic2", item.get("pic2").toString());
				}
				if (item.containsKey("author")) {
					intent.putExtra("author", item.get("author") == null ? ""
							: item.get("author").toString());
				}
				if (item.containsKey("type")) {
					intent.putExtra("type", item.get("type") == null ? ""
							: item.get("type").toString());
				}
				if (item.containsKey("sumzan")) {
					intent.putExtra("sumzan", item.get("sumzan").toString());
				}
				intent.setAction("com.letv.xiaoxiaoban.radiodetails");
			} else {
				intent.setAction("com.letv.xiaoxiaoban.storydetails");
			}
			startActivity(intent);
			break;
		case Story:
			// Stories open through an action-only intent and need id, name, lines, reslen, url and
			// pic2 in the row.
			Intent intent_story = new Intent(
					"com.letv.xiaoxiaoban.storyrecode");
			intent_story.putExtra("id", Integer.valueOf(item.get("id")
					.toString()));
			intent_story.putExtra("name", item.get("name").toString());
			intent_story.putExtra("lines", item.get("lines").toString());
			intent_story.putExtra("reslen", item.get("reslen").toString());
			intent_story.putExtra("url", item.get("url").toString());
			intent_story.putExtra("pic2", item.get("pic2").toString());
			startActivity(intent_story);
			break;

		default:
			break;
		}
		overridePendingTransition(R.anim.xxb_in_animation,
				R.anim.xxb_out_animation);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The flag plus the idle state means one fetch per stop at the bottom; clearing the flag
		// prevents a second fetch until onScroll sees the end again.
		if (isLoading && scrollState == SCROLL_STATE_IDLE) {
			fetchStories();
			isLoading = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 10 + visibleItemCount 6 == totalItemCount 16 → true. An empty
		// grid (total 0) never triggers a load.
		isLoading = (firstVisibleItem + visibleItemCount) == totalItemCount
				&& totalItemCount > 0;
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages so that none reach this activity after destruction; nulling the
		// field makes later getHandler calls return null.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

}
