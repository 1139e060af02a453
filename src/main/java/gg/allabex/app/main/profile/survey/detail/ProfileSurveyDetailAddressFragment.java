/*
 * Lets the user pick a place with the map picker, shows it as a static map thumbnail, and stores
 * it as JSON in the current profile detail's value. init binds the views, themes them from the
 * profile system's colours and fills the header texts from the detail's config, then restores any
 * saved place. Three click handlers start the picker, clear the place, or try to move on.
 * onActivityResult turns the picker's Place into an address object, and setPlace keeps the
 * detail's value and the visible views in step. newInstance packs the system, the detail and a
 * core id into the arguments.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.WyaTextView;

/**
 * The inherited profileDetail must be non-null by onCreateView, because init calls its methods
 * directly.
 */
public class ProfileSurveyDetailAddressFragment extends ProfileSurveyDetailFragment {

    /**
     * These fields are package-visible rather than private so the injector in this package can
     * assign them. They are null until ButterKnife.inject runs in init.
     */
    @InjectView(R.id.tv_header)             TextView tv_header;
    @InjectView(R.id.tv_subheader)          WyaTextView tv_subheader;
    @InjectView(R.id.fab_continue)          FloatingActionButton fab_continue;
    @InjectView(R.id.rl_image_frame)        RelativeLayout rl_image_frame;
    @InjectView(R.id.riv_uploaded_image)    RoundedImageView riv_uploaded_image;
    @InjectView(R.id.rl_upload_image_button) RelativeLayout rl_upload_image_button;
    @InjectView(R.id.iv_plus)               ImageView iv_plus;
    @InjectView(R.id.tv_tap_here)           TextView tv_tap_here;

    /**
     * These are the upload progress views; setPlace hides the container in both of its branches.
     */
    @InjectView(R.id.rl_uploading_progressbar_container) RelativeLayout rl_uploading_progressbar_container;
    @InjectView(R.id.cpb_uploading)         CircularProgressBar cpb_uploading;
    @InjectView(R.id.tv_uploading_message)  TextView tv_uploading_message;

    //REMOVE ADDRESS STUFF
    @InjectView(R.id.rl_remove_picture)          RelativeLayout rl_remove_picture;
    @InjectView(R.id.iv_remove_picture)          ImageView iv_remove_picture;
    @InjectView(R.id.tv_remove_picture)          TextView tv_remove_picture;

    /**
     * This request code goes out with the picker intent, and onActivityResult acts only on results
     * that carry the same code.
     */
    int PLACE_PICKER_REQUEST = 1;

    /**
     * These colours are parsed once in init from the profile system's strings and then reused for
     * the button and the remove row's background.
     */
    int textColor;
    int accentColor;
    int backgroundColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is the inherited field that init binds against, so it must be assigned before
        // init runs.
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_address, container, false);

        init();

        return rootView;
    }

    private void init(){
        // This call must come first, because every line below dereferences the bound view fields.
        ButterKnife.inject(this, rootView);

        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        String backgroundColorString = ProfileSystemModel.getBackgroundColorString(profileSystem);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // aborts view creation. The raw strings are kept as well, because getColorWithAlpha takes
        // the string form.
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);
        backgroundColor = Color.parseColor(backgroundColorString);

        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_remove_picture.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        tv_uploading_message.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_tap_here.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 54));
        tv_remove_picture.setTextColor(MyMiscUtil.getColorWithAlpha(backgroundColorString, 87));

        tv_uploading_message.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_tap_here.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 24));
        tv_remove_picture.setAllCaps(true);
        tv_tap_here.setAllCaps(true);

        // The remove row is filled with the text colour while its label uses the background
        // colour, so the label stands out against its rounded rectangle.
        GradientDrawable gradientDrawable = MyMiscUtil.getRoundedRectangleWithColor(textColor);
        rl_remove_picture.setBackgroundDrawable(gradientDrawable);


        fab_continue.setColorNormal(accentColor);
        // The pressed and ripple shades pass the accent colour with opposite signs of the same
        // step, so both are derived from the accent alone.
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10.0F));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10.0F));
        // Only edit mode swaps the icon; survey mode keeps the layout's default image.
        if (getMode() == KEY_EDIT_MODE)
            fab_continue.setImageResource(R.drawable.ic_done);

        // Any mode other than survey mode, not only edit mode, reads the edit_ keys.
        String headerText = getMode() == KEY_SURVEY_MODE ? profileDetail.getConfigValue("survey_input_header") : profileDetail.getConfigValue("edit_input_header");
        tv_header.setText(headerText);

        String subheaderText = getMode() == KEY_SURVEY_MODE ? profileDetail.getConfigValue("survey_input_subheader") : profileDetail.getConfigValue("edit_input_subheader");
        // An empty subheader leaves the view at whatever visibility the layout declares, but the
        // text is set either way.
        if (!subheaderText.isEmpty())
            tv_subheader.setVisibility(View.VISIBLE);
        tv_subheader.setText(subheaderText);

        tv_remove_picture.setText("Remove this address");
        tv_tap_here.setText("Tap Here");

        // A saved value is the JSON that setPlace wrote. When there is none, setPlace is not
        // called and the views keep the layout's default visibilities.
        if (profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()){
            try{
                ProfileSurveyDetailAddressPlace place = (ProfileSurveyDetailAddressPlace) MyJSONParse.syncParse(profileDetail.getValue(), ProfileSurveyDetailAddressPlace.class);
                setPlace(place);
            }catch(Exception e){
                MyLog.quickToast("Something went wrong retrieving address");
                // After a parse failure the bad stored value is dropped, so the detail reads as
                // empty and the upload button shows again.
                profileDetail.setValue("");
                setPlace(null);
                MyLog.quickLog("Parsing ProfileSurveyDetailAddressPlace failed with exception: " + e.toString());
            }
        }

        rl_upload_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    // The picker's result comes back through onActivityResult under
                    // PLACE_PICKER_REQUEST. A Play services error only shows a toast and leaves
                    // the current place untouched.
                    startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesNotAvailableException e) {
                    MyLog.quickToast(e.getMessage());
                } catch (GooglePlayServicesRepairableException e) {
                    MyLog.quickToast(e.getMessage());
                }
            }
        });

        rl_remove_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored value and returns the views to the empty state.
                profileDetail.setValue("");
                setPlace(null);
            }
        });

        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptToGoToNextPage();
            }
        });
    }

    /**
     * Results with another request code, and a cancelled picker, fall through and keep the current
     * place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            // A null place is treated as clearing the choice.
            Place place = PlacePicker.getPlace(data, getActivity());
            if (place == null){
                setPlace(null);
                return;
            }
            ProfileSurveyDetailAddressPlace placeObject = new ProfileSurveyDetailAddressPlace();
            // A picked place may have no address, so an empty string is stored instead. Name and
            // coordinates are read without a check.
            if (place.getAddress() != null)
                placeObject.setAddress(place.getAddress().toString());
            else
                placeObject.setAddress("");
            placeObject.setName(place.getName().toString());
            placeObject.setLatitude(place.getLatLng().latitude);
            placeObject.setLongitude(place.getLatLng().longitude);

            setPlace(placeObject);

        }
    }

    /**
     * This is the one place where the stored value and the view state change together. A null
     * place stores an empty string, shows the upload button and hides the thumbnail and remove
     * row. A non-null place stores its JSON and shows the map thumbnail with the remove row.
     */
    private void setPlace(ProfileSurveyDetailAddressPlace placeObject){
        if (placeObject == null)
            profileDetail.setValue("");
        else
            profileDetail.setValue(MyJSONWrite.writeAsString(placeObject));

        if (placeObject == null){
            rl_upload_image_button.setVisibility(View.VISIBLE);
            rl_uploading_progressbar_container.setVisibility(View.GONE);
            riv_uploaded_image.setVisibility(View.GONE);
            rl_remove_picture.setVisibility(View.GONE);
        }
        else{
            riv_uploaded_image.setVisibility(View.VISIBLE);
            rl_remove_picture.setVisibility(View.VISIBLE);
            rl_uploading_progressbar_container.setVisibility(View.GONE);
            rl_upload_image_button.setVisibility(View.GONE);
            // The thumbnail is loaded from the URL built from the place's coordinates.
            MyImageParser.urlToImageView(getMapImageStringFromPlace(placeObject), riv_uploaded_image);
        }
    }

    private String getMapImageStringFromPlace(ProfileSurveyDetailAddressPlace placeObject){
        // Builds a static map request for a 400x400 image at zoom 16, centred on the place with a
        // red marker on the same point. %7C is the URL-encoded bar that separates the marker style
        // from its location. For latitude 51.5 and longitude -0.12, both center and marker read
        // 51.5,-0.12. The key comes from the google_maps_key string resource.
        String mapString = "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=" + Double.toString(placeObject.getLatitude()) + "," +  Double.toString(placeObject.getLongitude()) +
                "&zoom=16&size=400x400&markers=" +
                "color:red%7C"+
                Double.toString(placeObject.getLatitude()) + "," +  Double.toString(placeObject.getLongitude()) + "&key=" + getResources().getString(R.string.google_maps_key);

        return mapString;
    }

    private void attemptToGoToNextPage(){
        // Blocks only when the value is missing and the detail is mandatory. An optional detail
        // with no address still commits its empty value.
        if ((profileDetail.getValue() == null || profileDetail.getValue().isEmpty()) &&
                ProfileModel.isProfileDetailMandatory(profileDetail)){
            MyLog.quickToast("You must choose an address before proceeding.");
            // Calls the inherited stopLoading on the button and stays on this page.
            stopLoading(fab_continue);
        }
        else
            commitProfileDetail(profileDetail);
    }

    /**
     * Serialises both objects to pretty-printed Jackson JSON before any put. If either write
     * throws, the error is only logged and none of the three keys are added. The fragment is still
     * returned with that empty bundle.
     */
    public static ProfileSurveyDetailAddressFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId) {

        ProfileSurveyDetailAddressFragment fragment = new ProfileSurveyDetailAddressFragment();

        Bundle bundle = new Bundle();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            ObjectWriter ow = objectMapper.writer().withDefaultPrettyPrinter();
            String pSystemJSON = ow.writeValueAsString(profileSystem);
            String pDetailJSON = ow.writeValueAsString(profileDetail);
            bundle.putString("profileSystemString", pSystemJSON);
            bundle.putString("profileDetailString", pDetailJSON);
            bundle.putInt("coreId", coreId);
        }
        catch (Exception e){Log.e("JSON Parsing Error 1", e.toString());}
        fragment.setArguments(bundle);
        return fragment;
    }
}
