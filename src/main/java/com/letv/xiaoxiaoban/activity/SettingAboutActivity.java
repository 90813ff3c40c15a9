/*
 * Shows the about screen: title, an icon shifted upward, and version text "v" plus versionName. In
 * debug mode it also appends the timestamp of the classes.dex entry in the installed APK. Clicks
 * on the root layout go to SettingAboutDebugToggleListener, which can read and write clickCount
 * through the static accessors.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.droidparts.annotation.inject.InjectView;

import unnamed.LayoutUtils;
import unnamed.SettingAboutDebugToggleListener;

/**
 * 关于我们
 */
public class SettingAboutActivity extends BaseActivity {

	@InjectView(id = R.id.root_layout)
	private RelativeLayout mRootLayout;
	@InjectView(click = true, id = R.id.img_abouticon)
	private ImageView img_abouticon;
	@InjectView(id = R.id.tv_version)
	private TextView versionTextView;
	@InjectView(id = R.id.tv_copyright)
	private TextView copyrightTextView;

	/**
	 * Starts at 0 and changes only through setClickCount.
	 */
	private int clickCount = 0;

	public static int getClickCount(SettingAboutActivity settingAboutActivity) {
		return settingAboutActivity.clickCount;
	}

	public static void setClickCount(SettingAboutActivity settingAboutActivity, int clickCount) {
		settingAboutActivity.clickCount = clickCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_about);
		setTitleText("关于");
		// -40 dp is converted to pixels for the current screen density before it is applied as the
		// icon's offset.
		LayoutUtils.setOffset(img_abouticon, Tools.getPixelByDip(SettingAboutActivity.this, -40));
		mRootLayout.setOnClickListener(new SettingAboutDebugToggleListener(this));
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (LeConfig.DEBUG_MODE) {
				// in debug builds, append the build time taken from classes.dex in the APK
				String buildTimeTpl = "";
				ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
				try {
					ZipFile zipfile = new ZipFile(applicationInfo.sourceDir);
					ZipEntry entry = zipfile.getEntry("classes.dex");
					long time = entry.getTime();
					// Formatted with the default locale's short date-time pattern and appended
					// without a separator, e.g. "v" + versionName + the formatted time.
					buildTimeTpl = SimpleDateFormat.getInstance().format(new Date(time));
					zipfile.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
				String version = "v" + packageInfo.versionName + buildTimeTpl;
				versionTextView.setText(version);
			} else {
				String version = "v" + packageInfo.versionName;
				versionTextView.setText(version);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version view is left unchanged.
			e.printStackTrace();
		}
	}

}
