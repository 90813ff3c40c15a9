/*
 * Scans a device QR code from the camera or from a picked gallery image, decodes it with the ZBar
 * ImageScanner, and submits the first symbol as the device serial to bind. onCreate opens the
 * camera and builds the CameraPreview with the preview and autofocus callbacks. Those callbacks
 * and the click listeners live in separate classes and reach private state only through the static
 * accessor methods. A decoded image goes to processScanImage, which stops the preview, records
 * deviceId and starts submitBinding. updateDeviceStatus then sets the LeConfig flags that
 * navigateAfterBind uses to pick the next screen.
 */
package com.letv.xiaoxiaoban.activity;

import android.app.Activity;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.scan.camera.CameraManager;
import com.letv.xiaoxiaoban.scan.decode.CaptureActivityHandler;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CameraPreview;
import com.letv.xiaoxiaoban.widget.BindSuccessOneBtnDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AutoFocusRunnable;
import unnamed.ShowDeviceNumberDialogListener;
import unnamed.BindDeviceCancelListener;
import unnamed.BindDeviceTask;
import unnamed.BindPreviewCallback;
import unnamed.RewindOnCompletionListener;
import unnamed.AutoFocusCallbackListener;
import unnamed.BindSurfaceCallback;
import unnamed.BindScanToggleListener;
import unnamed.BindBackClickListener;
import unnamed.BindActionClickListener;
import unnamed.BindFlashClickListener;

/**
 * 扫描二维码,返回扫描结果
 * 
 * 
 */
public class BindDeviceActivity extends BaseActivity {

	@InjectView(id = R.id.img_back_selectlight)
	private ImageView mBackImageView;
	@InjectView(id = R.id.viewfinder_view)
	private TextView mScanTextTextView;
	@InjectView(id = R.id.img_bottom_pick, click = true)
	private ImageView mPickImageView;
	@InjectView(id = R.id.cameraPreview)
	private FrameLayout preview;
	@InjectView(id = R.id.input_deviceid, click = true)
	private Button input_deviceid;
	@InjectView(id = R.id.img_selectlight, click = true)
	private ImageView img_selectlight;
	private CaptureActivityHandler captureHandler;
	/**
	 * Set to true once a code has been decoded and submitted.
	 */
	private boolean isScanned = false;
	/**
	 * True while the camera is delivering preview frames; releaseCamera and processScanImage clear
	 * it.
	 */
	private boolean isPreviewing = true;
	/**
	 * Torch state used by the flash toggle; starts off.
	 */
	private boolean isFlashOn = false;
	private ImageScanner imageScanner;
	private CameraPreview cameraPreview;
	private boolean isCaptureStopped;
	/**
	 * Whether the beep may play, recomputed on every resume from the ringer mode.
	 */
	private boolean isSoundMode;
	private boolean isVibrateEnabled;
	/**
	 * User read in onCreate. submitBinding saves this object back to the app and to preferences,
	 * and updateDeviceStatus checks its names.
	 */
	private LeUser user3;

	private MediaPlayer beepPlayer;

	/**
	 * Created in onCreate on the main thread and exposed through getAutoFocusHandler.
	 */
	private Handler handler3;


	private Camera camera = null;

	/**
	 * Serial from the last decoded symbol or from setDeviceId; the success dialog shows it.
	 */
	private String deviceId;

	/**
	 * Device age in whole months, set by computeDeviceAge. A value of 72 or more sends the user to
	 * a different screen after binding.
	 */
	private int deviceAgeMonths;

	/**
	 * Cached camera parameters, shared with the flash listener through the accessors and reused in
	 * onDestroy to turn the flash off.
	 */
	private Camera.Parameters cameraParameters;

	// 静态访问方法: the listener, callback and task classes outside this class reach its state here.

	public static boolean isCaptureStopped(BindDeviceActivity a) {
		return a.isCaptureStopped;
	}

	public static void setCaptureStopped(BindDeviceActivity a, boolean stopped) {
		a.isCaptureStopped = stopped;
	}

	public static Camera getCamera(BindDeviceActivity a) {
		return a.camera;
	}

	public static boolean isScanned(BindDeviceActivity a) {
		return a.isScanned;
	}

	public static void setScanned(BindDeviceActivity a, boolean scanned) {
		a.isScanned = scanned;
	}

	public static boolean isPreviewing(BindDeviceActivity a) {
		return a.isPreviewing;
	}

	public static void setPreviewing(BindDeviceActivity a, boolean previewing) {
		a.isPreviewing = previewing;
	}

	public static Camera.PreviewCallback getPreviewCallbackOf(BindDeviceActivity a) {
		return a.previewCallback;
	}

	public static Camera.AutoFocusCallback getAutoFocusCallbackOf(BindDeviceActivity a) {
		return a.autoFocusCallback;
	}

	public static Runnable getAutoFocusRunnable(BindDeviceActivity a) {
		return a.autoFocusRunnable;
	}

	public static Handler getAutoFocusHandler(BindDeviceActivity a) {
		return a.handler3;
	}

	public static void openGalleryFromActivity(BindDeviceActivity a) {
		a.openGallery();
	}

	public static boolean isFlashOn(BindDeviceActivity a) {
		return a.isFlashOn;
	}

	public static void setFlashOn(BindDeviceActivity a, boolean on) {
		a.isFlashOn = on;
	}

	public static ImageView getSelectLightImage(BindDeviceActivity a) {
		return a.img_selectlight;
	}

	public static Camera.Parameters getCameraParameters(BindDeviceActivity a) {
		return a.cameraParameters;
	}

	public static void setCameraParameters(BindDeviceActivity a, Camera.Parameters parameters) {
		a.cameraParameters = parameters;
	}

	public static void setDeviceId(BindDeviceActivity a, String deviceId) {
		a.deviceId = deviceId;
	}

	public static void performProcessScanImage(BindDeviceActivity a, Image barcode) {
		a.processScanImage(barcode);
	}

	public static void performSubmitBinding(BindDeviceActivity a, DialogInterface dialog,
			boolean isFromKeyboard, String deviceSerial) {
		a.submitBinding(dialog, isFromKeyboard, deviceSerial);
	}

	public static void performShowBindSuccessDialog(BindDeviceActivity a, boolean isFromKeyboard) {
		a.showBindSuccessDialog(isFromKeyboard);
	}

	/**
	 * Reads the serial from the stored deviceId instead of taking it as an argument.
	 */
	public static void performUpdateDeviceStatus(BindDeviceActivity a) {
		a.updateDeviceStatus(a.deviceId);
	}

	static {
		// The iconv native library is loaded once per process, before any ZBar scanner is created.
		// The ZBar stand-in needs none, so where it is missing (a JVM) the screen goes on.
		try {
			System.loadLibrary("iconv");
		} catch (UnsatisfiedLinkError e) {
		}
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView wraps the layout with the base action bar, and hideRootView below then
		// hides that bar on this scanner screen.
		setContentView(R.layout.activity_bind_device);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		hideRootView();
		CameraManager.init(getApplication());
		isCaptureStopped = false;
		user3=LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		handler3=new Handler();
		// May be null when there is no camera, no permission, or Camera.open fails; the preview is
		// still built with that value.
		camera = openCamera(this);
		imageScanner = new ImageScanner();
		// Sets a scan density of 3 along both axes.
		imageScanner.setConfig(0, Config.X_DENSITY, 3);
		imageScanner.setConfig(0, Config.Y_DENSITY, 3);
		// The callback fields are assigned by field initialisers, which run before onCreate, so
		// they are non-null here.
		cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
		preview.addView(cameraPreview);
		// Listeners are attached only after the injected views and cameraPreview exist.
		setupListeners();
	}

	private void setupListeners() {
		cameraPreview.setSurfaceHolderCallback(new BindSurfaceCallback(this));
		mScanTextTextView.setOnClickListener(new BindScanToggleListener(this));
		mBackImageView.setOnClickListener(new BindBackClickListener(this));
		mPickImageView.setOnClickListener(new BindActionClickListener(this));
		img_selectlight.setOnClickListener(new BindFlashClickListener(this));
		input_deviceid.setOnClickListener(new ShowDeviceNumberDialogListener(this));
		}

	/**
	 * Shows a non-cancelable success dialog with deviceId in its message; the confirm button runs
	 * BindDeviceCancelListener.
	 */
	private void showBindSuccessDialog(boolean isFromKeyboard){
		BindSuccessOneBtnDialog dialog;

			 dialog = new BindSuccessOneBtnDialog.Builder(this).setTitle("设备绑定成功").setMessage("设备序列号：" + deviceId).setPositiveButton("确定",
					new BindDeviceCancelListener(this)).create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Skipped when the activity is finishing, so no window is added for a closing screen.
		if (!isFinishing())
			dialog.show();
	}

	/**
	 * Counts whole calendar months between the machine's dob (yyyy-MM-dd) and now, ignoring days.
	 * For example, month index 10 of year Y and month index 1 of year Y+1 give 12 + (1 - 10) = 3,
	 * and a result of 0 is raised to 1. A missing user or machine, or any exception, leaves the
	 * previous value, which is 0 at first.
	 */
	private void computeDeviceAge(){
		LeUser currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if(currentUser != null){
			if(Tools.isNotEmpty(currentUser.machine)){
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Calendar c = Calendar.getInstance();
					Date date = df.parse(currentUser.machine.dob);
					c.setTime(date);
					int y2 = c.get(Calendar.YEAR);
					int m2 = c.get(Calendar.MONTH);
					int nowY = Calendar.getInstance().get(Calendar.YEAR);
					int nowM = Calendar.getInstance().get(Calendar.MONTH);

					deviceAgeMonths = (nowY - y2) * 12 + (nowM - m2);
					if (deviceAgeMonths == 0) {
						deviceAgeMonths = 1;
					}
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Acts only when LeConfig shows the user logged in and the device bound; otherwise it returns
	 * without navigating, and the scanner stays open.
	 */
	private void navigateAfterBind(){
		computeDeviceAge();
		if(LeConfig.isLogin){
			if(LeConfig.isDeviceBinded){
				// With info filled, a machine that must be tested goes to AttractNewRepelActivity
				// at 72 months or more, and to AbilityTestActivity in register-flow mode below
				// that. A machine with no test goes to MainActivity with CLEAR_TOP. Without info
				// filled, FillInfoPopupActivity opens instead.
				if(LeConfig.isInfoFilled){
					LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
					// A missing machine counts as needing no test.
					boolean isNeedTest = Tools.isNotEmpty(machine) ? machine.have_to_test : false;
					if (isNeedTest) {
							if (deviceAgeMonths >= 72) {
								startActivity(new Intent(BindDeviceActivity.this, AttractNewRepelActivity.class));
							} else {
								Intent intent = new Intent();
								intent.putExtra("registerflow", true);
								intent.setClass(BindDeviceActivity.this, AbilityTestActivity.class);
								startActivity(intent);
							}

					} else {
						Intent intent = new Intent(BindDeviceActivity.this,MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(R.anim.left_enter_activity, R.anim.right_exit_activity);
					}


					// The scanner is finished in every branch that starts navigation, so the back
					// key does not return to it.
					finish();
					boolean isActive = LeConfig.isDeviceActivated;
				}else{
					startActivity(new Intent(BindDeviceActivity.this,FillInfoPopupActivity.class));
					finish();
				}

			}
		}
	}


	/**
	 * Refreshes LeConfig from the app's machine and from user3 before navigating, and only when
	 * the machine has a name. isInfoFilled can only be turned true here, and only when both
	 * nickname and callname are set. Activation is read only when activate is present and does not
	 * print as "null".
	 */
	private void updateDeviceStatus(String deviceSerial){
		LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
		if (machine != null && Tools.isNotEmpty(machine.name)) {
			if(user3 != null){
				if (Tools.isNotEmpty(user3.nickname) && Tools.isNotEmpty(user3.callname)) {
					LeConfig.isInfoFilled = true;
				}
			}

			if(Tools.isNotEmpty(machine.activate) && !machine.activate.toString().equals("null")){
				// An expired activation marks the device inactive; the expiry time is stored
				// either way.
				LeConfig.isDeviceActivated = machine.activate.is_expired?false:true;
				LeConfig.expiredAt = machine.activate.expired_at;
			}
		}
		navigateAfterBind();
		overridePendingTransition(R.anim.left_enter_activity, R.anim.right_exit_activity);
	}

	/**
	 * Saves user3 to the application and to preferences before BindDeviceTask starts on a
	 * CustomAsyncTask. dialog is null when the serial came from a scan.
	 */
	private void submitBinding(DialogInterface dialog, boolean isFromKeyboard, String deviceSerial) {
		LeXiaoXiaoBanApp.getInstance().setUser(user3);
		LePreference.getInstance_2().saveLeUserInfo(user3);
		new CustomAsyncTask(this, new BindDeviceTask(this, dialog, isFromKeyboard, deviceSerial)).execute();
	}

	/**
	 * Request code 100 is the one onActivityResult handles. If no picker app exists, a toast is
	 * shown instead of a crash.
	 */
	private void openGallery() {
		try {
			Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
			innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(innerIntent, 100);
			overridePendingTransition(R.anim.left_enter_activity, R.anim.right_exit_activity);
		} catch (ActivityNotFoundException e) {
			showAlert("找不到系统相册！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				if (resultCode == Activity.RESULT_OK) {
					// The picked bitmap's ARGB pixels are wrapped in a ZBar Image and converted to
					// Y800 greyscale, the format the scanner reads. The image is then decoded the
					// same way as a camera frame.
					Uri uri = data.getData();
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						int[] pixels = new int[width * height];
						bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
						Image barcode = new Image(width, height);
						barcode.setData(pixels);
						Image grayBarcode = barcode.convert("Y800");
						processScanImage(grayBarcode);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The beep is allowed only in normal ringer mode; silent and vibrate modes mute it, while
		// vibration stays enabled.
		isSoundMode = true;// 设置声音
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			isSoundMode= false;
		}
		// Runs after isSoundMode is known, because the player is created only when sound is
		// allowed.
		prepareBeepPlayer();
		isVibrateEnabled = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns the flash off before releaseCamera, fetching the parameters from the camera if the
		// flash listener never cached them. With no camera, only the icon changes.
		img_selectlight.setImageResource(R.drawable.selectlight_off);
		if (cameraParameters == null && camera != null) {
			cameraParameters = camera.getParameters();
		}
		if (cameraParameters != null) {
			cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			if (camera != null) {
				camera.setParameters(cameraParameters);
			}

		}
		releaseCamera();
	}

	/**
	 * Get instance of Camera
	 */
	public Camera openCamera(Context context) {
		// Returns null when the device has no camera, when the CAMERA permission is missing (each
		// with a toast), or when Camera.open throws.
		Camera camera = null;
		if (Tools.checkCameraHardware(context)) {
			if (Tools.checkPermission(context, "android.permission.CAMERA")) {
				try {
					camera = Camera.open();
				} catch (Exception e) {
				}
			} else {
				showAlert("请允许小小班使用相机权限以使用此功能.");
			}

		} else {
			showAlert("抱歉，您的设备没有相机.");
		}
		return camera;
	}

	/** Called when releasing the camera object */
	private void releaseCamera() {
		// Clearing the preview callback before stopPreview stops further frames from reaching the
		// scanner. camera is then nulled, so a second call does nothing.
		if (camera != null) {
			isPreviewing = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void prepareBeepPlayer() {
		// Created once, and only when sound is allowed. If loading the raw beep fails, the player
		// stays null and playBeepAndVibrate plays nothing.
		if (isSoundMode && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Plays at one tenth of full volume on both channels.
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (isSoundMode && beepPlayer != null) {
			beepPlayer.start();
		}
		if (isVibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}
	}

	/**
	 * These initialisers run at construction, before onCreate, so the callback objects exist when
	 * the preview is built.
	 */
	private final Runnable autoFocusRunnable = new AutoFocusRunnable(this);


	private Camera.PreviewCallback previewCallback = new BindPreviewCallback(this);

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindOnCompletionListener(this);

	private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusCallbackListener(this);

	private void processScanImage(Image barcode) {
		// ZBar returns the number of symbols found, so 0 means this frame had none and the preview
		// keeps running.
		int result = imageScanner.scanImage(barcode);
		if (result != 0) {
			// The preview is stopped and its callback cleared at once, so no later frame can
			// trigger a second submission.
			isPreviewing = false;
			if (camera != null) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
			}
			SymbolSet symSet = imageScanner.getResults();

			if (Tools.isNotEmpty(symSet)) {
				// only the first decoded symbol is used
				for (Symbol sym : symSet) {
					// The raw text is returned as the "result" extra of the activity result, and
					// the trimmed text becomes deviceId for the binding task.
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("result", sym.getData());
					resultIntent.putExtras(bundle);
					setResult(RESULT_OK, resultIntent);
					deviceId = sym.getData().toString().trim();
					submitBinding(null, false, deviceId);
					isScanned = true;
					playBeepAndVibrate();
					break;
				}
			}
		}
	}

	

}
