package gg.allabex.app.custom.floorplan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Target;

import gg.allabex.app.R;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one floor plan with a bottom panel for the selected item. The plan arrives as a JSON
 * string in the arguments, so create it through newInstance rather than the constructor.
 */
public class FloorPlanFragment extends Fragment {

    @InjectView(R.id.tv_name) TextView tv_name;
    @InjectView(R.id.tv_short_description) TextView tv_short_description;

    @InjectView(R.id.fab_goto) FloatingActionButton fab_goto;

    @InjectView(R.id.mpfv_floorplan) MyFloorPlanView mfpv_floorplan;
    @InjectView(R.id.rl_bottom_container) RelativeLayout rl_bottom_container;

    private View rootView;

    private FloorPlanObject floorPlanObject;

    final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve serialized floor plan
        String floorPlanObjectString = getArguments().getString("floorPlanObjectString");
        // getArguments() is only set by newInstance, and the key must match the one written there.
        floorPlanObject = new Gson().fromJson(floorPlanObjectString, FloorPlanObject.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_floor_plan, container, false);

        // inject using ButterKnife
        ButterKnife.inject(this, rootView);

        // get typefaces based on key
        Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        Typeface mediumContentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);

        // set typefaces
        tv_name.setTypeface(h1Typeface);
        tv_short_description.setTypeface(mediumContentTypeface);

        // set text colors
        tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 54)));

        String bgImageUrl = floorPlanObject.getBgImage();
        MyImageParser.urlToMyFloorPlan(bgImageUrl, mfpv_floorplan);
        mfpv_floorplan.setBackgroundColor(Color.parseColor("#88000000"));
        mfpv_floorplan.setFloorPlan(floorPlanObject);

        // Gives the plan view a reference back to this fragment.
        mfpv_floorplan.setFloorPlanFragment(this);

        // set main texts
        tv_name.setText(floorPlanObject.getName());
        // This placeholder is repeated in clearSelection, so keep the two strings in step.
        tv_short_description.setText("Select a location and details will appear here.");

        return rootView;
    }

    /**
     * When a Floor Plan Item has been clicked on
     *      - Display the FAB button if the Floor Plan Item has a goto link
     *          - Set slide-up animation
     *          - Attach goto link
     *      - Fill in the name and short description texts
     */
    public void floorPlanItemClicked(final FloorPlanItem floorPlanItem) {

        // if goto link is not empty, show the fab_goto button
        if (!floorPlanItem.getGotoLink().isEmpty()) {

            // has not yet been animated in
            if (fab_goto.getVisibility() == View.GONE) {
                // getGotoLink() must not be null, since an empty string is what means no link. The
                // GONE check makes the slide-up play only when the button first appears, not when
                // one linked item replaces another.
                Animation bottom_to_up = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_up);
                bottom_to_up.setInterpolator(new MaterialInterpolator());

                fab_goto.setVisibility(View.VISIBLE);

                fab_goto.startAnimation(bottom_to_up);
            }

            // add link to button
            fab_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every selection, so the button always opens the
                    // link of the latest item it captured.
                    MyLinkHelper.goToLink(floorPlanItem.getGotoLink());
                }
            });
        }
        // go link is empty, hide the fab_goto button
        else {
            fab_goto.setVisibility(View.GONE);
        }

        // fill texts
        tv_name.setText(floorPlanItem.getName());
        tv_short_description.setText(floorPlanItem.getShortDescription());
    }

    /**
     * Restores the state onCreateView sets up: plan name, placeholder text and no goto button.
     */
    public void clearSelection() {
        tv_name.setText(floorPlanObject.getName());
        tv_short_description.setText("Select a location and details will appear here.");
        fab_goto.setVisibility(View.GONE);
    }

    public void resetZoom() {
        mfpv_floorplan.resetScaleAndCenter();
    }

    /**
     * Entry point for selections from outside the plan view. It fills the panel first, then marks
     * the item on the plan.
     */
    public void selectFloorPlanItem(FloorPlanItem floorPlanItem) {
        // pass item along to function
        floorPlanItemClicked(floorPlanItem);

        // highlight the item on the floor plan
        mfpv_floorplan.highlightFloorPlanItem(floorPlanItem);
    }


    /**
     * Factory-type method to create a FloorPlanFragment
     */
    public static FloorPlanFragment newInstance(FloorPlanObject floorPlanObject) {
        // The plan is serialized so the framework can rebuild the fragment from its arguments
        // alone. Fields set by other means, such as a later setter, are not part of that.
        FloorPlanFragment floorPlanFragment = new FloorPlanFragment();

        // serialize floorPlanObject for later retrieval
        Bundle args = new Bundle();
        args.putString("floorPlanObjectString", new Gson().toJson(floorPlanObject, FloorPlanObject.class));
        floorPlanFragment.setArguments(args);

        return floorPlanFragment;
    }
}
