package gg.allabex.app.main.profile.survey;

import android.graphics.Color;
import android.os.Bundle;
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
 * Last page of the survey. Its button asks the activity to submit the survey instead of moving to
 * another page.
 */
public class ProfileSurveyEndFragment extends ProfileSurveyFragment {

    private View rootView;

    private ArrayList<ProfileDetail> profileDetails;
    private ProfileSystem profileSystem;

    /**
     * These fields are not private so that the ViewInjector in this package can assign them
     * directly. They stay null until init() calls ButterKnife.inject.
     */
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) TextView tv_subheader;
    @InjectView(R.id.fab_done) FloatingActionButton fab_done;

    int textColor, accentColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_survey_end, container, false); //Inflates the fragment's layout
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
        fab_done.setColorNormal(accentColor);
        // The pressed and ripple shades use offsets of opposite sign on the same accent, so both
        // follow any change to the accent color.
        fab_done.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10.0F));
        fab_done.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10.0F));

        tv_header.setText("Thank you");
        tv_subheader.setText("You have created a profile.\n\nTap the below button to return to where you were.");
        fab_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the host is ProfileSurveyActivity. instanceof is also false
                // while activity is still null.
                if(activity instanceof ProfileSurveyActivity){
                    ((ProfileSurveyActivity) activity).attemptSurveySubmission();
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
    public static ProfileSurveyEndFragment newInstance(ProfileSystem profileSystem, ArrayList<ProfileDetail> profileDetails, int coreId) {

        //Factory for the fragment, called with the profile system and details as ArrayList<ProfileDetail>
        //They are turned into JSON Strings and can be retrieved in the onCreate() method.

        ProfileSurveyEndFragment fragment = new ProfileSurveyEndFragment();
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
