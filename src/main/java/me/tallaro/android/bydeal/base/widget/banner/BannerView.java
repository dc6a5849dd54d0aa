/*
 * Wraps a ViewPager and an IndicatorView in one frame. setup copies the items, sizes the dots and
 * sets a fresh adapter whose pages are ImageViews filled by the listener. A page's position maps
 * to its item through toItem, both for drawing and for the positions passed to the dots and to the
 * page change listener. Subclasses can turn on cycling through isCycle, which multiplies the page
 * count so that swipes can go round.
 */
package me.tallaro.android.bydeal.base.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one per item, with a row of dots at the bottom. The caller shows each item in
 * its page's ImageView and hears taps (BannerCallBack.ImageListener); page change listeners get
 * the item's position.
 */
public class BannerView<T> extends FrameLayout {

    protected final ViewPager viewPager;
    protected final IndicatorView indicatorView;
    /**
     * Copy of the items from the last setup; toItem, pageCount and the adapter all read it.
     */
    protected final List<T> data = new ArrayList<>();
    private BannerCallBack.ImageListener<T> imageListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Remembered so that setup, which works out the dots' visibility again, keeps a choice made
     * earlier.
     */
    private boolean indicatorVisible = true;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorView, lp);
        // Page positions are turned into item positions before the outside listener hears them;
        // with no items the scroll and select calls are dropped.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageScrolled(toItem(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) {
                    return;
                }
                indicatorView.setCurrentIndex(toItem(position));
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(toItem(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Whether the pages go round (the last page is followed by the first). */
    protected boolean isCycle() {
        return false;
    }

    /** The item shown on a page. */
    protected int toItem(int page) {
        // Page 3001 with 3 items shows item 1; without cycling, page and item are the same number.
        return data.isEmpty() ? 0 : page % data.size();
    }

    protected int pageCount() {
        if (isCycle() && data.size() > 1) {
            // Cycling with 3 items gives 6000 pages; a single item is not cycled, so it stays one
            // page.
            return data.size() * 2000;
        }
        return data.size();
    }

    /** Shows one page per item, starting at the first. */
    public void setup(List<T> items, BannerCallBack.ImageListener<T> listener) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        imageListener = listener;
        indicatorView.setIndicatorSize(data.size());
        indicatorView.setCurrentIndex(0);
        // The dots show only for two or more items, and only if they have not been turned off.
        indicatorView.setVisibility(indicatorVisible && data.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new Pages());
        // True only when cycling. The pager starts in the middle, at a multiple of the item count,
        // so item 0 shows and there are many pages on either side: with 3 items, 6000 / 2 = 3000
        // and 3000 % 3 = 0, so it starts on page 3000.
        if (pageCount() > data.size()) {
            viewPager.setCurrentItem(pageCount() / 2 - (pageCount() / 2) % data.size(), false);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorView.setVisibility(visible && data.size() > 1 ? VISIBLE : GONE);
    }

    /** Colours of the dots' strip, the current dot and the other dots. */
    public void setIndicatorColor(int backgroundColor, int selectedColor, int normalColor) {
        indicatorView.setBackgroundColor(backgroundColor);
        indicatorView.setCircleSelectedColor(selectedColor);
        indicatorView.setCircleColor(normalColor);
    }

    /** The dots' distance from the bottom, in dp. */
    public void setIndicatorMarginDp(int margin) {
        // The cast holds because the constructor added the dots with this frame's LayoutParams.
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        lp.bottomMargin = dp(margin);
        indicatorView.setLayoutParams(lp);
    }

    /** The gap between two dots, in pixels. */
    public void setIndicatorHorizonalSpace(int space) {
        indicatorView.setSpace(space);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The item index is worked out once per page; the tap listener below reuses it.
            final int item = toItem(position);
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check makes a tap do nothing if the item list has since become
                    // shorter than this page's index.
                    if (imageListener != null && item < data.size()) {
                        imageListener.onClick(data.get(item), item, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageListener != null) {
                imageListener.display(data.get(item), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: each page that leaves is removed, and a new ImageView is made
            // when it comes back.
            container.removeView((View) object);
        }
    }
}
