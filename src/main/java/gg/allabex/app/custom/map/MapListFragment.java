/*
 * The list page of the map screen. newInstance writes the MapObject to JSON with Gson into the
 * "mapObject" argument, and onCreate parses it back. onViewCreated then sets up a vertical
 * RecyclerView with a MapListAdapter over that copy. The first scroll callback tells the adapter
 * to stop animating rows.
 */
package gg.allabex.app.custom.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import gg.allabex.app.R;

public class MapListFragment extends Fragment {

    View rootView;
    public RecyclerView mRecyclerView;
    private MapObject mapObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The map arrives as a JSON string, so this mapObject is a new object built from it, not
        // the instance that was passed to newInstance.
        String mapObjectStr = args.getString("mapObject");
        Gson gson = new Gson();
        mapObject = gson.fromJson(mapObjectStr, MapObject.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_map_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // rootView is the view inflated in onCreateView, the same one passed in here as view.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter content changes never change its own size, so it can
        // skip relaying itself out when items change.
        mRecyclerView.setHasFixedSize(true);

        final MapListAdapter mapListAdapter = new MapListAdapter(mapObject, this);
        mRecyclerView.setAdapter(mapListAdapter);

        // Any scroll callback turns animations off for good, so only rows bound before it slide
        // in.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mapListAdapter.stopAssigningAnimations();
            }
        });

    }

    /**
     * Stores the map in the arguments that onCreate reads, so create the fragment through this
     * method.
     */
    public static MapListFragment newInstance(MapObject mapObject) {
        MapListFragment fragmentFirst = new MapListFragment();
        Gson gson = new Gson();
        Bundle args = new Bundle();
        args.putString("mapObject", gson.toJson(mapObject, MapObject.class));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

}
