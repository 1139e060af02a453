/*
 * Runs a single-screen sign-in flow by switching between six frame layouts with fade animations.
 * Start-up binds the views and themes them when a community is already stored. It then shows the
 * splash, wires every frame's buttons and requests the community and then its modules.
 * Registration carries the username, password and phone number in activity fields from frame to
 * frame until the code submission sends them together. Login, code submission and the SSO result
 * all end in AuthenticatedUserRequestCallback, which stores the user and hands off to
 * _proceedWithLogin for the survey or the home screen.
 */
package gg.allabex.app.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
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
import gg.allabex.app.custom.SSOActivity;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleObject;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.model.CommunityModuleModel;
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
import gg.allabex.app.util.internal.validator.ValidatorCallback;
import gg.allabex.app.util.internal.validator.ValidatorHelper;
import gg.allabex.app.util.internal.validator.ValidatorResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Entry screen of a community. The splash frame stays while the community and its modules are
 * fetched; a user already logged in then goes straight on, anyone else gets splash 2, from which
 * they either register (username, then password, terms and phone number, then the code sent to
 * that phone, which creates the user) or log in. Each step is a frame shown by _setFrame.
 */
public class LoginActivity extends BaseActivity {

    // INIT

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * The six frame layouts are indexed in _setFrame by the KEY_FRAME_* values. Only one of them
     * is shown once a transition has finished.
     */
    @InjectView(R.id.rl_frame_splash)
    RelativeLayout rl_frame_splash;
    @InjectView(R.id.rl_frame_splash_2)
    RelativeLayout rl_frame_splash_2;
    @InjectView(R.id.rl_frame_register_1)
    RelativeLayout rl_frame_register_1;
    @InjectView(R.id.rl_frame_register_2)
    RelativeLayout rl_frame_register_2;
    @InjectView(R.id.rl_frame_login)
    RelativeLayout rl_frame_login;
    @InjectView(R.id.rl_frame_phone_verification)
    RelativeLayout rl_frame_phone_verification;

    // Splash
    @InjectView(R.id.tv_header_cfs)
    TextView tv_header_cfs;
    @InjectView(R.id.tv_subheader_cfs)
    TextView tv_subheader_cfs;
    /**
     * Shown while the community request runs. It is hidden again only on failure, when a tap on
     * the splash becomes the retry.
     */
    @InjectView(R.id.cpb_loading_cfs)
    CircularProgressBar cpb_loading_cfs;

    // Splash 2
    @InjectView(R.id.rl_root_cfs2)
    RelativeLayout rl_root_cfs2;
    @InjectView(R.id.tv_header_cfs2)
    TextView tv_header_cfs2;
    @InjectView(R.id.tv_subheader_cfs2)
    TextView tv_subheader_cfs2;
    @InjectView(R.id.cpb_loading_cfs2)
    CircularProgressBar cpb_loading_cfs2;
    @InjectView(R.id.fab_continue_cfs2)
    FloatingActionButton fab_continue_cfs2;
    @InjectView(R.id.ll_bottom_container_cfs2)
    LinearLayout ll_bottom_container_cfs2;
    @InjectView(R.id.tv_login_prompt_cfs2)
    TextView tv_login_prompt_cfs2;
    @InjectView(R.id.tv_login_button_cfs2)
    TextView tv_login_button_cfs2;
    @InjectView(R.id.rl_tv_login_button_container_cfs2)
    RelativeLayout rl_tv_login_button_container_cfs2;

    // Register 1
    @InjectView(R.id.tv_header_cfr1)
    TextView tv_header_cfr1;
    @InjectView(R.id.tv_subheader_cfr1)
    TextView tv_subheader_cfr1;
    @InjectView(R.id.met_username_cfr1)
    MaterialEditText met_username_cfr1;
    @InjectView(R.id.cpb_loading_cfr1)
    CircularProgressBar cpb_loading_cfr1;
    @InjectView(R.id.fab_continue_cfr1)
    FloatingActionButton fab_continue_cf1;
    @InjectView(R.id.ll_bottom_container_cfr1)
    LinearLayout ll_bottom_container_cfr1;
    @InjectView(R.id.tv_login_prompt_cfr1)
    TextView tv_login_prompt_cfr1;
    @InjectView(R.id.tv_login_button_cfr1)
    TextView tv_login_button_cfr1;
    @InjectView(R.id.rl_tv_login_button_container_cfr1)
    RelativeLayout rl_tv_login_button_container_cfr1;

    /**
     * Kept from register 1, shown in register 2 and sent when the user is created.
     */
    String username = "";

    // Register 2
    @InjectView(R.id.tv_username_cfr2)
    TextView tv_username_cfr2;
    @InjectView(R.id.met_password_cfr2)
    MaterialEditText met_password_cfr2;
    @InjectView(R.id.met_confirm_password_cfr2)
    MaterialEditText met_confirm_password_cfr2;
    @InjectView(R.id.rl_accept_terms_container_cfr2)
    RelativeLayout rl_accept_terms_container_cfr2;
    @InjectView(R.id.tv_accept_terms_label_cfr2)
    TextView tv_accept_terms_label_cfr2;
    @InjectView(R.id.cb_accept_terms_label_cfr2)
    AppCompatCheckBox cb_accept_terms_label_cfr2;
    @InjectView(R.id.met_phone_number_cfr2)
    MaterialEditText met_phone_number_cfr2;
    @InjectView(R.id.iv_phone_number_country_icon_cfr2)
    ImageView iv_phone_number_country_icon_cfr2;
    @InjectView(R.id.tv_phone_number_country_code_cfr2)
    TextView tv_phone_number_country_code_cfr2;
    @InjectView(R.id.rl_phone_number_country_code_container_cfr2)
    RelativeLayout rl_phone_number_country_code_container_cfr2;
    @InjectView(R.id.cpb_loading_cfr2)
    CircularProgressBar cpb_loading_cfr2;
    @InjectView(R.id.fab_continue_cfr2)
    FloatingActionButton fab_continue_cfr2;
    @InjectView(R.id.tv_return_prompt_cfr2)
    TextView tv_return_prompt_cfr2;
    @InjectView(R.id.tv_return_button_cfr2)
    TextView tv_return_button_cfr2;
    @InjectView(R.id.rl_tv_return_button_container_cfr2)
    RelativeLayout rl_tv_return_button_container_cfr2;

    /**
     * Kept from register 2 for the phone verification, where the user is created with them.
     */
    String password = "";
    /**
     * Holds the E.164 form produced by _getStandardizedPhoneNumberString, not the raw text typed
     * in register 2. The code request, the status messages and the final submission all read this
     * field.
     */
    String phoneNumber = "";

    // Phone verification
    @InjectView(R.id.ll_container_cfpv)
    LinearLayout ll_container_cfpv;
    @InjectView(R.id.tv_phone_number_cfpv)
    TextView tv_phone_number_cfpv;
    /**
     * Becomes visible on the first code request and stays visible afterwards. Only its spinner is
     * hidden when each reply arrives.
     */
    @InjectView(R.id.rl_message_container)
    RelativeLayout rl_message_container;
    @InjectView(R.id.cpb_loading_message_cfpv)
    CircularProgressBar cpb_loading_message_cfpv;
    @InjectView(R.id.tv_message_cfpv)
    TextView tv_message_cfpv;
    /**
     * Read trimmed when continue is pressed. An empty value stops before any request is made.
     */
    @InjectView(R.id.met_code_cfpv)
    MaterialEditText met_code_cfpv;
    @InjectView(R.id.cpb_loading_cfpv)
    CircularProgressBar cpb_loading_cfpv;
    @InjectView(R.id.fab_continue_cfpv)
    FloatingActionButton fab_continue_cfpv;
    @InjectView(R.id.rl_tv_resend_code_button_container_cfpv)
    RelativeLayout rl_tv_resend_code_button_container_cfpv;
    @InjectView(R.id.tv_resend_code_button_cfpv)
    TextView tv_resend_code_button_cfpv;

    // Login
    @InjectView(R.id.tv_header_cfl)
    TextView tv_header_cfl;
    @InjectView(R.id.tv_subheader_cfl)
    TextView tv_subheader_cfl;
    @InjectView(R.id.met_username_cfl)
    MaterialEditText met_username_cfl;
    @InjectView(R.id.met_password_cfl)
    MaterialEditText met_password_cfl;
    @InjectView(R.id.cpb_loading_cfl)
    CircularProgressBar cpb_loading_cfl;
    @InjectView(R.id.fab_continue_cfl)
    FloatingActionButton fab_continue_cfl;
    @InjectView(R.id.tv_return_prompt_cfl)
    TextView tv_return_prompt_cfl;
    @InjectView(R.id.tv_return_button_cfl)
    TextView tv_return_button_cfl;
    @InjectView(R.id.rl_tv_return_button_container_cfl)
    RelativeLayout rl_tv_return_button_container_cfl;
    @InjectView(R.id.tv_recover_button_cfl)
    TextView tv_recover_button_cfl;
    @InjectView(R.id.rl_tv_recover_button_container_cfl)
    RelativeLayout rl_tv_recover_button_container_cfl;

    /**
     * Theming reads the community config, which is only there once a community is stored, so it
     * runs at start when one is stored already and otherwise once the first one arrives.
     */
    Boolean thematicApplied = false;

    /**
     * The order matters here. Views must be injected before theming or any listener touches them,
     * and _initContent must make the splash current before _prepareCommunity can replace it with
     * splash 2 on success.
     */
    protected void _init() {

        ButterKnife.inject(this);
        // On a first launch no community is stored yet. The views then keep their layout styling
        // until the community reply arrives and the success path themes them.
        if (MyMemory.getCommunity() != null) {
            _initThematic();
        }
        _initContent();
        // Started last, so the splash is current and every frame button is wired before any reply
        // can switch frames.
        _prepareCommunity();

    }

    protected void _initThematic() {

        // Set before the views are styled, so a retried community fetch that succeeds does not run
        // the theming a second time.
        thematicApplied = true;

        // Each ConfigApplication line below wraps one view and passes a string resource id naming
        // its cosmetic config entry. A view with no such line keeps the styling from its layout.
        rl_root.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_login_palette_color_background));

        // Splash
        new ConfigApplication(tv_header_cfs).ccapply(R.string.core_cosmetic_login_screen_splash_view_tv_header_cfs);
        new ConfigApplication(tv_subheader_cfs).ccapply(R.string.core_cosmetic_login_screen_splash_view_tv_subheader_cfs);
        new ConfigApplication(cpb_loading_cfs).ccapply(R.string.core_cosmetic_login_screen_splash_view_cpb_loading_cfs);

        // Splash 2
        new ConfigApplication(tv_header_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_tv_header_cfs2);
        new ConfigApplication(tv_subheader_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_tv_subheader_cfs2);
        new ConfigApplication(cpb_loading_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_cpb_loading_cfs2);
        new ConfigApplication(fab_continue_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_fab_continue_cfs2);
        new ConfigApplication(tv_login_prompt_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_tv_login_prompt_cfs2);
        new ConfigApplication(tv_login_button_cfs2).ccapply(R.string.core_cosmetic_login_screen_splash_2_view_tv_login_button_cfs2);
        // The ripple goes on the container rather than on the text, because the click listeners in
        // _initFrameSplash2 are also set on the container.
        MyMiscUtil.applyRippleEffect(rl_tv_login_button_container_cfs2);

        // Register 1
        new ConfigApplication(tv_header_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_tv_header_cfr1);
        new ConfigApplication(tv_subheader_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_tv_subheader_cfr1);
        new ConfigApplication(met_username_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_met_username_cfr1);
        new ConfigApplication(cpb_loading_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_cpb_loading_cfr1);
        new ConfigApplication(fab_continue_cf1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_fab_continue_cfr1);
        new ConfigApplication(tv_login_prompt_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_tv_login_prompt_cfr1);
        new ConfigApplication(tv_login_button_cfr1).ccapply(R.string.core_cosmetic_login_screen_register_1_view_tv_login_button_cfr1);
        MyMiscUtil.applyRippleEffect(rl_tv_login_button_container_cfr1);

        // Register 2 (tv_username_cfr2 and the country code get their text when the frame opens)
        new ConfigApplication(tv_username_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_tv_username_cfr2);
        new ConfigApplication(met_password_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_met_password_cfr2);
        new ConfigApplication(met_confirm_password_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_met_confirm_password_cfr2);
        new ConfigApplication(tv_accept_terms_label_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_tv_accept_terms_label_cfr2);
        new ConfigApplication(cb_accept_terms_label_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_cb_accept_terms_label_cfr2);
        new ConfigApplication(met_phone_number_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_met_phone_number_cfr2);
        new ConfigApplication(tv_phone_number_country_code_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_tv_phone_number_country_code_cfr2);
        new ConfigApplication(cpb_loading_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_cpb_loading_cfr2);
        new ConfigApplication(fab_continue_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_fab_continue_cfr2);
        new ConfigApplication(tv_return_prompt_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_tv_return_prompt_cfr2);
        new ConfigApplication(tv_return_button_cfr2).ccapply(R.string.core_cosmetic_login_screen_register_2_view_tv_return_button_cfr2);
        MyMiscUtil.applyRippleEffect(rl_tv_return_button_container_cfr2);

        // Phone verification (tv_phone_number_cfpv and tv_message_cfpv get their text when the
        // frame opens)
        new ConfigApplication(tv_phone_number_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_tv_phone_number_cfpv);
        new ConfigApplication(cpb_loading_message_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_cpb_loading_message_cfpv);
        new ConfigApplication(tv_message_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_tv_message_cfpv);
        new ConfigApplication(met_code_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_met_code_cfpv);
        new ConfigApplication(cpb_loading_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_cpb_loading_cfpv);
        new ConfigApplication(fab_continue_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_fab_continue_cfpv);
        new ConfigApplication(tv_resend_code_button_cfpv).ccapply(R.string.core_cosmetic_login_screen_phone_verification_view_tv_resend_code_button_cfpv);
        MyMiscUtil.applyRippleEffect(rl_tv_resend_code_button_container_cfpv);

        // Login
        new ConfigApplication(tv_header_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_tv_header_cfl);
        new ConfigApplication(tv_subheader_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_tv_subheader_cfl);
        new ConfigApplication(met_username_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_met_username_cfl);
        new ConfigApplication(met_password_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_met_password_cfl);
        new ConfigApplication(cpb_loading_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_cpb_loading_cfl);
        new ConfigApplication(fab_continue_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_fab_continue_cfl);
        new ConfigApplication(tv_return_prompt_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_tv_return_prompt_cfl);
        new ConfigApplication(tv_return_button_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_tv_return_button_cfl);
        new ConfigApplication(tv_recover_button_cfl).ccapply(R.string.core_cosmetic_login_screen_login_view_tv_recover_button_cfl);
        MyMiscUtil.applyRippleEffect(rl_tv_return_button_container_cfl);
        MyMiscUtil.applyRippleEffect(rl_tv_recover_button_container_cfl);

    }

    /**
     * Listeners are set once here for the life of the activity. Later frame changes only switch
     * visibility and start animations, and they never rewire buttons.
     */
    protected void _initContent() {

        // Shows the splash with a fade-in only, since no frame is current yet.
        _setFrame(KEY_FRAME_SPLASH);
        _initFrameSplash2();
        _initFrameRegister1();
        _initFrameRegister2();
        _initFramePhoneVerification();
        _initFrameLogin();

    }

    // SPLASH

    /**
     * Fetches the community (stored from the global part of the reply, communityWithUpdates) and
     * then its modules, which the home screen reads from MyMemory. On failure the splash stays and
     * a tap on it tries again.
     */
    protected void _prepareCommunity() {

        // Clearing the tap listener first means further taps on the splash start no second request
        // while this one runs. _onPrepareCommunityFailed sets the listener again.
        rl_frame_splash.setOnClickListener(null);
        cpb_loading_cfs.setVisibility(View.VISIBLE);

        MyRequestHelper requestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        // The int id is sent as its decimal string; for example, the id 12 is posted as "12".
        postPairs.put("communityId", Integer.toString(CurrentCommunityModel.getCurrentCommunityId()));

        requestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_COMMUNITY))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        _onPrepareCommunityFailed();
                    }

                    @Override
                    public void onSuccess(MyResponse response, String s) {

                        // The reply text s is not read here. Success is judged only by whether a
                        // community is now in MyMemory, so a reply that left none there goes down
                        // the same retry path as a network failure.
                        if (MyMemory.getCommunity() == null) {
                            _onPrepareCommunityFailed();
                            return;
                        }

                        // This covers a first launch, when _init found no stored community and
                        // skipped theming. After an earlier successful theming the flag is already
                        // true.
                        if (!thematicApplied) {
                            _initThematic();
                        }

                        // Modules are requested only after the community is in place. A failure at
                        // either step lands in _onPrepareCommunityFailed, whose retry starts again
                        // from the community request.
                        _prepareCommunityModules();

                    }
                });

    }

    /**
     * This is the second start-up stage. It fetches the module list for the current community id,
     * parses it into ModuleObject items and stores them before moving on. A network failure and a
     * parse failure both end in _onPrepareCommunityFailed.
     */
    protected void _prepareCommunityModules() {

        CommunityModuleModel.getCommunityModules(CurrentCommunityModel.getCurrentCommunityId(), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                _onPrepareCommunityFailed();
            }

            @Override
            public void onSuccess(MyResponse response, final String s) {

                // Parsing is asynchronous, so the list is stored and the flow continues inside
                // onParseFinished, not after this call returns.
                MyJSONParse.asyncParseToArrayList(s, ModuleObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object data) {

                        // The cast is unchecked, but ModuleObject is the element class given to
                        // the parser. The list is stored before _onCommunityPrepared, because that
                        // method may open the next screen at once.
                        MyMemory.setCommunityModules((ArrayList<ModuleObject>) data);
                        _onCommunityPrepared();

                    }

                    @Override
                    public void onParseFailed(Exception e) {

                        // The raw reply is logged with the exception so the body that failed to
                        // parse can be seen.
                        MyLog.quickLog("LoginActivity modules parse failed: " + e.toString() + " | " + s);
                        _onPrepareCommunityFailed();

                    }
                });

            }
        });

    }

    /**
     * Runs once the community and its modules are both stored. It either leaves through
     * _proceedWithLogin or shows splash 2, where the user picks registration or login.
     */
    protected void _onCommunityPrepared() {

        // A user still logged in to this community skips the login frames.
        if (MyMemory.getAuthenticatedUser() != null) {
            // Runs before routing for a user found in memory. The fresh-login path instead calls
            // updateCurrentAuthenticatedUser with the user it has just parsed.
            LoginModel.onAuthenticatedUserInMemoryUpdated((BaseApplication) getApplication());
            _proceedWithLogin();
            return;
        }

        // Reached only when no authenticated user is stored. From splash 2 the flow branches to
        // SSO, register 1 or login.
        _setFrame(KEY_FRAME_SPLASH_2);

    }

    /**
     * Leaves the splash frame current, so the tap listener set below is the only way forward. Each
     * tap clears that listener again when _prepareCommunity starts.
     */
    protected void _onPrepareCommunityFailed() {

        cpb_loading_cfs.setVisibility(View.INVISIBLE);
        // The same toast appears for a network failure, for a reply that stored no community and
        // for a module fetch or parse failure.
        MyLog.quickToast("Something went wrong. Tap to try again.");

        rl_frame_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _prepareCommunity();
            }
        });

    }

    // SPLASH 2

    protected void _initFrameSplash2() {

        // The continue button leads either to the community's SSO page or to the first register
        // frame, never to both.
        fab_continue_cfs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A community with its own sign-in page (config "sso_url") signs people in there
                // instead of registering them here; the user comes back in onActivityResult.
                String ssoUrl = CurrentCommunityModel.getConfigValue("sso_url", "");
                if (!ssoUrl.isEmpty()) {
                    // The response URL is passed on as read, with "" when the key is absent. The
                    // result comes back through onActivityResult under KEY_SSO_ACTIVITY_RESULT.
                    SSOActivity.openWithParams(ssoUrl, CurrentCommunityModel.getConfigValue("sso_response_url", ""), LoginActivity.this);
                    return;
                }
                _setFrame(KEY_FRAME_REGISTER_1);
            }
        });

        rl_tv_login_button_container_cfs2.setClickable(true);
        rl_tv_login_button_container_cfs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _setFrame(KEY_FRAME_LOGIN);
            }
        });

    }

    // REGISTER 1

    protected void _initFrameRegister1() {

        fab_continue_cf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so a name made only of spaces is rejected below, and the kept username
                // has no leading or trailing spaces.
                final String enteredUsername = met_username_cfr1.getText().toString().trim();

                if (enteredUsername.equals("")) {
                    MyLog.quickToast("Please enter a valid username.");
                    return;
                }

                // Every path of the callback below calls fabLoading with false.
                fabLoading(fab_continue_cf1, true);

                // The frame advances only from onSuccess with an accepted code. onFailure shows
                // responseString as given, and both paths bring the continue button back.
                ValidatorHelper.validateUsername(enteredUsername, new ValidatorCallback() {
                    @Override
                    public void onValidatorStart() {

                    }

                    @Override
                    public void onFailure(String responseString) {

                        fabLoading(fab_continue_cf1, false);
                        MyLog.quickToast(responseString);

                    }

                    @Override
                    public void onSuccess(String responseString, ValidatorResponse validatorResponse) {

                        fabLoading(fab_continue_cf1, false);

                        // Only success codes 1 and 2 count as accepted input.
                        if (validatorResponse != null && (validatorResponse.getSuccess() == 1 || validatorResponse.getSuccess() == 2)) {
                            // Stored only after acceptance, so register 2 and the final request
                            // carry a validated name. Text edited in the field later is not used
                            // until continue is pressed and validated again.
                            username = enteredUsername;
                            tv_username_cfr2.setText(username);
                            // The country code label is filled from the device locale each time
                            // register 2 opens; for example, region GB gives "+44".
                            tv_phone_number_country_code_cfr2.setText(_getCountryCodeString());
                            _setFrame(KEY_FRAME_REGISTER_2);
                        } else {
                            // _getFirstIssue shows the validator's first issue when there is one.
                            // A missing reply or an empty issue list shows this fallback.
                            MyLog.quickToast(_getFirstIssue(validatorResponse, "This username is not available."));
                        }

                    }
                });

            }
        });

        rl_tv_login_button_container_cfr1.setClickable(true);
        rl_tv_login_button_container_cfr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _setFrame(KEY_FRAME_LOGIN);
            }
        });

    }

    // REGISTER 2

    protected void _initFrameRegister2() {

        // The whole row toggles the box, not only the box itself.
        rl_accept_terms_container_cfr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_accept_terms_label_cfr2.toggle();
            }
        });

        fab_continue_cfr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the username, the password is not trimmed. Spaces count as characters and
                // must match in both fields.
                String enteredPassword = met_password_cfr2.getText().toString();
                String confirmPassword = met_confirm_password_cfr2.getText().toString();
                // Empty when the typed number cannot be parsed or is not valid.
                final String enteredPhoneNumber = _getStandardizedPhoneNumberString();

                // One message at a time, in the order of the fields on screen.
                String errorMessage = null;
                // For example, mismatched passwords together with an unchecked box report only the
                // mismatch. The box message appears on a later press, after the passwords match.
                if (enteredPassword.equals("")) {
                    errorMessage = "Please enter a password.";
                } else if (!enteredPassword.equals(confirmPassword)) {
                    errorMessage = "The passwords do not match.";
                } else if (!cb_accept_terms_label_cfr2.isChecked()) {
                    errorMessage = "Please accept the terms to continue.";
                } else if (enteredPhoneNumber.equals("")) {
                    errorMessage = "Invalid phone number.";
                }

                if (errorMessage != null) {
                    MyLog.quickToast(errorMessage);
                    return;
                }

                // Saved before the phone number is validated. A later press with a new password
                // replaces it, and the user is created with whatever value is stored when the code
                // is submitted.
                password = enteredPassword;

                fabLoading(fab_continue_cfr2, true);

                // The E.164 string is validated rather than the raw text, so the server sees the
                // same form that the code request and the final submission send later.
                ValidatorHelper.validateUserPhoneNumber(enteredPhoneNumber, new ValidatorCallback() {
                    @Override
                    public void onValidatorStart() {

                    }

                    @Override
                    public void onFailure(String responseString) {

                        fabLoading(fab_continue_cfr2, false);
                        MyLog.quickToast(responseString);

                    }

                    @Override
                    public void onSuccess(String responseString, ValidatorResponse validatorResponse) {

                        fabLoading(fab_continue_cfr2, false);

                        if (validatorResponse != null && (validatorResponse.getSuccess() == 1 || validatorResponse.getSuccess() == 2)) {
                            phoneNumber = enteredPhoneNumber;
                            tv_phone_number_cfpv.setText(phoneNumber);
                            _setFrame(KEY_FRAME_PHONE_VERIFICATION);
                            // Must follow the assignment of phoneNumber above, because the request
                            // and its status texts read that field. The request starts while the
                            // frame fade is still running.
                            _requestVerificationCode();
                        } else {
                            MyLog.quickToast(_getFirstIssue(validatorResponse, "This phone number cannot be used."));
                        }

                    }
                });

            }
        });

        rl_tv_return_button_container_cfr2.setClickable(true);
        rl_tv_return_button_container_cfr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _setFrame(KEY_FRAME_REGISTER_1);
            }
        });

    }

    // PHONE VERIFICATION

    protected void _initFramePhoneVerification() {

        // Resend repeats the same request with the stored phoneNumber. It can be pressed while an
        // earlier request is still out, and each reply overwrites the message text.
        rl_tv_resend_code_button_container_cfpv.setClickable(true);
        rl_tv_resend_code_button_container_cfpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _requestVerificationCode();
            }
        });

        fab_continue_cfpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so spaces around a pasted code are dropped; an empty result stops
                // before any request.
                String code = met_code_cfpv.getText().toString().trim();

                if (code.equals("")) {
                    MyLog.quickToast("Please enter the code we sent you.");
                    return;
                }

                fabLoading(fab_continue_cfpv, true);

                MyRequestHelper requestHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                // All four values come from activity fields set in earlier frames, not from the
                // register views. Edits made to those views after moving on are not sent.
                postPairs.put("username", username);
                postPairs.put("password", password);
                postPairs.put("phone_number", phoneNumber);
                postPairs.put("code", code);

                // A right code creates the user and answers with the authenticated user.
                requestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT))
                        .setPostPairs(postPairs)
                        .request(new AuthenticatedUserRequestCallback(fab_continue_cfpv));

            }
        });

    }

    /**
     * Asks the server to text a code to phoneNumber. The message area shows a spinner while it
     * runs, then either where the code went or the server's error.
     */
    protected void _requestVerificationCode() {

        // The message container stays visible from here on. Later replies hide only the spinner
        // and replace the text.
        rl_message_container.setVisibility(View.VISIBLE);
        cpb_loading_message_cfpv.setVisibility(View.VISIBLE);
        // Shown only while the request is out, because both reply paths overwrite this text.
        tv_message_cfpv.setText("Sending a code to " + phoneNumber + "...");

        MyRequestHelper requestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("phone_number", phoneNumber);

        requestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.REQUEST_VERIFICATION_CODE))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {

                        cpb_loading_message_cfpv.setVisibility(View.GONE);
                        tv_message_cfpv.setText("Something went wrong. Tap resend to try again.");

                    }

                    @Override
                    public void onSuccess(MyResponse response, String s) {

                        cpb_loading_message_cfpv.setVisibility(View.GONE);

                        // The server reports errors in the body with an "error:" prefix rather
                        // than as a failed request. For example, "error:limit" is shown as "Error:
                        // limit"; replace changes every occurrence of the prefix, not only the
                        // first.
                        if (s.startsWith("error:")) {
                            tv_message_cfpv.setText(s.replace("error:", "Error: "));
                        } else {
                            tv_message_cfpv.setText("We sent a code to " + phoneNumber + ".");
                        }

                    }
                });

    }

    // LOGIN

    protected void _initFrameLogin() {

        fab_continue_cfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // As in register 2, only the username is trimmed. The password is sent exactly as
                // typed.
                String enteredUsername = met_username_cfl.getText().toString().trim();
                String enteredPassword = met_password_cfl.getText().toString();

                if (enteredUsername.equals("") || enteredPassword.equals("")) {
                    MyLog.quickToast("Please enter your username and password.");
                    return;
                }

                // AuthenticatedUserRequestCallback brings the button back on each of its paths:
                // transport failure, an "error:" reply, a parse failure and a parsed user.
                fabLoading(fab_continue_cfl, true);

                MyRequestHelper requestHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                postPairs.put("username", enteredUsername);
                postPairs.put("password", enteredPassword);

                requestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.LOGIN_USER))
                        .setPostPairs(postPairs)
                        .request(new AuthenticatedUserRequestCallback(fab_continue_cfl));

            }
        });

        rl_tv_return_button_container_cfl.setClickable(true);
        rl_tv_return_button_container_cfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Return always leads to splash 2, even when the login frame was reached from
                // register 1.
                _setFrame(KEY_FRAME_SPLASH_2);
            }
        });

        rl_tv_recover_button_container_cfl.setClickable(true);
        rl_tv_recover_button_container_cfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RecoverActivity finishes to come back here.
                startActivity(new Intent(LoginActivity.this, RecoverActivity.class));
            }
        });

    }

    /**
     * Shared by log-in and the code submission: a reply starting with "error:" is shown as a
     * toast, any other reply is the authenticated user, which is stored before moving on.
     */
    protected class AuthenticatedUserRequestCallback implements MyRequestCallback {

        /**
         * The button to restore when the request ends. For the SSO result this is the splash-2
         * button, which was never shrunk, so its grow animation just plays on a visible button.
         */
        final FloatingActionButton fab;

        AuthenticatedUserRequestCallback(FloatingActionButton fab) {
            this.fab = fab;
        }

        /**
         * Covers transport failures only. Errors the server reports in the body come through
         * onSuccess with the "error:" prefix.
         */
        @Override
        public void onFailure(MyResponse response, IOException e) {

            fabLoading(fab, false);

            MyLog.quickToast("Something went wrong");

        }

        @Override
        public void onSuccess(MyResponse response, String s) {

            // A prefixed body is an error message, not user JSON. The button is restored and
            // parsing is skipped.
            if (s.startsWith("error:")) {
                fabLoading(fab, false);
                MyLog.quickToast(s.replace("error:", "Error: "));
                return;
            }

            // Any other body is parsed as AuthenticatedUser JSON. A body that is neither prefixed
            // nor valid JSON ends in onParseFailed with a generic toast.
            MyJSONParse.asyncParse(s, AuthenticatedUser.class, new MyAdvancedJSONParseCallback() {
                @Override
                public void onParseFinished(Object data) {

                    fabLoading(fab, false);

                    AuthenticatedUser authenticatedUser = (AuthenticatedUser) data;

                    // Must come before _proceedWithLogin, which reads the user back from MyMemory
                    // instead of taking this object as an argument.
                    LoginModel.updateCurrentAuthenticatedUser(authenticatedUser, (BaseApplication) LoginActivity.this.getApplication());

                    LoginActivity.this._proceedWithLogin();

                }

                @Override
                public void onParseFailed(Exception e) {

                    fabLoading(fab, false);

                    MyLog.quickToast("Something went wrong.");

                }
            });

        }
    }

    // HELPERS

    /**
     * The region of the device's locale, e.g. "US". A number typed without "+" is read as a
     * number of this region.
     */
    private String _getPhoneRegion() {

        // Follows the device locale, not the SIM or the network. A locale with no country gives
        // "".
        return Locale.getDefault().getCountry();

    }

    /**
     * "+1" for the region "US"; "+" alone when the region is unknown.
     */
    private String _getCountryCodeString() {

        // getCountryCodeForRegion returns 0 for a region it does not know, including "", and that
        // case is shown as a bare "+".
        int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(_getPhoneRegion());
        return countryCode == 0 ? "+" : "+" + countryCode;

    }

    /**
     * Checks that the entered phone number is valid and returns it in E.164 using the google
     * common library, or "" when it is not.
     */
    private String _getStandardizedPhoneNumberString() {

        // Read raw, because the parser skips spaces, dashes and brackets. "(415) 555-0123" and
        // "4155550123" therefore parse to the same number.
        String phoneNumber = met_phone_number_cfr2.getText().toString();

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber numberProto;
        try {
            // A number starting with "+" carries its own country code; any other is read in the
            // device's region.
            numberProto = phoneNumberUtil.parse(phoneNumber, _getPhoneRegion());
        } catch (NumberParseException e) {
            // Text with no usable digits, such as "abc", throws here and counts as no number.
            return "";
        }

        // A number can parse and still have the wrong length or prefix for its region.
        // isValidNumber checks it against the region's metadata, and a failing number returns "".
        if (phoneNumberUtil.isValidNumber(numberProto)) {
            // E.164 is "+", the country code and the national digits with no separators. A number
            // typed with spaces and brackets comes out as one unbroken string.
            phoneNumber = phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } else {
            return "";
        }
        return phoneNumber;

    }

    /**
     * Turns the first validator issue into text with String.valueOf, so a non-string issue shows
     * its toString. A null reply, a null issue list or an empty one all give the fallback.
     */
    private String _getFirstIssue(ValidatorResponse validatorResponse, String fallback) {

        if (validatorResponse != null && validatorResponse.getIssues() != null && !validatorResponse.getIssues().isEmpty()) {
            return String.valueOf(validatorResponse.getIssues().get(0));
        }
        return fallback;

    }

    /**
     * Sends a logged-in user to the profile survey when mandatory core profile details are
     * missing, and otherwise to the home screen.
     */
    private void _proceedWithLogin() {

        // Both callers check for or store the authenticated user first. This method reads it back
        // from MyMemory, so it serves both a stored login and a fresh one.
        AuthenticatedUser authenticatedUser = MyMemory.getAuthenticatedUser();
        // Looks up the profile system stored under the type "USER". The core profile is checked
        // against it for mandatory details.
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType("USER");
        ProfileObject coreProfileObject = authenticatedUser.getUser().getCoreProfile();

        if (!ProfileModel.areAllMandatoryDetailsComplete(profileSystem, coreProfileObject)) {

            // Proceed to profile survey if not all profile information is set
            Intent intent = new Intent(getApplicationContext(), ProfileSurveyActivity.class);
            // The profile system and the profile object travel as JSON strings in the intent
            // extras, together with the core id and the context constant.
            intent.putExtra("profileSystem", MyJSONWrite.writeAsString(profileSystem));
            intent.putExtra("profileObject", MyJSONWrite.writeAsString(coreProfileObject));
            intent.putExtra("coreId", authenticatedUser.getUser().getCoreId());
            intent.putExtra("context", ProfileSurveyActivity.CONTEXT_AFTER_LOGIN);
            // The survey opens in a fresh task, so Back cannot return to the login frames.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {

            // Proceed to main home activity
            HomeActivity.start(LoginActivity.this);

        }

    }

    // FAB LOADING ANIMATION

    protected void fabLoading(final FloatingActionButton fab, Boolean loading) {

        // A true value plays the shrink animation while a request is pending, uncovering the
        // spinner behind the button. A false value plays the grow animation once the reply is in.
        if (loading) {
            Animation anim;

            MyAnimationHelper animationHelper = new MyAnimationHelper(this);
            // Each call builds a fresh animation from the resource with a Material interpolator. A
            // second call on the same button starts its own animation on that view.
            animationHelper.setAnimationResouce(R.anim.anim_shrink_to_center)
                    .setAnimationInterpolator(new MaterialInterpolator());
            anim = animationHelper.getAnimation();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so views
                    // placed relative to it do not move while it is hidden.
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
                    // Made visible when the grow starts, so the button is seen scaling up from its
                    // center instead of appearing only after the animation.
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

    // FRAMES

    int KEY_FRAME_CURRENT = -1;
    /**
     * Frame keys are also indexes into the views array in _setFrame, so they must stay 0 to 5 in
     * that order. KEY_FRAME_CURRENT is -1 until the first frame is shown.
     */
    final int KEY_FRAME_SPLASH = 0;
    final int KEY_FRAME_SPLASH_2 = 1;
    final int KEY_FRAME_REGISTER_1 = 2;
    final int KEY_FRAME_REGISTER_2 = 3;
    final int KEY_FRAME_PHONE_VERIFICATION = 4;
    final int KEY_FRAME_LOGIN = 5;

    /**
     * Switches the visible frame. The current frame fades out and is set to GONE only when its
     * fade ends, and only then is the new frame shown and faded in.
     */
    private void _setFrame(int KEY_FRAME) {

        // A request for the frame that is already current does nothing. For example, a second tap
        // on the login link while the login frame fades in starts no new fade.
        if (KEY_FRAME_CURRENT == KEY_FRAME) return;

        MyAnimationHelper animationHelper = new MyAnimationHelper(this);
        View[] views = {rl_frame_splash, rl_frame_splash_2, rl_frame_register_1, rl_frame_register_2, rl_frame_phone_verification, rl_frame_login};

        // A key outside 0 to 5 throws ArrayIndexOutOfBoundsException here, before any visibility
        // changes.
        final View frameViewToSet = views[KEY_FRAME];
        final Animation fadeIn = animationHelper.setAnimationResouce(R.anim.anim_fade_in).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();

        // The value is -1 only on the very first call, from _initContent. With no frame to fade
        // out, the new frame is shown and fades in at once.
        if (KEY_FRAME_CURRENT == -1) {
            frameViewToSet.setVisibility(View.VISIBLE);
            frameViewToSet.startAnimation(fadeIn);
        } else {
            // Read before KEY_FRAME_CURRENT is updated at the end of the method, so it still names
            // the outgoing frame.
            final View frameViewToUnset = views[KEY_FRAME_CURRENT];
            Animation fadeOut = animationHelper.setAnimationResouce(R.anim.anim_fade_out).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {

                }

                @Override
                public void onAnimationRepeat(Animation a) {

                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // GONE rather than INVISIBLE, so the old frame takes no layout space while the
                    // new one is shown.
                    frameViewToUnset.setVisibility(View.GONE);
                    frameViewToSet.setVisibility(View.VISIBLE);
                    frameViewToSet.startAnimation(fadeIn);
                }
            });
            frameViewToUnset.startAnimation(fadeOut);
        }

        // Updated at once, before the fade-out ends, so a repeat request for the same frame during
        // the animation is ignored.
        KEY_FRAME_CURRENT = KEY_FRAME;

    }

    // ACTIVITY

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSOActivity hands back the authenticated user its page showed, as JSON.
        if (requestCode == SSOActivity.KEY_SSO_ACTIVITY_RESULT && resultCode == RESULT_OK && data != null) {
            // Feeds the returned JSON through the same handler as a server reply, with no response
            // object. An "error:" prefix or bad JSON is handled just as it would be after a login.
            new AuthenticatedUserRequestCallback(fab_continue_cfs2).onSuccess(null, data.getStringExtra("authenticatedUserString"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before _init, because injection looks up views in it.
        setContentView(R.layout.activity_login);

        _init();
    }
}
