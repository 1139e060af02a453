/*
 * Lets the user edit profile details. The launching intent carries a profile system and a profile
 * object as JSON, plus a core id, and onCreate parses them before building the screen. init styles
 * the background and headers from the profile system's colors and image, and fills a RecyclerView
 * with the details through ProfileEditDetailAdapter. Tapping a detail whose editable config value
 * is 1 puts a ProfileSurveyDetailFragment in the container and slides it up over a fading dark
 * mask. currentProfileSurveyDetailFragment is non-null while that panel is open, so back closes
 * the panel before leaving; updateDetails pushes a changed profile object into the adapter.
 */
package gg.allabex.app.main.profile.edit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailFragment;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.util.ArrayList;

public class ProfileEditActivity extends BaseActivity {

    // INPUTS
    ProfileSystem profileSystem;
    ArrayList<ProfileDetail> profileDetails;
    ProfileObject profileObject;
    /**
     * Defaults to 0 when the intent has no coreId, and is passed on to each survey fragment that
     * gets built.
     */
    int coreId;

    // VIEWS
    @InjectView(R.id.rv_profile_edit) RecyclerView rv_profile_edit;
    /**
     * Created in init, so updateDetails can only use it after init has run.
     */
    ProfileEditDetailAdapter profileEditDetailAdapter;
    @InjectView(R.id.tv_profile_edit_header) TextView tv_profile_edit_header;
    @InjectView(R.id.tv_profile_edit_subheader) TextView tv_profile_edit_subheader;
    @InjectView(R.id.iv_background) ImageView iv_background;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.fl_fragment_container) FrameLayout fl_fragment_container;
    @InjectView(R.id.v_mask) View v_mask;

    // VARIABLES
    protected ProfileSurveyDetailFragment currentProfileSurveyDetailFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        // Input retrieval and validation.
        Boolean inputsValid = _retrieveInputs();
        // On invalid inputs init is skipped, so no views are bound and no adapter is created. The
        // activity stays open on its bare layout.
        if (!inputsValid) { // Something went wrong.
            MyLog.quickLog("Invalid inputs received when starting ProfileEditActivity");
            return;
        }

        init();
    }

    /**
     * 1. Replaces the background color/image.
     * 2. Visual elements.
     */
    protected void init() {
        // Inject views.
        ButterKnife.inject(this);

        // Handle color scheme.
        String textColorHexString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorHexString = ProfileSystemModel.getAccentColorString(profileSystem);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. A bad text
        // or accent color string therefore stops init here, before any view is styled.
        Color.parseColor(textColorHexString);
        Color.parseColor(accentColorHexString);
        String backgroundImageUrl = ProfileSystemModel.getBackgroundImage(profileSystem);
        String backgroundColorHexString = ProfileSystemModel.getBackgroundColorString(profileSystem);
        // This is parsed even when a background image is used, so the background color string must
        // be valid in both cases.
        int backgroundColor = Color.parseColor(backgroundColorHexString);

        // Different visual process depending on background image vs color.
        if (!backgroundImageUrl.isEmpty()) {
            // With an image, the same URL is drawn into iv_background and also set as the fragment
            // container's background, so the edit panel shows the same image.
            iv_background.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(backgroundImageUrl, iv_background);
            MyImageParser.urlToBackground(backgroundImageUrl, fl_fragment_container);
        } else { // Handle solid background color.
            // Without an image, iv_background is removed from the layout, and the root and the
            // fragment container both take the solid color.
            iv_background.setVisibility(View.GONE);
            rl_root.setBackgroundColor(backgroundColor);
            fl_fragment_container.setBackgroundColor(backgroundColor);
        }

        // Init headers.
        tv_profile_edit_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_profile_edit_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_profile_edit_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHexString, 87));
        tv_profile_edit_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHexString, 54));
        tv_profile_edit_header.setText("Edit your Profile");
        tv_profile_edit_subheader.setText("Select an item below to edit:");

        // Only the mask's color is set here. initiateFragment makes the mask visible and
        // hideFragment hides it again.
        v_mask.setBackgroundColor(MyMiscUtil.getColorWithAlpha("#000000", 54));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_profile_edit.setLayoutManager(llm);
        // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, so
        // item updates skip relaying out the list view itself.
        rv_profile_edit.setHasFixedSize(true);

        profileEditDetailAdapter = new ProfileEditDetailAdapter(profileSystem, profileObject);
        rv_profile_edit.setAdapter(profileEditDetailAdapter);
        profileEditDetailAdapter.setProfileEditDetailAdapterOnItemClick(new ProfileEditDetailAdapterOnItemClick() {
            @Override
            public void onProfileEditDetailItemClick(ProfileSystem profileSystem, ProfileDetail profileDetail) {
                // Integer.parseInt needs the editable config value to be numeric, and a
                // non-numeric value throws NumberFormatException. Only 1 opens a survey fragment;
                // for example "0" shows the toast.
                int editDetail = Integer.parseInt(profileDetail.getConfigValue("editable"));
                if (editDetail == 1) {
                    ProfileSurveyDetailFragment fragment = ProfileModel.getProfileSurveyDetailFragment(profileSystem, profileDetail, coreId);
                    initiateFragment(fragment);
                } else {
                    MyLog.quickToast("You can't edit this!");
                }
            }
        });
    }

    /**
     * Convert current profile object and profile details into specialized survey questions for input.
     *
     * @param profileSurveyDetailFragment The survey detail fragment to initiate as the primary input.
     */
    protected void initiateFragment(ProfileSurveyDetailFragment profileSurveyDetailFragment) {
        // Handle fragment transitions.
        currentProfileSurveyDetailFragment = profileSurveyDetailFragment;
        // With currentProfileSurveyDetailFragment set just above, onBackPressed will close this
        // panel instead of leaving.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, profileSurveyDetailFragment)
                .commit();
        // executePendingTransactions runs the commit now rather than later, so the fragment is
        // already in the container when it is made visible and animated.
        fragmentManager.executePendingTransactions();
        fl_fragment_container.setVisibility(View.VISIBLE);
        // Mask and container animate together over 300 ms each: the mask fades in while the
        // container slides up.
        v_mask.setVisibility(View.VISIBLE);
        Animation maskAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        maskAnimation.setDuration(300);
        v_mask.startAnimation(maskAnimation);
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_up_in_deep);
        slideUpAnimation.setDuration(300);
        fl_fragment_container.startAnimation(slideUpAnimation);
    }

    /**
     * Reverses initiateFragment with 300 ms animations. The fragment is left in the container and
     * is only replaced by the next initiateFragment.
     */
    public void hideFragment() {
        // Cleared first, so the next back press leaves the activity even while the closing
        // animations are still running.
        currentProfileSurveyDetailFragment = null;
        Animation maskAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
        maskAnimation.setDuration(300);
        maskAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility switches to GONE only when the fade ends, so the mask stays drawn
                // while it fades out.
                v_mask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v_mask.startAnimation(maskAnimation);
        Animation slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_down_away_deep);
        slideDownAnimation.setDuration(300);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is hidden only after it has slid away; hiding it earlier would cut
                // the slide short.
                fl_fragment_container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fl_fragment_container.startAnimation(slideDownAnimation);
    }

    /**
     * Replaces the held profile object and redraws every row through notifyDataSetChanged. This
     * needs the adapter that init creates.
     */
    public void updateDetails(ProfileObject updatedProfileObject) {
        profileObject = updatedProfileObject;
        profileEditDetailAdapter.setProfileObject(profileObject);
        profileEditDetailAdapter.notifyDataSetChanged();
    }

    /**
     * @return Returns true if inputs are valid, or false if they're not.
     */
    protected Boolean _retrieveInputs() {
        // Variables.
        Boolean inputsValid = false;

        // Retrieve all parameter(s).
        Intent intent = getIntent();

        // Both JSON extras are mandatory. coreId is optional and defaults to 0.
        String profileSystemString = intent.getStringExtra("profileSystem");
        String profileObjectString = intent.getStringExtra("profileObject");
        this.coreId = intent.getIntExtra("coreId", 0);

        if (profileSystemString != null && profileObjectString != null) // Validate mandatory argument(s).
        {
            inputsValid = true;

            // Parse profile system.
            this.profileSystem = (ProfileSystem) MyJSONParse.syncParse(profileSystemString, ProfileSystem.class);
            // profileDetails is taken from the parsed profile system rather than passed in
            // separately.
            this.profileDetails = this.profileSystem.getProfileDetails();

            // Parse profile object.
            this.profileObject = (ProfileObject) MyJSONParse.syncParse(profileObjectString, ProfileObject.class);
        }

        return inputsValid;
    }

    /**
     * Static method that creates the explicit intent needed to start this activity
     * for the currently logged in user and profile type.
     */
    public static void openForCurrentUser() {
        // Everything comes from MyMemory: the profile system for type USER, the authenticated
        // user's core profile and the current core id.
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType("USER");
        ProfileObject profileObject = MyMemory.getAuthenticatedUser().getUser().getCoreProfile();
        int coreId = MyMemory.getCurrentCoreId();

        Intent intent = new Intent(BaseApplication.getAppContext(), ProfileEditActivity.class);
        // Objects are written as JSON under the same keys that _retrieveInputs reads:
        // profileSystem, profileObject and coreId.
        intent.putExtra("profileSystem", MyJSONWrite.writeAsString(profileSystem));
        intent.putExtra("profileObject", MyJSONWrite.writeAsString(profileObject));
        intent.putExtra("coreId", coreId);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While a survey panel is open, back closes it with its animation; otherwise the normal
        // back handling applies.
        if (currentProfileSurveyDetailFragment != null) {
            hideFragment();
        } else {
            super.onBackPressed();
        }
    }
}
