package com.letv.xiaoxiaoban.activity;

import android.graphics.Color;
import android.os.Bundle;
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
 * Member package screen. A server list of packages is loaded into packageList, and four fixed
 * buttons (three periods and a test one) fill in selectedPackage before the click animation runs.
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
    private PackageDetails selectedPackage;

    @InjectView(id = R.id.useServiceCardLayout)
    private RelativeLayout mUseServiceCardLayout;
    private LeUser user9;

    private List<PackageDetails> packageList;//获得套餐信息

    /**
     * These static accessors let listener and callback classes in other packages read and write
     * this activity's private fields.
     */
    public static LinearLayout getPackageRootLayout(MembershipCenterActivity paramMembershipCenterActivity)
    {
        return paramMembershipCenterActivity.packageRootLayout;
    }
	
	 
	public static PackageDetails getSelectedPackage(MembershipCenterActivity paramMembershipCenterActivity)
    {
        return paramMembershipCenterActivity.selectedPackage;
    }
	
	 
	public static List<PackageDetails> getPackageList(MembershipCenterActivity paramMembershipCenterActivity)
    {
        return paramMembershipCenterActivity.packageList;
    }
	
	 
	public static void setPackageList(MembershipCenterActivity paramMembershipCenterActivity, List list)
    {
        paramMembershipCenterActivity.packageList = list;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_membershipcenter);
        this.setTitleText("会员套餐");

        // The list must exist before loadPackages runs, because loadPackages clears it first.
        packageList = new ArrayList<PackageDetails>();
        user9 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        // service key sent along with the user's serial number
        this.loadPackages(user9.getSno(), "YOUR_SERVICE_KEY");
        // onClick changes the fields of this object rather than replacing it, so it must be
        // non-null before the first click.
        this.selectedPackage = new PackageDetails();

        // The ARGB value has alpha 0xFF, so the background is fully opaque.
        this.setRootBackgroundColor(0xFF7ED2F5);
        this.actionButton.setText("购买记录");
        this.actionButton.setTextColor(Color.WHITE);
        this.actionButton.setBackgroundResource(R.drawable.tancsxiala);
        this.actionButton.setPadding(20, 0, 20, 0);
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
     * Static bridge so outside callback classes can reach the private row builder.
     */
    public static void addPackageItem(MembershipCenterActivity paramMembershipCenterActivity, PackageDetails paramPackageListItem, LinearLayout paramLinearLayout, boolean paramBoolean)
    {
        paramMembershipCenterActivity.addPackageItem(paramPackageListItem, paramLinearLayout, paramBoolean);
    }

    /**
     * Appends one row to paramLinearLayout: the name at the left, the price next to it and a buy
     * button at the right. When paramBoolean is true, a 1dp grey divider is added below the row.
     */
    private void addPackageItem(PackageDetails paramPackageListItem, LinearLayout paramLinearLayout, boolean paramBoolean)
    {
        RelativeLayout localLinearLayout = new RelativeLayout(this);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        localLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        TextView localTextView1 = new TextView(this);
        localTextView1.setId(1);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 9 is ALIGN_PARENT_LEFT and rule 13 is CENTER_IN_PARENT.
        localLayoutParams.addRule(9);
        localLayoutParams.addRule(13);
        localLayoutParams.setMargins(Tools.getPixelByDip(this, 20), 0, 0, 0);
        localTextView1.setLayoutParams(localLayoutParams);
        localTextView1.setTextSize(16.0F);
        localTextView1.setText(paramPackageListItem.getName());
        TextView localTextView2 = new TextView(this);
        RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        localLayoutParams3.addRule(13);
        localLayoutParams3.addRule(1, localTextView1.getId());
        localLayoutParams3.setMargins(Tools.getPixelByDip(this, 20), 0, 0, 0);
        localTextView2.setLayoutParams(localLayoutParams3);
        localTextView2.setTextSize(16.0F);
        localTextView2.setText("￥" + paramPackageListItem.getPrice());
        Button localButton = new Button(this);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT, which pins the buy button to the row's right edge.
        localLayoutParams2.addRule(11);
        localLayoutParams2.addRule(13);
        localLayoutParams2.setMargins(0, Tools.getPixelByDip(this, 10), Tools.getPixelByDip(this, 10), Tools.getPixelByDip(this, 10));
        // Gravity 17 is CENTER.
        localButton.setGravity(17);
        localButton.setTextColor(getResources().getColor(R.color.black));
        localButton.setBackgroundResource(R.drawable.pay_btn);
        localButton.setText("购买");
        localButton.setPadding(Tools.getPixelByDip(this, 14), Tools.getPixelByDip(this, 8), Tools.getPixelByDip(this, 14), Tools.getPixelByDip(this, 8));
        localButton.setLayoutParams(localLayoutParams2);
        // Each button holds its own item, so a later change to selectedPackage does not change
        // what this row buys.
        localButton.setOnClickListener(new PackageSelectClickListener(this, paramPackageListItem));
        localLinearLayout.addView(localTextView1);
        localLinearLayout.addView(localTextView2);
        localLinearLayout.addView(localButton);
        paramLinearLayout.addView(localLinearLayout);
        if (paramBoolean)
        {
            View localView = new View(this);
            LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-1, Tools.getPixelByDip(this, 1));
            localView.setBackgroundColor(Color.rgb(207, 207, 207));
            localView.setLayoutParams(localLayoutParams4);
            paramLinearLayout.addView(localView);
        }
    }

    /**
     * The fixed buttons overwrite name, period and price on the shared selectedPackage. The test
     * package uses period 0 and price 0.01. Any other clicked id keeps the previous values and
     * still animates.
     */
    @Override
    public void onClick(View view)
    {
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
        case R.id.testButton:
            this.selectedPackage.setName("测试套餐");
            this.selectedPackage.setPeriod(0);
            this.selectedPackage.setPrice(0.01f);

        }
        view.startAnimation(this.animation);
        // The listener is set on the shared animation every click. The new listener replaces the
        // previous one, so only the latest click's end handler runs.
        this.animation.setAnimationListener(new AnimationEndListener(this));
    }
}
