/*
 * Hosts two swipeable favorites lists in a pager, cartoons on page 0 and radio on page 1, with a
 * sliding indicator under two tab headers. onCreate builds the lists and views, binds listener
 * objects that each receive this activity, and starts a cartoon load. The static accessors let
 * outside code holding the activity read and replace its private lists, wrappers, adapters and
 * paging counters. Loaded results are drawn by refreshCartoonView and refreshRadioView, which bind
 * adapters lazily and switch each page between its list, an empty image and a retry button.
 * currentPage routes the shared delete and select-all buttons to the visible list.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.adapter.MyPagerAdapter;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;
import com.letv.xiaoxiaoban.model.LeFavoriteItemWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableListView;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.view.RippleView;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;
import com.letv.xiaoxiaoban.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.CartoonDeleteConfirmListener;
import unnamed.CartoonFavoriteLoadTask;
import unnamed.CartoonRefreshListener;
import unnamed.CartoonRippleListener;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener2;
import unnamed.EditModeClickListener;
import unnamed.FavoriteAdapter;
import unnamed.LoveItemClickListener;
import unnamed.LoveListHandler;
import unnamed.LoveListItemClickListener;
import unnamed.RadioDeleteConfirmListener;
import unnamed.RadioFavoriteLoadTask;
import unnamed.RadioRefreshListener;
import unnamed.RadioRippleListener;

@SuppressLint({"InflateParams", "HandlerLeak"})
public class MyLoveListActivity
  extends BaseActivity
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  @InjectView(click=true, id=2131427521)
  private Button select;
  @InjectView(click=true, id=2131427520)
  private Button delete;
  @InjectView(id=2131427866)
  private LinearLayout toplyt;
  @InjectView(id=2131427519)
  private LinearLayout bottomlyts;
  @InjectView(click=true, id=2131427867)
  private RelativeLayout select_cartoon;
  @InjectView(id=2131427854)
  private TextView tv_radio;
  @InjectView(id=2131427868)
  private TextView tv_cartoon;
  @InjectView(click=true, id=2131427870)
  private RelativeLayout select_radio;
  @InjectView(id=2131427872)
  private LinearLayout bealyt;
  @InjectView(id=2131427873)
  private ImageView beacon;
  @InjectView(id=2131427874)
  private MyViewPager vpager;
  // Views of the two inflated pages, found in initData: the first* set belongs to the cartoon page
  // and the second* set to the radio page.
  private LinearLayout firstPageEmptyLayout;
  private RippleView firstPageRipple;
  private PullToRefreshLayout firstPageRefresh;
  private Button firstPageButton;
  private ImageView firstPageEmptyImage;
  private ListView firstPageList;
  private LinearLayout secondPageEmptyLayout;
  private RippleView secondPageRipple;
  private PullToRefreshLayout secondPageRefresh;
  private Button secondPageButton;
  private ImageView secondPageEmptyImage;
  private PullableListView secondPageList;
  private View cartoonPage;
  private View radioPage;
  // These two lists are reachable only through the static accessors; the adapters are bound to
  // cartoonItems and radioItems instead, so data meant for the screen must land in those.
  private ArrayList<LeFavoriteItem> favoriteItems;
  private ArrayList<LeFavoriteItem> radioFavorites;
  private FavoriteAdapter radioAdapter;
  // Latest load responses; their total is compared with the list size to decide whether more pages
  // remain.
  private LeFavoriteItemWrapper cartoonWrapper;
  private LeFavoriteItemWrapper radioWrapper;
  private FavoriteAdapter cartoonAdapter;
  private ArrayList<LeFavoriteItem> cartoonItems;
  private ArrayList<LeFavoriteItem> radioItems;
  private LeUser user;
  private LayoutInflater inflater;
  private int screenWidth;
  private ViewGroup.LayoutParams beaconParams;
  private List<View> pages;
  // Distance the indicator slides between tabs, set to half the screen width in initData.
  private int pageOffset = 0;
  // Index of the visible page, 0 for cartoons and 1 for radio; onClick and onPageSelected branch
  // on it.
  private int currentPage = 0;
  private DisplayMetrics metrics = null;
  // Paging counters start at 1 and are read and written here only through the static accessors.
  private int cartoonPageIndex = 1;
  private int radioPageIndex = 1;
  // Public flags that this class never reads.
  public boolean cartoonEnd = false;
  public boolean radioEnd = false;

  // Static accessors expose private fields to any code holding this activity. cartoonItems and
  // radioItems have getters but no setters, so outside code can only fill them in place, and the
  // adapters bound to them stay current.
  public static MyViewPager getPager(MyLoveListActivity activity)
  {
    return activity.vpager;
  }

  public static LinearLayout getBottomLayouts(MyLoveListActivity activity)
  {
    return activity.bottomlyts;
  }

  public static LinearLayout getTopLayout(MyLoveListActivity activity)
  {
    return activity.toplyt;
  }

  public static LinearLayout getBeaLayout(MyLoveListActivity activity)
  {
    return activity.bealyt;
  }

  public static int getCurrentPage(MyLoveListActivity activity)
  {
    return activity.currentPage;
  }

  public static FavoriteAdapter getCartoonAdapter(MyLoveListActivity activity)
  {
    return activity.cartoonAdapter;
  }

  public static FavoriteAdapter getRadioAdapter(MyLoveListActivity activity)
  {
    return activity.radioAdapter;
  }

  public static void setCartoonWrapper(MyLoveListActivity activity, LeFavoriteItemWrapper wrapper)
  {
    activity.cartoonWrapper = wrapper;
  }

  public static LeFavoriteItemWrapper getCartoonWrapper(MyLoveListActivity activity)
  {
    return activity.cartoonWrapper;
  }

  public static void setRadioWrapper(MyLoveListActivity activity, LeFavoriteItemWrapper wrapper)
  {
    activity.radioWrapper = wrapper;
  }

  public static LeFavoriteItemWrapper getRadioWrapper(MyLoveListActivity activity)
  {
    return activity.radioWrapper;
  }

  public static void setFavoriteItems(MyLoveListActivity activity, ArrayList<LeFavoriteItem> items)
  {
    activity.favoriteItems = items;
  }

  public static ArrayList<LeFavoriteItem> getFavoriteItems(MyLoveListActivity activity)
  {
    return activity.favoriteItems;
  }

  public static ArrayList<LeFavoriteItem> getCartoonItems(MyLoveListActivity activity)
  {
    return activity.cartoonItems;
  }

  public static void setRadioFavorites(MyLoveListActivity activity, ArrayList<LeFavoriteItem> items)
  {
    activity.radioFavorites = items;
  }

  public static ArrayList<LeFavoriteItem> getRadioFavorites(MyLoveListActivity activity)
  {
    return activity.radioFavorites;
  }

  public static ArrayList<LeFavoriteItem> getRadioItems(MyLoveListActivity activity)
  {
    return activity.radioItems;
  }

  public static void setUser(MyLoveListActivity activity, LeUser user)
  {
    activity.user = user;
  }

  public static LeUser getUser(MyLoveListActivity activity)
  {
    return activity.user;
  }

  public static void setCartoonPageIndex(MyLoveListActivity activity, int pageIndex)
  {
    activity.cartoonPageIndex = pageIndex;
  }

  public static int getCartoonPageIndex(MyLoveListActivity activity)
  {
    return activity.cartoonPageIndex;
  }

  public static void setRadioPageIndex(MyLoveListActivity activity, int pageIndex)
  {
    activity.radioPageIndex = pageIndex;
  }

  public static int getRadioPageIndex(MyLoveListActivity activity)
  {
    return activity.radioPageIndex;
  }

  @SuppressLint({"InflateParams"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(-3);
    setContentView(2130903163);
    setTitleText("我的收藏");
    initTitleBar();
    initData();
    initHandler();
    bindListeners();
    initPager();
    loadCartoons();
  }

  // Lets outside code redraw the cartoon page; showRetry true shows the retry state whatever the
  // list holds.
  public static void refreshCartoonView(MyLoveListActivity activity, boolean showRetry)
  {
    activity.updateCartoonView(showRetry);
  }

  // The first call only creates and binds the adapter. Later calls refresh it and end both the
  // pull-to-refresh and the load-more states, which expects cartoonWrapper to be set before a
  // second call.
  private void updateCartoonView(boolean showRetry)
  {
    if (this.cartoonAdapter == null)
    {
      // Built on cartoonItems itself, so pages loaded after an empty first load still show.
      this.cartoonAdapter = new FavoriteAdapter(this, this.cartoonItems);
      this.firstPageList.setAdapter(this.cartoonAdapter);
    }
    else
    {
      this.cartoonAdapter.notifyDataSetChanged();
      // Passes 7 when every item is loaded and 0 otherwise: with a total of 20, 20 loaded items
      // give 7 and 10 give 0.
      if ((this.cartoonItems != null) && (this.cartoonItems.size() == this.cartoonWrapper.total))
      {
        this.firstPageRefresh.refreshFinish(7);
        this.firstPageRefresh.loadmoreFinish(7);
      }
      else
      {
        this.firstPageRefresh.refreshFinish(0);
        this.firstPageRefresh.loadmoreFinish(0);
      }
    }
    // Retry outranks empty: a failed load shows the empty layout with its button even when items
    // remain from an earlier page. Only a successful result with zero items shows the empty image
    // without the button.
    if (showRetry)
    {
      this.firstPageEmptyLayout.setVisibility(View.VISIBLE);
      this.firstPageButton.setVisibility(View.VISIBLE);
      this.firstPageEmptyImage.setBackgroundResource(2130837701);
    }
    else if (this.cartoonAdapter.getCount() == 0)
    {
      this.firstPageEmptyLayout.setVisibility(View.VISIBLE);
      this.firstPageButton.setVisibility(View.GONE);
      this.firstPageEmptyImage.setBackgroundResource(2130837772);
    }
    else
    {
      this.firstPageEmptyLayout.setVisibility(View.GONE);
    }
  }

  public static void refreshRadioView(MyLoveListActivity activity, boolean showRetry)
  {
    activity.updateRadioView(showRetry);
  }

  // Mirror of the cartoon version for page 1, using radioItems, radioWrapper and the second-page
  // views, with the same 7/0 finish codes and the same retry-before-empty order.
  private void updateRadioView(boolean showRetry)
  {
    if (this.radioAdapter == null)
    {
      this.radioAdapter = new FavoriteAdapter(this, this.radioItems);
      this.secondPageList.setAdapter(this.radioAdapter);
    }
    else
    {
      this.radioAdapter.notifyDataSetChanged();
      if ((this.radioItems != null) && (this.radioItems.size() == this.radioWrapper.total))
      {
        this.secondPageRefresh.refreshFinish(7);
        this.secondPageRefresh.loadmoreFinish(7);
      }
      else
      {
        this.secondPageRefresh.refreshFinish(0);
        this.secondPageRefresh.loadmoreFinish(0);
      }
    }
    if (showRetry)
    {
      this.secondPageEmptyLayout.setVisibility(View.VISIBLE);
      this.secondPageButton.setVisibility(View.VISIBLE);
      this.secondPageEmptyImage.setBackgroundResource(2130837701);
    }
    else if (this.radioAdapter.getCount() == 0)
    {
      this.secondPageEmptyLayout.setVisibility(View.VISIBLE);
      this.secondPageButton.setVisibility(View.GONE);
      this.secondPageEmptyImage.setBackgroundResource(2130837772);
    }
    else
    {
      this.secondPageEmptyLayout.setVisibility(View.GONE);
    }
  }

  public static void reloadCartoons(MyLoveListActivity activity)
  {
    activity.loadCartoons();
  }

  public static void reloadRadios(MyLoveListActivity activity)
  {
    activity.loadRadios();
  }

  private void loadCartoons()
  {
    new CustomAsyncTask(this, new CartoonFavoriteLoadTask(this)).execute();
  }

  private void loadRadios()
  {
    new CustomAsyncTask(this, new RadioFavoriteLoadTask(this)).execute();
  }

  // The four lists start empty rather than null, so adapters built on them and the checks in the
  // delete confirmations see empty lists before any load finishes.
  private void initData()
  {
    this.user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
    this.favoriteItems = new ArrayList();
    this.radioFavorites = new ArrayList();
    this.cartoonItems = new ArrayList();
    this.radioItems = new ArrayList();
    this.metrics = new DisplayMetrics();
    // The indicator width and pageOffset are both half the screen width, one tab wide: on a
    // 1080-pixel screen the indicator is 540 wide and slides 540 pixels.
    getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
    this.screenWidth = this.metrics.widthPixels;
    this.beaconParams = this.beacon.getLayoutParams();
    this.beaconParams.width = (this.screenWidth / 2);
    this.beacon.setLayoutParams(this.beaconParams);
    this.pages = new ArrayList();
    this.inflater = LayoutInflater.from(this);
    // Both page layouts reuse the same child ids, so each lookup is scoped to its own page root to
    // get distinct views.
    this.cartoonPage = this.inflater.inflate(2130903175, null);
    this.firstPageEmptyLayout = ((LinearLayout)this.cartoonPage.findViewById(2131427481));
    this.firstPageRipple = ((RippleView)this.cartoonPage.findViewById(2131427482));
    this.firstPageRefresh = ((PullToRefreshLayout)this.cartoonPage.findViewById(2131427517));
    this.firstPageEmptyImage = ((ImageView)this.cartoonPage.findViewById(2131427914));
    this.firstPageButton = ((Button)this.cartoonPage.findViewById(2131427483));
    this.firstPageList = ((ListView)this.cartoonPage.findViewById(2131427518));
    this.radioPage = this.inflater.inflate(2130903176, null);
    this.secondPageEmptyLayout = ((LinearLayout)this.radioPage.findViewById(2131427481));
    this.secondPageRipple = ((RippleView)this.radioPage.findViewById(2131427482));
    this.secondPageRefresh = ((PullToRefreshLayout)this.radioPage.findViewById(2131427517));
    this.secondPageList = ((PullableListView)this.radioPage.findViewById(2131427518));
    this.secondPageEmptyImage = ((ImageView)this.radioPage.findViewById(2131427914));
    this.secondPageButton = ((Button)this.radioPage.findViewById(2131427483));
    // The add order fixes the pager indexes, cartoon page 0 and radio page 1, which the
    // currentPage checks and the tab clicks rely on.
    this.pages.add(this.cartoonPage);
    this.pages.add(this.radioPage);
    this.pageOffset = (this.screenWidth / 2);
  }

  private void initPager()
  {
    this.vpager.setAdapter(new MyPagerAdapter(this.pages));
    this.vpager.setCurrentItem(0);
  }

  private void initHandler()
  {
    // handler is a field inherited from BaseActivity; here it gets a handler built with this
    // activity.
    this.handler = new LoveListHandler(this);
  }

  private void bindListeners()
  {
    // This activity receives page-change callbacks, so currentPage and the tab colors follow
    // swipes as well as tab clicks.
    this.vpager.setOnPageChangeListener(this);
    this.firstPageRefresh.setOnRefreshListener(new CartoonRefreshListener(this));
    this.secondPageRefresh.setOnRefreshListener(new RadioRefreshListener(this));
    this.firstPageRipple.setOnRippleCompleteListener(new CartoonRippleListener(this));
    this.secondPageRipple.setOnRippleCompleteListener(new RadioRippleListener(this));
    this.firstPageList.setOnItemClickListener(new LoveListItemClickListener(this));
    this.secondPageList.setOnItemClickListener(new LoveItemClickListener(this));
  }

  // The title's action button is reused as the edit button; its clicks go to a listener holding
  // this activity.
  private void initTitleBar()
  {
    getActionButton().setVisibility(View.VISIBLE);
    getActionButton().setBackgroundResource(2130837764);
    getActionButton().setText(R.string.edit);
    getActionButton().setOnClickListener(new EditModeClickListener(this));
  }

  // Delete and select-all act on whichever page is current. The two tab headers only move the
  // pager, and onPageSelected then updates everything else.
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131427520:
      if (this.currentPage == 0)
      {
        confirmDeleteCartoons();
        break;
      }
      confirmDeleteRadio();
      break;
    case 2131427521:
      // The button's label holds the select-all state: the first label selects every row on the
      // current page and switches to the second, which deselects and switches back. The label
      // flips even when the current page has no adapter yet.
      if (this.select.getText().toString().equals("全选"))
      {
        if ((this.currentPage == 0) && (this.cartoonAdapter != null))
        {
          this.cartoonAdapter.setSelectionMode(SelectionMode.SELECT_ALL);
          this.cartoonAdapter.notifyDataSetChanged();
        }
        else if ((this.currentPage == 1) && (this.radioAdapter != null))
        {
          this.radioAdapter.setSelectionMode(SelectionMode.SELECT_ALL);
          this.radioAdapter.notifyDataSetChanged();
        }
        this.select.setText("取消全选");
        break;
      }
      if (this.select.getText().toString().equals("取消全选"))
      {
        if ((this.currentPage == 0) && (this.cartoonAdapter != null))
        {
          this.cartoonAdapter.setSelectionMode(SelectionMode.DESELECT_ALL);
          this.cartoonAdapter.notifyDataSetChanged();
        }
        else if ((this.currentPage == 1) && (this.radioAdapter != null))
        {
          this.radioAdapter.setSelectionMode(SelectionMode.DESELECT_ALL);
          this.radioAdapter.notifyDataSetChanged();
        }
        this.select.setText("全选");
      }
      break;
    case 2131427867:
      this.vpager.setCurrentItem(0);
      break;
    case 2131427870:
      this.vpager.setCurrentItem(1);
      break;
    default:
      break;
    }
  }

  // Counts checked radio items, skipping nulls. With at least one checked, a confirm dialog hands
  // the delete to RadioDeleteConfirmListener; otherwise only an alert is shown. Example: three
  // items with one checked give a count of 1 and open the dialog.
  private void confirmDeleteRadio()
  {
    int i = 0;
    if (this.radioItems != null)
    {
      for (LeFavoriteItem item : this.radioItems)
      {
        if ((item != null) && (item.isChecked))
          i++;
      }
    }
    if (i > 0)
    {
      new CustomCommonDialog.Builder(this).setMessage("确定删除吗？").setTitle("删除提示").setNegativeButton("取消", new DialogDismissListener2(this)).setPositiveButton("确定", new RadioDeleteConfirmListener(this)).create().show();
    }
    else
    {
      showAlert("未选中任何条目!");
    }
  }

  // Same check over cartoonItems; its dialog uses a different cancel listener from the radio one.
  private void confirmDeleteCartoons()
  {
    int i = 0;
    if (this.cartoonItems != null)
    {
      for (LeFavoriteItem item : this.cartoonItems)
      {
        if ((item != null) && (item.isChecked))
          i++;
      }
    }
    if (i > 0)
    {
      new CustomCommonDialog.Builder(this).setMessage("确定删除吗？").setTitle("删除提示").setNegativeButton("取消", new DialogCancelListener(this)).setPositiveButton("确定", new CartoonDeleteConfirmListener(this)).create().show();
    }
    else
    {
      showAlert("未选中任何条目!");
    }
  }

  // Required by OnPageChangeListener; scroll progress is ignored, and the indicator moves only on
  // selection.
  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  // The new position is compared with the old currentPage before it is overwritten, so the slide
  // runs only on a real tab change. Selecting page 0 while already on 0 recolors the tabs but
  // animates nothing.
  public void onPageSelected(int position)
  {
    TranslateAnimation beaconAnimation = null;
    switch (position)
    {
    case 0:
      // Slides from pageOffset back to 0 when leaving page 1.
      if (this.currentPage == 1)
        beaconAnimation = new TranslateAnimation(this.pageOffset, 0.0F, 0.0F, 0.0F);
      this.tv_cartoon.setTextColor(getResources().getColor(2131099829));
      this.tv_radio.setTextColor(getResources().getColor(2131099819));
      break;
    case 1:
      if (this.currentPage == 0)
        beaconAnimation = new TranslateAnimation(0.0F, this.pageOffset, 0.0F, 0.0F);
      this.tv_cartoon.setTextColor(getResources().getColor(2131099819));
      this.tv_radio.setTextColor(getResources().getColor(2131099829));
      break;
    default:
      break;
    }
    this.currentPage = position;
    if (beaconAnimation != null)
    {
      // setFillAfter keeps the indicator at its end position after the 200 ms slide; without it
      // the view would snap back to its layout position.
      beaconAnimation.setFillAfter(true);
      beaconAnimation.setDuration(200L);
      this.beacon.startAnimation(beaconAnimation);
    }
  }
}
