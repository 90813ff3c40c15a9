/*
 * Runs a search screen. On creation it reads the current user and an optional "type" extra,
 * registers the item-click and text-change listeners, schedules a delayed task on a Timer, and
 * starts two CustomAsyncTask loads: hot keys, with a loading dialog shown first, and search
 * records, after clearing historyRecords. Static accessors let the helper tasks read the edit box,
 * user, type and history list, replace hotSearchKeys, and call refreshGrid. Typing rebuilds the
 * suggestion list from the typed text plus matching history entries. Tapping a suggestion or a hot
 * key starts ChoiceActivity with that key and the searchType.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.HotSearchKey;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;

import java.util.ArrayList;
import java.util.Timer;

import org.droidparts.annotation.inject.InjectView;

import unnamed.HotSearchAdapter;
import unnamed.SearchDictionaryTask;
import unnamed.SearchHotKeysTask;
import unnamed.SearchResultAdapter;
import unnamed.ShowKeyboardTask4;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * onTextChanged filters only while this is empty; the list click sets it and resets it to
	 * empty right after starting ChoiceActivity.
	 */
	private String selectedKey = "";

	@InjectView(id = R.id.listview)
	private ListView listView;

	@InjectView(click = true, id = R.id.btnCancel)
	private ImageButton cancelButton;

	@InjectView(id = R.id.grid)
	private GridView gridView;

	@InjectView(id = R.id.editbox)
	private EditText editbox;

	/**
	 * The grid adapter is built from whichever list this field holds when updateGrid first runs;
	 * later calls only notify that adapter.
	 */
	private ArrayList<HotSearchKey> hotSearchKeys;
	private ArrayList<String> suggestions;
	private SearchResultAdapter suggestionAdapter;
	private HotSearchAdapter hotKeyAdapter;
	/**
	 * Initialised at declaration, so getHistory never returns null; each entry must have outer
	 * brackets and a quoted part after ':' for filterSuggestions to parse it.
	 */
	private ArrayList<String> historyRecords = new ArrayList<>();
	private LeUser user;

	private String type;

	public static EditText getEditbox(SearchActivity searchActivity) {
		return searchActivity.editbox;
	}

	public static void setHotSearchKeys(SearchActivity searchActivity,
			ArrayList hotSearchKeys) {
		searchActivity.hotSearchKeys = hotSearchKeys;
	}

	public static LeUser getUser(SearchActivity searchActivity) {
		return searchActivity.user;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// initData runs before the listeners are registered and the loads start, so suggestions,
		// hotSearchKeys and type already exist when they are first used.
		hideRootView();
		initData();
		createLoadingDialog();
		scheduleHint();
		loadHotKeys();
		loadSearchRecords();

	}

	/**
	 * Registers this activity as the item-click listener of both the list and the grid, and as the
	 * edit box's text watcher; onItemClick tells the two sources apart by parent id.
	 */
	private void createLoadingDialog() {
		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		editbox.addTextChangedListener(this);

	}

	public static String getType(SearchActivity searchActivity) {
		return searchActivity.type;
	}

	private void initData() {
		hotSearchKeys = new ArrayList<>();
		suggestions = new ArrayList<>();
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		Intent item = getIntent();
		if (item != null) {
			// type stays null when the extra is absent, and is then passed on as a null
			// "searchType".
			type = item.getStringExtra("type");
		}
	}

	private void scheduleHint() {
		// Runs ShowKeyboardTask4 once, 200 ms later, on the Timer's own background thread.
		new Timer().schedule(new ShowKeyboardTask4(this), 200);
	}

	public static ArrayList getHistory(SearchActivity searchActivity) {
		return searchActivity.historyRecords;
	}

	private void loadSearchRecords() {
		// Cleared first so that a repeated load does not duplicate entries.
		historyRecords.clear();
		new CustomAsyncTask(this, new SearchDictionaryTask(this)).execute();
	}

	private void loadHotKeys() {
		showLoadingDialog("");
		new CustomAsyncTask(this, new SearchHotKeysTask(this)).execute();

	}

	public static void refreshGrid(SearchActivity searchActivity) {
		searchActivity.updateGrid();
	}

	/**
	 * Creates the adapter on first use and attaches it to the grid; after that it only signals a
	 * data change.
	 */
	private void updateGrid() {
		if (hotKeyAdapter == null) {
			hotKeyAdapter = new HotSearchAdapter(this, hotSearchKeys);
			gridView.setAdapter(hotKeyAdapter);
		} else {
			hotKeyAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCancel:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent searchIntent = new Intent();
		Bundle bundle = new Bundle();

		switch (parent.getId()) {
		case R.id.listview:
			// Positions match suggestions because the list adapter is always rebuilt from that
			// list.
			selectedKey = suggestions.get(position);
			listView.setVisibility(View.GONE);
			searchIntent.setClass(SearchActivity.this, ChoiceActivity.class);
			searchIntent.putExtra("key", selectedKey);
			searchIntent.putExtra("searchType", type);
			startActivity(searchIntent);
			selectedKey = "";
			break;
		case R.id.grid:
			searchIntent.setClass(SearchActivity.this, ChoiceActivity.class);
			// The grid passes the whole HotSearchKey as a Serializable under "searchkey", while
			// the list passes a plain string under "key".
			bundle.putSerializable("searchkey", hotSearchKeys.get(position));
			searchIntent.putExtra("searchType", type);
			searchIntent.putExtras(bundle);
			startActivity(searchIntent);
			break;

		default:
			break;
		}

	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(selectedKey)) {
			filterSuggestions(s.toString());
		}

	}

	/**
	 * The typed key is always the first suggestion, and matching is done against the raw record.
	 * Example: key "ab" and record {"name":"abc"} → inner text "name":"abc" → part after ':' is
	 * "abc" → quotes stripped gives abc. Only the second ':'-separated segment is kept.
	 */
	private void filterSuggestions(String key) {
		suggestions.clear();
		if (key.length() > 0) {
			suggestions.add(key);
			for (int i = 0; i < historyRecords.size(); i++) {
				if (historyRecords.get(i).contains(key)) {
					// drop the outer brackets, take the part after ':' and strip its quotes
					String item = historyRecords.get(i);
					item = item.substring(1, item.length() - 1);
					String item_tmp = item.split(":")[1];
					item = item_tmp.substring(1, item_tmp.length() - 1);
					suggestions.add(item);
				}

			}
		}
		// A non-empty key always adds itself, so the list is hidden only when the text is empty.
		if (suggestions.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			suggestionAdapter = new SearchResultAdapter(this, suggestions, key);
			listView.setAdapter(suggestionAdapter);
		} else {
			listView.setVisibility(View.GONE);
		}

	}

}
