/*
 * Scans a QR code, either live from the camera preview or from an image picked in the gallery, and
 * uses the decoded text as a machine id to bind a device. The camera opens only once the preview
 * surface exists. onResume either starts it at once or registers this class as the SurfaceHolder
 * callback, and surfaceCreated then finishes the job; onPause stops the decode handler and closes
 * the camera driver. Both scan paths end in handleDecodeResult, which beeps, vibrates, sets the
 * activity result and runs BindDeviceTask2. After binding, onBindFinished updates the LeConfig
 * flags and routeToNextPage picks the next screen from the login state, the filled-in info and the
 * owner's age in months.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.scan.camera.CameraManager;
import com.letv.xiaoxiaoban.scan.decode.Bitmap2QR;
import com.letv.xiaoxiaoban.scan.decode.CaptureActivityHandler;
import com.letv.xiaoxiaoban.scan.decode.InactivityTimer;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.ViewfinderView;
import com.letv.xiaoxiaoban.widget.BindSuccessOneBtnDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import unnamed.BeepCompletionListener;
import unnamed.BindDeviceTask2;
import unnamed.CaptureActionClickListener;
import unnamed.CaptureBackClickListener;
import unnamed.CaptureResultDialogListener;

/** 
 * 拍摄扫描二维码，获取二维码图片 
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	/**
	 * Created by initCamera once the camera driver opens, and set back to null in onPause after
	 * quitSynchronously; getHandler can therefore return null.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Lets onResume open the camera straight away when the preview surface still exists, because
	 * surfaceCreated will not fire again in that case; surfaceDestroyed clears it.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and then passed unchanged to CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume from the ringer mode, so a change made while paused takes effect
	 * on return.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private LeUser user4;
	private ImageView btn_photo_album;
	private ImageView btn_back;
	/**
	 * Written only by computeAgeMonths; it keeps its previous value (0 at first) when the user has
	 * no machine or the birth date cannot be parsed.
	 */
	private int ageInMonths;

	// 静态访问方法: the listener and task classes outside this class reach it here.

	public static LeUser getUser(CaptureActivity a) {
		return a.user4;
	}

	public static void callOpenGallery(CaptureActivity a) {
		a.openGallery();
	}

	public static void callShowBindSuccess(CaptureActivity a, String machineName) {
		a.showBindSuccessDialog(machineName);
	}

	public static void callOnBindFinished(CaptureActivity a, String machineId) {
		a.onBindFinished(machineId);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_capture);
		user4 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// 相册点击事件
		btn_photo_album = (ImageView) findViewById(R.id.btn_photo_album);
		btn_photo_album.setOnClickListener(new CaptureActionClickListener(this));

		// 返回点击事件
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new CaptureBackClickListener(this));

		// Must run before the CameraManager.get() calls in initCamera and onPause.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;

		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * 打开相册
	 */
	private void openGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// Request code 100 is the one onActivityResult matches to decode the picked image.
			startActivityForResult(intent, 100);// 打开相册

			overridePendingTransition(R.anim.zoom_enter, R.anim.push_exit);

		} catch (ActivityNotFoundException anf) {
			Toast.makeText(this, "找不到系统相册！", Toast.LENGTH_LONG).show();

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				InputStream inputStream;
				Result result = null;
				try {
					// If the image cannot be opened, result stays null and the code falls through
					// to the failure toast below.
					inputStream = getContentResolver().openInputStream(
							data.getData());
					result = Bitmap2QR.scanningImage(inputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (result != null) {
					// No preview frame exists for a gallery image, so the bitmap argument is null.
					handleDecodeResult(result, null);
				} else {
					Toast.makeText(this, "识别失败", Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {

			surfaceHolder.addCallback(this);
			// Push-buffer surfaces are the legacy way to feed a camera preview, which is why
			// onCreate carries the deprecation suppression.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off; vibration is still enabled a few
		// lines down.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped before the driver is closed, so decoding is no longer
		// running on the camera when it is released.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Handles the scan result.
	 */
	public void handleDecodeResult(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		// Empty decoded text ends the activity with no bind attempt and no result set.
		if (resultString.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
			CaptureActivity.this.finish();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			// The scanned text goes back to the caller under the key "result" before the bind
			// starts; the activity itself stays open.
			setResult(RESULT_OK, resultIntent);
			saveAndSubmit(resultString);
		}

	}

	private void showBindSuccessDialog(String machineName) {
		BindSuccessOneBtnDialog dialog = new BindSuccessOneBtnDialog.Builder(
				this).setTitle("设备绑定成功")
				.setMessage("设备序列号：" + machineName)
				.setPositiveButton("确定", new CaptureResultDialogListener(this,machineName)).create();
		// The dialog cannot be dismissed by back or by an outside touch, so the user must press
		// the button, which hands machineName to CaptureResultDialogListener.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Skips showing the dialog when the activity is already finishing, because this method is
		// reached from outside through callShowBindSuccess.
		if (!isFinishing()) {
			dialog.show();
		}
	}
	
	/**
	 * 根据生日计算机主的年龄（月）
	 */
	private void computeAgeMonths()
	{
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if(user != null && Tools.isNotEmpty(user.machine))
		{
			SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
			try
			{
				Calendar birthDateCal = Calendar.getInstance();
				birthDateCal.setTime(sf.parse(user.machine.dob));
				// Counts whole calendar months and ignores the day. Example: born in month index
				// 10 of year Y, now month index 1 of year Y+1, gives 1*12 + 1 - 10 = 3.
				ageInMonths = 
						(Calendar.getInstance().get(Calendar.YEAR)-birthDateCal.get(Calendar.YEAR))*12
						+Calendar.getInstance().get(Calendar.MONTH)-birthDateCal.get(Calendar.MONTH);
				if(ageInMonths == 0)
				{
					ageInMonths = 1;// the first month of birth counts as 1 month
				}
			}
			catch(Exception e){}
		}
	}
	
	private void routeToNextPage()
	{
		computeAgeMonths();
		// If the user is not logged in or no device is bound, nothing is started and the activity
		// stays open.
		if(LeConfig.isLogin&&LeConfig.isDeviceBinded)
		{
			if(!LeConfig.isInfoFilled)
			{
				startActivity(new Intent(CaptureActivity.this,
						FillInfoPopupActivity.class));
				CaptureActivity.this.finish();
			}
			else
			{
				// 72 months is six years; from that age the ability test is skipped.
				if(ageInMonths>=72)
				{
					Intent intent = new Intent(CaptureActivity.this,AttractNewRepelActivity.class);
					startActivity(intent);
				}
				else
				{
					//going to do ability test
					Intent intent = new Intent();
					intent.putExtra("registerflow", true);
					intent.setClass(CaptureActivity.this, AbilityTestActivity.class);
					startActivity(intent);
				}
				CaptureActivity.this.finish();
				if(LeConfig.isDeviceActivated)
				{
				}
			}
		}
	}
	
	private void onBindFinished(String machineId)
	{
		LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
		// The info-filled and activation flags change only when the app has a named machine;
		// otherwise they keep their previous values before routing.
		if(machine != null && Tools.isNotEmpty(machine.name))
		{
			if(user4 != null
					&& Tools.isNotEmpty(user4.callname)
					&& Tools.isNotEmpty(user4.nickname))
			{
				LeConfig.isInfoFilled = true;
			}
			// The activation object is also checked against the literal text "null", not only
			// against emptiness.
			if(Tools.isNotEmpty(machine.activate)&&!machine.activate.toString().equals("null"))
			{
				LeConfig.isDeviceActivated = !machine.activate.is_expired;
				LeConfig.expiredAt = machine.activate.expired_at;
			}
		}
		
		routeToNextPage();
		overridePendingTransition(R.anim.zoom_enter, R.anim.push_exit);
	}

	private void saveAndSubmit(final String machineId) {
		if (user4 != null && user4.getMachine() != null
				&& !user4.getMachine().toString().equals("null")) {
			LeXiaoXiaoBanApp.getInstance().setUser(user4);
			LePreference.getInstance_2().saveLeUserInfo(user4);
		}
		// The scanned text is used as the machine id for the bind task, which runs asynchronously.
		new CustomAsyncTask(this, new BindDeviceTask2(this,machineId)).execute();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the driver fails to open, the handler is never created, so no frames are decoded.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// This guard keeps a single handler when initCamera is reached again through both onResume
		// and surfaceCreated.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated opens the camera; later calls are ignored until
		// surfaceDestroyed resets the flag.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void refreshViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// A player is created only once per activity, and only when the beep is allowed.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(onCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor can be closed here because setDataSource has already taken what
				// it needs from it.
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// After a load failure the player is set to null, so playBeepSoundAndVibrate skips
				// the sound and still vibrates.
				mediaPlayer = null;
			}
		}
	}

	// 播放音频文件
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds; onResume always sets vibrate to true.
			vibrator.vibrate(200);
		}
	}

	/**
	 * Initialised with the field, before onCreate runs, so it already exists when initBeepSound
	 * attaches it to the player.
	 */
	private final MediaPlayer.OnCompletionListener onCompletionListener = new BeepCompletionListener(
			this);

}
