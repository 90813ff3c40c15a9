/*
 * Banner carousel for a ViewPager that looks endless. setBanners replaces the data, rebuilds one
 * dot per banner in the indicator layout and hides the placeholder through the callback. getCount
 * then reports a large fixed page count, so swiping rarely reaches an end, and each page maps to a
 * banner by modulo. The page-change listener added in the constructor recolours the dots. Each
 * page's ImageView loads through Picasso with a transform and a callback that reach back into the
 * adapter through the static getters.
 */
package com.letv.xiaoxiaoban.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.model.LeBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerClickListener;
import unnamed.BannerImageCallback;
import unnamed.BannerScaleTransform;
import unnamed.OnBannerSelectListener;
import unnamed.RefreshCallback;

/**
 * Endless banner pager: page n shows banner n % count, loaded with Picasso and scaled to the
 * screen width (Universal Image Loader takes over when Picasso fails). A row of dots in the
 * indicator layout marks the shown banner; a tap hands the banner to the select listener.
 */
public class BannerAdapter extends PagerAdapter {

	/** Told each time a banner image has been scaled. */
	public interface OnBannerLoadListener {
		void onBannerLoaded();
	}

	/**
	 * This is the page count reported while banners exist. With 3 banners, page 4999 shows banner
	 * 4999 % 3 = 1.
	 */
	private static final int VIRTUAL_COUNT = 5000;

	public DisplayImageOptions options;

	private final Context context;
	/**
	 * Created on the thread that builds the adapter, so posts from the image callbacks run on that
	 * thread's looper.
	 */
	private final Handler handler = new Handler();
	private List<LeBanner> banners = new ArrayList<LeBanner>();
	private OnBannerSelectListener onBannerSelectListener;
	private OnBannerLoadListener loadListener;
	private RefreshCallback hideViewCallback;
	private LinearLayout indicatorLayout;
	/**
	 * Holds the most recently instantiated page; the pager also builds neighbouring pages, so this
	 * is not always the visible one.
	 */
	private View bannerView;

	public BannerAdapter(Context context, ViewPager pager) {
		this.context = context;
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markIndicator(position);
			}
		});
	}

	public static View getBannerView(BannerAdapter adapter) {
		return adapter.bannerView;
	}

	public static Context getContext(BannerAdapter adapter) {
		return adapter.context;
	}

	public static Handler getHandler(BannerAdapter adapter) {
		return adapter.handler;
	}

	public static OnBannerLoadListener getLoadListener(BannerAdapter adapter) {
		return adapter.loadListener;
	}

	public static OnBannerSelectListener getOnBannerSelectListener(BannerAdapter adapter) {
		return adapter.onBannerSelectListener;
	}

	public void setOnBannerSelectListener(OnBannerSelectListener listener) {
		this.onBannerSelectListener = listener;
	}

	public void setHideViewCallback(RefreshCallback callback) {
		this.hideViewCallback = callback;
	}

	public void setIndicatorLayout(LinearLayout layout) {
		this.indicatorLayout = layout;
	}

	/**
	 * Shows these banners; once there are some, the placeholder header is hidden.
	 */
	public void setBanners(List<LeBanner> list) {
		// A null list becomes an empty one, which makes getCount return 0 and keeps the
		// placeholder shown.
		banners = list != null ? list : new ArrayList<LeBanner>();
		if (indicatorLayout != null) {
			indicatorLayout.removeAllViews();
			// The dot size is 6 dp converted to pixels. For example, density 2.0 gives 12 px dots
			// with 6 px margins on each side.
			int size = (int) (6 * context.getResources().getDisplayMetrics().density);
			for (int i = 0; i < banners.size(); i++) {
				View dot = new View(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.setMargins(size / 2, 0, size / 2, 0);
				indicatorLayout.addView(dot, lp);
			}
			// Lights the first dot straight away; the dots follow the pager again on its next page
			// selection.
			markIndicator(0);
		}
		notifyDataSetChanged();
		if (!banners.isEmpty() && hideViewCallback != null) {
			hideViewCallback.hideView();
		}
	}

	private void markIndicator(int position) {
		// With no banners there is nothing to mark, and returning here also avoids a modulo by
		// zero.
		if (indicatorLayout == null || banners.isEmpty()) {
			return;
		}
		// Maps a virtual page to its dot. For example, page 7 with 3 banners lights dot 1; this
		// relies on setBanners having built exactly one dot per banner.
		int current = position % banners.size();
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			// The current dot is opaque white and the others are half-transparent white.
			indicatorLayout.getChildAt(i).setBackgroundColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
		}
	}

	public int getRealCount() {
		return banners.size();
	}

	@Override
	public int getCount() {
		// Returns zero when there are no banners, so instantiateItem, which divides by the banner
		// count, is never called.
		return banners.isEmpty() ? 0 : VIRTUAL_COUNT;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LeBanner banner = banners.get(position % banners.size());
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new BannerClickListener(this, banner));
		container.addView(imageView);
		// the scale transform sizes this view's parent (the pager)
		bannerView = imageView;
		// The transform receives the virtual position and the callback receives the banner and its
		// view, so both act on the right page after the load finishes.
		Picasso.with(context).load(banner.getBanner_url())
				.transform(new BannerScaleTransform(this, position))
				.into(imageView, new BannerImageCallback(this, banner, imageView));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// rebuild the pages when the banners change
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
