/*
 * Two RecyclerView hooks work as a pair: getItemOffsets reserves a gap the divider's thickness
 * after each item, and onDraw paints the divider into that gap for each child on screen. The
 * divider comes from the theme's listDivider attribute, with a translucent black ColorDrawable as
 * fallback.
 */
package gg.allabex.app.util.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after every row. In a vertical list the divider starts
 * setLeft(px) in from the list's left padding (to line up with the row text rather than the
 * avatar); in a horizontal list it is drawn at the right of each item.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    /**
     * Extra left inset in pixels, used only in vertical lists; 0 lines the divider up with the
     * list's left padding.
     */
    private int left = 0;

    public MyDividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable themeDivider = a.getDrawable(0);
        a.recycle();
        this.divider = themeDivider != null ? themeDivider : new ColorDrawable(0x1F000000);
        this.orientation = orientation;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    private int _thickness() {
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // At least 1 px so a drawable with no intrinsic size still shows a line; a ColorDrawable
        // reports -1, which gives 1.
        return Math.max(1, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the divider follow a row while it animates, e.g.
                // bottom 200, no margin, translationY -12.4 draws at 188.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight(), top + _thickness());
            } else {
                int start = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(start, parent.getPaddingTop(), start + _thickness(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset must equal the thickness onDraw uses, or rows would cover the divider or
            // leave a gap.
            outRect.set(0, 0, 0, _thickness());
        } else {
            outRect.set(0, 0, _thickness(), 0);
        }
    }
}
