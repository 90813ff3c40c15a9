/*
 * Rx action that parses the result's data as a list of PainSpot, stores the list in the activity,
 * and then builds the bubble items, in that order.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.model.PainSpot;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;

import rx.functions.Action1;

/** Keeps the fetched pain spots and builds one bubble item per spot. */
public class PainSpotsResultHandler implements Action1<ResponseResult> {

	final AttractNewRepelActivity activity;

	public PainSpotsResultHandler(AttractNewRepelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(ResponseResult result) {
		ArrayList<PainSpot> painSpots = JsonSerializer.getInstance().deserialize(result.data, ArrayList.class,
				PainSpot.class);
		AttractNewRepelActivity.setPainSpots(activity, painSpots);
		AttractNewRepelActivity.initBubbleItems(activity);
	}
}
