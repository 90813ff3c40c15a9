/*
 * Shows a full-screen share menu for a story and sends a link to WeChat (chat or timeline) or to
 * QQ. onCreate creates the QQ and WeChat API clients and reads the story name, picture URL and id
 * from the launching intent. It then builds the share title, summary and link from those values
 * and from the nickname and baby name in LeConfig. Taps on the menu icons arrive in onClick; the
 * weibo icon has no case there. WeChat sharing first checks that the client is installed and then
 * passes the picture URL to a background task, while QQ sharing sends a parameter bundle straight
 * to the SDK.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ShareOutsideClickListener;
import unnamed.WeChatVideoShareTask;
import unnamed.ShareAuthListener;

public class SharePopupWindow extends BaseActivity implements View.OnClickListener{
	String storyName,picUrl,nickName,babyName,shareData;
	/**
	 * Public so code outside the activity can read the share text built in onCreate.
	 */
	public String shareTitle,shareSummary,shareUrl;
	int storyId;
	@InjectView(id=R.id.panel_pop_menu)
	private LinearLayout layout;
	@InjectView(id=R.id.shared_by_pyq,click=true)
	private ImageView pyq;
	@InjectView(id=R.id.shared_by_facebook,click=true)
	private ImageView qq;
	@InjectView(id=R.id.shared_by_weibo,click=true)
	private ImageView sina;
	@InjectView(id=R.id.shared_by_wx,click=true)
	private ImageView wx;
	//微信接口
	private IWXAPI wxApi;
	
	public static IWXAPI getWxApi(SharePopupWindow spWin){
		return spWin.wxApi;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popwindow_share);
		hideRootView();
		// Stretches the window to the full width and height of the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//qq接口
		tencentApi=Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		//微信接口
		wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// The app id is registered with the WeChat client before any message can be sent through
		// wxApi.
		wxApi.registerApp("YOUR_WX_APP_ID");
		
		Intent i=getIntent();
		storyName=i.getStringExtra("name");
		picUrl=i.getStringExtra("pic");
		// A missing id defaults to 0, which then ends up in the share link.
		storyId=i.getIntExtra("id", 0);
		shareData=i.getStringExtra("share_data");
		babyName=LeConfig.babyname;
		nickName=LeConfig.nickname;
		// Java string concatenation turns a null nickname or baby name into the text null in the
		// title and summary.
		shareTitle=nickName+"\u7ed9"+babyName+"\u8bb2\u4e86\u4e00\u4e2a\u6545\u4e8b";
		shareSummary=babyName+"\u7684"+nickName+"\u4f7f\u7528\u5c0f\u5c0f\u73ed\u7ed9"+babyName+"\u8bb2\u4e86\u4e00\u4e2a\u300a"+storyName+"\u300b\u7684\u6545\u4e8b";
		// The story id is appended as a query parameter; for example, id 42 makes the link end
		// with ?id=42.
		shareUrl="http://share-host.example"+"/h5/share/index.html?id="+storyId;
		//取消分享界面
		layout.setOnClickListener(new ShareOutsideClickListener(this));
	}

    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the menu.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shared_by_pyq:
			// The timeline scene posts to the user's moments; the session scene below sends to a
			// chat.
			shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.shared_by_facebook:
			shareToQQ();
			break;
		case R.id.shared_by_wx:
			shareToWeChat(SendMessageToWX.Req.WXSceneSession);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Static, so each new window replaces the client; code outside the instance reaches it without
	 * holding a reference to the activity.
	 */
	public static Tencent tencentApi;
	
	
	private void shareToQQ() {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareSummary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, picUrl);
		// The SDK reports the share result to ShareAuthListener.
		tencentApi.shareToQQ(this, params, new ShareAuthListener(this,null));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}
	
	
	/**
     * 根据传入的字符串和当前时间生成keyId
     */
    public static String getUniqueKey(SharePopupWindow spWin,String imei) {
        return spWin.buildUniqueKey(imei);
    }

    private String buildUniqueKey(String imei) {
        // For example, imei "abc" at time 1000 ms gives "abc1000", and a null imei gives just
        // "1000"; two calls within the same millisecond return the same key.
        return imei == null ? String.valueOf(System.currentTimeMillis()) : imei + System.currentTimeMillis();
    }
    
    private void shareToWeChat(int wxSceneMode){
    	boolean isWXInstalled=wxApi.isWXAppInstalled();
    	// Without the WeChat client installed, only an alert is shown and nothing is sent.
    	if (!isWXInstalled) {
			showAlert("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareSummary; 
            // Sending is left to WeChatVideoShareTask, which receives the chosen scene and the
            // picture URL.
            new WeChatVideoShareTask(this, wxSceneMode).execute(picUrl);
		}
    }
    

	/**
	 * 将图片压缩为jpeg并读取到字节数组
	 * 
	 * @param bitmap
	 * 	原始图片
	 * @param needRecycle
	 * 是否需要回收
	 */
	public static byte[] compressBitmapToJpeg(Bitmap bitmap, boolean needRecycle) {
    	ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The bitmap is recycled only after compress,
        // because a recycled bitmap cannot be compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so ignoring the exception loses
            // nothing.
            output.close();
        } catch (Exception e) {
        }
        return result;
    }
}
