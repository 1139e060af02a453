/*
 * Shows a single-field profile-detail input step that is prefilled with the stored value,
 * optionally validated, then stored and committed. onCreateView inflates the layout and calls
 * init. init binds the views, themes them from profileSystem colors and picks the header,
 * subheader and hint from profileDetail config keys by mode. The continue button runs
 * attemptToGoToNextPage, which trims the input and either hands it to ValidatorHelper or commits
 * it directly. newInstance packs the profile objects as JSON into the fragment's arguments.
 */
package gg.allabex.app.main.profile.survey.detail;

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
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.validator.ValidatorCallback;
import gg.allabex.app.util.internal.validator.ValidatorHelper;
import gg.allabex.app.util.internal.validator.ValidatorResponse;
import gg.allabex.app.view.WyaTextView;

public class ProfileSurveyDetailTextFragment extends ProfileSurveyDetailFragment {

    /* Views */
    @InjectView(R.id.tv_header)
    TextView tv_header;
    @InjectView(R.id.tv_subheader)
    WyaTextView tv_subheader;
    @InjectView(R.id.fab_continue)
    FloatingActionButton fab_continue;
    @InjectView(R.id.met_text)
    MaterialEditText met_text;
    @InjectView(R.id.cpb_loading)
    CircularProgressBar cpb_loading;

    /**
     * Both colors are parsed with Color.parseColor from the profile system's hex strings; an
     * unparsable string throws IllegalArgumentException and view creation stops.
     */
    int textColor;
    int accentColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init relies on rootView already being set, since ButterKnife.inject binds the fields
        // from it.
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_text, container, false);
        init();
        return rootView;
    }

    private void init() {
        ButterKnife.inject(this, rootView);

        String textColorHex = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorHex = ProfileSystemModel.getAccentColorString(profileSystem);

        textColor = Color.parseColor(textColorHex);
        accentColor = Color.parseColor(accentColorHex);

        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        met_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 87));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 54));
        met_text.setPrimaryColor(accentColor);
        met_text.setBaseColor(textColor);
        met_text.setTextColor(textColor);

        fab_continue.setColorNormal(accentColor);
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10));

        // Edit mode shows ic_done on the button; survey mode keeps the icon from the layout.
        if (getMode() == KEY_EDIT_MODE)
            fab_continue.setImageResource(R.drawable.ic_done);

        // Header
        String header = getMode() == KEY_SURVEY_MODE ? profileDetail.getConfigValue("survey_input_header") : profileDetail.getConfigValue("edit_input_header");
        // Modes other than KEY_SURVEY_MODE read the edit_ keys, for the header, the subheader and
        // the hint alike.
        tv_header.setText(header);

        // Subheader
        String subheader = getMode() == KEY_SURVEY_MODE ? profileDetail.getConfigValue("survey_input_subheader") : profileDetail.getConfigValue("edit_input_subheader");
        // Visibility is changed only for non-empty text, so an empty subheader keeps the layout's
        // setting.
        if (!subheader.isEmpty())
            tv_subheader.setVisibility(View.VISIBLE);
        tv_subheader.setText(subheader);

        // Hint
        String hint = getMode() == KEY_SURVEY_MODE ? profileDetail.getConfigValue("survey_placeholder") : profileDetail.getConfigValue("edit_placeholder");
        met_text.setHint(hint);

        // Continue
        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptToGoToNextPage();
            }
        });

        // The field is prefilled last, after the listener is set, so it shows the currently stored
        // value whenever the view is created.
        met_text.setText(profileDetail.getValue());
    }

    private void attemptToGoToNextPage() {
        // Leading and trailing spaces are dropped before validation and saving, so "  abc " is
        // validated and stored as "abc".
        String text = met_text.getText().toString().trim();

        // An empty validator_id skips validation through -1; a non-numeric value makes parseInt
        // throw NumberFormatException. With "5", the trimmed text goes to validator 5.
        int validatorId = !profileDetail.getConfigValue("validator_id").isEmpty() ? Integer.parseInt(profileDetail.getConfigValue("validator_id")) : -1;
        if (validatorId != -1) {
            ValidatorHelper.validate(validatorId, text, new ValidatorCallback() {
                @Override
                public void onValidatorStart() {
                    startLoading(fab_continue);
                }

                @Override
                public void onSuccess(String responseRaw, ValidatorResponse response) {
                    stopLoading(fab_continue);
                    // Codes 1 and 2 accept the input. Code 0 with issues ["Too short"] puts "Too
                    // short" as helper text under the field, and a null or empty issue list shows
                    // the generic connection message instead.
                    if (response.getSuccess() == 1 || response.getSuccess() == 2) {

                        // Successful input
                        if (getMode() == KEY_EDIT_MODE) {
                            MyLog.quickToast("Successfully updated.");
                        }

                        // The trimmed text is stored on profileDetail before the commit so that
                        // the commit carries it.
                        profileDetail.setValue(text); //TODO: add a key

                        commitProfileDetail(profileDetail);
                    } else {
                        // Is there a message?
                        String issue = response.getIssues() != null && !response.getIssues().isEmpty() ? response.getIssues().get(0) : "Input failed for some reason. Are you connected to the internet?";
                        met_text.setHelperText(issue);
                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    // Failed input
                    stopLoading(fab_continue);
                    // Loading has already stopped, and this step has only one field, so the
                    // failure message goes under it.
                    met_text.setHelperText(errorMessage); //TODO: CHECK MOST USED ERROR MESSAGE. FOR EXAMPLE, IF SERVER 500, ONE ERROR
                }
            });
        } else {
            // Without a validator, the trimmed text is stored and committed at once, even when it
            // is empty.
            profileDetail.setValue(text); //TODO: add a key
            commitProfileDetail(profileDetail);
        }
    }

    /**
     * Writes both profile objects as pretty-printed JSON and adds coreId to the bundle. Any
     * exception is only logged, and since putInt comes last, a failure also leaves out coreId
     * while the fragment is still returned.
     */
    public static ProfileSurveyDetailTextFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId) {
        ProfileSurveyDetailTextFragment fragment = new ProfileSurveyDetailTextFragment();
        Bundle args = new Bundle();
        try {
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            args.putString("profileSystemString", ow.writeValueAsString(profileSystem));
            args.putString("profileDetailString", ow.writeValueAsString(profileDetail));
            args.putInt("coreId", coreId);
        } catch (Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }
}
