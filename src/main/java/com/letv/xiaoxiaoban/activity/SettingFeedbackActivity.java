/*
 * Shows a feedback editor and relabels the base screen's action button as the submit button. The
 * current app user is read once in onCreate and not refreshed. The edit text and the user are
 * exposed through static getters to the submit listener and text watcher, which are both built
 * with this activity.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;

import org.droidparts.annotation.inject.InjectView;

import unnamed.FeedbackTextWatcher;
import unnamed.FeedbackSubmitListener;

/**
 * 意见反馈
 */
public class SettingFeedbackActivity extends BaseActivity {
	@InjectView(id=R.id.setting_feedback_editText)
	private EditText mFeedbackEditText;
	private LeUser currentUser;	
	
	public static EditText getFeedbackEditText(SettingFeedbackActivity sfAc){
	    return sfAc.mFeedbackEditText;
	}
	
	public static LeUser getCurrentUser(SettingFeedbackActivity sfAc){
	    return sfAc.currentUser;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_feedback);
		setTitleText("\u610f\u89c1\u53cd\u9988");
		
		actionButton.setText("\u53d1\u8868");
		//获取当前用户并设置发表按钮
		initSubmitButton();
        
        mFeedbackEditText.addTextChangedListener(new FeedbackTextWatcher(this));
	}
	
	/**
	 * 获取当前用户并设置发表按钮的点击事件
	 */
	private void initSubmitButton() {
		// The user is read before the listener is attached, so the field is already set by the
		// time any click can arrive.
		currentUser=LeXiaoXiaoBanApp.getInstance().getCurrentUser();		
		actionButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
	
}
