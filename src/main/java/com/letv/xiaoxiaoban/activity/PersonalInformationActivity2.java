/*
 * Profile editor for the baby, whose data sits on the user's machine, and for the parent. onCreate
 * copies the current user's stored avatars and appellation into fields and wires the gender,
 * avatar, birthday and save listeners. It then shows the loading dialog and loads the baby's info
 * first when the user has a machine with a non-empty id, otherwise the parent's info directly.
 * Loading, saving and uploading run in CustomAsyncTask with helper classes outside the activity.
 * Those helpers read and write its private state through the static accessors, which is why most
 * fields have a static getter and setter. A picture picked for either avatar is shown at once and
 * then uploaded.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.letv.xiaoxiaoban.util.Tools;

import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AnimatedClickListener;
import unnamed.BabyAvatarClickListener2;
import unnamed.BirthdayChangeClickListener;
import unnamed.CheckboxClickListener;
import unnamed.ElderAvatarClickListener2;
import unnamed.GenderCheckClickListener;
import unnamed.MachineAvatarUploadTask2;
import unnamed.NicknameSaveTask;
import unnamed.PersonalInfoLoadTask;
import unnamed.ProfileLoadTask;
import unnamed.ProfileSaveTask;
import unnamed.RelationItemClickListener;
import unnamed.StringListAdapter3;
import unnamed.UserAvatarUploadTask;

/**
 * 个人信息: the baby's name, birthday, gender and avatar, and the parent's nickname, appellation
 * and avatar. Loaded from the server, saved back with the action button.
 */
@SuppressLint("InflateParams")
public class PersonalInformationActivity2 extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/** 宝宝头像 */
	@InjectView(id = R.id.img_baby_avtar)
	private ImageView babyAvatar;
	/** 家长头像 */
	@InjectView(id = R.id.img_parent_avatar)
	private ImageView parentAvatar;
	@InjectView(id = R.id.edit_baby_nickname)
	private EditText babyNicknameEdit;
	@InjectView(id = R.id.edit_parent_nickname)
	private EditText parentNicknameEdit;
	/** 生日 */
	@InjectView(id = R.id.tv_baby_birth)
	private TextView birthdayView;
	/** 称呼 */
	@InjectView(id = R.id.appellations_tv, click = true)
	private TextView callnameView;
	/** 性别: 男 (radio1), 女 (radio2), each in its own layout */
	@InjectView(id = R.id.boylyt)
	private RelativeLayout boyLayout;
	@InjectView(id = R.id.girllyt)
	private RelativeLayout girlLayout;
	@InjectView(id = R.id.radio1)
	private RadioButton radioButton1;
	@InjectView(id = R.id.radio2)
	private RadioButton radioButton2;

	/**
	 * The app-wide user is read once in onCreate, so later changes made through the application
	 * are not seen by this screen.
	 */
	private LeUser currentUser;
	/**
	 * Null until a helper task stores an edited copy through setEditedUser.
	 */
	private LeUser editedUser;
	private LeMachine machine;
	/**
	 * Defaults to 0 and changes only through setSelectedGender; onCheckedChanged toggles the
	 * buttons but never writes this field.
	 */
	private int selectedGender;
	/**
	 * Starts as the user's stored callname and is replaced only through setParentCallname.
	 */
	private String parentCallname;
	/**
	 * Backs the appellation dialog's adapter; it is filled from the appellation_types resource.
	 */
	private List<String> callnameList;
	/**
	 * Null until showCallnameDialog first runs; each showing replaces it, and getDialog exposes
	 * only the latest one.
	 */
	private AlertDialog dialog;
	/**
	 * Null until onActivityResult receives a picture for that avatar in this session.
	 */
	private Uri babyImageUri;
	private Uri parentImageUri;
	/**
	 * These are the paths sent with the profile. babyImagePath stays null when the user has no
	 * machine; both change only through the static setters.
	 */
	private String babyImagePath;
	private String parentImagePath;

	// 静态访问方法

	public static RadioButton getRadioButton1(PersonalInformationActivity2 activity) {
		return activity.radioButton1;
	}

	public static RadioButton getRadioButton2(PersonalInformationActivity2 activity) {
		return activity.radioButton2;
	}

	public static ImageView getBabyAvatar(PersonalInformationActivity2 activity) {
		return activity.babyAvatar;
	}

	public static ImageView getParentAvatar(PersonalInformationActivity2 activity) {
		return activity.parentAvatar;
	}

	public static Uri getBabyImageUri(PersonalInformationActivity2 activity) {
		return activity.babyImageUri;
	}

	public static Uri getParentImageUri(PersonalInformationActivity2 activity) {
		return activity.parentImageUri;
	}

	public static String getBabyImagePath(PersonalInformationActivity2 activity) {
		return activity.babyImagePath;
	}

	public static void setBabyImagePath(PersonalInformationActivity2 activity, String path) {
		activity.babyImagePath = path;
	}

	public static String getParentImagePath(PersonalInformationActivity2 activity) {
		return activity.parentImagePath;
	}

	public static void setParentImagePath(PersonalInformationActivity2 activity, String path) {
		activity.parentImagePath = path;
	}

	public static EditText getBabyNicknameEdit(PersonalInformationActivity2 activity) {
		return activity.babyNicknameEdit;
	}

	public static EditText getParentNicknameEdit(PersonalInformationActivity2 activity) {
		return activity.parentNicknameEdit;
	}

	public static TextView getBirthdayView(PersonalInformationActivity2 activity) {
		return activity.birthdayView;
	}

	public static TextView getCallnameView(PersonalInformationActivity2 activity) {
		return activity.callnameView;
	}

	public static LeUser getCurrentUser(PersonalInformationActivity2 activity) {
		return activity.currentUser;
	}

	public static LeUser getEditedUser(PersonalInformationActivity2 activity) {
		return activity.editedUser;
	}

	public static void setEditedUser(PersonalInformationActivity2 activity, LeUser user) {
		activity.editedUser = user;
	}

	public static LeMachine getMachine(PersonalInformationActivity2 activity) {
		return activity.machine;
	}

	public static void setMachine(PersonalInformationActivity2 activity, LeMachine machine) {
		activity.machine = machine;
	}

	public static int getSelectedGender(PersonalInformationActivity2 activity) {
		return activity.selectedGender;
	}

	public static void setSelectedGender(PersonalInformationActivity2 activity, int gender) {
		activity.selectedGender = gender;
	}

	public static String getParentCallname(PersonalInformationActivity2 activity) {
		return activity.parentCallname;
	}

	public static void setParentCallname(PersonalInformationActivity2 activity, String callname) {
		activity.parentCallname = callname;
	}

	/**
	 * Returns the raw List type, so callers receive the appellation strings without a type check.
	 */
	public static List getCallnameList(PersonalInformationActivity2 activity) {
		return activity.callnameList;
	}

	public static AlertDialog getDialog(PersonalInformationActivity2 activity) {
		return activity.dialog;
	}

	/** 保存宝宝信息 (then the parent's, see ProfileSaveTask) */
	public static void saveBabyInfoFor(PersonalInformationActivity2 activity) {
		// All three operations pass the same network prompt text as the execute argument, and each
		// builds a new CustomAsyncTask because a task instance runs only once.
		new CustomAsyncTask(activity, new ProfileSaveTask(activity)).execute("请检查网络连接!");
	}

	/** 保存家长信息 */
	public static void saveParentInfoFor(PersonalInformationActivity2 activity) {
		new CustomAsyncTask(activity, new NicknameSaveTask(activity)).execute("请检查网络连接!");
	}

	/** 加载家长信息 */
	public static void updateParentInfoFor(PersonalInformationActivity2 activity) {
		new CustomAsyncTask(activity, new ProfileLoadTask(activity)).execute("请检查网络连接!");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information_layout2);
		setTitleText("个人信息");
		currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// Arrays.asList gives a fixed-size list, so adding or removing an appellation through
		// getCallnameList throws UnsupportedOperationException.
		callnameList = Arrays.asList(getResources().getStringArray(R.array.appellation_types));
		// The stored avatars are sent again unless a new picture is uploaded.
		parentImagePath = currentUser.avatar;
		if (currentUser.getMachine() != null) {
			babyImagePath = currentUser.getMachine().avatar;
		}
		callnameView.setText(currentUser.callname);
		parentCallname = currentUser.callname;

		// The boy and girl layouts get different listener classes, while both radio buttons also
		// report to onCheckedChanged.
		boyLayout.setOnClickListener(new GenderCheckClickListener(this));
		girlLayout.setOnClickListener(new CheckboxClickListener(this));
		radioButton1.setOnCheckedChangeListener(this);
		radioButton2.setOnCheckedChangeListener(this);
		babyAvatar.setOnClickListener(new BabyAvatarClickListener2(this));
		parentAvatar.setOnClickListener(new ElderAvatarClickListener2(this));
		birthdayView.setOnClickListener(new BirthdayChangeClickListener(this));
		actionButton.setText("保存");
		// Saving is started by AnimatedClickListener on the action button inherited from
		// BaseActivity.
		actionButton.setOnClickListener(new AnimatedClickListener(this));

		// The dialog is shown before the first task starts, so it is already visible while that
		// load runs.
		createLoadingDialog();
		// The baby's info needs the user's machine; the parent's info is loaded after it.
		if (currentUser.getMachine() != null && Tools.isNotEmpty(currentUser.getMachine().id)) {
			new CustomAsyncTask(this, new PersonalInfoLoadTask(this)).execute("请检查网络连接!");
		} else {
			updateParentInfoFor(this);
		}
	}

	/** Shows the loading dialog while the info loads or saves. */
	public void createLoadingDialog() {
		// Passes an empty message to BaseActivity's showLoadingDialog.
		showLoadingDialog("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appellations_tv:
			showCallnameDialog();
			break;
		}
	}

	/** 称呼列表 */
	private void showCallnameDialog() {
		// Inflated with a null parent, which is what the class-level InflateParams suppression
		// covers; the AlertDialog supplies the layout.
		View view = LayoutInflater.from(this).inflate(R.layout.ac_pop_listview, null);
		ListView listView = (ListView) view.findViewById(R.id.province_ListView);
		listView.setAdapter(new StringListAdapter3(this, this, callnameList));
		listView.setOnItemClickListener(new RelationItemClickListener(this));
		// A new dialog is built on every click, and the field keeps only this latest one.
		dialog = new AlertDialog.Builder(this).setView(view).create();
		dialog.show();
	}

	/** Boy and girl sit in separate layouts, so only one stays checked by hand. */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other button calls this listener again with isChecked false, which this
		// guard ignores, so the calls never loop. For example, checking radio2 while radio1 is on
		// sets radio1 to false, and the nested call returns at once.
		if (isChecked) {
			if (buttonView == radioButton1) {
				radioButton2.setChecked(false);
			} else {
				radioButton1.setChecked(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a missing intent leaves both avatars and both stored paths
		// untouched.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// 100: parent picture, 101: baby picture; the picker returns the image URI in "image"
		switch (requestCode) {
		case 100:
			parentImageUri = Uri.parse(data.getStringExtra("image"));
			// The picture is shown before the upload starts, so it appears even when the upload
			// later fails.
			showImage(parentAvatar, parentImageUri);
			new CustomAsyncTask(this, new UserAvatarUploadTask(this, parentImageUri.getPath())).execute("请检查网络连接!");
			break;
		case 101:
			babyImageUri = Uri.parse(data.getStringExtra("image"));
			showImage(babyAvatar, babyImageUri);
			new CustomAsyncTask(this, new MachineAvatarUploadTask2(this, babyImageUri.getPath())).execute("请检查网络连接!");
			break;
		}
	}

	/** Shows the picked picture (decoded from its URI) in the avatar view. */
	private void showImage(ImageView iv, Uri imageUri) {
		Bitmap bitmap = ImageUtils.getBitmapFromUri(this, imageUri);
		// If decoding fails and returns null, the view keeps the image it already showed.
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		}
	}
}
