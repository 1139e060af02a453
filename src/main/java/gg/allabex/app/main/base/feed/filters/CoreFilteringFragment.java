/*
 * One pager page listing the filters of a single dimension for a FeedObjectView. newInstance
 * stores the dimension as JSON in the arguments and sets the view directly; onCreate turns the
 * JSON back into a new CoreFilterDimension, onCreateView inflates the layout and, when needed,
 * finds the FeedObjectView among the container's ancestors, and onViewCreated binds rv_filters and
 * hands both objects to a CoreFilterAdapter. The order matters, because the adapter is built from
 * fields that the two earlier callbacks fill.
 */
package gg.allabex.app.main.base.feed.filters;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.util.internal.MyMiscUtil;

public class CoreFilteringFragment extends Fragment {

    private FeedObjectView feedObjectView;
    private CoreFilterDimension coreFilterDimension;

    View rootView;

    @InjectView(R.id.rv_filters)
    protected RecyclerView rv_filters;

    /**
     * Only the dimension goes into the arguments, as JSON, so it can be rebuilt in onCreate; the
     * FeedObjectView is kept only in the field, and a page the framework recreates finds it in
     * onCreateView.
     */
    public static CoreFilteringFragment newInstance(CoreFilterDimension coreFilterDimension, FeedObjectView feedObjectView) {
        CoreFilteringFragment myFragment = new CoreFilteringFragment();

        Bundle args = new Bundle();

        Gson gson = new Gson();
        String coreFilterDimensionString = gson.toJson(coreFilterDimension, CoreFilterDimension.class);

        args.putString("coreFilterDimensionString", coreFilterDimensionString);

        myFragment.setArguments(args);

        myFragment.setFeedObjectView(feedObjectView);

        return myFragment;
    }

    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null for a fragment made without newInstance or setArguments, so
        // this line depends on the arguments newInstance sets.
        String coreFilterDimensionString = getArguments().getString("coreFilterDimensionString");

        Gson gson = new Gson();
        // The result is a separate copy, so changes made to it do not reach the dimension held by
        // the feed object.
        coreFilterDimension = gson.fromJson(coreFilterDimensionString, CoreFilterDimension.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_core_filter_dimension, container, false);
        // A recreated page is built through the empty constructor, so the setter never ran; its
        // FeedObjectView is the one whose pager holds it.
        for (ViewParent parent = container; feedObjectView == null && parent != null; parent = parent.getParent()) {
            if (parent instanceof FeedObjectView) {
                feedObjectView = (FeedObjectView) parent;
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills rv_filters through the view injector; this must run before rv_filters is used
        // below.
        ButterKnife.inject(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_filters.setLayoutManager(linearLayoutManager);
        rv_filters.setHasFixedSize(true);
        rv_filters.getLayoutManager().setAutoMeasureEnabled(true);

        // The adapter reads feedObjectView.currentlyCheckedFilters directly, so this page shares
        // its selection with every other page of the same FeedObjectView.
        final CoreFilterAdapter coreFilterAdapter = new CoreFilterAdapter(coreFilterDimension, feedObjectView);
        rv_filters.setAdapter(coreFilterAdapter);
        rv_filters.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                coreFilterAdapter.stopAssigningAnimations();
            }
        });
        rv_filters.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.WHITE));
    }
}
