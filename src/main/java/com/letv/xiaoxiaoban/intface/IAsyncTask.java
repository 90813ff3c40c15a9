package com.letv.xiaoxiaoban.intface;

import android.app.Activity;

import com.letv.xiaoxiaoban.util.ResponseResult;

/**
 * The background step's ResponseResult is what onRecieveData later receives.
 */
public interface IAsyncTask {
	/**
	 * 需要异步请求来完成的任务如网络请求可以在这里完成并返回数据
	 * 
	 * @param activity
	 * @return
	 */
	ResponseResult doInbackground(Activity activity);

	/**
	 * 异步任务结束后，在这里操作UI,将数据传回UI线程并更新，如显示，保存等等
	 * 
	 * @param activity
	 * @param result
	 */
	void onRecieveData(Activity activity, ResponseResult result);
}
