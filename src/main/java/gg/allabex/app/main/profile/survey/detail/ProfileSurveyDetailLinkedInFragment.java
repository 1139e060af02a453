/*
 * A profile-detail page whose value is obtained by signing in to LinkedIn in an embedded WebView
 * rather than by typing. onCreateView inflates the layout, and init binds the views, applies theme
 * colours from the profile system and sets the header texts from the detail's config, picking
 * survey or edit keys by mode. Tapping the sign-in button opens the WebView sign-in. If a code
 * comes back, a token request task runs with it, and on success the token left in MyMemory becomes
 * the detail's value. setLinkedInButtonState switches the button between its sign-in, loading and
 * complete panels, and the continue button passes the detail to commitProfileDetail.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLinkedInHelper;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

/**
 * Profile detail field that is filled in by signing in to LinkedIn; the obtained
 * access token becomes the detail's value.
 */

public class ProfileSurveyDetailLinkedInFragment extends ProfileSurveyDetailFragment {

    /**
     * Bound by ButterKnife in init; the fields are package-private so the injector can assign
     * them.
     */
    @InjectView(R.id.tv_header)     TextView tv_header;
    @InjectView(R.id.tv_subheader)  TextView tv_subheader;
    @InjectView(R.id.fab_continue)  FloatingActionButton fab_continue;
    @InjectView(R.id.cpb_loading)   CircularProgressBar cpb_loading;

    /**
     * Container for the sign-in button, holding three stacked panels; setLinkedInButtonState shows
     * at most one of them.
     */
    @InjectView(R.id.rl_linkedin_button_container)          RelativeLayout rl_linkedin_button_container;
    @InjectView(R.id.rl_linkedin_button_sign_in)            RelativeLayout rl_linkedin_button_sign_in;
    @InjectView(R.id.iv_linkedin_signin)                    ImageView iv_linkedin_signin;
    @InjectView(R.id.tv_linkedin_signin)                    TextView tv_linkedin_signin;
    @InjectView(R.id.rl_linkedin_button_sign_in_complete)   RelativeLayout rl_linkedin_button_sign_in_complete;
    @InjectView(R.id.iv_linkedin_sign_in_complete)          ImageView iv_linkedin_sign_in_complete;
    @InjectView(R.id.rl_linkedin_button_loading)            RelativeLayout rl_linkedin_button_loading;
    @InjectView(R.id.cpb_loading_linkedin)                  CircularProgressBar cpb_loading_linkedin;
    /**
     * Hosts the sign-in page. It is made visible on a tap in the initial state.
     */
    @InjectView(R.id.wv_linkedin_sign_in)                   WebView wv_linkedin_sign_in;
    @InjectView(R.id.rl_wv_linkedin_sign_in_container)      RelativeLayout rl_wv_linkedin_sign_in_container;
    @InjectView(R.id.ib_wv_close)                           ImageButton ib_wv_close;


    /**
     * Parsed once from the profile system's theme strings in _initThematic.
     */
    int textColor;
    int accentColor;


    /**
     * Starts at 0, which matches no state, until _initThematic sets either the initial or the
     * complete state.
     */
    protected int currentState = 0;
    protected final int STATE_INITIAL = 1;
    protected final int STATE_LOADING = 2;
    protected final int STATE_COMPLETE = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the base layout; init must follow because it binds and reads the views.
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_linkedin, container, false);
        init();
        return rootView;
    }

    private void init(){
        ButterKnife.inject(this, rootView);

        // Check if profile detail already has value
        Boolean profileDetailHasValue = false;
        // profileDetail must be non-null by now, which holds only when onCreate parsed it from
        // newInstance arguments.
        if(profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()){
            profileDetailHasValue = true;
        }

        // Theming runs before the texts are set and also picks the starting button state.
        _initThematic();

        String headerText;
        // Header text comes from the detail's config: survey keys in survey mode, edit keys for
        // every other mode, including -1.
        if(getMode() == KEY_SURVEY_MODE)
            headerText = profileDetail.getConfigValue("survey_input_header");
        else
            headerText = profileDetail.getConfigValue("edit_input_header");
        tv_header.setText(headerText);

        String subHeaderText;
        if(getMode() == KEY_SURVEY_MODE)
            subHeaderText = profileDetail.getConfigValue("survey_input_subheader");
        else
            subHeaderText = profileDetail.getConfigValue("edit_input_subheader");
        // The subheader is only switched to visible here. An empty string leaves whatever
        // visibility the layout gave it.
        if(!subHeaderText.isEmpty()){
            tv_subheader.setVisibility(View.VISIBLE);
        }
        tv_subheader.setText(subHeaderText);

        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptToGoToNextPage();
            }
        });

        iv_linkedin_signin.setImageResource(R.drawable.ic_linkedin_white);
        iv_linkedin_sign_in_complete.setImageResource(R.drawable.ic_check_white_24dp);
        tv_linkedin_signin.setText("Sign in to LinkedIn");
    }

    /**
     * Applies theme colours and fonts, wires the sign-in and close buttons, and picks the starting
     * button state from whether the detail already has a value.
     */
    protected void _initThematic(){
        // Extract the theme colors
        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);

        // Color.parseColor throws on text it cannot read, so both theme strings must be valid
        // colour text.
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);

        tv_header.setTypeface(      MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(   MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        // Header and subheader share the text colour at two alpha levels, passed as 87 and 54.
        tv_header.setTextColor(     MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_subheader.setTextColor(  MyMiscUtil.getColorWithAlpha(textColorString, 54));

        fab_continue.setColorNormal(accentColor);
        // Pressed and ripple colours are the accent colour shifted by -10 and +10 through
        // getLighterColor.
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10f));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10f));
        // Edit mode swaps the continue icon for ic_done.
        if(getMode() == KEY_EDIT_MODE){
            fab_continue.setImageResource(R.drawable.ic_done);
        }

        // Pads the WebView container's top by the status bar height, reusing the WebView's own
        // left, right and bottom padding.
        rl_wv_linkedin_sign_in_container.setPadding(
                wv_linkedin_sign_in.getPaddingLeft(),
                MyMiscUtil.getStatusBarHeight(),
                wv_linkedin_sign_in.getPaddingRight(),
                wv_linkedin_sign_in.getPaddingBottom()
        );

        tv_linkedin_signin.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        int white = MyMiscUtil.getColorWithAlpha("#FFFFFF", 87);
        tv_linkedin_signin.setTextColor(white);

        rl_linkedin_button_container.setBackgroundDrawable(        MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor("#0077B5")));
        rl_linkedin_button_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkedInButtonClick();
            }
        });

        // Closing the WebView hides it and its close button and puts the button back on the
        // sign-in panel.
        ib_wv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv_linkedin_sign_in.setVisibility(View.GONE);
                ib_wv_close.setVisibility(View.GONE);
                setLinkedInButtonState(STATE_INITIAL);
            }
        });

        // A detail that already holds a token opens in the complete state, where taps on the
        // button do nothing.
        if(profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()){
            setLinkedInButtonState(STATE_COMPLETE);
        } else {
            setLinkedInButtonState(STATE_INITIAL);
        }
    }

    /**
     * Has a couple of situations, and those situations depend on the current state.
     */
    protected void onLinkedInButtonClick(){
        // Only the initial state acts; taps in the loading or complete state fall through without
        // effect.
        switch (currentState){
            case STATE_INITIAL:
                wv_linkedin_sign_in.setVisibility(View.VISIBLE);

                // Fits the sign-in page to the WebView's width.
                wv_linkedin_sign_in.getSettings().setLoadWithOverviewMode(true);
                wv_linkedin_sign_in.getSettings().setUseWideViewPort(true);

                ib_wv_close.setVisibility(View.VISIBLE);

                MyLog.quickToast("Opening external LinkedIn login.");

                // The helper runs the sign-in in the given WebView and calls back with a string
                // code. A value equal to "Failed" ends the attempt here, with the WebView hidden
                // and the state unchanged.
                MyLinkedInHelper.launchRequest(wv_linkedin_sign_in, new MyGenericCallback() {
                    @Override
                    public void onCallback(Object o) {
                        wv_linkedin_sign_in.setVisibility(View.GONE);
                        String code = (String) o;
                        if(!code.equals("Failed")) {
                            // The loading panel shows while the token task runs with the code.
                            setLinkedInButtonState(STATE_LOADING);
                            MyLinkedInHelper.LinkedInAccessTokenRequestTask authTask =
                                    new MyLinkedInHelper.LinkedInAccessTokenRequestTask(new MyGenericCallback() {
                                        @Override
                                        public void onCallback(Object o) {
                                            // The task reports success as a Boolean. On success
                                            // the token it left in MyMemory becomes the detail's
                                            // value, and the shared copy is then set to an empty
                                            // string.
                                            boolean result = (Boolean) o;
                                            if(result){
                                                setLinkedInButtonState(STATE_COMPLETE);
                                                profileDetail.setValue(MyMemory.getLinkedInAccessToken());
                                                MyMemory.setLinkedInAccessToken("");
                                            } else {
                                                MyLog.quickToast("Something went wrong. Please try again.");
                                                setLinkedInButtonState(STATE_INITIAL);
                                            }
                                            // Both outcomes hide the WebView and its close button.
                                            ib_wv_close.setVisibility(View.GONE);
                                            wv_linkedin_sign_in.setVisibility(View.GONE);
                                        }
                                    });
                            // Starts the task with the code as its only parameter; the callback
                            // above handles the result.
                            authTask.execute(code);
                        }
                    }
                });

                break;
            case STATE_LOADING:
                break;
            case STATE_COMPLETE:
                break;
        }
    }

    /**
     * Sets the button appearance, whenever needed
     */
    protected void setLinkedInButtonState(int state){
        // Records the state for onLinkedInButtonClick, then hides all three panels before showing
        // the one that matches. An unknown value leaves all of them hidden, and INVISIBLE keeps
        // their layout space.
        this.currentState = state;

        rl_linkedin_button_sign_in.setVisibility(View.INVISIBLE);
        rl_linkedin_button_loading.setVisibility(View.INVISIBLE);
        rl_linkedin_button_sign_in_complete.setVisibility(View.INVISIBLE);

        switch (state){
            case STATE_INITIAL:
                rl_linkedin_button_sign_in.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                rl_linkedin_button_loading.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                rl_linkedin_button_sign_in_complete.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A missing value is sent as an empty string, so the page can be continued without signing in.
     */
    private void attemptToGoToNextPage(){
        if(profileDetail.getValue() == null){
            profileDetail.setValue("");
        }
        commitProfileDetail(profileDetail);
    }


    /**
     * Same packing as the base factory, but it creates this subclass; the inherited onCreate then
     * fills profileSystem, profileDetail and coreId from the arguments.
     */
    public static ProfileSurveyDetailLinkedInFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId){
        ProfileSurveyDetailLinkedInFragment profileSurveyDetailFragment  = new ProfileSurveyDetailLinkedInFragment();
        Bundle bundle                               = new Bundle();
        try {
            ObjectWriter mapper = new ObjectMapper().writer().withDefaultPrettyPrinter();
            bundle.putString("profileSystemString",     mapper.writeValueAsString(profileSystem));
            bundle.putString("profileDetailString",     mapper.writeValueAsString(profileDetail));
            bundle.putInt("coreId", coreId);
        } catch (Exception e){
            Log.e("JSON Parsing Error 1", e.toString());
        }
        profileSurveyDetailFragment.setArguments(bundle);

        return profileSurveyDetailFragment;
    }
}
