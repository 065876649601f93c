/*
 * Hosts an auto-playing pager of BannerView pages and a row of dot indicators, one per banner. The
 * adapter is built once around the shared banners list. setData clears and refills that same list,
 * rebuilds the dots and notifies the adapter. The page-change listener maps each selected pager
 * position to a data index through adapter.getDataPosition and highlights the matching dot. When
 * scrolling becomes idle after a selection, the listener jumps the pager to that index without
 * animation. start and stop forward to the pager's own auto-play.
 */
package com.rallato.hibaby.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.autoplayview.AutoPlayPagerAdapter;
import com.rallato.hibaby.common.widget.autoplayview.AutoPlayViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home页面banner轮播图
 */
public class BannerCycleView extends LinearLayout {
    private AutoPlayViewPager viewPager = null;
    private ViewGroup indicatorContainer;
    /**
     * Scratch reference reused while setData builds each dot; the array below holds the dots
     * themselves.
     */
    private ImageView indicatorView = null;
    /**
     * One dot per banner, in list order; stays null until the first setData call, and the page
     * listener checks for that.
     */
    private ImageView[] indicators = null;
    AutoPlayPagerAdapter<BannerView, BannerObject> adapter;
    /**
     * setData refills this instance in place instead of assigning a new list; this is the instance
     * passed to the adapter constructor.
     */
    List<BannerObject> banners;
    OnItemClickListener<BannerObject> itemClickListener;
    /**
     * Data index of the last selected page. setData uses it to decide which dot starts
     * highlighted, and the idle-scroll snap uses it as the target item.
     */
    int currentPosition = 0;
    boolean autoScrollEnabled = true;
    /**
     * Set on every page selection and cleared after one snap, so each selection causes at most one
     * jump when scrolling settles.
     */
    boolean pendingSnap = true;
    private Context context;

    /**
     * initView must run before initAdapter, since initAdapter attaches the listener and adapter to
     * the viewPager that initView looks up.
     */
    public BannerCycleView(Context mContext) {
        super(mContext);
        context = mContext;
        initView();
        initAdapter();
    }

    @SuppressLint("Recycle")
    public BannerCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initAdapter();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_banner_cycle_view, this);
        viewPager = (AutoPlayViewPager) findViewById(R.id.adv_pager);
        indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    public void setOnItemClickListener(OnItemClickListener<BannerObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initAdapter() {
        banners = new ArrayList<>();
        adapter = new AutoPlayPagerAdapter<BannerView, BannerObject>(banners) {
            @Override
            protected BannerView createNewItem() {
                return newBannerView();
            }

            @Override
            protected void loadData(BannerView view, BannerObject data) {
                bindBannerItem(view, data);
            }

            protected BannerView newBannerView() {
                return new BannerView(context);
            }

            // A null banner leaves the recycled view with its previous content and click listener.
            // indexOf returns the first equal element, so if the list holds duplicate banners,
            // every copy reports the first copy's index.
            protected void bindBannerItem(final BannerView bannerView, final BannerObject banner) {
                if (null != banner) {
                    bannerView.setData(banner);
                    bannerView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != itemClickListener) {
                                // The position argument is the clicked banner's index in banners.
                                itemClickListener.onItemClick(banner, bannerView, banners.indexOf(banner));
                            }
                        }
                    });
                }
            }
        };
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                autoScrollEnabled = false;
                pendingSnap = true;
                // Returns early when no dots exist yet, or when the mapped index is negative or
                // beyond the dot array (for example, after setData shrank the list).
                currentPosition = adapter.getDataPosition(position);
                if (indicators == null || currentPosition < 0) {
                    return;
                }
                if (indicators.length <= currentPosition) {
                    return;
                }
                // The chosen dot is set first and every other dot is reset, so exactly one dot
                // shows as selected.
                indicators[currentPosition].setBackgroundResource(R.drawable.xuanzhong);
                for (int i = 0; i < indicators.length; i++) {
                    if (currentPosition != i) {
                        indicators[i].setBackgroundResource(R.drawable.weixuanzhong);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Fires only on the transition to idle after a selection. The pager jumps to
                // currentPosition, which is a data index; for example, if getDataPosition mapped
                // pager item 7 to 2, the pager moves to item 2. pendingSnap is cleared before the
                // jump.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE && pendingSnap) {
                    pendingSnap = false;
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }
        });
        // The adapter is attached after the listener is in place.
        viewPager.setAdapter(adapter);
    }

    /**
     * Null or empty input leaves banners empty and builds zero dots. The old dots are always
     * removed, so the dot count always matches the new list.
     */
    public void setData(List<BannerObject> list) {
        banners.clear();
        int size = 0;
        if (list != null && list.size() > 0) {
            size = list.size();
            for (BannerObject banner : list) {
                banners.add(banner);
            }
        }
        indicators = new ImageView[size];
        indicatorContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            indicatorView = new ImageView(context);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed left margin in pixels, not density-scaled.
            indicatorParams.leftMargin = 30;
            indicatorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            indicatorView.setLayoutParams(indicatorParams);
            indicators[i] = indicatorView;
            // A negative currentPosition counts as 0. If currentPosition is at or past the new
            // size, no dot is highlighted: currentPosition 3 with two new banners leaves both dots
            // unselected until the next page selection.
            int current = currentPosition > 0 ? currentPosition : 0;
            if (i == current) {
                indicators[i].setBackgroundResource(R.drawable.xuanzhong);
            } else {
                indicators[i].setBackgroundResource(R.drawable.weixuanzhong);
            }
            indicatorContainer.addView(indicators[i]);
        }
        // The adapter is notified only after banners has been refilled, so it sees the complete
        // new list.
        adapter.notifyDataSetChanged();
    }

    public void start() {
        if (null != viewPager) viewPager.start();
    }

    public void stop() {
        if (null != viewPager) viewPager.stop();
    }

}
