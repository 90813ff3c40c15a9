/*
 * Collects a baby's name, birthday, gender and avatar, plus a parent's nickname, appellation and
 * avatar, and sends them to the server through CustomAsyncTask jobs. onCreate loads the current
 * user from the app or from preferences, preselects the matching appellation, wires the views,
 * then starts a machine-info load when the user has a machine id. Text edits, gender changes and
 * picked avatars re-run updateSubmitButton, which enables submit only when all five text and
 * gender fields are filled. Static accessors and perform* wrappers let helper classes (tasks,
 * listeners, adapter) read and change this activity's private fields and run its private steps.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.YearMonthDayPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.MachineAvatarUploadTask;
import unnamed.MachineInfoLoadTask;
import unnamed.MemberAvatarUploadTask;
import unnamed.BabyAvatarClickListener;
import unnamed.ElderAvatarClickListener;
import unnamed.PickerItemClickListener;
import unnamed.DatePickerConfirmListener;
import unnamed.MemberInfoSaveTask;
import unnamed.MemberRegisterTask;
import unnamed.MemberInfoLoadTask;
import unnamed.StringListAdapter2;

/**
 * 用户信息填写页面
 */
@SuppressLint("InflateParams")
public class FillInfoPopupActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/** 性别，默认为女 */
	private int gender = 1;

	/** 宝宝头像. */
	@InjectView(click = true, id = R.id.baby_image)
	private ImageView babyImageView;

	/** 长辈头像. */
	@InjectView(click = true, id = R.id.parent_image)
	private ImageView parentImageView;

	/** 宝宝名字输入框. */
	@InjectView(click = true, id = R.id.edittext_babyname)
	private EditText edittext_babyname;

	/** 生日选择的 Text. */
	@InjectView(click = true, id = R.id.textview_birth)
	private TextView textview_birth;

	/** 称呼 Text. */
	@InjectView(click = true, id = R.id.tv_ch)
	private TextView tv_ch;

	/** The appellations_textview. */
	@InjectView(click = true, id = R.id.appellations_textview)
	private TextView appellations_textview;

	/** 昵称输入框. */
	@InjectView(click = true, id = R.id.parent_nickname_edit)
	private EditText parent_nickname_edit;

	/** The dialog builder. */
	private AlertDialog.Builder dialogBuilder;

	/** The dialog. */
	private AlertDialog dialog;

	/** The appellation list. */
	private List<String> appellationList = new ArrayList<String>();

	/** 性别——男 */
	private RelativeLayout maleLayout;

	/** 性别——女 */
	private RelativeLayout femaleLayout;

	/** 性别单选按钮 ——男. */
	private RadioButton maleRadio;

	/** 性别单选按钮 ——女. */
	private RadioButton femaleRadio;

	/** 提交. */
	private Button submitButton;

	/** The parent avatar. */
	private String parentAvatar;

	/** The baby avatar. */
	private String babyAvatar;

	/** 家长当前用户. */
	private LeUser currentUser;

	/** The appellations. */
	private String[] appellations;

	/** The loaded user. */
	private LeUser loadedUser;

	/** The machine. */
	private LeMachine machine;

	/** The baby age months. */
	private int babyAgeMonths;

	/** The callname. */
	private String callname = "爸爸";

	/** 用来存储宝宝头像的 Uri. */
	private Uri babyImageUri;

	/** 用来存储家长头像的 Uri. */
	private Uri parentImageUri;

	// 静态访问方法

	public static RadioButton getMaleRadio(FillInfoPopupActivity activity) {
		// Accessors like this one return the live field objects, so helper classes change the
		// activity's real widgets and state.
		return activity.maleRadio;
	}

	public static RadioButton getFemaleRadio(FillInfoPopupActivity activity) {
		return activity.femaleRadio;
	}

	public static ImageView getBabyImageView(FillInfoPopupActivity activity) {
		return activity.babyImageView;
	}

	public static EditText getBabyNameEdit(FillInfoPopupActivity activity) {
		return activity.edittext_babyname;
	}

	public static TextView getBirthTextView(FillInfoPopupActivity activity) {
		return activity.textview_birth;
	}

	public static EditText getNicknameEdit(FillInfoPopupActivity activity) {
		return activity.parent_nickname_edit;
	}

	public static TextView getAppellationTextView(
			FillInfoPopupActivity activity) {
		return activity.tv_ch;
	}

	/**
	 * gender is only recalculated when the submit button is clicked, so before the first submit
	 * this returns the initial 1 whatever radio is checked.
	 */
	public static int getGender(FillInfoPopupActivity activity) {
		return activity.gender;
	}

	/**
	 * After initData this is a fixed-size list from Arrays.asList, so add or remove calls on it
	 * throw UnsupportedOperationException.
	 */
	public static List getAppellationList(FillInfoPopupActivity activity) {
		return activity.appellationList;
	}

	/**
	 * Null until showAppellationDialog first runs; each later call replaces it with the newly
	 * shown dialog.
	 */
	public static AlertDialog getDialog(FillInfoPopupActivity activity) {
		return activity.dialog;
	}

	public static void setBabyAvatar(FillInfoPopupActivity activity,
			String babyAvatar) {
		activity.babyAvatar = babyAvatar;
	}

	public static void setParentAvatar(FillInfoPopupActivity activity,
			String parentAvatar) {
		activity.parentAvatar = parentAvatar;
	}

	public static String getBabyAvatar(FillInfoPopupActivity activity) {
		return activity.babyAvatar;
	}

	public static String getParentAvatar(FillInfoPopupActivity activity) {
		return activity.parentAvatar;
	}

	public static void setCallname(FillInfoPopupActivity activity,
			String callname) {
		// submitParentInfo overwrites this value with the tv_ch text, so a value set here does not
		// survive that call.
		activity.callname = callname;
	}

	public static String getCallname(FillInfoPopupActivity activity) {
		return activity.callname;
	}

	public static LeUser getCurrentUser(FillInfoPopupActivity activity) {
		return activity.currentUser;
	}

	public static void setMachine(FillInfoPopupActivity activity,
			LeMachine machine) {
		activity.machine = machine;
	}

	public static LeMachine getMachine(FillInfoPopupActivity activity) {
		return activity.machine;
	}

	public static void setLoadedUser(FillInfoPopupActivity activity,
			LeUser loadedUser) {
		activity.loadedUser = loadedUser;
	}

	public static LeUser getLoadedUser(FillInfoPopupActivity activity) {
		return activity.loadedUser;
	}

	public static Uri getBabyImageUri(FillInfoPopupActivity activity) {
		return activity.babyImageUri;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.letv.xiaoxiaoban.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews calls findViewById. initListeners must follow
		// initViews because it uses the layouts and button found there. loadMachineInfo runs last
		// because it reads currentUser, which initData sets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_fillinfo_popup);
		setTitleText("填写信息");
		initData();
		initViews();
		initListeners();
		loadMachineInfo();
	}

	/**
	 * Inits the data.
	 */
	private void initData() {
		appellations = getResources().getStringArray(
				R.array.appellation_types);

		// The app's in-memory user is preferred; the user stored in preferences is the fallback.
		currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (currentUser == null) {
			currentUser = LePreference.getInstance_2().getLeUser();
		}
		appellationList = Arrays.asList(appellations);

		// currentUser is dereferenced here, so the app user or the saved one must be set before
		// this activity is created.
		if (appellations != null && appellations.length > 0
				&& Tools.isNotEmpty(currentUser.callname)) {
			for (int i = 0; i < appellations.length; i++) {
				// The first entry whose text contains the saved callname is shown. A short
				// callname contained in several entries therefore selects the earliest of them.
				if (appellations[i].contains(currentUser.callname)) {
					tv_ch.setText(appellations[i]);
					break;
				}
			}
		}

	}

	/**
	 * Show image.
	 * 
	 * @param iv the iv
	 * @param imageUri the image uri
	 * @return the bitmap
	 */
	private Bitmap showImage(ImageView iv, Uri imageUri) {
		// This is an identity check, so only the Uri.EMPTY instance itself is skipped here.
		if (imageUri != Uri.EMPTY) {
			Bitmap bitmap = ImageUtils.getBitmapFromUri(this, imageUri);
			if (bitmap != null) {
				// The decoded bitmap is scaled and cropped to 300 by 300 before display; callers
				// here ignore the returned bitmap.
				Bitmap result = ImageUtils.scaleCropToFit(bitmap, 300, 300,
						true);
				// Clearing the URI first stops a previously set URI image from remaining as the
				// view's source.
				iv.setImageURI(null);
				iv.setImageBitmap(result);
				return result;
			}
		}
		return null;
	}

	/**
	 * 为宝宝上传头像.
	 * 
	 * @param path the path
	 */
	private void uploadBabyAvatar(String path) {
		// The string passed to execute is a network-check prompt, the same one used by every task
		// in this activity.
		new CustomAsyncTask(this, new MachineAvatarUploadTask(this, path))
				.execute("请检查网络连接!");

	}

	/**
	 * 上传家长头像。.
	 * 
	 * @param path the path
	 */
	private void uploadParentAvatar(String path) {
		new CustomAsyncTask(this, new MemberAvatarUploadTask(this, path))
				.execute("请检查网络连接!");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 100 feeds the parent avatar and 101 the baby avatar. Each branch parses the "image"
		// extra, shows it, uploads its file path, then stores the URI string in preferences.
		case 100:
			if (resultCode == RESULT_OK) {
				parentImageUri = Uri.parse(data.getExtras().getString("image"));
				showImage(parentImageView, parentImageUri);
				uploadParentAvatar(parentImageUri.getPath());
				savePreference("parent_image",
						parentImageUri.toString());
				// Avatars are not among updateSubmitButton's conditions, so this call only
				// re-checks the text and gender fields.
				updateSubmitButton();
			}
			break;
		case 101:
			if (resultCode == RESULT_OK) {
				babyImageUri = Uri.parse(data.getExtras().getString("image"));
				showImage(babyImageView, babyImageUri);
				uploadBabyAvatar(babyImageUri.getPath());
				savePreference("baby_image",
						babyImageUri.toString());
				updateSubmitButton();
			}

			break;
		}
	}

	/**
	 * Save preference.
	 * 
	 * @param key the key
	 * @param value the value
	 */
	private void savePreference(String key, String value) {
		// Uses the private "com.letv.user" preferences file; apply() writes to disk
		// asynchronously, so this returns before the write is done.
		SharedPreferences preference = getSharedPreferences("com.letv.user",
				MODE_PRIVATE);
		Editor editor = preference.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		maleLayout = (RelativeLayout) findViewById(R.id.male_layout);
		femaleLayout = (RelativeLayout) findViewById(R.id.female_layout);
		maleRadio = (RadioButton) findViewById(R.id.male_layout_checkbox);
		femaleRadio = (RadioButton) findViewById(R.id.female_layout_checkbox);
		submitButton = (Button) findViewById(R.id.submit_button);
		// 禁用提交按钮
		submitButton.setEnabled(false);
		babyImageView.setOnClickListener(new BabyAvatarClickListener(this));
		parentImageView.setOnClickListener(new ElderAvatarClickListener(this));
	}

	/**
	 * Inits the listeners.
	 */
	private void initListeners() {
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Submit starts disabled and unclickable; only updateSubmitButton switches it on.
		submitButton.setClickable(false);
		submitButton.setEnabled(false);
		// Both edit texts share this watcher. Birthday and appellation text are not watched, so
		// their changes re-enable the button only through an explicit updateSubmitButton call.
		edittext_babyname.addTextChangedListener(this);
		parent_nickname_edit.addTextChangedListener(this);
	}

	/**
	 * Show appellation dialog.
	 */
	public void showAppellationDialog() {
		// Builds a new list dialog on every call and keeps it in the dialog field so getDialog
		// returns the one showing.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ac_pop_listview, null);
		ListView listView = (ListView) view
				.findViewById(R.id.province_ListView);
		listView.setAdapter(new StringListAdapter2(this, this, appellationList));
		listView.setOnItemClickListener(new PickerItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(view);
		dialog = dialogBuilder.create();
		dialog.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent quitintent = new Intent();
		// 响应按钮点击
		switch (v.getId()) {
		case R.id.male_layout:
			// A layout click acts only when its radio is not already checked, and it unchecks the
			// other radio by hand.
			if (maleRadio.isChecked() == false) {
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
				// The default baby picture is applied only while no baby avatar has been picked.
				if (Tools.isNullStr(babyImageUri)) {
					babyImageView.setImageResource(R.drawable.man_default);
				}
			}
			break;

		case R.id.female_layout:
			if (femaleRadio.isChecked() == false) {
				femaleRadio.setChecked(true);
				maleRadio.setChecked(false);
				if (Tools.isNullStr(babyImageUri)) {
					babyImageView.setImageResource(R.drawable.user_default);
				}
			}
			break;

		case R.id.textview_birth:
			// 选择生日
			YearMonthDayPicker picker = new YearMonthDayPicker(this);
			picker.build(new DatePickerConfirmListener(this, picker), null);
			picker.show();
			break;

		// The QuitPopuWindow broadcast is sent before finish so that receivers are told of the
		// close.
		case R.id.iv_back:
			// 返回
			quitintent.setAction(LeConfig.QuitPopuWindow);
			sendBroadcast(quitintent);
			finish();
			break;

		case R.id.tv_ch:
			showAppellationDialog();
			break;

		case R.id.submit_button:
			// The global flag is set even when submitInfo's condition then skips the save task.
			LeConfig.isInfoFilled = true;

			// 性别选择：0为男，1为女
			if (maleRadio.isChecked() == true) {
				// If neither radio is checked, gender keeps its previous value.
				gender = 0;
			} else if (femaleRadio.isChecked() == true) {
				gender = 1;
			}
			submitInfo();
			break;
		}
	}

	/**
	 * Submit info.
	 */
	private void submitInfo() {
		// && binds tighter than ||, so this reads (name and birthday filled) or male checked or
		// female checked. For example, with empty name and birthday but male checked, the save
		// task still runs.
		if (Tools.isNotEmpty(edittext_babyname.getText().toString().trim())
				&& Tools.isNotEmpty(textview_birth.getText().toString().trim())
				|| maleRadio.isChecked() || femaleRadio.isChecked()) {
			new CustomAsyncTask(this, new MemberInfoSaveTask(this))
					.execute("请检查网络连接!");
		}
	}

	public static void performSaveParentUser(FillInfoPopupActivity activity) {
		// The perform* wrappers let helper classes run this activity's private steps.
		activity.saveParentUser();
	}

	/**
	 * Save parent user.
	 */
	private void saveParentUser() {
		// The app's current user object is changed in place, so every holder of that object sees
		// the new fields.
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user != null) {
			user.token = "test";
			user.platform = "android";
			user.avatar = parentAvatar;
			user.nickname = parent_nickname_edit.getText().toString().trim();
			user.callname = callname;
		}
		// If there is no app user, null is still passed to setUser and saveLeUserInfo.
		LeXiaoXiaoBanApp.getInstance().setUser(user);
		// 保存家长信息
		LePreference.getInstance_2().saveLeUserInfo(user);
	}

	public static void performSaveBabyMachine(FillInfoPopupActivity activity) {
		activity.saveBabyMachine();
	}

	/**
	 * Save baby machine.
	 */
	private void saveBabyMachine() {
		LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
		if (machine != null) {
			// When the app has a machine, currentUser must also hold a machine, because its id is
			// read here without a null check.
			machine.id = currentUser.getMachine().id;
			machine.name = edittext_babyname.getText().toString().trim();
			machine.avatar = babyAvatar;
			machine.gender = gender;
			machine.dob = textview_birth.getText().toString().trim();
		}
		LeXiaoXiaoBanApp.getInstance().setMachine(machine);
		// 保存机器信息
		LePreference.getInstance_2().saveLeBabyInfo(machine);
		// The updated machine is attached to the current user so that later reads through the user
		// see the same object.
		LeUser member = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (member != null) {
			member.setMachine(machine);
		}

	}

	public static int getBabyAgeMonths(FillInfoPopupActivity activity) {
		return activity.babyAgeMonths;
	}

	public static void performComputeBabyAge(FillInfoPopupActivity activity) {
		activity.computeBabyAge();
	}

	/**
	 * Compute baby age.
	 */
	private void computeBabyAge() {

		// Runs only when the current user exists and Tools.isNotEmpty accepts its machine; the
		// machine's dob must parse as yyyy-MM-dd.
		LeUser member = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if ((member != null) && Tools.isNotEmpty(member.machine)) {
			SimpleDateFormat inputdf = new SimpleDateFormat("yyyy-MM-dd");
			// 生日
			try {
				Calendar date = Calendar.getInstance();
				date.setTime(inputdf.parse(member.machine.dob));
				// Whole months from year and month only, with days ignored. Born in month 11 of
				// year Y, with the current time in month 2 of Y+1: 2 - 11 + 12 = 3.
				babyAgeMonths = Calendar.getInstance().get(Calendar.MONTH)
						- date.get(Calendar.MONTH)
						+ (Calendar.getInstance().get(Calendar.YEAR) - date
								.get(Calendar.YEAR)) * 12;
				// A birthday in the current month and year gives 0, which is raised to 1; a later
				// date stays negative.
				if (babyAgeMonths == 0) {
					babyAgeMonths = 1;
				}
			} catch (Exception e) {
			}
		}

	}

	public static void performSubmitParentInfo(FillInfoPopupActivity activity) {
		activity.submitParentInfo();
	}

	/**
	 * Submit parent info.
	 */
	private void submitParentInfo() {
		// callname is refreshed from the visible appellation text before the check, so the
		// register task sees what the user picked.
		callname = tv_ch.getText().toString();
		if (Tools.isNotEmpty(parent_nickname_edit.getText().toString().trim())
				&& Tools.isNotEmpty(callname)) {
			new CustomAsyncTask(this, new MemberRegisterTask(this))
					.execute("请检查网络连接!");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
	 * (android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking either radio clears the other and re-evaluates the submit button; unchecking
		// does nothing here.
		switch (buttonView.getId()) {
		case R.id.male_layout_checkbox:
			if (isChecked) {
				femaleRadio.setChecked(false);
				updateSubmitButton();
				if (Tools.isNullStr(babyImageUri)) {
					babyImageView.setImageResource(R.drawable.user_default);
				}
			}
			break;

		case R.id.female_layout_checkbox:
			if (isChecked) {
				maleRadio.setChecked(false);
				updateSubmitButton();
				if (Tools.isNullStr(babyImageUri)) {
					babyImageView.setImageResource(R.drawable.user_default);
				}
			}
			break;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
	 * int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke in either edit text, so the button state follows the text live.
		updateSubmitButton();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	public static void performLoadMemberInfo(FillInfoPopupActivity activity) {
		activity.loadMemberInfo();
	}

	/**
	 * Load member info.
	 */
	private void loadMemberInfo() {
		// Skipped when no current user was found, so no task starts.
		if (currentUser != null) {
			new CustomAsyncTask(this, new MemberInfoLoadTask(this))
					.execute("请检查网络连接!");
		}
	}

	/**
	 * Load machine info.
	 */
	private void loadMachineInfo() {
		// A load, and the loading dialog that it closes, start only when the user has a machine
		// with a non-empty id.
		if (currentUser != null && currentUser.getMachine() != null
				&& Tools.isNotEmpty(currentUser.getMachine().id)) {
			// The dialog gets an empty message.
			showLoadingDialog("");
			new CustomAsyncTask(this, new MachineInfoLoadTask(this))
					.execute("请检查网络连接!");
		}
	}

	public static void performUpdateSubmitButton(FillInfoPopupActivity activity) {
		activity.updateSubmitButton();
	}

	/**
	 * Update submit button.
	 */
	private void updateSubmitButton() {
		// All five must hold: birthday and baby name non-blank after trim, a gender radio checked,
		// nickname non-blank, and appellation non-blank.
		if (Tools.isNotEmpty(textview_birth.getText().toString().trim())
				&& Tools.isNotEmpty(edittext_babyname.getText().toString()
						.trim())
				&& (maleRadio.isChecked() || femaleRadio.isChecked())
				&& Tools.isNotEmpty(parent_nickname_edit.getText().toString()
						.trim())
				&& Tools.isNotEmpty(tv_ch.getText().toString().trim())) {
			submitButton.setClickable(true);
			submitButton.setEnabled(true);
			// The background drawable is switched together with the enabled state, so the look
			// matches whether the button can be pressed.
			submitButton.setBackgroundResource(R.drawable.submit_choose2);
		} else {
			submitButton.setClickable(false);
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.submit_normal);
		}

	}
}
