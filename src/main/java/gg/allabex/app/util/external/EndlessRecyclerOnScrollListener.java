package gg.allabex.app.util.external;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore(page) once each time the list's last item comes into view (the end in adapter
 * order, which a reversed layout draws at the top). Pages count from 1 (the first page is the one
 * already shown), so the first call gets 2. After a call it waits until the list grows before
 * asking again; loadingFailed() undoes the call so the same page is asked for on the next scroll.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager linearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private boolean endShown = false;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = linearLayoutManager.getItemCount();
        boolean atEnd = totalItemCount > 0 && linearLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1;

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && atEnd && !endShown) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
        endShown = atEnd;
    }

    /**
     * The last onLoadMore brought nothing; the page is asked for again on the next scroll.
     */
    public void loadingFailed() {
        if (loading && currentPage > 1) {
            currentPage--;
        }
        loading = false;
        endShown = false;
    }

    public abstract void onLoadMore(int currentPage);
}
