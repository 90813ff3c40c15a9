/*
 * Screen for entering a service card across three text fields and activating it. onCreate reads
 * the current user and attaches ActivationSubmitListener to the submit ripple view. activate,
 * reached through triggerActivation, starts MachineInfoCallable with rx Async.start, keeps only
 * emissions passing SuccessCheckCallback, maps them through ResultDataCallback and hands the
 * result to MachineActivationCallback. Static accessors expose the three fields and the user.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.view.RippleView;

import org.droidparts.annotation.inject.InjectView;

import unnamed.MachineInfoCallable;
import unnamed.SuccessCheckCallback;
import unnamed.ResultDataCallback;
import unnamed.MachineActivationCallback;
import unnamed.ActivationSubmitListener;

public class InputActivationActivity extends BaseActivity {
	@InjectView(id = R.id.et1)
	private EditText mEditText1;
	@InjectView(id = R.id.et2)
	private EditText mEditText2;
	@InjectView(id = R.id.et3)
	private EditText mEditText3;
	@InjectView(id = R.id.rpl_submit)
	private RippleView mSubmitRippleView;

	public static EditText getEditText1(InputActivationActivity a) {
		return a.mEditText1;
	}

	public static EditText getEditText2(InputActivationActivity a) {
		return a.mEditText2;
	}

	public static EditText getEditText3(InputActivationActivity a) {
		return a.mEditText3;
	}

	private LeUser user;

	public static void setUser(InputActivationActivity a, LeUser user) {
		a.user = user;
	}

	public static LeUser getUser(InputActivationActivity a) {
		return a.user;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_activation);
		setRootBackgroundColor(0xFF7ED2F5);
		setTitleText("使用服务卡");
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		bindSubmitListener();
	}

	private void bindSubmitListener() {
		mSubmitRippleView
				.setOnRippleCompleteListener(new ActivationSubmitListener(this));
	}

	public static void triggerActivation(InputActivationActivity i, LeUser u) {
		i.activate(u);
	}

	/**
	 * Async.start runs the callable off the calling thread. When the filter rejects the emission,
	 * MachineActivationCallback receives no value.
	 */
	private void activate(final LeUser user) {
		Async.start(new MachineInfoCallable(this, user))
				.filter(new SuccessCheckCallback(this))
				.map(new ResultDataCallback(this))
				.subscribe(new MachineActivationCallback(this));
	}
}
