package gg.allabex.app.main.profile.survey;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

/**
 * First page of the survey. It previews the profile items and moves the pager forward instead of
 * submitting.
 */
public class ProfileSurveyStartFragment extends ProfileSurveyFragment {

    private View rootView;

    private ArrayList<ProfileDetail> profileDetails;
    private ProfileSystem profileSystem;

    /**
     * These fields are not private so that the ViewInjector in this package can assign them
     * directly. They stay null until init() calls ButterKnife.inject.
     */
    @InjectView(R.id.fab_continue) FloatingActionButton fab_continue;
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) TextView tv_subheader;
    @InjectView(R.id.rv_list_profile_items) RecyclerView rv_list_profile_items;

    ProfileItemPreviewAdapter pipa;

    int textColor, accentColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_survey_start, container, false); //Inflates the fragment's layout
        init(); //Initialize the rootView's children
        return rootView; //Return the rootView for the fragment's layout
    }

    private void init(){

        // Must run before any injected view is used below. A missing or wrongly typed view id
        // throws here.
        ButterKnife.inject(this, rootView); //Initialize injected views

        //Get theme colors for UI
        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // model strings must be valid colors.
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);

        //Typefaces
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        //Setting text colors
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 54));

        //Setting accent color for the FAB
        fab_continue.setColorNormal(accentColor);
        // The pressed and ripple shades use offsets of opposite sign on the same accent, so both
        // follow any change to the accent color.
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10.0F));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10.0F));

        tv_header.setText(profileSystem.getConfigValue("survey_start_header_text"));
        tv_subheader.setText(profileSystem.getConfigValue("survey_start_subheader_text"));

        //Init list view for profile items
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list_profile_items.setLayoutManager(linearLayoutManager);
        // Lets RecyclerView skip measuring itself again when the adapter contents change. It holds
        // only while the list's size does not depend on its items.
        rv_list_profile_items.setHasFixedSize(true);

        pipa = new ProfileItemPreviewAdapter(profileSystem, profileDetails, this);
        // pipa is set before the scroll listener below is added, because that listener calls it.
        rv_list_profile_items.setAdapter(pipa);

        //Setup the scroll listener for the profile items list
        rv_list_profile_items.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // onScrolled fires for every scroll step, so stopAssigningAnimations is called
                // many times per scroll.
                super.onScrolled(rv, dx, dy);
                //Stop assigning item animations once the list scrolls
                pipa.stopAssigningAnimations();
            }
        });

        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the host is ProfileSurveyActivity. instanceof is also false
                // while activity is still null.
                if(activity instanceof ProfileSurveyActivity){
                    ((ProfileSurveyActivity) activity).nextPage();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first so the base class sets activity before anything here relies on it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //Getting the profile details passed to this fragment as JSON Strings
            String profileDetailsString = getArguments().getString("profileDetailsString");
            String profileSystemString = getArguments().getString("profileSystemString");
            // On any parse failure only a log entry is written, and profileSystem and
            // profileDetails keep their previous values.
            try {

                ObjectMapper mapper = new ObjectMapper();
                this.profileSystem = mapper.readValue(profileSystemString, ProfileSystem.class);
                // The element type is built explicitly because of erasure: ArrayList.class alone
                // would make Jackson fill the list with maps, not ProfileDetail objects.
                this.profileDetails = mapper.readValue(profileDetailsString, mapper.getTypeFactory().constructCollectionType(ArrayList.class, ProfileDetail.class));

            } catch (Exception jpe) {
                //JSON Parsing Error
                Log.e("JSON Parsing Error 2", jpe.toString());
            }
        }
    }

    /**
     * State goes in the arguments Bundle, not in fields, so it is restored when the framework
     * recreates the fragment through its no-argument constructor.
     */
    public static ProfileSurveyStartFragment newInstance(ProfileSystem profileSystem, ArrayList<ProfileDetail> profileDetails, int coreId) {

        //Factory for the fragment, called with the profile system and details as ArrayList<ProfileDetail>
        //They are turned into JSON Strings and can be retrieved in the onCreate() method.

        ProfileSurveyStartFragment fragment = new ProfileSurveyStartFragment();
        Bundle args = new Bundle();
        try {

            //Creating an ObjectMapper to write the custom class into a JSON String
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            // Pretty printing only adds whitespace, which the reader in onCreate ignores.
            String profileSystemString = ow.writeValueAsString(profileSystem);
            String profileDetailsString = ow.writeValueAsString(profileDetails);
            args.putString("profileSystemString", profileSystemString); //Adding the JSON String to a Bundle
            args.putString("profileDetailsString", profileDetailsString); //Adding the JSON String to a Bundle
            args.putInt("coreId", coreId); //Adding the core id to the bundle

        } catch (Exception jpe) {
            //JSON Parsing Error
            Log.e("JSON Parsing Error 1", jpe.toString());
        }
        // Arguments are attached even if writing failed. In that case the Bundle may lack both
        // JSON strings and coreId.
        fragment.setArguments(args);
        return fragment;
    }
}
