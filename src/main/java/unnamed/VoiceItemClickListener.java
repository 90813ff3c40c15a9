/*
 * Opens the share detail screen for a tapped dub, passing the adapter's item at that position as
 * the serializable extra "rank_map".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

import java.io.Serializable;

/**
 * 配音列表项点击监听。
 */
public class VoiceItemClickListener implements AdapterView.OnItemClickListener {
    final MyVoiceActivity activity;

    public VoiceItemClickListener(MyVoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null adapter, a null or empty item list, or a position at or past its end does
        // nothing, so position 5 with 5 items is ignored.
        if (MyVoiceActivity.getAdapter(activity) != null && MyVoiceActivity.getAdapter(activity).getItems() != null
                && !MyVoiceActivity.getAdapter(activity).getItems().isEmpty() && position < MyVoiceActivity.getAdapter(activity).getItems().size()) {
            Intent intent = new Intent(activity, ShareStoryDetailInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("rank_map", (Serializable) MyVoiceActivity.getAdapter(activity).getItems().get(position));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
