/*
 * Uploads the voice file to the uploader endpoint under the dub/story module. On success it stores
 * the returned server path as the activity's temp path and starts publishing. Otherwise it closes
 * the loading dialog and shows the server message.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class UploadAudioTask implements IAsyncTask {

	final RecordActivity activity;
	/**
	 * Local file sent as the Filedata part of the upload.
	 */
	private final String filePath;
	
	public UploadAudioTask(RecordActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	
	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if(result.isSuccess()) {
			// 设置返回的配音路径
			RecordActivity.setTempPath(this.activity, result.data);
			// 提交配音
			RecordActivity.startPublish(this.activity);
		} else {
			this.activity.dismissLoadingDialog();
			this.activity.showAlert(result.data);
		}
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> postData = new HashMap<String, Object>();
		postData.put("key", "YOUR_API_KEY");
		postData.put("mobile", RecordActivity.getUser(this.activity).id);
		postData.put("module", "dub/story");
		return HttpUtils.startUploadRequest(HttpUtils.API_URL
				+ "/api/1.0/uploader", postData, "Filedata", filePath, "POST");
	}

}
