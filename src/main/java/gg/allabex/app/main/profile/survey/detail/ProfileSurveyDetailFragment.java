/*
 * Shared base for one profile-detail page shown either inside the profile survey or inside profile
 * editing, with the mode chosen from the runtime class of the inherited activity field. The
 * newInstance factory packs the profile system and detail as JSON strings into the fragment
 * arguments, and onCreate parses them back into fields, so those fields are only set when the
 * fragment comes from newInstance. Subclasses collect a value and pass the updated detail to
 * commitProfileDetail. In survey mode that hands the detail to the survey activity; in edit mode
 * it posts the detail to the server and, once the reply is parsed, refreshes the cached user and
 * closes the edit page. startLoading and stopLoading animate the continue button out and back in.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.profile.edit.ProfileEditActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyFragment;
import gg.allabex.app.model.LoginModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class which encompasses one whole View for all the fields that we have in Profile Details.
 *
 * The mode differentiates which mode it's on. At the moment, there would be two modes:
 * - Profile Survey
 * - Profile Edit
 *
 */
public class ProfileSurveyDetailFragment extends ProfileSurveyFragment {
    /**
     * Mode values returned by getMode and compared by callers; -1 stands for a host of neither
     * kind.
     */
    public static int KEY_SURVEY_MODE = 1;
    public static int KEY_EDIT_MODE = 2;

    /**
     * Layout root inflated in onCreateView; ButterKnife binds views from it, and subclasses
     * inflate their own layout into it.
     */
    protected View rootView;
    /**
     * Both are parsed in onCreate from the argument strings. Either can stay null if the arguments
     * were absent or parsing threw.
     */
    protected ProfileSystem profileSystem;
    protected ProfileDetail profileDetail;
    /**
     * Core profile id read from the arguments and sent as the coreId post field in edit mode. It
     * stays 0 when no arguments were given.
     */
    int coreId;


    /**
     * @return -1 if mode not supported, corresponding ints in this class otherwise.
     */
    public int getMode(){
        // Decides by the class of the inherited activity field. A host of any other class gives
        // -1, and commitProfileDetail then does nothing.
        if(activity instanceof ProfileSurveyActivity)
            return KEY_SURVEY_MODE;
        else if(activity instanceof ProfileEditActivity)
            return KEY_EDIT_MODE;
        else
            return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Base layout; subclasses such as the LinkedIn page override onCreateView with their own
        // layout.
        rootView = inflater.inflate(R.layout.fragment_profile_survey_start, container, false);
        init();
        return rootView;
    }

    private void init(){
        // Binds this instance's annotated view fields to views inside rootView, so it must run
        // after inflation.
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist when the fragment was built by a newInstance factory. Otherwise the
        // fields keep their default values.
        if(getArguments() != null){
            String profileDetailString   = getArguments().getString("profileDetailString");
            String profileSystemString   = getArguments().getString("profileSystemString");
            coreId = getArguments().getInt("coreId");
            try {
                // Reads back what newInstance wrote with Jackson. The system is parsed first, so a
                // failure there leaves both objects null, while a failure on the detail leaves
                // only the detail null.
                ObjectMapper mapper = new ObjectMapper();
                profileSystem = mapper.readValue(profileSystemString, ProfileSystem.class);
                profileDetail = mapper.readValue(profileDetailString, ProfileDetail.class);
            } catch (Exception e){
                // The exception is logged and swallowed, so fragment creation carries on either
                // way.
                Log.e("JSON Parsing Error 2", e.toString());
            }

        }
    }

    /**
     * Builds the fragment with its inputs packed as arguments for onCreate to unpack. Example:
     * newInstance(system, detail, 7) stores two pretty-printed JSON strings and coreId 7.
     */
    public static ProfileSurveyDetailFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId){
        ProfileSurveyDetailFragment profileSurveyDetailFragment  = new ProfileSurveyDetailFragment();
        Bundle bundle                               = new Bundle();
        try {
            ObjectWriter mapper = new ObjectMapper().writer().withDefaultPrettyPrinter();
            bundle.putString("profileSystemString",     mapper.writeValueAsString(profileSystem));
            bundle.putString("profileDetailString",     mapper.writeValueAsString(profileDetail));
            bundle.putInt("coreId", coreId);
        } catch (Exception e){
            // Keys put before the exception stay in the bundle; later ones are skipped, including
            // coreId, which is written last.
            Log.e("JSON Parsing Error 1", e.toString());
        }
        // The bundle is attached even after a failure, so getArguments() is non-null in onCreate.
        profileSurveyDetailFragment.setArguments(bundle);

        return profileSurveyDetailFragment;
    }

    /**
     * Routes a finished detail by mode. Survey mode hands it to the survey activity to store and
     * move on; edit mode posts it to the server on its own. For any other mode nothing happens.
     */
    protected void commitProfileDetail(ProfileDetail updatedProfileDetail){
        if(getMode() == KEY_SURVEY_MODE){
            ((ProfileSurveyActivity) activity).commitAndMoveToNextPage(updatedProfileDetail);
        } else if(getMode() == KEY_EDIT_MODE){
            // The server field takes a list, so the single detail is wrapped, and Gson writes it
            // as a one-element JSON array.
            List<ProfileDetail> profileDetails = new ArrayList<>();
            profileDetails.add(updatedProfileDetail);

            Gson gson = new Gson();
            String profileDetailsString = gson.toJson(profileDetails);

            // Form fields: coreId as decimal text (7 becomes "7") plus the JSON array string.
            Map<String, String> postPairs = new HashMap<>();
            postPairs.put("coreId",                 Integer.toString(this.coreId));
            postPairs.put("profileDetailsString",   profileDetailsString);

            MyRequestHelper mrh = new MyRequestHelper()
                    .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_PROFILE_DETAILS_FOR_CORE))
                    .setPostPairs(postPairs);
            // The request reports back through this callback. On failure only a message is logged
            // and the page stays open.
            mrh.request(new MyRequestCallback() {
                @Override
                public void onFailure(MyResponse response, IOException e) {
                    MyLog.quickLog("Something went wrong, are you sure you're connected to the internet?");
                }

                @Override
                public void onSuccess(MyResponse response, String resBody) {
                    // The reply body is parsed into a ProfileObject, and the result arrives in
                    // onParseFinished.
                    MyJSONParse.asyncParse(resBody, ProfileObject.class, new MyJSONParseCallback() {
                        @Override
                        public void onParseFinished(Object object) {
                            ProfileObject updatedProfileObject = (ProfileObject) object;
                            AuthenticatedUser authenticatedUser = MyMemory.getAuthenticatedUser();
                            User user = authenticatedUser.getUser();
                            // Check if it's really the same profile object.
                            if(user.getCoreProfile().getId() == updatedProfileObject.getId()){
                                user.setCoreProfile(updatedProfileObject);
                                authenticatedUser.setUser(user);
                                LoginModel.updateCurrentAuthenticatedUser(authenticatedUser, (BaseApplication) getActivity().getApplication());
                            }

                            // Runs whether or not the ids matched: the edit activity hides this
                            // fragment and shows the returned profile.
                            ProfileEditActivity profileEditActivity = (ProfileEditActivity) activity;
                            profileEditActivity.hideFragment();
                            profileEditActivity.updateDetails(updatedProfileObject);
                        }
                    });
                }
            });
        }
    }


    /**
     * Shrinks the continue button away while work is in progress. Clicks are blocked during the
     * animation; the button ends invisible and clickable again, ready for stopLoading.
     */
    public void startLoading(final FloatingActionButton fab_continue){
        Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shrink_to_center);
        fab_continue.setClickable(false);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fab_continue.setVisibility(View.INVISIBLE);
                fab_continue.setClickable(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
        fab_continue.startAnimation(alphaAnimation);
    }

    /**
     * Reverses startLoading. The button is made visible first so the grow animation can be seen,
     * and clicks stay blocked until the animation ends.
     */
    public void stopLoading(final FloatingActionButton fab_continue){
        fab_continue.setVisibility(View.VISIBLE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_grow_from_center);
        fab_continue.setClickable(false);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fab_continue.setClickable(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
        fab_continue.startAnimation(alphaAnimation);
    }
}
