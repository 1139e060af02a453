// Stand-in for com.rd.PageIndicatorView (PageIndicatorView, not served: no version in the
// registry). Draws one dot per page of the attached ViewPager in the unselected colour and the
// current page in the selected colour, following the pager as it scrolls and when its adapter or
// page count changes. (com/rd/pageindicatorview/R.java is committed separately and not used here.)
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private AnimationType animationType = AnimationType.SLIDE;
    private int selectedColor = Color.parseColor("#ffffff");
    private int unselectedColor = Color.parseColor("#33ffffff");
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int count;
    private int selected;
    private float offset;

    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The attributes go only to View here, so the radius stays 6 dp, the spacing 8 dp, and
        // layout settings such as colours or animation type have no effect, unlike the library's
        // view, which reads its own piv_ attributes from the layout.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        spacing = 8 * density;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.SLIDE : type;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /** Follows the given pager; null detaches from the current one. */
    public void setViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        observeAdapter(null);
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            observeAdapter(pager.getAdapter());
            selected = pager.getCurrentItem();
        }
        offset = 0;
        updateCount();
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(countObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(countObserver);
    }

    private void updateCount() {
        count = observedAdapter == null ? 0 : observedAdapter.getCount();
        if (selected >= count) selected = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        observeAdapter(newAdapter);
        updateCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            selected = viewPager.getCurrentItem();
            offset = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : Math.round(count * 2 * radius + (count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = count == 0 ? 0 : Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(float index) {
        float content = count * 2 * radius + (count - 1) * spacing;
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f;
        return start + radius + index * (2 * radius + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(unselectedColor);
        for (int i = 0; i < count; i++) canvas.drawCircle(centerX(i), cy, radius, paint);

        paint.setColor(selectedColor);
        if (animationType == AnimationType.THIN_WORM) {
            // The head leads over the first half of the scroll, the tail catches up in the second.
            float head = centerX(selected + Math.min(1f, offset * 2));
            float tail = centerX(selected + Math.max(0f, offset * 2 - 1));
            float half = radius / 2;
            canvas.drawRoundRect(new RectF(tail - radius, cy - half, head + radius, cy + half), half, half, paint);
        } else {
            // Every animation type other than THIN_WORM is drawn here as one dot sliding between
            // positions, whereas the library's view draws each AnimationType its own way, for
            // instance fading colours or scaling dots.
            canvas.drawCircle(centerX(selected + offset), cy, radius, paint);
        }
    }
}
