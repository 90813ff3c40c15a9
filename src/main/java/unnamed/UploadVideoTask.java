/*
 * Uploads the file at filePath to the uploader endpoint under the dub/story module. On success it
 * records the returned name as the activity's temp name and calls startMix with a
 * mixfinalvideo.mp4 path. Otherwise it closes the loading dialog and shows the server message.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class UploadVideoTask implements IAsyncTask {

	final RecordActivity activity;
	private final String filePath;
	
	public UploadVideoTask(RecordActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	
	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if (result.isSuccess()) {
			// 设置合成视频上传后返回的临时视频名称
			RecordActivity.setTempName(this.activity, result.data);
			// 保存路径
			String storePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ this.activity.getPackageName();
			// 合成视频路径
			String videoPath = storePath + "/mixfinalvideo.mp4";
			// For package p the path is <external storage>/p/mixfinalvideo.mp4.
			RecordActivity.startMix(this.activity, videoPath);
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
