/*
 * List adapter that shows each PurchaseOrder in a recycled row. When a row is first inflated, its
 * views are looked up once into a PurchaseOrderViewHolder stored as the view's tag, and reused
 * rows take the holder back from that tag. Each call then fills the title, order number, period
 * and purchase date from the order at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseOrderAdapter extends ArrayAdapter<PurchaseOrder> {
    /**
     * Stored as given and also passed to the superclass. getView reads rows from this reference.
     */
    public List<PurchaseOrder> orders;
    final PurchaseRecordsActivity activity;
    
    public PurchaseOrderAdapter(final PurchaseRecordsActivity activity, final Context context, final int n, final List<PurchaseOrder> orders) {
        super(context, n, orders);
        this.activity = activity;
        this.orders = orders;
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        PurchaseOrderViewHolder tag;
        if (inflate == null) {
        	// Inflating with the parent and attachToRoot false gives the row the parent's layout
        	// params without adding it, since the list adds the row itself.
        	inflate = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(2130903191, viewGroup, false);
            tag = new PurchaseOrderViewHolder(activity);
            tag.titleView = (TextView)inflate.findViewById(R.id.purchase_order_title);
            tag.periodView = (TextView)inflate.findViewById(R.id.purchase_order_expire_time);
            tag.purchaseTimeView = (TextView)inflate.findViewById(R.id.purchase_order_start_time);
            tag.orderNoView = (TextView)inflate.findViewById(R.id.order_no);
            tag.actionButton = (Button)inflate.findViewById(R.id.purchase_order_action);
            inflate.setTag(tag);
        }
        else {
            tag = (PurchaseOrderViewHolder)inflate.getTag();
        }
        // n must be a valid index into orders. The holder's views were found at inflation, so a
        // reused row needs no lookups.
        final PurchaseOrder purchaseOrder = this.orders.get(n);
        final int state = purchaseOrder.state;
        tag.titleView.setText(purchaseOrder.title);
        tag.orderNoView.setText("订单号:" + purchaseOrder.orderNo);
        tag.periodView.setText("会员时长:" + purchaseOrder.periodMonths + "个月");
        final Date date = new Date(purchaseOrder.purchaseTime);
        final Date date2 = new Date(purchaseOrder.expireTime);
        final Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Format dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String format = dateFormat.format(date);
        final String format2 = dateFormat.format(date2);
        final String format3 = dateFormat2.format(date2);
        // The purchase time is shown as yyyy-MM-dd, without the time of day.
        tag.purchaseTimeView.setText("购买时间:" + format);
        // In both branches the button ends up hidden (8 is View.GONE). Only orders that are
        // expiring soon or expired get a PurchaseOrderClickListener attached.
        if ((!purchaseOrder.isExpiringSoon() && !purchaseOrder.isExpired())) {
            tag.actionButton.setVisibility(8);
        }
        else {
            tag.actionButton.setVisibility(8);
            tag.actionButton.setOnClickListener(new PurchaseOrderClickListener(this));
        }
        return inflate;
    }
}
