/*
 * Walks a user through resetting a password across three frames of one screen: username and phone
 * number, then a confirmation code, then a new password. Each frame's continue button posts a form
 * to a recovery URL; a reply starting with "error" is shown as a toast, and any other reply is
 * kept as a key that the next frame's request sends back. The steps must run in order, since frame
 * 2 needs clientKey1 from frame 1 and frame 3 needs clientKey2 from frame 2, and all three send
 * the same username. After the last step the reply is parsed as an authenticated user, stored, and
 * the user goes on to the profile survey or the home screen. Frame changes go through _setFrame,
 * which cross-fades the frame containers and tracks the visible frame.
 */
package gg.allabex.app.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.LoginModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.configapplication.ConfigApplication;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound in _init, so none of the injected fields can be used before onCreate has run.
 */
public class RecoverActivity extends BaseActivity {

    // INIT

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * The three frame containers are what _setFrame shows and hides; their order in its array
     * decides which frame each key opens.
     */
    @InjectView(R.id.rl_frame_recover_1)
    RelativeLayout rl_frame_recover_1;
    @InjectView(R.id.rl_frame_recover_2)
    RelativeLayout rl_frame_recover_2;
    @InjectView(R.id.rl_frame_recover_3)
    RelativeLayout rl_frame_recover_3;

    // Frame 1
    @InjectView(R.id.ll_container_cfr1)
    LinearLayout ll_container_cfr1;
    @InjectView(R.id.met_username_cfr1)
    MaterialEditText met_username_cfr1;
    @InjectView(R.id.met_phone_number_cfr1)
    MaterialEditText met_phone_number_cfr1;
    @InjectView(R.id.cpb_loading_cfr1)
    CircularProgressBar cpb_loading_cfr1;
    @InjectView(R.id.fab_continue_cfr1)
    FloatingActionButton fab_continue_cfr1;
    @InjectView(R.id.ll_bottom_container_cfr1)
    LinearLayout ll_bottom_container_cfr1;
    @InjectView(R.id.tv_return_prompt_cfr1)
    TextView tv_return_prompt_cfr1;
    @InjectView(R.id.rl_tv_return_button_container_cfr1)
    RelativeLayout rl_tv_return_button_container_cfr1;
    @InjectView(R.id.tv_return_button_cfr1)
    TextView tv_return_button_cfr1;

    /**
     * Set when frame 1's button is pressed, and sent again with the requests of frames 2 and 3.
     */
    String username = "";
    /**
     * Holds the E.164 form of the entered number, or an empty string when it could not be parsed
     * or is not valid.
     */
    String phoneNumber = "";

    // Frame 2
    @InjectView(R.id.ll_container_cfr2)
    LinearLayout ll_container_cfr2;
    @InjectView(R.id.tv_phone_number_cfr2)
    TextView tv_phone_number_cfr2;
    @InjectView(R.id.rl_message_container)
    RelativeLayout rl_message_container;
    @InjectView(R.id.cpb_loading_message_cfr2)
    CircularProgressBar cpb_loading_message_cfr2;
    @InjectView(R.id.tv_message_cfr2)
    TextView tv_message_cfr2;
    @InjectView(R.id.met_code_cfr2)
    MaterialEditText met_code_cfr2;
    @InjectView(R.id.cpb_loading_cfr2)
    CircularProgressBar cpb_loading_cfr2;
    @InjectView(R.id.fab_continue_cfr2)
    FloatingActionButton fab_continue_cfr2;

    /**
     * The reply body of a successful frame 1 request; frame 2 posts it back as client_key_1.
     */
    String clientKey1 = "";
    String code = "";

    // Frame 3
    @InjectView(R.id.ll_container_cfr3)
    LinearLayout ll_container_cfr3;
    @InjectView(R.id.met_password_cfr3)
    MaterialEditText met_password_cfr3;
    @InjectView(R.id.met_confirm_password_cfr3)
    MaterialEditText met_confirm_password_cfr3;
    @InjectView(R.id.cpb_loading_cfr3)
    CircularProgressBar cpb_loading_cfr3;
    @InjectView(R.id.fab_continue_cfr3)
    FloatingActionButton fab_continue_cfr3;

    /**
     * The reply body of a successful frame 2 request; frame 3 posts it back as client_key_2.
     */
    String clientKey2 = "";
    String password = "";

    /**
     * The injection must happen first, because the styling and listener setup that follow read the
     * injected view fields.
     */
    protected void _init() {

        ButterKnife.inject(this);
        _initThematic();
        _initContent();

    }

    /**
     * Styles each view from the community's configuration; each view is paired with its own config
     * string resource.
     */
    protected void _initThematic() {

        rl_root.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_login_palette_color_background));

        // Recovery 1
        new ConfigApplication(met_username_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_met_username_cfr1);
        new ConfigApplication(met_phone_number_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_met_phone_number_cfr1);
        new ConfigApplication(cpb_loading_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_cpb_loading_cfr1);
        new ConfigApplication(fab_continue_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_fab_continue_cfr1);
        new ConfigApplication(tv_return_prompt_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_tv_return_prompt_cfr1);
        new ConfigApplication(tv_return_button_cfr1).ccapply(R.string.core_cosmetic_login_screen_recovery_1_view_tv_return_button_cfr1);
        // The return link's container gets the ripple rather than the text, so presses anywhere in
        // the container give feedback.
        MyMiscUtil.applyRippleEffect(rl_tv_return_button_container_cfr1);


        // Recovery 2
        new ConfigApplication(tv_phone_number_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_tv_phone_number_cfr2);
        new ConfigApplication(cpb_loading_message_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_cpb_loading_message_cfr2);
        new ConfigApplication(tv_message_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_tv_message_cfr2);
        new ConfigApplication(met_code_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_met_code_cfr2);
        new ConfigApplication(cpb_loading_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_cpb_loading_cfr2);
        new ConfigApplication(fab_continue_cfr2).ccapply(R.string.core_cosmetic_login_screen_recovery_2_view_fab_continue_cfr2);

        // Recovery 3
        new ConfigApplication(met_password_cfr3).ccapply(R.string.core_cosmetic_login_screen_recovery_3_view_met_password_cfr3);
        new ConfigApplication(met_confirm_password_cfr3).ccapply(R.string.core_cosmetic_login_screen_recovery_3_view_met_confirm_password_cfr3);
        new ConfigApplication(cpb_loading_cfr3).ccapply(R.string.core_cosmetic_login_screen_recovery_3_view_cpb_loading_cfr3);
        new ConfigApplication(fab_continue_cfr3).ccapply(R.string.core_cosmetic_login_screen_recovery_3_view_fab_continue_cfr3);



    }

    /**
     * Shows frame 1 and then wires the buttons of all three frames up front, so each frame is
     * ready before it is shown.
     */
    protected void _initContent() {

        _setFrame(KEY_FRAME_RECOVER_1);
        _initFrameRecover1();
        _initFrameRecover2();
        _initFrameRecover3();

    }

    /**
     * Checks frame 1's inputs, starts the recovery request, and on success keeps the key and moves
     * to frame 2.
     */
    protected void _initFrameRecover1() {

        fab_continue_cfr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // collect data
                username = met_username_cfr1.getText().toString();
                // Stored before validation, so a bad number leaves phoneNumber empty and the check
                // below catches it.
                phoneNumber = RecoverActivity.this._getStandardizedPhoneNumberString();

                // verify data
                Boolean error = false;
                String errorMessage = "";

                // The username is checked first, so with both fields bad only the username message
                // shows.
                if (username.equals("")) {
                    error = true;
                    errorMessage = "Please enter a valid username.";
                } else if (RecoverActivity.this._getStandardizedPhoneNumberString().equals("")) {
                    error = true;
                    errorMessage = "Invalid phone number.";
                }

                if (error) {
                    MyLog.quickToast(errorMessage);
                    return;
                }

                // The button shrinks away while the request runs, which also stops it being
                // pressed twice; it grows back in either callback.
                fabLoading(fab_continue_cfr1, true);

                MyRequestHelper requestHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                postPairs.put("username", username);
                postPairs.put("phone_number", phoneNumber);

                // Posts username and phone_number as form pairs; the reply body arrives as a plain
                // string in onSuccess.
                requestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_RECOVERY_REQUEST))
                        .setPostPairs(postPairs)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse response, IOException e) {

                                fabLoading(fab_continue_cfr1, false);

                                MyLog.quickToast("Something went wrong");

                            }

                            @Override
                            public void onSuccess(MyResponse response, String s) {

                                fabLoading(fab_continue_cfr1, false);

                                // A body such as "error:unknown user" is shown as "Error: unknown
                                // user"; any other body is taken to be the key.
                                if (s.startsWith("error")) {
                                    MyLog.quickToast(s.replace("error:", "Error: "));
                                    return;
                                } else {
                                    // The key is stored before the frame changes, because frame
                                    // 2's button reads it.
                                    clientKey1 = s;
                                    _setFrame(RecoverActivity.this.KEY_FRAME_RECOVER_2);
                                }

                            }
                        });

            }
        });

        // Clicks are handled on the container rather than the text, matching where the ripple was
        // applied.
        rl_tv_return_button_container_cfr1.setClickable(true);
        rl_tv_return_button_container_cfr1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RecoverActivity.this.finish();
            }

        });

    }

    /**
     * Sends the entered code together with the username and the key from frame 1; on success keeps
     * the reply as clientKey2 and moves to frame 3.
     */
    protected void _initFrameRecover2() {

        fab_continue_cfr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button hides before the code is read, so every press that reaches here
                // starts a request.
                fabLoading(fab_continue_cfr2, true);

                code = met_code_cfr2.getText().toString();

                MyRequestHelper requestHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                postPairs.put("username", username);
                postPairs.put("client_key_1", clientKey1);
                postPairs.put("code", code);

                requestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_RECOVERY_CODE))
                        .setPostPairs(postPairs)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse response, IOException e) {

                                fabLoading(fab_continue_cfr2, false);

                                MyLog.quickToast("Something went wrong");

                            }

                            @Override
                            public void onSuccess(MyResponse response, String s) {

                                fabLoading(fab_continue_cfr2, false);

                                // A reply beginning with "error:" is reported as a toast and the
                                // user stays on this frame to try another code.
                                if (s.startsWith("error:")) {
                                    MyLog.quickToast(s.replace("error:", "Error: "));
                                    return;
                                } else {
                                    clientKey2 = s;
                                    _setFrame(RecoverActivity.this.KEY_FRAME_RECOVER_3);
                                }


                            }
                        });

            }
        });

    }

    /**
     * Checks the new password, sends it with the username and the key from frame 2, and logs the
     * user in from the reply.
     */
    protected void _initFrameRecover3() {

        fab_continue_cfr3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                password = met_password_cfr3.getText().toString();

                // An empty password is rejected first; only a non-empty one is compared with the
                // confirmation field.
                if (password.equals("")) {
                    MyLog.quickToast("Please enter a valid password.");
                    return;
                } else if (!password.equals(met_confirm_password_cfr3.getText().toString())) {
                    MyLog.quickToast("Passwords do not match.");
                    return;
                }

                // The button only hides once both checks pass, so a rejected password leaves it
                // usable.
                fabLoading(fab_continue_cfr3, true);


                MyRequestHelper requestHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                postPairs.put("username", username);
                postPairs.put("password", password);
                postPairs.put("client_key_2", clientKey2);

                requestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_RECOVERY_PASSWORD))
                        .setPostPairs(postPairs)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse response, IOException e) {

                                fabLoading(fab_continue_cfr3, false);

                                MyLog.quickToast("Something went wrong");
                            }

                            @Override
                            public void onSuccess(MyResponse response, String s) {

                                fabLoading(fab_continue_cfr3, false);

                                // A successful reply is a JSON body for an AuthenticatedUser; it
                                // is parsed off the calling thread and handed back through the
                                // callback.
                                if (s.startsWith("error:")) {
                                    MyLog.quickToast(s.replace("error:", "Error: "));
                                    return;
                                } else {
                                    // Parse to check

                                    MyJSONParse.asyncParse(s, AuthenticatedUser.class, new MyAdvancedJSONParseCallback() {
                                        @Override
                                        public void onParseFinished(Object data) {
                                            // The parse was asked for AuthenticatedUser, so the
                                            // result is cast straight back to that type.
                                            AuthenticatedUser authenticatedUser = (AuthenticatedUser) data;

                                            // Stores the user for the application before the next
                                            // step, which reads it back through MyMemory.
                                            LoginModel.updateCurrentAuthenticatedUser(authenticatedUser, (BaseApplication) RecoverActivity.this.getApplication());

                                            RecoverActivity.this._proceedWithLogin();


                                        }

                                        @Override
                                        public void onParseFailed(Exception e) {

                                            // A reply that does not parse only shows a toast; the
                                            // user is not stored and the screen stays on frame 3.
                                            MyLog.quickToast("Something went wrong.");

                                        }
                                    });

                                }
                            }
                        });


            }
        });

    }

    // HELPERS

    /**
     * Checks to ensure that the user entered phone number is valid and
     * returns the standardized version using the google common library
     *
     * @return standardized version of the string contained in phone number edittext
     */
    private String _getStandardizedPhoneNumberString() {

        // Reads the phone field directly, so the result follows whatever is in the field at the
        // moment of the call.
        String phoneNumber = met_phone_number_cfr1.getText().toString();

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber numberProto;
        try {
            // With no default region, libphonenumber only accepts numbers written in international
            // form with a leading plus and country code; anything else throws and yields an empty
            // string.
            numberProto = phoneNumberUtil.parse(phoneNumber, null);
        } catch (NumberParseException e) {
            return "";
        }

        // Parsing alone does not check that the number can exist for its region, so validity is
        // tested separately.
        if (phoneNumberUtil.isValidNumber(numberProto)) {
            // E.164 writes a plus sign, the country code and the national digits with no spaces or
            // punctuation, so differently typed forms of one number give the same string.
            phoneNumber = phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } else {
            return "";
        }
        return phoneNumber;

    }

    /**
     * Picks the screen to open after recovery by checking whether the user's core profile has all
     * mandatory details for the "USER" profile system.
     */
    private void _proceedWithLogin() {

        // Reads the user back from MyMemory, so it relies on the user having been stored just
        // before this is called.
        AuthenticatedUser authenticatedUser = MyMemory.getAuthenticatedUser();
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType("USER");
        ProfileObject coreProfileObject = authenticatedUser.getUser().getCoreProfile();

        // An incomplete profile sends the user to the survey; a complete one goes to the home
        // screen.
        if (!ProfileModel.areAllMandatoryDetailsComplete(profileSystem, coreProfileObject)) {

            // Proceed to profile survey if not all profile information is set
            Intent intent = new Intent(getApplicationContext(), ProfileSurveyActivity.class);
            intent.putExtra("profileSystem", MyJSONWrite.writeAsString(profileSystem));
            intent.putExtra("profileObject", MyJSONWrite.writeAsString(coreProfileObject));
            // The survey receives the profile system and profile as JSON strings plus the core id,
            // and is told it was opened after a login.
            intent.putExtra("coreId", authenticatedUser.getUser().getCoreId());
            intent.putExtra("context", ProfileSurveyActivity.CONTEXT_AFTER_LOGIN);
            // Starting in a new task with the old one cleared removes this screen and the screens
            // below it, so Back cannot return into recovery.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;

        } else {

            // Proceed to main home activity
            HomeActivity.start(RecoverActivity.this);

        }

    }

    // FAB LOADING ANIMATION

    protected void fabLoading(final FloatingActionButton fab, Boolean loading) {

        // Loading shrinks the button to its center and hides it; not loading makes it visible and
        // grows it back.
        if (loading) {
            Animation anim;

            // The shrink and grow animations both use the same material interpolator, so hiding
            // and showing move at matching pace.
            MyAnimationHelper animationHelper = new MyAnimationHelper(this);
            animationHelper.setAnimationResouce(R.anim.anim_shrink_to_center)
                    .setAnimationInterpolator(new MaterialInterpolator());
            anim = animationHelper.getAnimation();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The button is hidden only once the shrink ends. INVISIBLE keeps its layout
                    // space, so nearby views do not move.
                    fab.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fab.startAnimation(anim);
        } else {
            Animation anim;

            MyAnimationHelper animationHelper = new MyAnimationHelper(this);
            animationHelper.setAnimationResouce(R.anim.anim_grow_from_center)
                    .setAnimationInterpolator(new MaterialInterpolator());
            anim = animationHelper.getAnimation();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The button must be visible when the grow starts, or the animation would play
                    // on a hidden view.
                    fab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fab.startAnimation(anim);

        }

    }

    // Activity

    int KEY_FRAME_CURRENT = -1;
    /**
     * These keys are indexes into the frame array built in _setFrame, so they must stay 0, 1 and 2
     * in the same order as the containers.
     */
    final int KEY_FRAME_RECOVER_1 = 0;
    final int KEY_FRAME_RECOVER_2 = 1;
    final int KEY_FRAME_RECOVER_3 = 2;
    /**
     * While true, _setFrame ignores every request and the current frame stays on screen.
     */
    Boolean FRAME_LOCK = false;

    /**
     * Switches the visible frame: the first call fades the new frame in, later calls fade the old
     * one out and then fade the new one in.
     */
    private void _setFrame(int KEY_FRAME) {

        // A locked frame change is dropped, not queued.
        if (FRAME_LOCK) return;

        // Asking for the frame already current does nothing, which also stops a second press from
        // restarting the fade.
        if (KEY_FRAME_CURRENT == KEY_FRAME) return;

        MyAnimationHelper animationHelper = new MyAnimationHelper(this);
        // Index in this array equals frame key: 0 opens rl_frame_recover_1 and 2 opens
        // rl_frame_recover_3.
        View[] views = {rl_frame_recover_1, rl_frame_recover_2, rl_frame_recover_3};

        // A key of 3 or more would run past the three frames, so it shows a toast and leaves
        // everything unchanged.
        if (views.length <= KEY_FRAME) {
            MyLog.quickToast("Attempted to open out of bounds frame: " + Integer.toString(KEY_FRAME));
            return;
        }

        final View frameViewToSet = views[KEY_FRAME];
        // The fade-in is built first because both branches below use it: directly when nothing is
        // showing, or from the fade-out's end.
        final Animation fadeIn = animationHelper.setAnimationResouce(R.anim.anim_fade_in).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();

        Animation fadeOut = null;
        // KEY_FRAME_CURRENT is -1 only before the first frame is set, so on the first call there
        // is nothing to fade out.
        final View frameViewToUnset = KEY_FRAME_CURRENT == -1 ? null : views[KEY_FRAME_CURRENT];
        if (KEY_FRAME_CURRENT != -1) {
            fadeOut = animationHelper.setAnimationResouce(R.anim.anim_fade_out).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {

                }

                @Override
                public void onAnimationRepeat(Animation a) {

                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Switching at the end of the fade-out keeps the two frames from being on
                    // screen together: the old one is GONE before the new one appears.
                    frameViewToUnset.setVisibility(View.GONE);
                    frameViewToSet.setVisibility(View.VISIBLE);
                    frameViewToSet.startAnimation(fadeIn);
                }
            });
        }


        // First call, from -1 to 0: frame 1 is shown and faded in right away. A later call, from 0
        // to 1: frame 1 fades out and its end handler brings in frame 2.
        if (fadeOut == null || frameViewToUnset == null) {
            frameViewToSet.setVisibility(View.VISIBLE);
            frameViewToSet.startAnimation(fadeIn);
        } else {
            frameViewToUnset.startAnimation(fadeOut);
        }

        // The new key is recorded right away, before the animations finish, so a request for the
        // same frame during the fade is ignored.
        KEY_FRAME_CURRENT = KEY_FRAME;


    }

    // ACTIVITY

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before _init, since view injection looks up its views in this
        // layout.
        setContentView(R.layout.activity_recover);

        _init();
    }
}
