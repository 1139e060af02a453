package gg.allabex.app.util.external;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a list adapter and lets each item grow in (scale 0.8 to 1 while fading in) the first time
 * it is shown. Items are animated in list order only once; items already on screen when the list
 * view is first laid out start one after another, 60 ms apart (at most ten steps). Changes of the wrapped adapter are
 * passed on.
 */
public class CustomScaleInAnimationAdapter extends BaseAdapter {
    private static final long DURATION_MILLIS = 300;
    private static final long STAGGER_MILLIS = 60;

    private final BaseAdapter adapter;
    private AbsListView absListView;
    private int lastAnimatedPosition = -1;

    public CustomScaleInAnimationAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * The list view showing the items; used to stagger the first screenful.
     */
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            long delay = 0;
            if (absListView != null && absListView.getChildCount() == 0) {
                delay = Math.min(position, 10) * STAGGER_MILLIS;
            }
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.setAlpha(0f);
            view.animate().scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(DURATION_MILLIS)
                    .setStartDelay(delay)
                    .setInterpolator(new MaterialInterpolator())
                    .start();
        } else {
            // A recycled view may still be mid-animation from the item it showed before.
            view.animate().cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }
        return view;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }
}
