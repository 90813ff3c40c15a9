/*
 * Shows membership packages and tracks the one the user picks. onCreate reads the current user and
 * starts loadPackages, which fetches the sales list off the main thread and hands the results to
 * separate callback classes. It also wires the purchase-record button and the service-card row to
 * their listeners. addPackageItem builds one row per package, each with its own buy button. The
 * four fixed buttons in onClick instead overwrite the single shared selectedPackage and start
 * this.animation, whose end is handled by AnimationEndListener.
 */
package com.letv.xiaoxiaoban.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PackageDetails;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import unnamed.MembershipAnimClickListener;
import unnamed.ActivationClickListener;
import unnamed.SalesProductCall;
import unnamed.PackageResultFunc;
import unnamed.PackageListAction;
import unnamed.PackageParseAction;
import unnamed.PackageSelectClickListener;
import unnamed.AnimationEndListener;

/**
 * Implements View.OnClickListener so that the click = true injections on the three package buttons
 * and the test button are delivered to onClick.
 */
public class MembershipCenterActivity extends BaseActivity implements View.OnClickListener
{

    //套餐
    @InjectView(id = R.id.packageRootLayout)
    private LinearLayout packageRootLayout;
    @InjectView(id = R.id.package1Button, click = true)
    private Button package1Button;
    @InjectView(id = R.id.package2Button, click = true)
    private Button package2Button;
    @InjectView(id = R.id.package3Button, click = true)
    private Button package3Button;

    @InjectView(id = R.id.testButton, click = true)
    private Button testButton;
    /**
     * Created once in onCreate and changed in place by onClick: each click overwrites its name,
     * period and price instead of making a new object.
     */
    private PackageDetails selectedPackage;

    @InjectView(id = R.id.useServiceCardLayout)
    private RelativeLayout mUseServiceCardLayout;
    private LeUser user9;

    private List<PackageDetails> packageList;//获得套餐信息

    /**
     * Static accessors like this one take the activity as a parameter, so classes outside it, such
     * as the callbacks built in loadPackages, can read or replace its private fields.
     */
    public static LinearLayout getPackageRootLayout(MembershipCenterActivity activity)
    {
        return activity.packageRootLayout;
    }
	
	 
	public static PackageDetails getSelectedPackage(MembershipCenterActivity paramMembershipCenterActivity)
    {
        return paramMembershipCenterActivity.selectedPackage;
    }
	
	 
	public static List<PackageDetails> getPackageList(MembershipCenterActivity activity)
    {
        return activity.packageList;
    }
	
	 
	/**
	 * Takes a raw List, so nothing here checks the element type; callers must pass PackageDetails
	 * items.
	 */
	public static void setPackageList(MembershipCenterActivity activity, List list)
    {
        activity.packageList = list;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_membershipcenter);
        this.setTitleText("会员套餐");

        // Must exist before loadPackages runs, because that method calls clear() on it as its
        // first step.
        packageList = new ArrayList<PackageDetails>();
        user9 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        // service key sent along with the user's serial number
        this.loadPackages(user9.getSno(), "YOUR_SERVICE_KEY");
        this.selectedPackage = new PackageDetails();

        this.setRootBackgroundColor(0xFF7ED2F5);
        this.actionButton.setText("购买记录");
        this.actionButton.setTextColor(Color.WHITE);
        this.actionButton.setBackgroundResource(R.drawable.tancsxiala);
        this.actionButton.setPadding(20, 0, 20, 0);
        // Taps on the 购买记录 (purchase records) action button go to MembershipAnimClickListener,
        // which is built with this activity.
        this.actionButton.setOnClickListener(new MembershipAnimClickListener(this));
        this.mUseServiceCardLayout.setOnClickListener(new ActivationClickListener(this));
    }

    /**
     * Clears the old list and shows the loading dialog. It then runs the sales call on the io
     * scheduler and delivers results on the main thread. Results that PackageResultFunc rejects
     * never reach PackageParseAction. PackageListAction runs when the stream completes or fails.
     */
    private void loadPackages(String sno, String token)
    {
        // Clearing first means a repeated load replaces earlier results instead of adding to them.
        this.packageList.clear();
        showLoadingDialog("");
        Async.start(new SalesProductCall(this, sno, token)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new PackageResultFunc(this)).doOnCompleted(new PackageListAction(this)).subscribe(new PackageParseAction(this), new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                new PackageListAction(MembershipCenterActivity.this).call();
            }
        });
    }

    /**
     * Static bridge to the private overload, for callers outside the class that hold the activity
     * and a target container.
     */
    public static void addPackageItem(MembershipCenterActivity activity, PackageDetails item, LinearLayout container, boolean addDivider)
    {
        activity.addPackageItem(item, container, addDivider);
    }

    /**
     * Appends one row to container: the name at the left, the price next to it and a buy
     * button at the right. When addDivider is true, a 1dp grey divider is added below the row.
     */
    private void addPackageItem(PackageDetails item, LinearLayout container, boolean addDivider)
    {
        RelativeLayout row = new RelativeLayout(this);
        row.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        TextView nameView = new TextView(this);
        // The fixed id 1 lets the price view's RIGHT_OF rule refer to the name. It only has to be
        // unique inside this row, since every row is its own RelativeLayout.
        nameView.setId(1);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Because a horizontal edge rule is also set, CENTER_IN_PARENT centres the view only
        // vertically. The same holds for the price and the button below.
        nameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nameParams.setMargins(Tools.getPixelByDip(this, 20), 0, 0, 0);
        nameView.setLayoutParams(nameParams);
        nameView.setTextSize(16.0F);
        nameView.setText(item.getName());
        TextView priceView = new TextView(this);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        priceParams.addRule(RelativeLayout.RIGHT_OF, nameView.getId());
        priceParams.setMargins(Tools.getPixelByDip(this, 20), 0, 0, 0);
        priceView.setLayoutParams(priceParams);
        priceView.setTextSize(16.0F);
        // The price is shown as a yuan sign followed by the string form of getPrice().
        priceView.setText("￥" + item.getPrice());
        Button buyButton = new Button(this);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The buy button is pinned to the row's right edge.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Margins are 0 on the left and 10dp on the top, right and bottom, keeping the button off
        // the row's right edge and spacing it vertically.
        buttonParams.setMargins(0, Tools.getPixelByDip(this, 10), Tools.getPixelByDip(this, 10), Tools.getPixelByDip(this, 10));
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setTextColor(getResources().getColor(R.color.black));
        buyButton.setBackgroundResource(R.drawable.pay_btn);
        buyButton.setText("购买");
        buyButton.setPadding(Tools.getPixelByDip(this, 14), Tools.getPixelByDip(this, 8), Tools.getPixelByDip(this, 14), Tools.getPixelByDip(this, 8));
        buyButton.setLayoutParams(buttonParams);
        // Each row's listener is built with that row's own item.
        buyButton.setOnClickListener(new PackageSelectClickListener(this, item));
        row.addView(nameView);
        row.addView(priceView);
        row.addView(buyButton);
        container.addView(row);
        if (addDivider)
        {
            View divider = new View(this);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getPixelByDip(this, 1));
            divider.setBackgroundColor(Color.rgb(207, 207, 207));
            divider.setLayoutParams(dividerParams);
            container.addView(divider);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Each case writes a fixed name, period in months and price. For example, package2Button
        // sets 6个月套餐, 6 and 72.0. Any other id leaves selectedPackage as it was but still starts
        // the animation.
        switch (view.getId())
        {
        case R.id.package1Button:
            this.selectedPackage.setName("3个月套餐");
            this.selectedPackage.setPeriod(3);
            this.selectedPackage.setPrice(42.0f);
            break;
        case R.id.package2Button:
            this.selectedPackage.setName("6个月套餐");
            this.selectedPackage.setPeriod(6);
            this.selectedPackage.setPrice(72.00f);
            break;
        case R.id.package3Button:
            this.selectedPackage.setName("12个月套餐");
            this.selectedPackage.setPeriod(12);
            this.selectedPackage.setPrice(96.00f);
            break;
        // The test entry uses period 0 and price 0.01; as the last case it needs no break.
        case R.id.testButton:
            this.selectedPackage.setName("测试套餐");
            this.selectedPackage.setPeriod(0);
            this.selectedPackage.setPrice(0.01f);

        }
        // The clicked view itself is animated, and AnimationEndListener, built with this activity,
        // handles what happens when this.animation ends.
        view.startAnimation(this.animation);
        this.animation.setAnimationListener(new AnimationEndListener(this));
    }
}
