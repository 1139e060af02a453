/*
 * Turns a profile object's detail list into RecyclerView rows, each with an upper-case label, an
 * optional edit icon and a value view built at bind time from the detail's pvh id.
 * onBindViewHolder empties the row's value container and adds one new view, mostly a styled
 * TextView and for id 2 a circular image or placeholder. The inner holder reads the adapter's
 * profile system for its colors, so that system must be set before any row is created. A tap on a
 * row is passed, with the detail bound to it, to the registered click listener if one is set.
 */
package gg.allabex.app.main.profile.edit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.felipecsl.asymmetricgridview.library.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressPlace;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProfileEditDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the text and accent colors: holders read it when created, and each bind reads it
     * again for value colors.
     */
    private ProfileSystem profileSystem;
    /**
     * Its detail list is the adapter's data, read afresh for every bind and count.
     */
    private ProfileObject profileObject;

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    ProfileEditDetailAdapterOnItemClick profileEditDetailAdapterOnItemClick;

    public ProfileEditDetailAdapter(ProfileSystem profileSystem, ProfileObject profileObject) {
        setProfileSystem(profileSystem);
        setProfileObject(profileObject);
    }

    /**
     * Positions and the item count both come from this list, so it must not change without the
     * adapter being notified.
     */
    private ArrayList<ProfileDetail> getProfileDetailsToShow() {
        return (profileObject.getProfileDetails());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_profile_detail_row, parent, false);
        ProfileEditDetailAdapter.ProfileEditDetailViewHolder pvh = new ProfileEditDetailAdapter.ProfileEditDetailViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type and there is a
        // single view type.
        final ProfileEditDetailAdapter.ProfileEditDetailViewHolder profileEditDetailViewHolder = ((ProfileEditDetailAdapter.ProfileEditDetailViewHolder) holder);

        final ProfileDetail profileDetail = getProfileDetailsToShow().get(position);

        // Label
        profileEditDetailViewHolder.tv_profile_detail_label.setText(profileDetail.getConfigValue("name"));

        // Click listener
        profileEditDetailViewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after binding still gets
                // taps; profileDetail is the one captured for this position at this bind.
                if(getProfileEditDetailAdapterOnItemClick() != null) {
                    profileEditDetailAdapterOnItemClick.onProfileEditDetailItemClick(profileSystem, profileDetail); }
            }
        });

        // parseInt throws for a non-numeric "editable" value, and a number other than 0 or 1
        // leaves the icon as the recycled row last had it.
        if(Integer.parseInt(profileDetail.getConfigValue("editable")) == 0) {
            profileEditDetailViewHolder.iv_edit_icon.setVisibility(View.GONE);
        } else if(Integer.parseInt(profileDetail.getConfigValue("editable")) == 1) {
            profileEditDetailViewHolder.iv_edit_icon.setVisibility(View.VISIBLE);
        }

        // Clear the value container
        profileEditDetailViewHolder.rl_profile_detail_value_container.removeAllViews();

        // Exactly one branch below adds a view to the container emptied just above; without that
        // emptying a recycled row would stack its old value view under the new one.
        if(profileDetail.getPvhId() == 1) {
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setText(profileDetail.getValue());
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            // Only a non-null empty value is swapped for the italic "Empty" text; a null value
            // leaves the text blank.
            if(profileDetail.getValue() != null && profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Empty");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));

            // A plain number passed to setTextSize is taken as sp, so 20 follows the user's font
            // scale.
            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 3) {
            // Id 3 shows the value unless the "asterisks" config hides it.
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setText(profileDetail.getValue());
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);

            // An empty config or "true" in any case hides the value: "TRUE" shows "Hidden", while
            // "false" shows the stored value.
            if(profileDetail.getConfigValue("asterisks").isEmpty() || profileDetail.getConfigValue("asterisks").toLowerCase().equals("true")) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Hidden");
            }

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 2) {

            // Set the profile picture
            if(profileDetail.getValue() == null || profileDetail.getValue().isEmpty()) { // No profile picture set

                // With no picture, a 24sp italic placeholder takes the image's place.
                TextView textView = new TextView(BaseApplication.getAppContext());

                // Set the text
                textView.setText("Not Yet Set");

                // Set the font
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));

                // Set the Foreground color
                textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(ProfileSystemModel.getTextColorString(profileSystem), 87)));
                textView.setTextSize(24);

                profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
            } else { // Profile picture is set

                // A picture value is treated as an image address and loaded into a circular view.
                RoundedImageView roundedImageView = new RoundedImageView(BaseApplication.getAppContext());

                MyImageParser.urlToImageView(profileDetail.getValue(), roundedImageView);

                // Set the border
                roundedImageView.setBorderColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
                // Border and value text share the same color string and alpha argument 87.
                roundedImageView.setBorderWidth(2.0F);

                // Set the corner radius
                roundedImageView.setCornerRadius(30.0F);

                // Make it circular
                roundedImageView.setOval(true);

                // Scale type
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                roundedImageView.setAdjustViewBounds(false);


                // The image is a 64 by 64 dp square with an 8 dp top margin, each converted
                // through Utils.dpToPx.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(BaseApplication.getAppContext(), 64), Utils.dpToPx(BaseApplication.getAppContext(), 64));
                layoutParams.setMargins(0, Utils.dpToPx(BaseApplication.getAppContext(), 8), 0, 0);

                roundedImageView.setLayoutParams(layoutParams);

                profileEditDetailViewHolder.rl_profile_detail_value_container.addView(roundedImageView);
            }
        } else if(profileDetail.getPvhId() == 5) {
            // Id 5 never shows the stored value: any non-empty value reads "Logged In", a null or
            // empty one "Not Logged In".
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setText(profileDetail.getValue());
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            if(profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Logged In");
            } else {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Not Logged In");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 8) {
            // Null and empty values get different italic texts, "Not yet set" and "Empty".
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            if(profileDetail.getValue() == null) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Not yet set");
            } else if(profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Empty");
            } else {
                try {

                    // Any exception from the parse, the cast or getAddress lands in the catch
                    // below.
                    ProfileSurveyDetailAddressPlace profileSurveyDetailAddressPlace = (ProfileSurveyDetailAddressPlace) MyJSONParse.syncParse(profileDetail.getValue(), ProfileSurveyDetailAddressPlace.class);

                    textView.setText(profileSurveyDetailAddressPlace.getAddress());
                } catch (Exception e) {
                    // The row shows italic "Error" instead of failing the bind.
                    MyLog.quickLog("Something went wrong parsing ProfileSurveyDetailAddressPlace: " + e.toString());
                    textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                    textView.setText("Error");
                }
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 9) {
            // Id 9 treats a numeric value as milliseconds since the epoch and shows it as
            // month/day/year.
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));


            // Non-numeric values skip formatting and are shown as stored by the check further
            // down.
            try {
                String parse = profileDetail.getValue();
                String format = "";
                if (parse != null && !parse.isEmpty()) {// check if numeric
                    if (MyMiscUtil.isNumeric(parse)) {
                        try {
                            // Create a date object and format it
                            Date date = new Date(Long.parseLong(parse));
                            // With no locale or zone given, the date uses the device defaults, so
                            // the same millisecond value can show a different day on devices in
                            // different time zones.
                            SimpleDateFormat simpleDateFormatMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
                            format = simpleDateFormatMMddyyyy.format(date);

                            textView.setText(format);
                        } catch (Exception dateParseException) {
                            // The rethrow hands a failed Long.parseLong to the outer catch, which
                            // shows "Error".
                            throw dateParseException;
                        }
                    }
                }
            } catch (Exception e) {
                MyLog.quickLog("Issue parsing date in ProfileSurveyDetailDateFragment");
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Error");
            }
            // Text is still empty only when nothing was formatted: "abc" is shown as "abc", while
            // "Error" or a formatted date is kept.
            if (textView.getText().toString().isEmpty()) {
                textView.setText(profileDetail.getValue());// If it hasn't been set yet, set with the original value
            }
            // Null or empty values always end as italic "Empty", overriding the steps above.
            if (profileDetail.getValue() == null || profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Empty");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 10) {
            // Id 10 handles its value exactly as id 9 does, step for step.
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));


            try {
                String parse = profileDetail.getValue();
                String format = "";
                if (parse != null && !parse.isEmpty()) {// check if numeric
                    if (MyMiscUtil.isNumeric(parse)) {
                        try {
                            // Create a date object and format it
                            Date date = new Date(Long.parseLong(parse));
                            SimpleDateFormat simpleDateFormatMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
                            format = simpleDateFormatMMddyyyy.format(date);

                            textView.setText(format);
                        } catch (Exception dateParseException) {
                            throw dateParseException;
                        }
                    }
                }
            } catch (Exception e) {
                MyLog.quickLog("Issue parsing date in ProfileSurveyDetailDateFragment");
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Error");
            }
            if (textView.getText().toString().isEmpty()) {
                textView.setText(profileDetail.getValue());// If it hasn't been set yet, set with the original value
            }
            if (profileDetail.getValue() == null || profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Empty");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 11) {
            // Id 11 never reads the value; it always shows italic "Hidden".
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));
            textView.setTextSize(20);
            textView.setText("Hidden");

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else if(profileDetail.getPvhId() == 15) {

            // Declared final so the parse callback below can replace its text once the options are
            // parsed.
            final TextView tv_value = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            tv_value.setText(profileDetail.getValue());
            tv_value.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            if(profileDetail.getValue() != null && profileDetail.getValue().isEmpty()) {
                tv_value.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                tv_value.setText("Empty");
            }

            // Set the text color
            tv_value.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));

            tv_value.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(tv_value);

            // Parse the stored options and show their display names
            MyJSONParse.asyncParseToArrayList(profileDetail.getValue(), OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
                @Override
                public void onParseFinished(Object parsedObject) {
                    // Each option's display name is appended with ", " after it; the trailing
                    // separator is removed below.
                    String finalString = "";
                    for(OpenSelectOption openSelectOption : ((ArrayList<OpenSelectOption>) parsedObject)) {
                        finalString += CoreObjectModel.getDisplayName(openSelectOption, null) + ", ";
                    }

                    // The regex strips only the final separator: options A and B build "A, B, ",
                    // which becomes "A, B".
                    finalString = finalString.replaceAll(", $", "");

                    tv_value.setText(finalString);
                }

                @Override
                public void onParseFailed(Exception e) {
                    // On failure the raw value set above stays on screen.
                    MyLog.quickLog("Failed");
                }
            });
        } else if(profileDetail.getPvhId() == 6 || profileDetail.getPvhId() == 7) {
            // Storing an empty string writes back into the shared detail, so later reads of this
            // detail also see "" instead of null.
            if(profileDetail.getValue() == null) {
                profileDetail.setValue("");
            }

            // Unescape semicolons
            String displayValue = profileDetail.getValue().replace("\\;", ";");

            // displayValue turns each backslash-semicolon pair into a plain semicolon, so a stored
            // "a\;b" shows as "a;b".
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setText(displayValue);
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            if(profileDetail.getValue() == null) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Not yet set");
            } else if(profileDetail.getValue().isEmpty()) {
                // A value that was null also ends here, since it was set to "" above, and shows
                // "Not set" rather than "Empty".
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Not set");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));

            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        } else {
            // Any other id shows the raw value, with "Not yet set" for null and "Empty" for an
            // empty string.
            TextView textView = new TextView(BaseApplication.getAppContext());

            // Set the typefaces
            textView.setText(profileDetail.getValue());
            textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            if(profileDetail.getValue() == null) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Not yet set");
            } else if(profileDetail.getValue().isEmpty()) {
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
                textView.setText("Empty");
            }

            // Set the text color
            textView.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(profileSystem.getConfigValue("text_color"), 87)));

            textView.setTextSize(20);

            profileEditDetailViewHolder.rl_profile_detail_value_container.addView(textView);
        }
    }

    @Override
    public int getItemCount() {
        // Same list as the binds use, so the count and the positions stay consistent.
        return getProfileDetailsToShow().size();
    }

    /**
     * An inner, non-static class so it can read the adapter's profileSystem; its view fields are
     * filled by the generated injector.
     */
    public class ProfileEditDetailViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_container)
        RelativeLayout rl_container;

        @InjectView(R.id.rl_profile_detail_value_container)
        RelativeLayout rl_profile_detail_value_container;

        @InjectView(R.id.tv_profile_detail_label)
        TextView tv_profile_detail_label;

        @InjectView(R.id.iv_edit_icon)
        ImageView iv_edit_icon;

        @InjectView(R.id.rl_edit_icon_container)
        RelativeLayout rl_edit_icon_container;

        public ProfileEditDetailViewHolder(View itemView) {
            super(itemView);
            // Injection must come first, because the styling below dereferences the injected
            // fields.
            ButterKnife.inject(this, itemView);


            // Color.parseColor throws on a string it cannot parse, so the profile system needs
            // valid color strings before a row can be created.
            int textColor = Color.parseColor(ProfileSystemModel.getTextColorString(profileSystem));
            int accentColor = Color.parseColor(ProfileSystemModel.getAccentColorString(profileSystem));

            // Typefaces
            Typeface mediumTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);

            // Label text view
            tv_profile_detail_label.setTypeface(mediumTypeface);
            // The label uses alpha argument 54, while value views use 87.
            tv_profile_detail_label.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(ProfileSystemModel.getTextColorString(profileSystem), 54)));
            tv_profile_detail_label.setAllCaps(true);

            // Tint the edit icon
            Drawable editDrawable = MyMiscUtil.getDrawableWithTint(iv_edit_icon.getDrawable(), accentColor);
            // Tints the drawable the layout set on the icon with the accent color.
            iv_edit_icon.setImageDrawable(editDrawable);

            // On API 11 and later the row background becomes the theme's selectable item
            // background, giving press feedback on taps.
            if (Build.VERSION.SDK_INT >= 11){
                // Press feedback from the theme's selectable item background
                TypedValue typedValue = new TypedValue();
                // The attribute is resolved against the application context's theme, not the
                // activity's.
                BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                rl_container.setBackgroundResource(typedValue.resourceId);
            }
        }
    }

    // PROPERTIES
    public ProfileSystem getProfileSystem() {
        return profileSystem;
    }

    /**
     * Does not notify the adapter; existing rows keep their old colors until rebound or recreated.
     */
    public void setProfileSystem(ProfileSystem profileSystem) {
        this.profileSystem = profileSystem;
    }

    public ProfileObject getProfileObject() {
        return profileObject;
    }

    /**
     * Swapping the object changes the item count, so the caller must notify the adapter
     * afterwards.
     */
    public void setProfileObject(ProfileObject profileObject) {
        this.profileObject = profileObject;
    }

    public ProfileEditDetailAdapterOnItemClick getProfileEditDetailAdapterOnItemClick() {
        return profileEditDetailAdapterOnItemClick;
    }

    /**
     * May be set at any time, even after binding, since clicks read it when they happen.
     */
    public void setProfileEditDetailAdapterOnItemClick(ProfileEditDetailAdapterOnItemClick profileEditDetailAdapterOnItemClick) {
        this.profileEditDetailAdapterOnItemClick = profileEditDetailAdapterOnItemClick;
    }
}
