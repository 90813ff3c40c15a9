/*
 * Popup activity that lets the user choose an avatar from the gallery or the camera and returns it
 * as a 600×600 PNG crop. Either button creates a temporary PNG in the public Pictures directory
 * and keeps its Uri in imageUri, which survives activity recreation through the saved state. The
 * gallery path asks the picker to crop straight into that file. The camera path writes the photo
 * there and then starts a crop into the same Uri. A result under the pick request code returns
 * imageUri as the "image" extra with RESULT_OK, and cancel sets RESULT_CANCELED.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.droidparts.annotation.inject.InjectView;

import unnamed.PopupFirstButtonTouchListener;
import unnamed.PopupOutsideClickListener;
import unnamed.PopupSecondButtonTouchListener;
import unnamed.PopupThirdButtonTouchListener;

/**
 * 头像选择
 */
public class SelectPicPopupWindow extends BaseActivity implements
		View.OnClickListener {

	@InjectView(click = true, id = R.id.btn_pick_photo)
	private Button btn_pick_photo;
	@InjectView(click = true, id = R.id.btn_take_photo)
	private Button btn_take_photo;
	@InjectView(click = true, id = R.id.btn_cancel)
	private Button btn_cancel;
	@InjectView(id = R.id.pop_layout)
	private LinearLayout layout;

	/**
	 * The crop step reuses pickPhotoRequestCode, so both flows finish in returnImage.
	 */
	private final int takePhotoRequestCode = 1;
	private final int pickPhotoRequestCode = 0;

	private Uri imageUri;

	private String avatarPath;

	public static Button getTakePhotoButton(SelectPicPopupWindow popupWindow) {
		return popupWindow.btn_take_photo;
	}

	public static Button getPickPhotoButton(SelectPicPopupWindow popupWindow) {
		return popupWindow.btn_pick_photo;
	}

	public static Button getCancelButton(SelectPicPopupWindow popupWindow) {
		return popupWindow.btn_cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic_popupwindow);
		hideRootView();
		// Defaults to empty when the intent has no extras or no "avatar_path" key.
		avatarPath = "";
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			avatarPath = extras.getString("avatar_path", "");
		}

		layout.setOnClickListener(new PopupOutsideClickListener(this));
		btn_cancel.setOnTouchListener(new PopupFirstButtonTouchListener(this));
		btn_pick_photo
				.setOnTouchListener(new PopupSecondButtonTouchListener(this));
		btn_take_photo
				.setOnTouchListener(new PopupThirdButtonTouchListener(this));
		// Restores the target Uri after recreation, for example after switching to the camera app,
		// so the result handlers still know the output file.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	/**
	 * Touches not consumed by child views close the popup; no result is set, so the caller gets
	 * Android's default RESULT_CANCELED.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case pickPhotoRequestCode:
			try {
				// With "return-data" false, the cropped image is in the file at imageUri, so that
				// Uri is returned rather than the data intent.
				if (resultCode == RESULT_OK && imageUri != null) {
					returnImage(imageUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case takePhotoRequestCode:
			// The camera has written the full photo to imageUri; cropping then reads and writes
			// that same file.
			if (resultCode == RESULT_OK) {
				try {
					startCrop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	private void returnImage(Uri image) {
		LeXiaoXiaoBanLog.e("SelectPicPopupWindow", "set result");
		Intent finalIntent = new Intent();
		// The Uri is sent as a string under "image" before the activity finishes.
		finalIntent.putExtra("image", image.toString());
		setResult(RESULT_OK, finalIntent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_pick_photo:
			launchPicker(pickPhotoRequestCode);
			break;
		case R.id.btn_take_photo:
			launchPicker(takePhotoRequestCode);
			break;
		case R.id.btn_cancel:
			cancelSelection();
			break;
		default:
			break;
		}
	}

	private void cancelSelection() {
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	@SuppressLint("SimpleDateFormat")
	private void launchPicker(int requestCode) {
		try {
			new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			File path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!path.exists()) {
				path.mkdirs();
			}
			File avatar = File.createTempFile("PNG_tmp_", ".png", path);
			if (!avatar.exists()) {
				avatar.createNewFile();
			}
			imageUri = Uri.fromFile(avatar);
			Intent intent;
			if (requestCode == pickPhotoRequestCode) {
				intent = createLoadingDialog();
				startActivityForResult(intent, pickPhotoRequestCode);
			} else {
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, takePhotoRequestCode);
			}
		} catch (Exception e) {
			Log.i("HandlerPicError", "处理图片出现错误");
		}
	}

	/**
	 * Builds an ACTION_PICK intent for any image type and adds the crop extras, which point output
	 * at imageUri.
	 */
	public Intent createLoadingDialog() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
		pickIntent.setType("image/*");
		configureCropIntent(pickIntent);
		return pickIntent;
	}

	private void startCrop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// imageUri serves as both the crop input and, through configureCropIntent, the crop
		// output.
		intent.setDataAndType(imageUri, "image/*");
		configureCropIntent(intent);
		startActivityForResult(intent, pickPhotoRequestCode);
	}

	/**
	 * Requests a square 1:1 crop scaled to 600×600 pixels with face detection off. With
	 * "return-data" false, the result is written to EXTRA_OUTPUT as a PNG instead of a bitmap
	 * inside the result intent.
	 */
	private void configureCropIntent(Intent intent) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 600);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
	}

}
