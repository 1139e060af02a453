/*
 * Shows a core object's details as a vertical list under an optional themed header. After the view
 * is created, init binds the views, sets the header typeface and the layout manager, and
 * reattaches any existing adapter. It shows the header container only when the community config
 * gives a non-empty header. Each updated core object clears the list and re-adds its details one
 * at a time through addDetail, which creates the adapter on first use and otherwise appends to the
 * adapter's own list.
 */
package gg.allabex.app.main.base.details;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class DetailsFragment extends CoreObjectFragment {

    @InjectView(R.id.tv_details_header)
    protected TextView tv_details_header;
    @InjectView(R.id.rv_details)
    protected RecyclerView rv_details;
    @InjectView(R.id.rl_details_header_container)
    RelativeLayout rl_details_header_container;

    /**
     * Null until the first addDetail; it is a fragment field, so init can reattach it when the
     * view is created again.
     */
    protected DetailsAdapter detailsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_details, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the rootView set in onCreateView, so it runs here and not earlier.
        init();
    }

    protected void init() {
        ButterKnife.inject(this, rootView);

        //Set header font
        Typeface header1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        tv_details_header.setTypeface(header1Typeface);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_details.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes do not change its own size, so it can skip laying
        // itself out again.
        rv_details.setHasFixedSize(true);
        if(detailsAdapter != null) {
            rv_details.setAdapter(detailsAdapter);
        }

        //Fill header if necessary
        String coreDetailHeader = MyCommunityConfig.getString(R.string.core_cosmetic_core_details_header);

        // An empty header string leaves the container at whatever visibility the layout gives it.
        if(!coreDetailHeader.isEmpty()) {
            rl_details_header_container.setVisibility(View.VISIBLE);
            tv_details_header.setText(coreDetailHeader);
        }
    }

    /**
     * Once the adapter exists, each detail triggers a full notifyDataSetChanged through addDetail,
     * so n details mean up to n refreshes.
     */
    protected void loadCoreObject(CoreObject coreObject) {
        //Add details one by one
        for(CoreObjectDetail detail : CoreObjectModel.getCoreObjectDetailSet(coreObject).getDetails()) {
            addDetail(detail);
        }
    }

    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject coreObject, String phrase) {
        super.onUpdatedCoreObjectReceived(coreObject, phrase);
        // Clearing first keeps details from the earlier object from piling up with the new ones.
        clearDetails();
        loadCoreObject(coreObject);
    }

    protected void clearDetails() {
        if(detailsAdapter != null) {
            // A fresh list is set instead of clearing the old one, so a caller still holding the
            // old list sees it unchanged.
            detailsAdapter.setCoreObjectDetailArrayList(new ArrayList<CoreObjectDetail>());
            detailsAdapter.notifyDataSetChanged();
        }
    }

    public void addDetail(CoreObjectDetail detail) {
        // The first call creates the adapter with a one-item list and attaches it, which needs
        // rv_details already bound by init; later calls add to the adapter's list in place and
        // refresh every row.
        if(detailsAdapter == null) {
            detailsAdapter = new DetailsAdapter();

            ArrayList<CoreObjectDetail> detailArrayList = new ArrayList<CoreObjectDetail>();
            detailArrayList.add(detail);

            detailsAdapter.setCoreObjectDetailArrayList(detailArrayList);
            rv_details.setAdapter(detailsAdapter);
        } else {
            ArrayList<CoreObjectDetail> detailArrayList = detailsAdapter.getCoreObjectDetailArrayList();

            detailArrayList.add(detail);

            detailsAdapter.setCoreObjectDetailArrayList(detailArrayList);
            detailsAdapter.notifyDataSetChanged();
        }
    }
}
