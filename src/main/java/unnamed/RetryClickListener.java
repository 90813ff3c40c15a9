/*
 * A retry tap only reopens the VideoViewDemo's loading dialog. Nothing else is restarted here.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;

public class RetryClickListener implements View.OnClickListener {
    final VideoViewDemo demo;

    public RetryClickListener(VideoViewDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        demo.createLoadingDialog();
    }
}
