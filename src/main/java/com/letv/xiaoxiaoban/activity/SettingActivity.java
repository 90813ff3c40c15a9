/*
 * Drives the settings screen. It shows the installed version name and the current cache size,
 * restores the inner-IP and float-window switches from preferences, and routes taps to confirm
 * dialogs, sub-screens, an update check or logout. Confirmed or slow work is handed to separate
 * listener and task objects built with this activity, and static pass-through methods give them
 * access to private fields and methods such as logout, deleteFileTree and showUpdateDialog. The
 * float-window flag is loaded from preferences in onResume and saved in onPause, so between those
 * two calls the field holds the live value. Logout clears preferences, files, static login flags
 * and the app user, then starts the login screen in a fresh task.
 */
package com.letv.xiaoxiaoban.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CacheManager;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;
import com.letv.xiaoxiaoban.widget.CustomUpdateDialog;

import java.io.File;

import org.droidparts.annotation.inject.InjectView;

import unnamed.SettingToggleListener;
import unnamed.DialogDismissListener;
import unnamed.ClearCacheListener;
import unnamed.LogoutClickListener2;
import unnamed.CreateStorageDirsTask;
import unnamed.DismissDialogClickListener2;
import unnamed.DialogConfirmClickListener;
import unnamed.InnerIpCheckedChangeListener;
import unnamed.LogoutTask;
import unnamed.AppVersionCheckTask;
import unnamed.CancelDialogClickListener;
import unnamed.AppUpdateDownloadClickListener;

/**
 * 个人设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Live float-window setting; the initial true is overwritten from the floatWindowVisibility
     * preference on every onResume.
     */
    private boolean floatWindowVisible=true;
	@InjectView(id=R.id.setting_clearcache_count)
	private TextView tv_cachesize;
	/**
	 * click=true registers this activity as the click listener, so taps on these views arrive in
	 * onClick; only the ids with a case there do anything.
	 */
	@InjectView(id=R.id.activity_setting_floatcheckbox,click=true)
	private CheckBox mFloatWindowCheckBox;
	@InjectView(id=R.id.activity_setting_connectinnerip_onoff)
	private CheckBox connectinnerip_onoff;
	@InjectView(id=R.id.callUsBtn,click=true)
	private Button btn_customservice;
	@InjectView(id=R.id.activity_setting_aboutus,click=true)
	private Button setting_about_btn;
	@InjectView(id=R.id.setting_textView_currentsoftversion)
	private TextView currentSoftVersionTextView;
	@InjectView(id=R.id.activity_faq_button,click=true)
	private Button btn_faq;
	@InjectView(id=R.id.activity_setting_feedback,click=true)
	private Button setting_feedback_btn;
	@InjectView(id=R.id.activity_setting_relativeLayout_soft_version,click=true)
	private View setting_update_btn;
	@InjectView(id=R.id.activity_setting_relativeLayout_clear_cache,click=true)
	private View setting_clearcache_btn;
	@InjectView(id=R.id.activity_setting_clear_template,click=true)
	private Button setting_clear_template_btn;
	/**
	 * Although annotated for clicks, onCreate replaces this row's listener with
	 * LogoutClickListener2, so exit taps never reach onClick.
	 */
	@InjectView(id=R.id.activity_setting_relativeLayout_exit,click=true)
	private View exitRelativeLayout;
	
	NotificationManager notificationManager;
	/**
	 * Null until setProgressDialog installs one; held here so code outside the class can later
	 * fetch and dismiss it.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * These static accessors take the activity as an argument and give code outside this class
	 * read or write access to its private fields.
	 */
	public static void setFloatWindowVisible(SettingActivity settingActivity,boolean visible){
        settingActivity.floatWindowVisible=visible;
    }
    
    public static boolean isFloatWindowVisible(SettingActivity settingActivity){
        return settingActivity.floatWindowVisible;
    }
    
    public static TextView getCacheSizeView(SettingActivity settingActivity){
        return settingActivity.tv_cachesize;
    }
    
    public static CheckBox getConnectInnerIpView(SettingActivity settingActivity){
        return settingActivity.connectinnerip_onoff;
    }
    
    public static ProgressDialog getProgressDialog(SettingActivity settingActivity){
        return settingActivity.progressDialog;
    }
    
    public static void setProgressDialog(SettingActivity ac,ProgressDialog pDialog){
        ac.progressDialog=pDialog;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitleText("\u8bbe\u7f6e");
		
		notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		//关于小小班当前版本
		try {
            // Flag 0 asks for no extra package data, since only versionName is needed; if the
            // lookup fails, the version label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentSoftVersionTextView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
           
            e.printStackTrace();
        }
		//显示文件夹缓存数量
		try {
			// Any failure while sizing the cache is printed and leaves the label unchanged instead
			// of stopping the screen.
			String cacheSize = CacheManager.getCacheSize(this);
			tv_cachesize.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		 exitRelativeLayout.setOnClickListener(new LogoutClickListener2(this));
		 
		 // The checkbox is set before its listener is attached so restoring the saved value does
		 // not fire the listener; an unset preference means off.
		 boolean connectinnerip = LePreference.getInstance_2().getBoolean("connectinnerip", false);
         
         connectinnerip_onoff.setChecked(connectinnerip); 
         connectinnerip_onoff.setOnCheckedChangeListener(new InnerIpCheckedChangeListener(this));
		 
	}
	
	/**
	 * 向服务器请求退出当前用户
	 */
	private void requestLogout() {
		// With no current user, no server request is made, but logout still clears all local
		// state.
		LeUser currentUser=LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (currentUser!=null) {
			new CustomAsyncTask(this, new LogoutTask(this, currentUser)).execute("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
		}
	}
	
	/**
     * 请求退出账号
     */
    public static void callLogout(SettingActivity sAc){
    	sAc.logout();
    }
	
	private void logout() {
		// LogoutTask is given the user object before clearUser runs further down, so the
		// asynchronous request still holds that user.
		requestLogout();
		
		// Removes these preference keys so the next login starts from their default values.
		LePreference.getInstance_2().delete("TELLSTORY_CACHE");
		LePreference.getInstance_2().delete("PUSHSTORY_CACHE");
		LePreference.getInstance_2().delete("PUSHSLIDE_CACHE");
		LePreference.getInstance_2().delete("SHARERANK_CACHE");
		LePreference.getInstance_2().delete("LASTPUSH_TIMESTAMP");
		LePreference.getInstance_2().delete("LAST_TIMESTAMP");
		LePreference.getInstance_2().delete("openradiodetailcount");
		LePreference.getInstance_2().delete("opensuitforbabydetailcount");
		LePreference.getInstance_2().delete("floatWindowVisibility");
		LePreference.getInstance_2().delete("playmode");
		
		//stop service at background
		Intent i_stopservice=new Intent(this, LeSocketManagerService.class);
		// Stops the background socket service for the logged-out account.
		stopService(i_stopservice);		
		
		// Lets any receiver registered for this action react to the logout.
		sendBroadcast(new Intent("com.letv.xiaoxiaoban.activity.logout"));
		
		// clear memory cache
		LeConfig.isLogin=false;
		// Resets the static login and device flags held in memory.
		LeConfig.isDeviceActivated=false;
		LeConfig.isDeviceBinded=false;
		LeConfig.isInfoFilled=false;
		
		//clear storage cache file
		File folder=getFilesDir();
		File myFile=new File(folder, "tell_story_search_records.txt");
		// delete() just returns false when a file does not exist; the result is ignored.
		myFile.delete();
		File pushFile=new File(folder, "push_story_search_records.txt");
		pushFile.delete();
		ACache.get(this).clear();
		
		LeXiaoXiaoBanApp.getInstance().clearUser();
		
		Intent intent=new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
		// so Back cannot return to logged-in screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
    public void onClick(View view) {
        // Ids without a case, such as the float checkbox, fall through to default; the checkbox's
        // state changes go to its own listener.
        switch (view.getId()) {
            case R.id.activity_setting_clear_template:
            	showClearTemplateDialog();
                break; 
            case R.id.activity_setting_relativeLayout_soft_version:
                checkForUpdate();
                break;
            case R.id.activity_setting_relativeLayout_clear_cache:
            	showClearCacheDialog();
                break;
            case R.id.callUsBtn:
            	//customservice activity
            	Intent callusintent=new Intent(this, SettingCustomServiceActivity.class);
 	            startActivity(callusintent);
 	            // Slides the new screen in from the right and this one out to the left; the same
 	            // pair is used for all three sub-screens.
 	            overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
                break;
            case R.id.activity_setting_aboutus:
            	//about activity
            	Intent aboutusintent=new Intent(this, SettingAboutActivity.class);
            	startActivity(aboutusintent);
            	overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
                break;
            case R.id.activity_setting_feedback:
            	Intent callfeedbackintent=new Intent(this, SettingFeedbackActivity.class);
 	            startActivity(callfeedbackintent);
 	            overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
 	            break;
		default:
			break;
        }

    }

    /**
     * 检查应用版本
     */
    private void checkForUpdate() {
        // Shows a loading dialog, then runs the version check asynchronously; dismissing the
        // dialog is left to code outside this method.
        showLoadingDialog("");
        new CustomAsyncTask(this, new AppVersionCheckTask(this)).execute();    	
    }
    
    public static void showUpdateDialogFor(SettingActivity setAc,String downUrl,String newVersion,String updatelog){
        setAc.showUpdateDialog(downUrl, newVersion, updatelog);
    }

    /**
     * 显示发现新版本更新提示
     */
    private void showUpdateDialog(final String downloadUrl, final String newVersionName, String updatelog) {
    	// On mobile data this only shows a warning toast; the update dialog is shown either way.
    	if (isMobileNetworkConnected()) {
    		Toast.makeText(getApplicationContext(), "\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u6d41\u91cf!", Toast.LENGTH_SHORT).show();
    	}
    	final CustomUpdateDialog.Builder updatedialogBuilder=new CustomUpdateDialog.Builder(this)
        .setTitle("\u53d1\u73b0\u65b0\u7248\u672c")
        .setMessage("\u66f4\u65b0\u5185\u5bb9:\n"
                + updatelog)
        .setNegativeButton("\u4ee5\u540e\u518d\u8bf4", new CancelDialogClickListener(this))
        .setPositiveButton("\u7acb\u5373\u66f4\u65b0", new AppUpdateDownloadClickListener(this,newVersionName,downloadUrl));
    	
    	// No window is shown once the activity is finishing, because a dialog cannot attach to an
    	// activity that is going away.
    	if (!isFinishing()) {
			updatedialogBuilder.create().show();
		}    	
    }
    
    private boolean isMobileNetworkConnected(){
    	boolean isMobile=false;
    	ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = cm.getAllNetworkInfo();
        // Checks every network, not just the active one. The result is true if any connected
        // network has type name MOBILE, matched case-insensitively; for example, with Wi-Fi and
        // mobile both connected it returns true.
        for(NetworkInfo info:infos){
            if(info.getTypeName().equalsIgnoreCase("MOBILE") && info.isConnected()){
            	isMobile=true;
            }
        }
        return isMobile;
    }
    
    @Override    
    public void onPause() {
        super.onPause();
        // Saves the flag each time the screen leaves the foreground, so changes made through the
        // toggle listener persist.
        LePreference.getInstance_2().save("floatWindowVisibility", floatWindowVisible);
    }
    
    @Override
    public void onResume(){
        super.onResume();
        floatWindowVisible=LePreference.getInstance_2().getBoolean("floatWindowVisibility", true);
        // The checkbox is set before the listener is attached so restoring it does not trigger the
        // listener; each resume attaches a new listener that replaces the previous one.
        mFloatWindowCheckBox.setChecked(floatWindowVisible);
        mFloatWindowCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this));
    }
      
    public static void deleteMediaFilesFor(SettingActivity sAc,File media){
    	sAc.deleteMediaFiles(media);
    }
    
    /**
     *
     * 清空本地的歌词，视频，音频缓存
     */
    private void deleteMediaFiles(File media){
    	// Walks the tree depth-first and deletes only files whose path ends in .mp4, .mp3 or .lrc.
    	// Directories and other files are kept; for example, a folder holding a.mp3 and b.txt ends
    	// up holding only b.txt.
    	if (media!=null) {
    		if (media.isDirectory()) {
    			File[] list=media.listFiles();
    			for (File file : list) {
						deleteMediaFiles(file);
				}
    		}
    		//noinspection ResultOfMethodCallIgnored
    		if (media.getAbsolutePath().endsWith(".mp4")||media.getAbsolutePath().endsWith(".mp3")||media.getAbsolutePath().endsWith(".lrc")) {
    			media.delete();
			}
		}
    }
    
    /**
     *
     * 显示是否清空缓存对话框
     */
    private void showClearCacheDialog() {
        // The two search-record files are deleted as soon as the dialog is requested, before the
        // user confirms or cancels.
        File folder=getFilesDir();
		File myFile=new File(folder, "tell_story_search_records.txt");
		myFile.delete();
		File pushFile=new File(folder, "push_story_search_records.txt");
		pushFile.delete();
    	
    	CustomCommonDialog.Builder dialogBuidler= new CustomCommonDialog.Builder(this)
        .setTitle("\u63d0\u793a")
        .setMessage("\u786e\u5b9a\u6e05\u9664\u672c\u5730\u7f13\u5b58\u5417?")
        .setNegativeButton("\u53d6\u6d88", new DialogDismissListener(this))
        .setPositiveButton("\u786e\u5b9a",new ClearCacheListener(this));
    	
    	if (!isFinishing()) {
			dialogBuidler.create().show();			
		}
    }
    
    /**
     * 请求清理缓存
     */
    public static void callClearTemplates(SettingActivity sAc){
    	sAc.clearCacheInBackground();
    }

    /**
     *
     * use asyn method to delete the cached folder
     */
    private void clearCacheInBackground() {
        new CreateStorageDirsTask(this).execute();
    }
    
    public static boolean deleteFileFor(SettingActivity sAc,File folder){
    	return sAc.deleteFileTree(folder);
    }

	/**
     * 清除缓存文件夹
     * @param dir - 需要被清空的文件夹路径
     * @return 若清除成功，返回true;否则返回false
     */
    private boolean deleteFileTree(File dir) {
        // Deletes children before the directory itself, since File.delete fails on a non-empty
        // directory. It stops at the first failure and returns false, leaving the remaining
        // entries in place. For a plain file the loop is skipped and the result is just delete().
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFileTree(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    
    /**
     *
     * 显示是否清除下载的影音模板对话框
     */
    private void showClearTemplateDialog() {
    	// Only asks for confirmation; the positive button is handled by
    	// DialogConfirmClickListener.
    	CustomCommonDialog.Builder dialogbuilder=new CustomCommonDialog.Builder(this)
        .setTitle("\u63d0\u793a")
        .setMessage("\u786e\u5b9a\u6e05\u9664\u4e0b\u8f7d\u7684\u5f71\u97f3\u6a21\u677f\u5417?")
        .setNegativeButton("\u53d6\u6d88", new DismissDialogClickListener2(this))
        .setPositiveButton("\u786e\u5b9a", new DialogConfirmClickListener(this));
    	
    	if (!isFinishing()) {
			dialogbuilder.create().show();
		}
    }
    
}
