/*
 * Turns profile data into values the UI can use. A ProfileSystem lists which details exist and
 * holds config values, while a ProfileObject holds one profile's details. Several getters read a
 * system config value that is either a literal or the numeric id of a detail, and resolve it
 * against the object. Other methods choose a survey fragment by detail type, filter details by
 * their "editable" and "mandatory" flags, and report which mandatory details still lack a value.
 */
package gg.allabex.app.model;

import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.location.MyLocation;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressPlace;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailCheckboxFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateTimeFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailImageFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailLinkedInFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailOpenSelectFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextConfirmFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextFragment;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.util.ArrayList;
import java.util.Date;

public class ProfileModel {
    /**
     * Type ids compared with ProfileDetail.getPvhId in getProfileSurveyDetailFragment; any id
     * without a case there falls to the default branch.
     */
    public static final int KEY_PROFILE_SURVEY_DETAIL_TEXT_FIELD_ID = 1;
    public static final int KEY_PROFILE_SURVEY_DETAIL_IMAGE_FIELD_ID = 2;
    public static final int KEY_PROFILE_SURVEY_DETAIL_TEXT_CONFIRM_FIELD_ID = 3;
    public static final int KEY_PROFILE_SURVEY_DETAIL_LINKEDIN_FIELD_ID = 5;
    public static final int KEY_PROFILE_SURVEY_DETAIL_RADIO_FIELD_ID = 6;
    public static final int KEY_PROFILE_SURVEY_DETAIL_CHECKBOX_FIELD_ID = 7;
    public static final int KEY_PROFILE_SURVEY_DETAIL_ADDRESS_FIELD_ID = 8;
    public static final int KEY_PROFILE_SURVEY_DETAIL_DATE_FIELD_ID = 9;
    public static final int KEY_PROFILE_SURVEY_DETAIL_DATETIME_FIELD_ID = 10;
    public static final int KEY_PROFILE_SURVEY_DETAIL_PASSWORD_FIELD_ID = 11;
    public static final int KEY_PROFILE_SURVEY_DETAIL_OPEN_SELECT_FIELD_ID = 15;
    public static final int KEY_PROFILE_SURVEY_DETAIL_FILE_UPLOAD_FIELD_ID = 16;
    /**
     * Flag values, stored as numeric strings in a detail's "mandatory" and "editable" config
     * entries.
     */
    public static final int KEY_MANDATORY_TRUE = 1;
    public static final int KEY_MANDATORY_FALSE = 0;
    public static final int KEY_EDITABLE = 1;
    public static final int KEY_UNEDITABLE = 0;
    /**
     * Picks the fragment for one survey step from the detail's type id and passes all three
     * arguments through. Radio and checkbox share the checkbox fragment, and any unlisted id, such
     * as 4, yields a text fragment.
     */
    public static ProfileSurveyDetailFragment getProfileSurveyDetailFragment(ProfileSystem profileSystem, ProfileDetail profileDetail, int progressCount){
        switch (profileDetail.getPvhId()){
            case KEY_PROFILE_SURVEY_DETAIL_TEXT_FIELD_ID:
                return ProfileSurveyDetailTextFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_IMAGE_FIELD_ID:
                return ProfileSurveyDetailImageFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_TEXT_CONFIRM_FIELD_ID:
                return ProfileSurveyDetailTextConfirmFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_PASSWORD_FIELD_ID:
                return ProfileSurveyDetailTextConfirmFragment.newInstance(profileSystem, profileDetail, progressCount);//TODO: Password reuses the text confirm fragment; it should get its own fragment.
            case KEY_PROFILE_SURVEY_DETAIL_LINKEDIN_FIELD_ID:
                return ProfileSurveyDetailLinkedInFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_RADIO_FIELD_ID:
                return ProfileSurveyDetailCheckboxFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_CHECKBOX_FIELD_ID:
                return ProfileSurveyDetailCheckboxFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_ADDRESS_FIELD_ID:
                return ProfileSurveyDetailAddressFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_DATE_FIELD_ID:
                return ProfileSurveyDetailDateFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_DATETIME_FIELD_ID:
                return ProfileSurveyDetailDateTimeFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_OPEN_SELECT_FIELD_ID:
                return ProfileSurveyDetailOpenSelectFragment.newInstance(profileSystem, profileDetail, progressCount);
            case KEY_PROFILE_SURVEY_DETAIL_FILE_UPLOAD_FIELD_ID:
                return ProfileSurveyDetailTextFragment.newInstance(profileSystem, profileDetail, progressCount);//TODO: File upload falls back to a text field; implement it.
            default:
                return ProfileSurveyDetailTextFragment.newInstance(profileSystem, profileDetail, progressCount);//TODO: Find a better default screen to show than just a text field
        }
    }
    /**
     * Keeps the details whose "editable" config equals 1, in their original order; a value
     * Integer.parseInt cannot read makes this method throw.
     */
    public static ArrayList<ProfileDetail> getEditableDetails(ProfileObject profileObject){
        ArrayList<ProfileDetail> editableDetails = new ArrayList<>();
        for(ProfileDetail pd : profileObject.getProfileDetails()){
            if(Integer.parseInt(pd.getConfigValue("editable")) == KEY_EDITABLE){
                editableDetails.add(pd);
            }
        }
        return editableDetails;
    }
    /**
     * The "display_name" config is either the name itself or a detail id. A value that
     * MyMiscUtil.isNumeric rejects is returned as it is, and null returns null. A numeric value
     * such as "12" resolves to the value of detail 12; if no detail 12 exists, the resulting
     * NullPointerException is caught and logged, and "12" is returned.
     */
    public static String getDisplayName(ProfileObject profileObject, ProfileSystem profileSystem){
        String displayName = profileSystem.getConfigValue("display_name");
        if(displayName == null || !MyMiscUtil.isNumeric(displayName)){
            return displayName;
        }
        try {
            ProfileDetail profileDetail = getProfileDetail(profileObject, Integer.parseInt(displayName));
            return profileDetail.getValue();
        } catch (Exception e){
            MyLog.quickLog("getDisplayName failed with exception: "+e.toString());
            return displayName;
        }
    }
    /**
     * Same literal-or-detail-id resolution for "avatar"; any exception during the lookup returns
     * the raw config string.
     */
    public static String getAvatar(ProfileObject profileObject, ProfileSystem profileSystem){
        String avatar = profileSystem.getConfigValue("avatar");
        if(avatar == null || !MyMiscUtil.isNumeric(avatar)){
            return avatar;
        }
        try {
            ProfileDetail profileDetail = getProfileDetail(profileObject, Integer.parseInt(avatar));
            return profileDetail.getValue();
        } catch (Exception e){
            MyLog.quickLog("getAvatar failed with exception: "+e.toString());
            return avatar;
        }
    }
    /**
     * Same resolution for "subtitle_pfvd_id"; the log message uses the name getDisplaySubtitle.
     */
    public static String getSubtitle(ProfileObject profileObject, ProfileSystem profileSystem){
        String configValue = profileSystem.getConfigValue("subtitle_pfvd_id");
        if(configValue == null || !MyMiscUtil.isNumeric(configValue)){
            return configValue;
        }
        try {
            ProfileDetail profileDetail = getProfileDetail(profileObject, Integer.parseInt(configValue));
            return profileDetail.getValue();
        } catch (Exception e){
            MyLog.quickLog("getDisplaySubtitle failed with exception: "+e.toString());
            return configValue;
        }
    }
    /**
     * Returns null at each failed step: a missing or non-numeric config value, no matching detail,
     * or a null JSON parse result. The detail's value is parsed as JSON into a
     * ProfileSurveyDetailAddressPlace, whose latitude and longitude are copied into a new
     * MyLocation. Unlike the getters above, this method does not catch exceptions from the lookup
     * or parsing.
     */
    public static MyLocation getAddressAsLocation(ProfileObject profileObject, ProfileSystem profileSystem){
        MyLocation myLocation = null;

        String configValue = profileSystem.getConfigValue("address_pfvd_id");
        if(configValue == null || !MyMiscUtil.isNumeric(configValue)){
            return myLocation;
        }

        ProfileDetail profileDetail = ProfileModel.getProfileDetail(profileObject, Integer.parseInt(configValue));
        if(profileDetail == null){
            return myLocation;
        }

        ProfileSurveyDetailAddressPlace pdap = (ProfileSurveyDetailAddressPlace)MyJSONParse.syncParse(profileDetail.getValue(), ProfileSurveyDetailAddressPlace.class);
        if(pdap == null){
            return myLocation;
        }

        myLocation = new MyLocation();
        myLocation.setLatitude(pdap.getLatitude());
        myLocation.setLongitude(pdap.getLongitude());
        return myLocation;
    }
    public static Date getStartDate(ProfileObject profileObject, ProfileSystem profileSystem){
        // Falls back to the current time, taken on entry, whenever the config value is unusable or
        // the lookup fails.
        Date date = new Date();

        String configValue = profileSystem.getConfigValue("start_datetime_pfvd_id");
        if(configValue == null || !MyMiscUtil.isNumeric(configValue)){
            return date;
        }

        try {
            ProfileDetail profileDetail = getProfileDetail(profileObject, Integer.parseInt(configValue));
            String dateValueString = profileDetail.getValue();
            // The detail value is read as epoch milliseconds: "86400000" gives a Date one day
            // after the epoch.
            long dateValue = Long.parseLong(dateValueString);
            date = new Date(dateValue);
            return date;
        } catch (Exception e){
            MyLog.quickLog("getStartDate failed with exception: "+e.toString());
            return date;
        }
    }
    /**
     * Same literal-or-detail-id resolution for "round_short_name_pfvd_id".
     */
    public static String getRoundShortName(ProfileObject profileObject, ProfileSystem profileSystem){
        String configValue = profileSystem.getConfigValue("round_short_name_pfvd_id");
        if(configValue == null || !MyMiscUtil.isNumeric(configValue)){
            return configValue;
        }
        try {
            ProfileDetail profileDetail = getProfileDetail(profileObject, Integer.parseInt(configValue));
            return profileDetail.getValue();
        } catch (Exception e){
            MyLog.quickLog("getRoundShortName failed with exception: "+e.toString());
            return configValue;
        }
    }
    /**
     * Delegates to MyMemory, so the result depends on what was stored there earlier.
     */
    public static ProfileSystem getProfileSystemForCoreType(String coreType){
        return MyMemory.getProfileSystemForType(coreType);
    }
    /**
     * Linear search that returns the first detail whose getId equals pvhId. A null profileObject
     * or no match gives null, which the string getters above meet as a caught exception.
     */
    public static ProfileDetail getProfileDetail(ProfileObject profileObject, int pvhId){
        if(profileObject != null){
            for(ProfileDetail pd : profileObject.getProfileDetails()){
                if(pd.getId() == pvhId){
                    return pd;
                }
            }
        }
        return null;
    }
    /**
     * Same search over a ProfileSystem's detail definitions; profileSystem must be non-null.
     */
    public static ProfileDetail getProfileDetailFromProfileSystem(ProfileSystem profileSystem, int pvhId){
        for(ProfileDetail pd : profileSystem.getProfileDetails()){
            if(pd.getId() == pvhId){
                return pd;
            }
        }
        return null;
    }
    /**
     * Throws if the "mandatory" config value cannot be parsed as an int.
     */
    public static Boolean isProfileDetailMandatory(ProfileDetail pd){
        return Integer.parseInt(pd.getConfigValue("mandatory")) == KEY_MANDATORY_TRUE;
    }
    /**
     * Returns false when either argument is null, or when a detail marked mandatory in the system
     * has no detail with the same id in the object, or that detail's value is null. Only a missing
     * detail or a null value counts as incomplete. Example: system details 1 (mandatory) and 2
     * (optional), with an object that holds only detail 2, gives false.
     */
    public static Boolean areAllMandatoryDetailsComplete(ProfileSystem profileSystem, ProfileObject profileObject){
        if(profileSystem == null || profileObject == null){
            return false;
        }
        for(ProfileDetail pd : profileSystem.getProfileDetails()){
            if(Integer.parseInt(pd.getConfigValue("mandatory")) == KEY_MANDATORY_TRUE){
                ProfileDetail currentPD = profileObject.getDetail(pd.getId());
                if(currentPD == null) {
                    return false;
                }
                if(currentPD.getValue() == null){
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Collects the system's definitions, not the object's details, for each mandatory id that is
     * absent from currentProfileObject or has a null value there. A null object lists every
     * mandatory detail. An empty result matches areAllMandatoryDetailsComplete returning true for
     * non-null arguments.
     */
    public static ArrayList<ProfileDetail> getEmptyMandatoryProfileDetails(ProfileSystem profileSystem, ProfileObject currentProfileObject){
        ArrayList<ProfileDetail> emptyMandatoryProfileDetails = new ArrayList<>();
        for(ProfileDetail pd : profileSystem.getProfileDetails()){
            if(Integer.parseInt(pd.getConfigValue("mandatory")) == KEY_MANDATORY_TRUE){
                ProfileDetail currentPD = null;
                if(currentProfileObject != null){
                    currentPD = currentProfileObject.getDetail(pd.getId());
                }
                if(currentPD == null || currentPD.getValue() == null) {
                    emptyMandatoryProfileDetails.add(pd);
                }
            }
        }
        return emptyMandatoryProfileDetails;
    }
}
