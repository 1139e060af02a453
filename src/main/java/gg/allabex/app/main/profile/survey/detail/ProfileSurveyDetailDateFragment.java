/*
 * Shows one date question, lets the user pick the date in a dialog, and saves it into the profile
 * detail as epoch milliseconds. onCreateView inflates the layout and runs init, which binds and
 * themes the views and fills the header, subheader, icon and hint for survey or edit mode. init
 * also wires the picker and the continue button and preloads any stored value. currentDate is the
 * fragment's one piece of answer state, and setCurrentDate keeps it and the displayed text in
 * step. attemptToGoToNextPage enforces the mandatory rule, optionally passes the value through a
 * validator chosen by config, and commits; newInstance packs the inputs into the arguments as
 * JSON.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.graphics.Color;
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
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.validator.ValidatorCallback;
import gg.allabex.app.util.internal.validator.ValidatorHelper;
import gg.allabex.app.util.internal.validator.ValidatorResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProfileSurveyDetailDateFragment extends ProfileSurveyDetailFragment {

    // Widgets
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) TextView tv_subheader;
    @InjectView(R.id.fab_continue) FloatingActionButton fab_continue;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;
    @InjectView(R.id.iv_date_edit) ImageView iv_date_edit;
    @InjectView(R.id.rl_date_edit_container) RelativeLayout rl_date_edit_container;
    @InjectView(R.id.met_text) MaterialEditText met_text;

    // Resources
    int textColor;
    /**
     * Both colors come from the profile system's color strings; the accent sets the text field's
     * primary color and colors the button and its pressed and ripple shades.
     */
    int accentColor;

    // Data
    Date currentDate;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // INITIALIZATION /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set root view
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_date, container, false);
        // init needs rootView for injection and reads profileDetail and profileSystem, so it runs
        // after the inflate and requires those fields to be set.
        init();
        return rootView;
    }

    private void init() {
        // ButterKnife widget injection
        ButterKnife.inject(this, rootView);

        // Initialize resources
        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);

        // Custom themed
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        met_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 87));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, 54));

        met_text.setPrimaryColor(accentColor);
        met_text.setBaseColor(textColor);
        met_text.setTextColor(textColor);

        fab_continue.setColorNormal(accentColor);
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10));

        // Edit mode
        if (getMode() == KEY_EDIT_MODE) {
            fab_continue.setImageResource(R.drawable.ic_done);
        }

        // Set clickable
        MyMiscUtil.applyRippleEffect(rl_date_edit_container);
        // The text field cannot take focus, so it is never typed into; a tap on it is forwarded to
        // the container, so both open the same date picker.
        met_text.setFocusable(false);
        met_text.setEnabled(true);
        met_text.setClickable(true);
        met_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_date_edit_container.performClick();
            }
        });

        // Set header
        String header;
        if (getMode() == KEY_SURVEY_MODE) {
            header = profileDetail.getConfigValue("survey_input_header");
        } else {
            header = profileDetail.getConfigValue("edit_input_header");
        }
        tv_header.setText(header);

        // Set icon
        MyImageParser.urlToImageView(profileDetail.getConfigValue("date_icon"), iv_date_edit);

        // Set subheader
        String subheader;
        if (getMode() == KEY_SURVEY_MODE) {
            subheader = profileDetail.getConfigValue("survey_input_subheader");
        } else {
            subheader = profileDetail.getConfigValue("edit_input_subheader");
        }
        if (!subheader.isEmpty()) {
            tv_subheader.setVisibility(View.VISIBLE);
        }
        tv_subheader.setText(subheader);

        // Set click handlers
        rl_date_edit_container.setClickable(true);
        rl_date_edit_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the chosen date if there is one. Otherwise it opens on the
                // config date_picker_default_value_if_empty read as MM/dd/yyyy, so "01/15/1990"
                // opens on 15 January 1990, and failing that on today. A value that fails to parse
                // only prints a stack trace and falls through to today.
                Date defaultDate = getCurrentDate();
                if (defaultDate == null) {
                    DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        defaultDate = format.parse(profileDetail.getConfigValue("date_picker_default_value_if_empty"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (defaultDate == null && defaultDate == null) {
                    defaultDate = new Date();
                }

                Calendar c = Calendar.getInstance();
                c.setTime(defaultDate);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        // Calendar months are zero-based and reach the dialog unchanged, and
                        // GregorianCalendar also takes zero-based months. Picking 5 March 2000
                        // therefore arrives as (2000, 2, 5) and becomes local midnight of that
                        // day.
                        GregorianCalendar c = new GregorianCalendar(year, month, day);
                        Date date = c.getTime();
                        setCurrentDate(date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAccentColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
                // The dialog is shown through the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                datePickerDialog.show(getChildFragmentManager(), "Datepickerdialog");
            }
        });
        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptToGoToNextPage();
            }
        });

        // Set hint
        String placeholder;
        if (getMode() == KEY_SURVEY_MODE) {
            placeholder = profileDetail.getConfigValue("survey_date_placeholder");
        } else {
            placeholder = profileDetail.getConfigValue("edit_date_placeholder");
        }
        // The hint comes from survey_date_placeholder or edit_date_placeholder, depending on mode,
        // and shows while no date is set.
        met_text.setHint(placeholder);

        // Set value if applicable
        String value = profileDetail.getValue();
        // Only a numeric stored value is loaded, read as epoch milliseconds: "0" shows 01/01/1970,
        // or 12/31/1969 in a time zone west of UTC. A parse exception is logged and leaves the
        // field empty.
        if (value != null && !value.isEmpty() && MyMiscUtil.isNumeric(value)) {
            try {
                setCurrentDate(new Date(Long.parseLong(value)));
            } catch (Exception e) {
                MyLog.quickLog("Issue parsing date in ProfileSurveyDetailDateFragment");
            }
        }
    }

    /**
     * The field and the text are updated together so what is shown matches what
     * attemptToGoToNextPage saves; the format uses the default locale and time zone.
     */
    private void setCurrentDate(Date date) {
        currentDate = date;
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        met_text.setText(format.format(date));
    }
    private Date getCurrentDate() {
        return currentDate;
    }

    /**
     * Saves the date as a millisecond string, or "" when none is set. A mandatory detail without a
     * date is refused with a toast.
     */
    private void attemptToGoToNextPage() {
        // Mandatory checking
        if (ProfileModel.isProfileDetailMandatory(profileDetail) && currentDate == null) {
            MyLog.quickToast("Please enter a valid date");
            return;
        }

        String currentValue = "";
        if (getCurrentDate() != null) {
            currentValue = Long.toString(getCurrentDate().getTime());
        }

        // Validation
        int validatorId = -1;
        // An empty validator_id leaves the id at -1, which sends the value straight to commit.
        // Otherwise the id must be an integer string, since Integer.parseInt throws on anything
        // else.
        if (!profileDetail.getConfigValue("validator_id").isEmpty()) {
            validatorId = Integer.parseInt(profileDetail.getConfigValue("validator_id"));
        }

        if (validatorId != -1) {
            // currentValue is reassigned above, so the anonymous callback captures this final copy
            // and commits it later.
            final String text = currentValue;
            ValidatorHelper.validate(validatorId, currentValue, new ValidatorCallback() {
                @Override
                public void onValidatorStart() {
                    // The continue button shows loading while the validator runs; both result
                    // paths stop it before reacting.
                    startLoading(fab_continue);
                }

                @Override
                public void onSuccess(String response, ValidatorResponse validatorResponse) {
                    stopLoading(fab_continue);
                    // Success codes 1 and 2 both accept the value. Any other code keeps the user
                    // on the page and shows the first reported issue, or a generic connection
                    // message if there is none.
                    if (validatorResponse.getSuccess() == 1 || validatorResponse.getSuccess() == 2) {
                        if (getMode() == KEY_EDIT_MODE) {
                            MyLog.quickToast("Successfully updated.");
                        }
                        profileDetail.setValue(text);
                        commitProfileDetail(profileDetail);
                    } else {
                        String err = "Input failed for some reason. Are you connected to the internet?";
                        if (validatorResponse.getIssues() != null &&
                                !validatorResponse.getIssues().isEmpty()) {
                            err = validatorResponse.getIssues().get(0);
                        }
                        MyLog.quickToast(err);
                    }
                }

                @Override
                public void onFailure(String response) {
                    stopLoading(fab_continue);
                    // A failure shows the raw response text as the toast and commits nothing.
                    MyLog.quickToast(response);
                }
            });
        } else {
            profileDetail.setValue(currentValue);
            commitProfileDetail(profileDetail);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ON CREATE //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static ProfileSurveyDetailDateFragment newInstance (
            ProfileSystem profileSystem, ProfileDetail profileDetail, int mode) {
        // Builds the fragment with the profile system and detail as pretty-printed Jackson JSON
        // strings and the mode under the key coreId.
        ProfileSurveyDetailDateFragment f = new ProfileSurveyDetailDateFragment();

        // Convert objects to string
        Bundle args = new Bundle();
        try {
            ObjectWriter objectWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            args.putString("profileSystemString", objectWriter.writeValueAsString(profileSystem));
            args.putString("profileDetailString", objectWriter.writeValueAsString(profileDetail));
            args.putInt("coreId", mode);
        } catch (Exception e) {
            // If serialization throws, the later puts, including the mode, are skipped, and the
            // fragment is still returned with the arguments stored so far.
            Log.e("JSON Parsing Error 1", e.toString());
        }
        f.setArguments(args);
        return f;
    }
}
