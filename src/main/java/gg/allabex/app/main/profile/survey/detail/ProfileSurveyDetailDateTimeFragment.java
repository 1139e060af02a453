/*
 * Shows one profile question whose answer is a date and an optional time, picked through dialogs
 * rather than typed. init wires the injected views, theme colors, mode-dependent texts and click
 * listeners, and restores a saved epoch-milliseconds value into the two read-only fields. The text
 * of those fields is the only answer state. The getters parse it back with the same patterns the
 * setters write, and getCurrentDateAndTime merges both onto the current moment. The continue
 * button checks the mandatory and time-without-date rules and may run the configured validator. It
 * then stores the milliseconds string in profileDetail and passes it to commitProfileDetail.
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
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Page for a profile detail entered as a date plus an optional time, used in both survey and edit
 * mode. The date and time reach profileDetail as an epoch-milliseconds string.
 */
public class ProfileSurveyDetailDateTimeFragment extends ProfileSurveyDetailFragment{

	//		VIEWS
	@InjectView(R.id.tv_header) TextView tv_header;
	@InjectView(R.id.tv_subheader) TextView tv_subheader;

	@InjectView(R.id.fab_continue) FloatingActionButton fab_continue;
	@InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;

	@InjectView(R.id.iv_date_edit) ImageView iv_date_edit;
	@InjectView(R.id.rl_date_edit_container) RelativeLayout rl_date_edit_container;
	@InjectView(R.id.met_text) MaterialEditText met_text;

	@InjectView(R.id.iv_time_edit) ImageView iv_time_edit;
	@InjectView(R.id.rl_time_edit_container) RelativeLayout rl_time_edit_container;
	@InjectView(R.id.met_text_time) MaterialEditText met_text_time;

	//		SETTINGS
	int accentColor;
	/**
	 * Both colors are parsed once in init from the profile system's color strings and reused for
	 * the fields and the button.
	 */
	int textColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's host attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_datetime, container, false);
		init(); //Has to be after rootView is set or else init() gets a values of null which leads to bad things
		return rootView;
	}

	private void init(){
		// Must run before any view field is touched, since it fills them through the generated
		// injector; a layout missing one of the ids fails here.
		ButterKnife.inject(this, rootView);
		String textColorStr = ProfileSystemModel.getTextColorString(profileSystem);
		String accentColorStr = ProfileSystemModel.getAccentColorString(profileSystem);
		// Color.parseColor throws IllegalArgumentException on a string it cannot read, so a bad
		// profile system color stops view creation.
		textColor = Color.parseColor(textColorStr);
		accentColor = Color.parseColor(accentColorStr);
		//	COSMETICS
		tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
		tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
		met_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
		met_text_time.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

		tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorStr, 87));
		tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorStr, 54));

		met_text.setPrimaryColor(accentColor); //When Clicked
		met_text.setBaseColor(textColor); //When not Clicked
		met_text.setTextColor(textColor);

		met_text_time.setPrimaryColor(accentColor); //When Clicked
		met_text_time.setBaseColor(textColor); //When not Clicked
		met_text_time.setTextColor(textColor);

		fab_continue.setColorNormal(accentColor);
		// The pressed and ripple shades are derived from the accent with opposite offsets, -10 and
		// +10.
		fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10));
		fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10));
		// Only edit mode swaps the icon; survey mode keeps the one from the layout.
		if (getMode() == KEY_EDIT_MODE){
			fab_continue.setImageResource(R.drawable.ic_done);
		}

		MyMiscUtil.applyRippleEffect(rl_date_edit_container);
		MyMiscUtil.applyRippleEffect(rl_time_edit_container);

		// Both fields are disabled and unfocusable, so no keyboard opens and their text only
		// changes through setCurrentDate and setCurrentTime. That keeps the text in the patterns
		// the getters parse.
		met_text.setEnabled(false);
		met_text.setClickable(false);
		met_text.setFocusable(false);

		met_text_time.setEnabled(false);
		met_text_time.setClickable(false);
		met_text_time.setFocusable(false);

		//	TEXT SETTING

		String header = "";
		// Any mode other than survey falls to the edit keys, here and in the later subheader and
		// placeholder choices.
		if (getMode() == KEY_SURVEY_MODE){
			header = profileDetail.getConfigValue("survey_input_header");
		} else { //KEY_EDIT_MODE
			header = profileDetail.getConfigValue("edit_input_header");
		}
		tv_header.setText(header); //Header

		MyImageParser.urlToImageView(profileDetail.getConfigValue("date_icon"), iv_date_edit);
		MyImageParser.urlToImageView(profileDetail.getConfigValue("time_icon"), iv_time_edit);

		String subheader = "";
		if (getMode() == KEY_SURVEY_MODE){
			subheader = profileDetail.getConfigValue("survey_input_subheader");
		} else { //KEY_EDIT_MODE
			subheader = profileDetail.getConfigValue("edit_input_subheader");
		}
		// The subheader is made visible only when it has text; otherwise the layout's visibility
		// stands.
		if (!subheader.isEmpty()){
			tv_subheader.setVisibility(View.VISIBLE);
		}
		tv_subheader.setText(subheader); //Subheader



		//CLICK
		rl_date_edit_container.setClickable(true);
		rl_date_edit_container.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The date dialog opens on today's date.
				Calendar now = Calendar.getInstance();

				DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
							// monthOfYear is zero-based, as GregorianCalendar expects. For
							// example, 5 March 2015 arrives as (2015, 2, 5) at midnight and is
							// shown as 03/05/2015.
							Date date = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
							//Save Date
							setCurrentDate(date);
						}
					}
						, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

				datePickerDialog.setAccentColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
				datePickerDialog.show(getChildFragmentManager(), "Datepickerdialog");
			}
		});

		rl_time_edit_container.setClickable(true);
		rl_time_edit_container.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Calendar now = Calendar.getInstance();

				// Opens on the current hour and minute; the final false asks the dialog for
				// 12-hour mode.
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
						// The chosen time is laid onto today's calendar, but only hour and minute
						// reach the text, so seconds from the picker do not survive.
						Calendar mCal = Calendar.getInstance();
						mCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
						mCal.set(Calendar.MINUTE, minute);
						mCal.set(Calendar.SECOND, second);
						Date current = mCal.getTime();
						//Save Date:
						setCurrentTime(current);
					}
				}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);

				timePickerDialog.show(getChildFragmentManager(), "Datepickerdialog");
			}
		});

		fab_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptToGoToNextPage();
			}
		});

		// These placeholders become hints that show while the fields are empty.
		String datePlaceholder = "";
		if (getMode() == KEY_SURVEY_MODE){
			datePlaceholder = profileDetail.getConfigValue("survey_date_placeholder");
		} else { //KEY_EDIT_MODE
			datePlaceholder = profileDetail.getConfigValue("edit_date_placeholder");
		}

		String timePlaceholder = "";
		if (getMode() == KEY_SURVEY_MODE){
			timePlaceholder = profileDetail.getConfigValue("survey_time_placeholder");
		} else { //KEY_EDIT_MODE
			timePlaceholder = profileDetail.getConfigValue("edit_time_placeholder");
		}

		met_text.setHint(datePlaceholder);
		met_text_time.setHint(timePlaceholder);


		//Default fill in
		String defaultVal = profileDetail.getValue();
		// Restores a previously saved value. Only a numeric string is treated as epoch
		// milliseconds; null, empty or non-numeric values leave both fields blank.
		if (defaultVal != null && !defaultVal.isEmpty() && MyMiscUtil.isNumeric(defaultVal)){
			try{
				// If parsing still throws, the catch only logs, and the fields keep whatever text
				// they already had.
				setCurrentDateAndTime(new Date(Long.parseLong(defaultVal)));
			} catch (Exception e){
				MyLog.quickLog("Issue parsing date in ProfileSurveyDetailDateFragment");
			}
		}
	}

	private void setCurrentDate(Date d){ //On completion of datepicker, set UI
		// Must match the pattern in getCurrentDate, or the text written here no longer parses back
		// and the date counts as unset.
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		met_text.setText(sdf.format(d));
	}

	private void setCurrentTime(Date d){
		// Shared with getCurrentTime. 14:30 is written as "14:30" followed by the locale's AM/PM
		// marker.
		String myFormat = "HH:mm a";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		met_text_time.setText(sdf.format(d));
	}

	private void setCurrentDateAndTime(Date d){
		setCurrentDate(d);
		setCurrentTime(d);
	}

	private Date getCurrentDate(){
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		try{
			// Empty text makes parse throw, which is caught, so null means the date is either
			// unset or unreadable.
			return sdf.parse(met_text.getText().toString());
		} catch (Exception e){
			MyLog.quickLog("Error parsing date with exception: " + e.toString());
			return null;
		}
	}

	private Date getCurrentTime(){
		String myFormat = "HH:mm a";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		try{
			// As with the date, null covers both an empty and an unreadable time field.
			return sdf.parse(met_text_time.getText().toString());
		} catch (Exception e){
			MyLog.quickLog("Error parsing date with exception: " + e.toString());
			return null;
		}
	}

	/**
	 * Starts from now and overwrites the date fields and/or time fields that parse. For example,
	 * date 03/05/2015 with no time at 16:20:10 gives 5 March 2015 16:20:10, with milliseconds also
	 * taken from now. It returns null only when neither field parses.
	 */
	private Date getCurrentDateAndTime(){
		Calendar finalCalendar = Calendar.getInstance();

		// Stays true while no date is set
		Boolean hasDate = true;

		if (getCurrentDate() != null){
			hasDate = false;
			Calendar c1 = Calendar.getInstance();
			c1.setTime(getCurrentDate());
			finalCalendar.set(Calendar.YEAR, c1.get(Calendar.YEAR));
			finalCalendar.set(Calendar.MONTH, c1.get(Calendar.MONTH));
			finalCalendar.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));
		}

		// Stays true while no time is set
		Boolean hasTime = true;

		if (getCurrentTime() != null){
			hasTime = false;
			Calendar c1 = Calendar.getInstance();
			c1.setTime(getCurrentTime());
			finalCalendar.set(Calendar.HOUR_OF_DAY, c1.get(Calendar.HOUR_OF_DAY));
			finalCalendar.set(Calendar.MINUTE, c1.get(Calendar.MINUTE));
			finalCalendar.set(Calendar.SECOND, c1.get(Calendar.SECOND));
		}

		if (hasDate && hasTime){ //Neither date nor time set
			return null;
		} else {
			return finalCalendar.getTime();
		}
	}


	private void attemptToGoToNextPage(){
		// Check if mandatory or not
		if (ProfileModel.isProfileDetailMandatory(profileDetail)){

			// A mandatory detail needs at least a parseable date; the time stays optional.
			if (getCurrentDate() == null){
				MyLog.quickToast("Please enter a valid date");
				return;
			}

			if (getCurrentDateAndTime() == null){
				MyLog.quickToast("Please enter a valid date");
				return;
			}

		}

		// A time without a date is rejected, and the time field is cleared, so the user picks the
		// date first.
		if (getCurrentDate() == null && getCurrentTime() != null){ //If no date yet, but there is time
			MyLog.quickToast("You cannot set time without a date.");
			met_text_time.setText("");
			return;
		}

		// Proceed if no issues
		String selectedDateStr = "";
		if (getCurrentDate() != null){
			// The stored value is the picked day and time in epoch milliseconds (no time: now's).
			// An empty string is stored when no date is set.
			selectedDateStr = Long.toString(getCurrentDateAndTime().getTime());
		}

		// Check if pass validation
		int valId =  0;
		// An empty validator_id means no validation (-1). Otherwise the id must be an integer
		// string, since parseInt throws NumberFormatException on anything else.
		if (!profileDetail.getConfigValue("validator_id").isEmpty()){
			valId = Integer.parseInt(profileDetail.getConfigValue("validator_id"));
		} else {
			valId = -1; //If no validation
		}


		if (valId != -1){ // If a validator is set
			// The anonymous callback can only capture effectively final locals, hence this copy of
			// the value.
			final String selectedDateStrFinal = selectedDateStr;
			// The value is stored and committed only from onSuccess; onValidatorStart and the two
			// outcome callbacks start and stop the loading state on the button.
			ValidatorHelper.validate(valId, selectedDateStr, new ValidatorCallback() {
				@Override
				public void onValidatorStart() {
					startLoading(fab_continue);
				}

				@Override
				public void onSuccess(String val, ValidatorResponse vr){
					stopLoading(fab_continue);
					// Only statuses 1 and 2 accept. Any other status leaves profileDetail
					// unchanged and shows the first reported issue, or a generic message if none
					// is reported.
					if (vr.getSuccess() == 1 || vr.getSuccess() == 2){
						if (getMode() == KEY_EDIT_MODE){
							MyLog.quickToast("Successfully updated.");
						}
						// Add string to profile detail and pass into commitProfileDetail
						profileDetail.setValue(selectedDateStrFinal);
						commitProfileDetail(profileDetail);
					} else {
						String expToast = "Input failed for some reason. Are you connected to the internet?";
						if (vr.getIssues() != null && !vr.getIssues().isEmpty()){
							expToast = (String) vr.getIssues().get(0);
						}
						MyLog.quickToast(expToast);
					}
				}

				@Override
				public void onFailure(String s){
					stopLoading(fab_continue);
					MyLog.quickToast(s);
				}
			});
		} else { // If not validate-able
			// Without a validator the value is stored directly, including the empty string when no
			// date is set.
			profileDetail.setValue(selectedDateStr);
			commitProfileDetail(profileDetail);
		}
	}

	public static ProfileSurveyDetailDateTimeFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId){
		ProfileSurveyDetailDateTimeFragment frag = new ProfileSurveyDetailDateTimeFragment();
		Bundle b = new Bundle();
		// If serialization throws, the error is only logged and the fragment still receives the
		// bundle. coreId is put last, so it may be absent along with the JSON strings.
		try{
			ObjectMapper mapper = new ObjectMapper();
			ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
			String jsonInString = ow.writeValueAsString(profileSystem);
			String jsonInString2 = ow.writeValueAsString(profileDetail);
			b.putString("profileSystemString", jsonInString);
			b.putString("profileDetailString", jsonInString2);
			b.putInt("coreId", coreId);
		} catch (Exception e){
			Log.e("JSON Parsing Error 1", e.toString());
		}
		frag.setArguments(b);
		return frag;
	}

}
