/*
 * Shows one checkbox or radio survey question as a list of answers and saves the chosen ones into
 * the profile detail. onCreateView inflates the layout and runs init, which binds views, applies
 * the profile system's colors and typefaces, and fills the header and subheader for survey or edit
 * mode. init also attaches the answer adapter, which is handed this fragment. The continue button
 * runs attemptToGoToNextPage, which checks the size of currentAnswers against the detail's config
 * limits, encodes the answers into one string and commits it. newInstance packs the profile
 * system, detail and mode into the arguments.
 */
package gg.allabex.app.main.profile.survey.detail;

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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.view.WyaTextView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ProfileSurveyDetailCheckboxFragment extends ProfileSurveyDetailFragment {

    // Widgets
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) WyaTextView tv_subheader;
    @InjectView(R.id.fab_continue) FloatingActionButton fab_continue;
    @InjectView(R.id.rv_answers) RecyclerView rv_answers;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;

    // Resources
    int textColor;
    /**
     * Both colors are parsed in init from the profile system's color strings; Color.parseColor
     * throws on a string it cannot read, so a bad color fails view creation.
     */
    int accentColor;

    // Data
    ArrayList<String> currentAnswers = new ArrayList<>();
    /**
     * currentAnswers holds the selected answer strings that attemptToGoToNextPage counts and
     * joins. radio, set in init, switches validation to the single requires_selection rule.
     */
    Boolean radio = false;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // INITIALIZATION /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set root view
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_checkbox, container, false);
        // init reads rootView and the profileDetail and profileSystem fields, so the inflate must
        // come first and those fields must already be set when the view is created.
        init();
        return rootView;
    }

    private void init() {
        // ButterKnife widget injection
        ButterKnife.inject(this, rootView);

        // Save if this is radio or normal checkbox (view helper id 6 is the radio variant)
        radio = profileDetail.getPvhId() == 6;

        // Set resources
        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);

        // Custom themed
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 54));
        fab_continue.setColorNormal(accentColor);
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10));

        // Edit mode
        if (getMode() == KEY_EDIT_MODE) {
            fab_continue.setImageResource(R.drawable.ic_done);
        }

        // Set header
        String header;
        if (getMode() == KEY_SURVEY_MODE) {
            header = profileDetail.getConfigValue("survey_input_header");
        } else {
            header = profileDetail.getConfigValue("edit_input_header");
        }
        tv_header.setText(header);

        // Set subheader
        String subheader;
        if (getMode() == KEY_SURVEY_MODE) {
            subheader = profileDetail.getConfigValue("survey_input_subheader");
        } else {
            subheader = profileDetail.getConfigValue("edit_input_subheader");
        }
        // The subheader is only made visible here; an empty one keeps whatever visibility the
        // layout gives it.
        if (!subheader.isEmpty()) {
            tv_subheader.setVisibility(View.VISIBLE);
        }
        tv_subheader.setText(subheader);

        // Set click handlers
        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptToGoToNextPage();
            }
        });

        // Set up recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_answers.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, so it need not re-measure the parent for them.
        rv_answers.setHasFixedSize(true);
        final ProfileSurveyCheckboxOrRadioQuestionAdapter adapter =
                new ProfileSurveyCheckboxOrRadioQuestionAdapter(profileDetail, this);
        rv_answers.setAdapter(adapter);
        rv_answers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll callback, not just the first, tells the adapter to stop assigning
                // animations.
                adapter.stopAssigningAnimations();
            }
        });

        rv_answers.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.WHITE));
    }

    private void attemptToGoToNextPage() {
        // Limits are inclusive, and each check runs only when its config value is numeric; a
        // missing or non-numeric limit skips that check.
        int selectedOptions = currentAnswers.size();

        // Run validations
        if (radio) {
            // Radio example: requires_selection "1" with nothing chosen gives 1 > 0, so a toast
            // appears and nothing is saved.
            if (MyMiscUtil.isNumeric(profileDetail.getConfigValue("requires_selection")) &&
                    Integer.parseInt(profileDetail.getConfigValue("requires_selection")) > selectedOptions) {
                MyLog.quickToast("Please select an option before proceeding.");
                return;
            }
        } else {
            // Checkbox example: minimum "2" with one answer blocks (2 > 1), and maximum "3" with
            // four answers blocks (3 < 4); two or three answers pass both.
            if (MyMiscUtil.isNumeric(profileDetail.getConfigValue("minimum_selection")) &&
                    Integer.parseInt(profileDetail.getConfigValue("minimum_selection")) > selectedOptions) {
                MyLog.quickToast("Please select at least "
                        + profileDetail.getConfigValue("minimum_selection")
                        + " answers before proceeding.");
                return;
            }
            if (MyMiscUtil.isNumeric(profileDetail.getConfigValue("maximum_selection")) &&
                    Integer.parseInt(profileDetail.getConfigValue("maximum_selection")) < selectedOptions) {
                MyLog.quickToast("You have too many selection. Maximum allowed is "
                        + profileDetail.getConfigValue("maximum_selection") + ".");
                return;
            }

        }

        // Answers are first joined with a placeholder so that semicolons inside answers can be
        // escaped before the placeholder becomes the real ";" separator; swapping the two replace
        // steps would escape the separators too. Example: ["a;b", "c"] becomes
        // "a;b||DELIMITER||c", then "a\;b||DELIMITER||c", then "a\;b;c". An empty list joins to
        // "".
        String currentValue = StringUtils.join(currentAnswers, "||DELIMITER||");
        if (currentValue == null) currentValue = "";
        currentValue = currentValue.replace(";", "\\;").replace("||DELIMITER||", ";");

        profileDetail.setValue(currentValue);
        commitProfileDetail(profileDetail);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ON CREATE //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static ProfileSurveyDetailCheckboxFragment newInstance (
            ProfileSystem profileSystem, ProfileDetail profileDetail, int mode) {
        // Builds the fragment with its inputs stored as arguments: both objects as pretty-printed
        // Jackson JSON strings, and the mode under the key coreId.
        ProfileSurveyDetailCheckboxFragment f = new ProfileSurveyDetailCheckboxFragment();

        // Convert objects to string
        Bundle args = new Bundle();
        try {
            ObjectWriter objectWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            args.putString("profileSystemString", objectWriter.writeValueAsString(profileSystem));
            args.putString("profileDetailString", objectWriter.writeValueAsString(profileDetail));
            args.putInt("coreId", mode);
        } catch (Exception e) {
            // If a serialization throws, the puts after it are skipped, including the mode, and
            // the fragment is still returned with whatever was stored.
            Log.e("JSON Parsing Error 1", e.toString());
        }
        f.setArguments(args);
        return f;
    }
}
