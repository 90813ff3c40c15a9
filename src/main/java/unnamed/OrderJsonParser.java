/*
 * Parses a JSON array of orders into PurchaseOrder objects and appends each one to the activity's
 * record list.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public class OrderJsonParser implements Action1 {
    final PurchaseRecordsActivity activity;
    
    public OrderJsonParser(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void call(final Object o) {
        this.parseOrders((String)o);
    }
    
    public void parseOrders(final String json) {
        try {
			final JSONArray array = new JSONArray(json);
			// Any JSON or date error ends the loop. Orders added before the error stay in the
			// list, later ones are skipped, and the error is only printed.
			for (int length = array.length(), i = 0; i < length; ++i) {
			    final JSONObject jsonObject = array.getJSONObject(i);
			    final PurchaseOrder order = new PurchaseOrder(activity);
			    order.periodMonths = jsonObject.getInt("product_period");
			    order.orderNo = jsonObject.getString("order_no");
			    // The title embeds the period count, so product_period 6 gives "小小班会员 6个月".
			    order.title = "小小班会员 " + order.periodMonths + "个月";
			    final String string = jsonObject.getString("updated_at");
			    // updated_at is read in the device's default time zone into epoch milliseconds. A
			    // value that does not match "yyyy-MM-dd HH:mm:ss" throws ParseException.
			    order.purchaseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string).getTime();
			    // Appends without clearing, so parsing the same JSON twice duplicates the entries.
			    PurchaseRecordsActivity.getRecords(this.activity).add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
    }
}
