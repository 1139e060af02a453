package gg.allabex.app.main.base.postfeed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns. With includeEdge the outer edges get the same
 * spacing as the gaps between cells; without it only the gaps are spaced.
 */
public class ReactionGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    protected int spanCount;
    protected int spacingPx;
    protected boolean includeEdge;

    public ReactionGridSpacingItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingPx = spacingPx;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;

        // Each cell gives up an equal share of the horizontal spacing, so all cells stay the same
        // width: with n columns there are n+1 spaced edges (includeEdge) or n-1 gaps.
        if (includeEdge) {
            outRect.left = spacingPx - column * spacingPx / spanCount;
            outRect.right = (column + 1) * spacingPx / spanCount;
            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = spacingPx;
        } else {
            outRect.left = column * spacingPx / spanCount;
            outRect.right = spacingPx - (column + 1) * spacingPx / spanCount;
            if (position >= spanCount) {
                outRect.top = spacingPx;
            }
        }
    }
}
