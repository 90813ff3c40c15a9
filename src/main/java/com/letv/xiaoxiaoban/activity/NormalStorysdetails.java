/*
 * Shows the detail page for one story: a styled summary, a performer panel that can be opened and
 * closed, and a list of episodes. onCreate hides the root view, then sets up the image options,
 * the summary text, the listeners and the list, in that order. The episode list is filled with
 * fixed sample entries. Tapping an episode that needs VIP shows the VIP panel, and that panel's
 * button opens the membership center.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.NormalStoryitemVo;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.StoryItemAdapter;

public class NormalStorysdetails extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(id = R.id.iv_storys_details_performer, click = true)
	private RoundImageView roundImage;
	//播放次数
	@InjectView(id = R.id.tv_storys_details_count)
	private TextView playtimes;
	//故事名字
	@InjectView(id = R.id.tv_story_details_name)
	private TextView name;

	@InjectView(id = R.id.ib_storys_details_details)
	private ImageButton detailbtn;

	@InjectView(id = R.id.ll_storys_details_detail)
	private LinearLayout detaillyt;
	//关闭故事详情
	@InjectView(id = R.id.storys_details_close, click = true)
	private ImageButton close;
	//底部历史故事
	@InjectView(id = R.id.storys_details_list)
	private ListView listView;

	//返回按钮
	@InjectView(id = R.id.lyt_title_back, click = true)
	private View back;

	//打开VIP
	@InjectView(id = R.id.btn_open_vip, click = true)
	private Button openVip;

	//开通vip故事详情
	@InjectView(id = R.id.ll_storys_details_need_vip)
	private LinearLayout viplyt;

	@InjectView(id = R.id.tv_storys_details_summary)
	private TextView smmary;

	@InjectView(id = R.id.tv_storys_details_performer)
	private TextView forage;

	@InjectView(id = R.id.tv_storys_details_updatetime)
	private TextView updatetime;

	/**
	 * Falls back to the photo drawable if loading fails and caches in memory. RGB_565 stores each
	 * pixel in 2 bytes instead of 4 and has no alpha.
	 */
	private DisplayImageOptions imageOptions;
	private ArrayList<NormalStoryitemVo> storyList;
	private StoryItemAdapter storyAdapter;

	private LeUser currentUser;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_storys_details);
		hideRootView();
		initData();
		initListeners();
		initStoryList();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.photo).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		storyList = new ArrayList<NormalStoryitemVo>();

		currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		String str = "故事简介:教师节后视镜教师节仅仅是教师节教师节是教师节教师节是教师节教师节是教师节是教师节教师节是教师节是蒋介石接受介绍";
		SpannableString ss = new SpannableString(str);
		// The first span covers characters 0 to 4, the length of "故事简介", with StoryStyle1. The
		// second span covers the rest, including the colon, with StoryStyle2.
		ss.setSpan(new TextAppearanceSpan(this,R.style.StoryStyle1), 0, "故事简介".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(this,R.style.StoryStyle2), "故事简介".length(), ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		smmary.setText(ss,TextView.BufferType.SPANNABLE);
	}

	private void initListeners() {
		listView.setOnItemClickListener(this);
		openVip.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
	}

	/**
	 * 填充列表数据
	 */

	private void initStoryList() {
		NormalStoryitemVo storyitemVo = new NormalStoryitemVo();
		storyitemVo.setNo("01");
		storyitemVo.setTitle("猪猪侠8变身战队 第1集(15:26)");
		storyitemVo.setDescrtion("英雄!一分为五");
		storyitemVo.setNeedVip(true);

		// The same object is added six times, so every row shares one instance, and a change to
		// one row's data shows in all six.
		storyList.add(storyitemVo);
		storyList.add(storyitemVo);
		storyList.add(storyitemVo);
		storyList.add(storyitemVo);
		storyList.add(storyitemVo);
		storyList.add(storyitemVo);
		// The adapter is created only on the first call; later calls just notify it that storyList
		// changed.
		if (storyAdapter == null) {
			storyAdapter = new StoryItemAdapter(this, storyList);
			listView.setAdapter(storyAdapter);
		} else {
			storyAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lyt_title_back:
			finish();
			break;
		case R.id.storys_details_close:
			// The close button only hides the performer panel and the performer image only shows
			// it, so each action is ignored when the panel is already in that state.
			if (detaillyt.isShown()) {
				detaillyt.setVisibility(View.GONE);
			}
			break;
		case R.id.iv_storys_details_performer:
			if (!detaillyt.isShown()) {
				detaillyt.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_open_vip:
			Intent intent = new Intent(this, MembershipCenterActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses a membership center already on the stack and closes
			// the activities above it, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		NormalStoryitemVo storyitemvo = storyList.get(position);
		// A VIP item shows the VIP panel only while the panel is hidden; otherwise the panel is
		// hidden and the alert plays. Since every sample item needs VIP, taps alternate: the first
		// shows the panel, the second hides it and shows "01播放".
		if (storyitemvo.isNeedVip()&&!viplyt.isShown()) {
			viplyt.setVisibility(View.VISIBLE);
		}else{
			viplyt.setVisibility(View.GONE);
			showAlert(storyitemvo.getNo()+"播放");
		}

	}

}
