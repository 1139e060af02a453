/*
 * Renders one profile-variable detail inside the shared detail view. It shows a placeholder icon,
 * then parses the detail's JSON value in the background into a ProfileDetail. When the parse
 * finishes, the callback sets the icon and header from the detail's config values, using the
 * profile detail's own config wherever they say "default". It then picks a content layout by the
 * profile detail's pvh id: split option lists, an address row that can open a map, a formatted
 * date or date-time, or the raw value. Rows go into ll_content, the icon into iv_icon and the
 * header into tv_header, all from the parent class.
 */
package gg.allabex.app.main.base.details;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressPlace;
import gg.allabex.app.model.ProfileDetailModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class CoreObjectProfileVariableDetailView extends CoreObjectDetailView {
    public CoreObjectProfileVariableDetailView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCoreObjectDetail(final CoreObjectDetail coreObjectDetail) {
        // The base call runs first so the shared views and the detail are in place before the
        // async callback writes into them; rows from the callback are appended to ll_content with
        // addView.
        super.setCoreObjectDetail(coreObjectDetail);

        //Set default image
        iv_icon.setImageResource(R.drawable.placeholder);
        // Parsing is asynchronous, so the placeholder stays visible until the callback runs; on a
        // parse failure only a log line is written and no icon, header or rows are set here.
        MyJSONParse.asyncParse(coreObjectDetail.getValue(), ProfileDetail.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object object) {
                final ProfileDetail profileDetail = (ProfileDetail )object;
                
                //Fill in image if necessary | Default to profile detail's config value's icon value
                if((coreObjectDetail.getConfigValues().get("icon")).equals("default")) {
                    //Set icon
                    String imgURL = profileDetail.getConfigValue("icon");
                    // The tint is applied only in the "default" icon case: the community palette
                    // colour is passed with 24 to getColorWithAlpha and used as a colour filter,
                    // then the image is loaded from the profile detail's "icon" config URL.
                    iv_icon.setColorFilter(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
                    MyImageParser.urlToImageView(imgURL, iv_icon);
                }

                //Default to profile detail's config value's key value
                String tempHeaderText = (String )(coreObjectDetail.getConfigValues().get("header_text"));

                // A header_text of "default" means the profile detail's "name" config is shown;
                // any other string is shown as is.
                if(tempHeaderText.equals("default")) {
                    tv_header.setText(profileDetail.getConfigValue("name"));                                    //Set header_text
                } else {
                    tv_header.setText(tempHeaderText);
                }

                //Get Content based off profile detail's value

                //Parse checkbox/radio values, separated by ';'
                if(profileDetail.getPvhId() == 6 || profileDetail.getPvhId() == 7) {
                    // Ids 6 and 7 hold option lists joined by ';'. For example, "Red;Blue" gives
                    // two rows, "Red" and "Blue", each with the icon ProfileDetailModel finds for
                    // that option from the "options" and "option_icons" configs.
                    String tempValue = profileDetail.getValue();

                    // A null or empty value still adds one row, with no icon and that value as its
                    // text.
                    if(tempValue == null || tempValue.isEmpty()) {
                        ll_content.addView(getIconAndTextRow(null,
                                profileDetail.getValue()));
                    } else {
                        // Java's split drops trailing empty pieces, so "Red;Blue;" also gives two
                        // rows, while "Red;;Blue" gives an empty middle row.
                        String[] valueSet = tempValue.split(";");

                        for(String str : valueSet) {
                            String iconURL = ProfileDetailModel.getIconForRadioOrCheckboxProfileDetailOption(str, profileDetail.getConfigValue("options"), profileDetail.getConfigValue("option_icons"));
                            ll_content.addView(getIconAndTextRow(iconURL, str));
                        }
                    }

                    //PVH id 8
                } else if(profileDetail.getPvhId() == 8) {
                    // Id 8 holds a JSON-encoded place; a null or empty value adds no row at all.
                    String value = profileDetail.getValue();

                    if(value == null) {
                        return;
                    } else if(value.isEmpty()) {
                        return;
                    }

                    //Get Place detail
                    final ProfileSurveyDetailAddressPlace place;
                    final String address;
                    // Declared final so the click listener below can capture it; it holds the same
                    // address as address.
                    final String address_final;

                    // The place is parsed synchronously because this code already runs inside the
                    // parse callback; any exception while parsing or reading the address ends the
                    // callback with no row and no log.
                    try {
                        place = (ProfileSurveyDetailAddressPlace)MyJSONParse.syncParse(profileDetail.getValue(), ProfileSurveyDetailAddressPlace.class);
                        address = place.getAddress();
                        address_final = place.getAddress();

                    } catch (Exception e) {
                        return;
                    }

                    // An empty address gets a plain row with no click action; a non-empty one gets
                    // a row with a hint line and a listener that opens the map.
                    if(address_final.isEmpty()) {
                        //Add address row
                        ll_content.addView(getIconAndTextRow(null,
                                address));
                    } else {
                        //Open google maps
                        ll_content.addView(getIconAndTextRow(null,
                                address, "Click here to open address in Google Maps", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The geo URI with 0,0 coordinates and a q query asks the
                                        // map app to search for the address; encoding keeps spaces
                                        // and punctuation intact, so "a b" becomes
                                        // "geo:0,0?q=a%20b".
                                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address_final));
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                        // Limiting the intent to one package means it throws
                                        // ActivityNotFoundException when that app is missing,
                                        // instead of offering other handlers; the catch below only
                                        // logs that case.
                                        mapIntent.setPackage("com.google.android.apps.maps");
                                        // The application context is not an Activity, so starting
                                        // an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                                        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            BaseApplication.getAppContext().startActivity(mapIntent);
                                        } catch (ActivityNotFoundException e) {
                                            MyLog.quickLog("No map app available in CoreObjectProfileVariableDetailView");
                                        }
                                    }
                                }));
                    }
                } else if(profileDetail.getPvhId() == 9) {     //id for date
                    // Id 9 is a date. The raw value is the fallback text, so a value that is empty
                    // or not numeric is shown unchanged.
                    String formattedDateStr = profileDetail.getValue();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        String dateStr = profileDetail.getValue();
                        Date date = null;
                        // Only strings that MyMiscUtil.isNumeric accepts are read as epoch
                        // milliseconds and reformatted as M/d/yyyy, with month and day written
                        // without leading zeros.
                        if(dateStr != null && !dateStr.isEmpty() && MyMiscUtil.isNumeric(dateStr)) {
                            try {
                                date = new Date(Long.parseLong(dateStr));

                                sdf = new SimpleDateFormat("M/d/yyyy");
                                formattedDateStr = sdf.format(date);

                                // A date on the current day, compared by DateUtils.isSameDay in
                                // the default time zone, is shown as "Today" in place of the
                                // formatted text.
                                if(DateUtils.isSameDay(date, new Date())) {
                                    formattedDateStr = "Today";
                                }
                            } catch(Exception e) {
                                throw e;
                            }
                        }
                    } catch(Exception e) {
                        // The inner catch rethrows, so a failure such as a numeric string too long
                        // for a long reaches here; the callback then logs and returns without
                        // adding any row.
                        MyLog.quickLog("Issue parsing date in CoreObjectProfileVariableDetailView");
                        return;
                    }

                    ll_content.addView(getIconAndTextRow(null,
                            formattedDateStr, "", null));

                } else if(profileDetail.getPvhId() == 10) {     //id for datetime
                    // Id 10 follows the same steps as id 9 but formats as M/d/yyyy h:mm a, a
                    // 12-hour clock with an AM/PM marker; a same-day value still shows only
                    // "Today", with no time.
                    String formattedDateStr = profileDetail.getValue();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        String dateStr = profileDetail.getValue();
                        Date date = null;
                        if(dateStr != null && !dateStr.isEmpty() && MyMiscUtil.isNumeric(dateStr)) {
                            try {
                                date = new Date(Long.parseLong(dateStr));

                                sdf = new SimpleDateFormat("M/d/yyyy h:mm a");
                                formattedDateStr = sdf.format(date);

                                if(DateUtils.isSameDay(date, new Date())) {
                                    formattedDateStr = "Today";
                                }
                            } catch(Exception e) {
                                throw e;
                            }
                        }
                    } catch(Exception e) {
                        MyLog.quickLog("Issue parsing date in CoreObjectProfileVariableDetailView");
                        return;
                    }

                    ll_content.addView(getIconAndTextRow(null,
                            formattedDateStr));
                } else {
                    //Set value
                    ll_content.addView(getIconAndTextRow(null,
                            profileDetail.getValue()));
                }
            }

            @Override
            public void onParseFailed(Exception e) {
                MyLog.quickLog("Invalid Profile Variable passed into CoreObjectProfileVariableDetailView");
            }
        });



    }


}
