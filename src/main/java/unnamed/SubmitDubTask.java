/*
 * Posts the user's sno, the entity id, the temp name and the temp path to the member dub endpoint
 * in doInbackground. onRecieveData then closes the loading dialog. On success it opens
 * StoryDubPlayActivity with the returned content id; otherwise it shows the server message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class SubmitDubTask implements IAsyncTask {
	
	final RecordActivity activity;
	
	public SubmitDubTask(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		this.activity.dismissLoadingDialog();
		if (result.isSuccess()) {
			this.activity.showAlert("上传成功");
			// If result.data does not parse as an integer, the id stays 0 and the play screen
			// still opens.
			int entityId = 0;
			try {
				entityId = Integer.parseInt(result.data);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			Intent it = new Intent();
			it.putExtra("name", RecordActivity.getName(this.activity)); // 名称
			it.putExtra("pic2", RecordActivity.getCover(this.activity)); // 视频封面
			it.putExtra("id", entityId); // 内容ID
			it.putExtra("share_data", "配音故事");
			it.putExtra("reslen", this.activity.length);
			it.putExtra("banner_id", RecordActivity.getBannerId(this.activity));
			it.setClass(this.activity, StoryDubPlayActivity.class);
			this.activity.startActivity(it);
		} else {
			this.activity.dismissLoadingDialog();
			this.activity.showAlert(result.data);
		}
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> postData = new HashMap<String, Object>();
		postData.put("sno", RecordActivity.getUser(this.activity).sno);
		postData.put("entity_id", this.activity.carlaId);
		// av carries the temp name stored after the video upload, and merge_av carries the temp
		// path stored after the voice upload.
		postData.put("av", RecordActivity.getTempName(this.activity));
		postData.put("merge_av", RecordActivity.getTempPath(this.activity));
		postData.put("catalog", "story");
		postData.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.API_URL
				+ "/api/1.0/member/dub", postData, "POST");
	}

}
