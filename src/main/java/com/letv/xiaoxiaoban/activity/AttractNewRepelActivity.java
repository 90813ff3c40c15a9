/*
 * Shows a screen where each pain spot becomes a row with an icon and tappable bubble labels for
 * its children, then submits the checked labels as one semicolon-delimited string through a
 * background save task. onCreate starts an Async pipeline whose helper objects receive this
 * activity and call back through the static accessors to store painSpots, build bubbleItems,
 * render the rows and refresh the submit view. bubbleItems and the rendered rows both follow
 * painSpots by index, so a bubble's row and child indices point at the matching BubbleItem and
 * sub-item. setPainSpots must run before initBubbleItems or showPainSpots, since both loop over
 * painSpots.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.BubbleItem;
import com.letv.xiaoxiaoban.model.BubbleSubItem;
import com.letv.xiaoxiaoban.model.Children;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PainSpot;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.WordWrapView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.PainSpotImageCallback;
import unnamed.BubbleSubItemClickListener;
import unnamed.FetchPainSpotsTask;
import unnamed.IsValidResultPredicate;
import unnamed.ShowPainSpotsTask;
import unnamed.PainSpotsResultHandler;
import unnamed.SaveMemberTask;

public class AttractNewRepelActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(id = R.id.custom_channel, click = false)
	private View rootView;
	@InjectView(id = R.id.custom_channel, click = true)
	private LinearLayout custom_channel;

	@InjectView(id = R.id.view_checkclass, click = true)
	private View view_checkclass;
	private final List<BubbleItem> bubbleItems = new ArrayList<BubbleItem>();
	private String selectedLabels;
	private ImageLoader imageLoader;
	private Handler handler2 = new Handler();

	// Accessors used by the helper classes that work on this activity
	public static View getCheckClassView(AttractNewRepelActivity activity) {
		return activity.view_checkclass;
	}

	public static List<BubbleItem> getBubbleItems(AttractNewRepelActivity activity) {
		return activity.bubbleItems;
	}

	public static String getSelectedLabels(AttractNewRepelActivity activity) {
		return activity.selectedLabels;
	}

	public static ImageLoader getImageLoader(AttractNewRepelActivity activity) {
		return activity.imageLoader;
	}

	public static void setImageLoader(AttractNewRepelActivity activity,
			ImageLoader imageLoader) {
		activity.imageLoader = imageLoader;
	}

	public static void setPainSpots(AttractNewRepelActivity activity,
			List painSpots) {
		// The raw list is stored unchecked; its elements must be PainSpot, or later reads through
		// List<PainSpot> throw ClassCastException.
		activity.painSpots = painSpots;
	}

	public static void showPainSpots(AttractNewRepelActivity activity) {
		// Delegates to createLoadingDialog, which builds the pain spot rows rather than showing a
		// dialog.
		activity.createLoadingDialog();
	}

	public static void refreshSubmitState(AttractNewRepelActivity activity) {
		activity.updateSubmitState();
	}

	public static void initBubbleItems(AttractNewRepelActivity activity) {
		// Appends to bubbleItems without clearing it, so a second call duplicates every item.
		activity.buildBubbleItems();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attract_newrepel_activity_title_layout);
		setTitleText("我的宝宝我知道");
		loadPainSpots();
	}

	private List<PainSpot> painSpots;

	private void loadPainSpots() {
		// FetchPainSpotsTask runs asynchronously, results pass IsValidResultPredicate before
		// reaching PainSpotsResultHandler, and ShowPainSpotsTask runs when the stream completes.
		Async
				.start(new FetchPainSpotsTask(this))
				.filter(new IsValidResultPredicate(this))
				.doOnCompleted(new ShowPainSpotsTask(this))
				.subscribe(new PainSpotsResultHandler(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// Resetting every item clears earlier selections when the activity is reused for a new
		// intent.
		if (bubbleItems != null && !bubbleItems.isEmpty()) {
			for (BubbleItem bubbleItem : bubbleItems) {
				bubbleItem.reset();
			}
		}
		super.onNewIntent(intent);
	}

	private void updateSubmitState() {
		// Enabled as soon as one item has a checked sub-item; with checked counts 0 then 2, the
		// loop stops at the second item.
		boolean enabled = false;

		if (bubbleItems != null && !bubbleItems.isEmpty()) {
			for (BubbleItem bubbleItem : bubbleItems) {
				if (bubbleItem.getCheckedSubItemCount() > 0) {
					enabled = true;
					break;
				}
			}
		}

		if (enabled) {
			view_checkclass.setEnabled(true);
		} else {
			view_checkclass.setEnabled(false);
		}
	}

	/**
	 * Builds one BubbleItem per pain spot in list order, each sub-item carrying its child's
	 * nickname and id, so indices line up with the rendered bubbles.
	 */
	private void buildBubbleItems() {
		for (int j = 0; j < painSpots.size(); j++) {
			BubbleItem bitem = new BubbleItem();
			bitem.setName(painSpots.get(j).nickname);
			for (int i = 0; i < painSpots.get(j).children.size(); i++) {
				BubbleSubItem item = new BubbleSubItem(painSpots.get(j).children
						.get(i).nickname);
				item.id = painSpots.get(j).children.get(i).id;
				bitem.getSubItemList().add(item);
			}
			bubbleItems.add(bitem);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_checkclass:
			submitCheckedClasses();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (handler2 != null) {
			// Dropping pending callbacks and the handler keeps queued work from running after the
			// activity is destroyed.
			handler2.removeCallbacksAndMessages(null);
			handler2 = null;
		}
	}

	private void submitCheckedClasses() {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// Rebuilt on every submit. With items labelled x, unchecked, y, it becomes ";x;y", and the
		// trailing ";" below makes ";x;y;".
		selectedLabels = "";
		if (bubbleItems != null && !bubbleItems.isEmpty()) {
			for (BubbleItem bubbleItem : bubbleItems) {
				if (bubbleItem.getCheckedSubItemCount() > 0) {
					selectedLabels += ";" + bubbleItem.getLabelStr();
				}
			}
		}
		// If nothing is checked, selectedLabels stays empty and no dialog or save task starts.
		if(Tools.isNotEmpty(selectedLabels)){
			showLoadingDialog("");
			selectedLabels += ";";
			// The save task gets the user read at the start of the submit, and the string passed
			// to execute is the task's argument.
			new CustomAsyncTask(this, new SaveMemberTask(this, user)).execute("请检查网络连接!");
		}
	}

	private void createLoadingDialog() {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		custom_channel.removeAllViews();
		for (int i = 0; i < painSpots.size(); i++) {
			final PainSpot p = painSpots.get(i);
			View item = LayoutInflater.from(this).inflate(
					R.layout.attract_repeat_item_layout, custom_channel, false);

			custom_channel.addView(item);

			final ImageView iv_img = (ImageView) item.findViewById(R.id.iv_img);
			// Both the placeholder and the error image are default_image, and the callback gets
			// the pain spot and its image view.
			Picasso.with(this)
					.load(painSpots.get(i).icon)
					.placeholder(R.drawable.default_image)
					.error(R.drawable.default_image)
					.into(iv_img, new PainSpotImageCallback(this, p, iv_img));
			WordWrapView wwv_bubbles = (WordWrapView) item
					.findViewById(R.id.wwv_bubbles);
			if (wwv_bubbles != null) {
				wwv_bubbles.removeAllViews();
			}

			for (int j = 0; j < painSpots.get(i).children.size(); j++) {
				final Children c = painSpots.get(i).children.get(j);

				TextView bubble = new TextView(this);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				bubble.setLayoutParams(params);
				bubble.setGravity(Gravity.CENTER);
				bubble.setTextColor(getResources().getColor(R.color.color_2A2A2A));
				bubble.setBackground(getResources().getDrawable(
						R.drawable.bg_bubble_item));
				bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				bubble.setText(c.nickname);
				// The listener gets row index i and bubble index j, the same positions used in
				// bubbleItems.
				bubble.setOnClickListener(new BubbleSubItemClickListener(this, i,
						j, bubble));
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// This margin is in raw pixels, while the row margins below are converted from
				// dip.
				layoutParams.rightMargin = 20;
				wwv_bubbles.addView(bubble, layoutParams);
			}

			LinearLayout.LayoutParams paramas = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Each row gets 5 dip of horizontal and 10 dip of vertical margin.
			paramas.setMargins(Tools.getPixelByDip(this, 5),
					Tools.getPixelByDip(this, 10), Tools.getPixelByDip(this, 5),
					Tools.getPixelByDip(this, 10));
			item.setLayoutParams(paramas);
		}
	}

}
