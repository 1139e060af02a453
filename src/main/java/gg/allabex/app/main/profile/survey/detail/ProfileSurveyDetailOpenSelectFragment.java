/*
 * Shows one open-select profile question as a row of option chips, lets the user change them in a
 * separate selection screen, and saves the chosen list as a JSON string on the profile detail.
 * init styles the screen from the profile system's colors and the detail's config values, then
 * renders the detail's stored value through setOptions. The options field is the shared state: it
 * is sent serialized to the selection screen, replaced by parsing the JSON that screen returns,
 * and serialized again for optional validation before commitProfileDetail. newInstance passes the
 * system and detail to the fragment as JSON strings in its arguments.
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
import com.melnykov.fab.FloatingActionButton;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.profile.openselect.OpenSelectActivity;
import gg.allabex.app.main.profile.openselect.OpenSelectChipView;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.validator.ValidatorCallback;
import gg.allabex.app.util.internal.validator.ValidatorHelper;
import gg.allabex.app.util.internal.validator.ValidatorResponse;
import gg.allabex.app.view.WyaTextView;

import java.util.ArrayList;

public class ProfileSurveyDetailOpenSelectFragment extends ProfileSurveyDetailFragment {

    /**
     * Parsed from the profile system's color strings in init. The string forms are kept there too
     * because the alpha-adjusted text colors are built from strings, not from these ints.
     */
    int textColor;
    int accentColor;
    int backgroundColor;

    @InjectView(R.id.tv_header)
    TextView tv_header;

    @InjectView(R.id.tv_subheader)
    WyaTextView tv_subheader;

    @InjectView(R.id.fl_interests)
    FlowLayout fl_interests;

    @InjectView(R.id.fab_continue)
    FloatingActionButton fab_continue;

    @InjectView(R.id.cpb_loading)
    CircularProgressBar cpb_loading;

    @InjectView(R.id.tv_error)
    WyaTextView tv_error;

    @InjectView(R.id.rl_modify_interests)
    RelativeLayout rl_modify_interests;

    @InjectView(R.id.iv_modify_interests)
    ImageView iv_modify_interests;

    @InjectView(R.id.tv_modify_interests)
    TextView tv_modify_interests;

    /**
     * Current selection, starting empty and replaced as a whole only by a successful parse in
     * setOptions.
     */
    ArrayList<OpenSelectOption> options = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_open_select, container, false);
        init();
        return rootView;
    }

    private void init() {
        // Must run first, because every view field used below is null until the injector fills it
        // from rootView.
        ButterKnife.inject(this, rootView);

        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        String backgroundColorString = ProfileSystemModel.getBackgroundColorString(profileSystem);

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a
        // malformed color in the profile system stops init here.
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);
        backgroundColor = Color.parseColor(backgroundColorString);

        // Add typefaces
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_error.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_modify_interests.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        // Set colors of views
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_error.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 54));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_modify_interests.setTextColor(MyMiscUtil.getColorWithAlpha(backgroundColorString, 87));

        fab_continue.setColorNormal(accentColor);
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10));
        // Only edit mode swaps the button icon; survey mode keeps the icon the layout declares.
        if(getMode() == KEY_EDIT_MODE) {
            fab_continue.setImageResource(R.drawable.ic_done);
        }

        GradientDrawable bgShape = MyMiscUtil.getRoundedRectangleWithColor(textColor);
        rl_modify_interests.setBackgroundDrawable(bgShape);

        // Configurable text
        String headerText = (getMode() == KEY_SURVEY_MODE) ?
                profileDetail.getConfigValue("survey_input_header") :
                profileDetail.getConfigValue("edit_input_header");
        tv_header.setText(headerText);
        // Survey mode reads the survey_ config keys and every other mode reads the edit_ keys, for
        // both header and subheader.
        String subheaderText = (getMode() == KEY_SURVEY_MODE) ?
                profileDetail.getConfigValue("survey_input_subheader") :
                profileDetail.getConfigValue("edit_input_subheader");
        // The subheader is only ever made visible here, never hidden, so an empty value leaves the
        // layout's own visibility. getConfigValue must not return null here, or isEmpty throws.
        if(!subheaderText.isEmpty()) tv_subheader.setVisibility(View.VISIBLE);
        tv_subheader.setText(subheaderText);

        // Events
        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptToGoToNextPage();
            }
        });
        rl_modify_interests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 pairs this launch with the check in onActivityResult. The current
                // options go along as JSON so the selection screen starts from the present choice.
                Intent in = new Intent(getActivity(), OpenSelectActivity.class);
                in.putExtra("osh_id", profileDetail.getConfigValue("osh_id"));
                in.putExtra("options", MyJSONWrite.writeAsString(options));
                startActivityForResult(in, 1);
            }
        });
        // Get text for modifying interests button
        tv_modify_interests.setText(profileDetail.getConfigValue("selection_button_text"));
        // Set chip views based on input value
        setOptions(profileDetail.getValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 is applied, so a cancelled selection leaves the
        // current chips and options untouched.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String optionsString = data.getStringExtra("options");
            setOptions(optionsString);
        }
    }

    private void setOptions(String optionsString) {
        // A null or empty string resets the list to empty without removing existing chips.
        // Otherwise the chips are cleared at once and rebuilt only when the background parse
        // finishes.
        if(optionsString == null || optionsString.isEmpty()) options = new ArrayList<OpenSelectOption>();
        else {
            clearOptionChips();
            MyJSONParse.asyncParseToArrayList(optionsString, OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
                @Override
                public void onParseFinished(Object result) {
                    // This local list shadows the field, so the outer this is needed to replace
                    // it. After onParseFailed the chips stay cleared while the field still holds
                    // the previous list.
                    ArrayList<OpenSelectOption> options = (ArrayList<OpenSelectOption>) result;
                    ProfileSurveyDetailOpenSelectFragment.this.options = options;
                    for (OpenSelectOption o : options) addOptionChip(o);
                }

                @Override
                public void onParseFailed(Exception e) {
                    MyLog.quickLog("Something went wrong parsing options: " + e.toString());
                }
            });
        }
    }

    private void clearOptionChips() {
        fl_interests.removeAllViews();
    }

    private void addOptionChip(OpenSelectOption option) {
        OpenSelectChipView view = new OpenSelectChipView(getActivity());
        view.setOption(option);
        // Chip colors come from the community palette, not from the profile system colors used by
        // the rest of this screen.
        view.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        view.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_accent));
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int margins = MyMiscUtil.dpToPx(getActivity(), 8);
        // The 8dp gap is applied on the left and top only, which separates each chip from its left
        // neighbour and from the row above it.
        params.setMargins(margins, margins, 0, 0);
        fl_interests.addView(view, params);
    }

    private void attemptToGoToNextPage() {
        // Serialized once, up front. The callbacks capture this string, so the value committed is
        // the selection at the moment of the tap, even if options changes while validation runs.
        String value = MyJSONWrite.writeAsString(options);

        // Hide error for now...
        tv_error.setVisibility(View.GONE);

        // Validator
        int validatorId = -1;
        // An empty validator_id skips validation and commits at once. For example, "12" parses to
        // 12, and the value is then sent to validator 12. A non-numeric id makes parseInt throw
        // NumberFormatException.
        if(!profileDetail.getConfigValue("validator_id").isEmpty()) {
            validatorId = Integer.parseInt(profileDetail.getConfigValue("validator_id"));
        }

        // Attempt to validate
        if(validatorId != -1) {
            ValidatorHelper.validate(validatorId, value, new ValidatorCallback() {

                @Override
                public void onValidatorStart() {
                    startLoading(fab_continue);
                }

                @Override
                public void onSuccess(String response, ValidatorResponse validatorResponse) {
                    stopLoading(fab_continue);

                    // If input was valid..
                    if(validatorResponse.getSuccess() == 1 || validatorResponse.getSuccess() == 2) {

                        // Input was successfully updated - set UI accordingly
                        if(getMode() == KEY_EDIT_MODE) { 
                            MyLog.quickToast("Successfully updated.");
                        }

                        // Forward to next page
                        profileDetail.setValue(value);
                        commitProfileDetail(profileDetail);
                    }

                    // If input was invalid...
                    else {
                        String error = "Input failed for some reason. Are you connected to the internet?";
                        // The first reported issue replaces the generic message, which is kept
                        // only when there are no issues.
                        if (validatorResponse.getIssues() != null && !validatorResponse.getIssues().isEmpty())
                            error = validatorResponse.getIssues().get(0);

                        // toggle error message
                        tv_error.setText(error);
                        tv_error.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(String error) {
                    stopLoading(fab_continue);

                    // Toggle error message
                    tv_error.setText(error);
                    tv_error.setVisibility(View.VISIBLE);
                }
            });
        } else {
            profileDetail.setValue(value);
            commitProfileDetail(profileDetail);
        }
    }

    /**
     * Builds a fragment whose arguments hold the system and the detail as pretty-printed JSON,
     * plus the core id, under the keys profileSystemString, profileDetailString and coreId. If
     * either serialization throws, the exception is logged and every key not yet written, coreId
     * included, is missing. The fragment is still returned with those partial arguments.
     */
    public static ProfileSurveyDetailOpenSelectFragment newInstance(ProfileSystem system, ProfileDetail detail, int coreId) {
        ProfileSurveyDetailOpenSelectFragment f = new ProfileSurveyDetailOpenSelectFragment();
        Bundle args = new Bundle();
        try {
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            args.putString("profileSystemString", ow.writeValueAsString(system));
            args.putString("profileDetailString", ow.writeValueAsString(detail));
            args.putInt("coreId", coreId);
        } catch(Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }
        f.setArguments(args);
        return f;
    }

}
