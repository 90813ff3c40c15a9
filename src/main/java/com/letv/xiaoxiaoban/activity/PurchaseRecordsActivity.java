/*
 * Lists the current device's purchase records and offers a renewal button. onCreate shows the
 * membership expiry from LeConfig when it is set, otherwise registers a layout listener on the
 * calendar image. It then resolves the user, attaches the adapter and loads the records through an
 * RxJava chain whose objects receive this activity. Static accessors expose the records, adapter,
 * user and calendar image to those classes.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.OrderDataExtractor;
import unnamed.OrderJsonParser;
import unnamed.OrderResultFilter;
import unnamed.PaidOrdersRequestTask;
import unnamed.PurchaseAnimClickListener;
import unnamed.PurchaseLayoutListener;
import unnamed.PurchaseOrder;
import unnamed.PurchaseOrderAdapter;
import unnamed.PurchaseRefreshAction;

public class PurchaseRecordsActivity extends BaseActivity {
	@InjectView(id = R.id.record_list)
	private ListView mPurchasedRecordList;
	@InjectView(id = R.id.continue_calendar)
	private ImageView mCalendarImageView;
	@InjectView(id = R.id.expired_textview)
	private TextView mExpiredTextView;
	private PurchaseOrderAdapter recordAdapter;
	private List<PurchaseOrder> records;
	private LeUser user;

	public static PurchaseOrderAdapter getRecordAdapter(
			PurchaseRecordsActivity recordsActivity) {
		return recordsActivity.recordAdapter;
	}

	public static List getRecords(PurchaseRecordsActivity recordsActivity) {
		return recordsActivity.records;
	}
	
	public static LeUser getUser(PurchaseRecordsActivity purchaseRecordsActivity) {
		return purchaseRecordsActivity.user;
	}

	public static ImageView getCalendarImageView(PurchaseRecordsActivity purchaseRecordsActivity) {
		return purchaseRecordsActivity.mCalendarImageView;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_records_page);
		setTitleText("当前设备购买记录");
		// An empty or missing expiry leaves the text view unset and relies on the layout listener
		// instead.
		if (Tools.isNotEmpty(LeConfig.expiredAt)) {
			mExpiredTextView.setText("会员到期时间：" + LeConfig.expiredAt);
		} else {
			mCalendarImageView.getViewTreeObserver().addOnGlobalLayoutListener(
					new PurchaseLayoutListener(this));
		}
		user =  LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// Falls back to the user saved in preferences when the app holds none.
		if(user == null){
			user = LePreference.getInstance_2().getLeUser();
		}
		initAdapter();
		actionButton.setText("续费");
		// -1 as an ARGB int is opaque white.
		actionButton.setTextColor(-1);
		actionButton.setBackgroundResource(R.drawable.button_selector);
		actionButton.setPadding(20, 0, 20, 0);
		actionButton.setOnClickListener(new PurchaseAnimClickListener(this));
	}
	
	public static void  refreshEmptyView(PurchaseRecordsActivity purchaseRecordsActivity){
		purchaseRecordsActivity.createLoadingDialog();
	}

	/**
	 * Despite its name, this builds the "no records" empty view: a TextView placed right of the
	 * calendar image and inserted at index 1 of the list's parent. Its top margin is the image
	 * height plus 40 px; since getHeight is 0 before layout, an early call would give only 40.
	 */
	private void createLoadingDialog() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		params.setMargins(0, mCalendarImageView.getHeight() + 40, 0, 0);
		params.addRule(RelativeLayout.RIGHT_OF,mCalendarImageView.getId());
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextSize(16);
		textView.setText("暂无记录");
		((ViewGroup) mPurchasedRecordList.getParent()).addView(textView, 1);
		// The ListView then shows this text whenever its adapter is empty. Each call adds another
		// TextView.
		mPurchasedRecordList.setEmptyView(textView);
	}

	/**
	 * The adapter is given the records list object created here, and loadRecords clears that same
	 * object rather than replacing it.
	 */
	private void initAdapter() {
		records = new ArrayList<PurchaseOrder>();
		recordAdapter = new PurchaseOrderAdapter(this, this,R.layout.product_records_item_layout, records);
		mPurchasedRecordList.setAdapter(recordAdapter);
		loadRecords();
	}

	private void loadRecords() {
		// Empties the shared list before the new result arrives, then shows the loading dialog.
		// The chain filters and maps the request result on the main thread, runs the refresh
		// action on completion and hands each item to the final subscriber.
		records.clear();
		showLoadingDialog("");
			Async.start(new PaidOrdersRequestTask(this))
				 .subscribeOn(Schedulers.io())
				 .observeOn(AndroidSchedulers.mainThread())
				 .filter(new OrderResultFilter(this))
				 .map(new OrderDataExtractor(this))
				 .doOnCompleted(new PurchaseRefreshAction(this))
				 .subscribe(new OrderJsonParser(this));
	}
}
