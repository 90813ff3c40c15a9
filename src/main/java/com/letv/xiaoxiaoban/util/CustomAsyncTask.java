/*
 * Wraps an IAsyncTask in an AsyncTask: the request runs on the chosen executor, and its result
 * reaches onRecieveData on the main thread unless it is null.
 */
package com.letv.xiaoxiaoban.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.intface.IAsyncTask;

import java.util.concurrent.Executor;

/**
 * Runs an IAsyncTask: doInbackground off the main thread, then onRecieveData on it.
 * When the request gives no result, the failure message (if any) is shown instead.
 */
public class CustomAsyncTask extends AsyncTask<String, Void, ResponseResult> {

	private final Activity activity;
	private final IAsyncTask task;
	private String failureMsg;
	/**
	 * Runs in parallel by default; setSerialExecutor must be called before execute to take effect.
	 */
	private Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

	public CustomAsyncTask(Activity activity, IAsyncTask task) {
		this.activity = activity;
		this.task = task;
	}

	/**
	 * Queues this task behind the other serial tasks, so their requests keep their order.
	 */
	public void setSerialExecutor() {
		executor = AsyncTask.SERIAL_EXECUTOR;
	}

	public void execute() {
		executeOnExecutor(executor);
	}

	public void execute(String failureMsg) {
		this.failureMsg = failureMsg;
		executeOnExecutor(executor);
	}

	@Override
	protected ResponseResult doInBackground(String... params) {
		// The string params are ignored; the activity is the only input.
		return task.doInbackground(activity);
	}

	@Override
	protected void onPostExecute(ResponseResult result) {
		// A null result skips onRecieveData, and the toast appears only when execute(String) was
		// given a non-empty message.
		if (result == null) {
			if (Tools.isNotEmpty(failureMsg)) {
				DateUtils.showToast(activity, failureMsg);
			}
			return;
		}
		task.onRecieveData(activity, result);
	}
}
