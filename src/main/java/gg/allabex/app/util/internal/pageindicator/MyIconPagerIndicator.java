/*
 * The indicator works by listening to the pager it is given. setViewPager hooks this row into the
 * pager's page changes and rebuilds it. notifyDataSetChanged makes one empty, clickable ImageView
 * per adapter page and then paints them through _showSelected. Each later onPageSelected repaints
 * only the images. The viewPager field is the one piece of state that every method reads,
 * including the click listeners when a tap comes.
 */
package gg.allabex.app.util.internal.pageindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

/**
 * A centred row of icons, one per page of a ViewPager whose adapter implements
 * MyIconPagerAdapter. The current page shows its selected icon, the others their unselected one
 * (a resource icon is dimmed instead); tapping an icon opens its page. Call notifyDataSetChanged
 * after the pager's adapter changes.
 */
public class MyIconPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Null until setViewPager; the click listeners read it at tap time, so they always drive the
     * pager set last.
     */
    private ViewPager viewPager;

    public MyIconPagerIndicator(Context context) {
        this(context, null);
    }

    public MyIconPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so its page changes no longer repaint this row.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // A null pager throws NullPointerException here.
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Children are dropped first so their count matches the adapter; without a
        // MyIconPagerAdapter the row stays empty.
        removeAllViews();
        MyIconPagerAdapter adapter = _getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = MyMiscUtil.dpToPx(getContext(), 4);
        // Each icon is square, its 24 dp image plus 4 dp padding on each side: 24 + 2 * 4 = 32 dp.
        int size = MyMiscUtil.dpToPx(getContext(), 24) + 2 * padding;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setLayoutParams(new LayoutParams(size, size));
            icon.setPadding(padding, padding, padding, padding);
            // A final copy per pass gives each listener its own index rather than the loop's last
            // value.
            final int position = i;
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(icon);
        }
        // The new icons have no image until this paints them.
        _showSelected(viewPager.getCurrentItem());
    }

    private MyIconPagerAdapter _getAdapter() {
        if (viewPager != null && viewPager.getAdapter() instanceof MyIconPagerAdapter) {
            return (MyIconPagerAdapter) viewPager.getAdapter();
        }
        return null;
    }

    private void _showSelected(int selectedPosition) {
        MyIconPagerAdapter adapter = _getAdapter();
        if (adapter == null) {
            return;
        }
        // Bounded by both counts, so an adapter that grew since the last rebuild leaves its extra
        // pages unpainted rather than failing.
        for (int i = 0; i < getChildCount() && i < adapter.getCount(); i++) {
            ImageView icon = (ImageView) getChildAt(i);
            int resId = adapter.getIconResId(i);
            if (resId != 0) {
                icon.setImageResource(resId);
                // With page 1 selected of three, icon 1 gets alpha 1 and icons 0 and 2 get 0.54;
                // the image stays the same.
                icon.setAlpha(i == selectedPosition ? 1f : 0.54f);
            } else {
                // URL icons swap images instead, and their alpha is left unchanged.
                MyImageParser.urlToImageView(i == selectedPosition ? adapter.getIconSelectedUrl(i) : adapter.getIconUnselectedUrl(i), icon);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection repaints; the scroll callbacks below do nothing.
        _showSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
