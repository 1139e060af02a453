/*
 * Reads typed values out of a CoreObject. Profile fields come through ProfileModel; extra data
 * comes from its core other details map under keys such as "subtitle", "counts", "tags" or
 * "details", converted with the JSON helpers. The list readers log a parse failure and return an
 * empty list, and the text readers return an empty string when their key is absent. It also posts
 * a request for a core object with chosen detail keys and passes the raw response to the caller's
 * callback.
 */
package gg.allabex.app.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectCount;
import gg.allabex.app.core.core.CoreObjectInteractionOption;
import gg.allabex.app.core.core.CoreObjectTag;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.details.CoreObjectDetailSet;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.main.base.pulse.PulseData;
import gg.allabex.app.main.location.MyLocation;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CoreObjectModel {

    /**
     * Wrapper for ProfileModel.getDisplayName
     *
     * @param coreObject CoreObject to get the display name for
     * @param profileSystem ProfileSystem to get the name from, pass null for default
     * @return name
     */
    public static String getDisplayName(CoreObject coreObject, ProfileSystem profileSystem) {
        // The default profile system is looked up from the object's core type; the three wrappers
        // below follow the same rule.
        if(profileSystem == null) { profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType()); }
        return ProfileModel.getDisplayName(coreObject.getCoreProfile(), profileSystem);
    }

    /**
     * Wrapper for ProfileModel.getAvatar
     *
     * @param coreObject CoreObject to get the avatar for
     * @param profileSystem ProfileSystem to get the avatar from, pass null for default
     * @return avatar
     */
    public static String getAvatar(CoreObject coreObject, ProfileSystem profileSystem) {
        if(profileSystem == null) { profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType()); }
        return ProfileModel.getAvatar(coreObject.getCoreProfile(), profileSystem);
    }

    /**
     * Wrapper for ProfileModel.getStartDate
     *
     * @param coreObject CoreObject to get the start date for
     * @param profileSystem ProfileSystem to get the start date from, pass null for default
     * @return date
     */
    public static Date getStartDate(CoreObject coreObject, ProfileSystem profileSystem) {
        if(profileSystem == null) { profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType()); }
        return ProfileModel.getStartDate(coreObject.getCoreProfile(), profileSystem);
    }

    /**
     * Wrapper for ProfileModel.getAddressAsLocation
     *
     * @param coreObject CoreObject to get the address for
     * @param profileSystem ProfileSystem to get the address from, pass null for default
     * @return address
     */
    public static MyLocation getAddressAsLocation(CoreObject coreObject, ProfileSystem profileSystem) {
        if(profileSystem == null) { profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType()); }
        return ProfileModel.getAddressAsLocation(coreObject.getCoreProfile(), profileSystem);
    }

    public static String getCoreObjectSubtitle(CoreObject coreObject) {
        // An absent key gives "". A present value is cast to String, so a non-string value throws
        // ClassCastException instead of falling back.
        return coreObject.getCoreOtherDetails().containsKey("subtitle") ? (String) coreObject.getCoreOtherDetails().get("subtitle") : "";
    }

    public static String getCoreObjectSupportingText(CoreObject coreObject) {
        // Same rule as the subtitle: returns "" when "supporting_text" is missing.
        return coreObject.getCoreOtherDetails().containsKey("supporting_text") ? (String) coreObject.getCoreOtherDetails().get("supporting_text") : "";
    }
    
    /**
     * Accepts coordinates stored either as numbers or as numeric strings. The first pass converts
     * the JSON to a map and reads "latitude" as a Double to test which form is stored. If that
     * fails, the catch converts again and parses every entry, so {"latitude":"51.5"} becomes 51.5.
     * A value that is not numeric text makes parseDouble throw out of this method.
     */
    public static Map<String, Double> getCoreObjectEffectiveCoordinates(CoreObject coreObject) {
        
        try {

            Map<String, Double> effectiveCoordinates = (Map<String, Double>) MyJSONUtil.jsonObjectToObject(coreObject.getCoreOtherDetails().get("effective_coordinates"), HashMap.class);

            // Throws if the coordinates were stored as strings, handled below
            Double lat = effectiveCoordinates.get("latitude");

            return effectiveCoordinates;

        } catch(Exception e) {

            Map<String, String> effectiveCoordinates = (Map<String, String>) MyJSONUtil.jsonObjectToObject(coreObject.getCoreOtherDetails().get("effective_coordinates"), HashMap.class);

            Map<String, Double> effectiveCoordinatesFinal = new HashMap<>();

            // Keys are copied unchanged and each value is parsed, so the result has the same keys
            // as the stored map.
            for(Map.Entry<String, String> iterator : effectiveCoordinates.entrySet()) {

                String coordinateValue = effectiveCoordinates.get(iterator.getKey());

                effectiveCoordinatesFinal.put(iterator.getKey(), Double.parseDouble(coordinateValue));

            }

            return effectiveCoordinatesFinal;

        }
        
            
    }

    public static ArrayList<CoreObjectCount> getCoreObjectCounts(CoreObject coreObject) {

        ObjectMapper mapper = MyJSONUtil.getObjectMapper();

        try {

            // The anonymous TypeReference subclass carries the full ArrayList<CoreObjectCount>
            // type past erasure, so Jackson builds real CoreObjectCount elements.
            return mapper.convertValue(coreObject.getCoreOtherDetails().get("counts"), new TypeReference<ArrayList<CoreObjectCount>>(){});

        } catch(Exception e) {

            // Any failure inside the try, including a missing details map, is logged with the
            // exception text and replaced by an empty list.
            MyLog.quickLog("Failed to parse CoreObjectCounts: " + e.toString());

            return new ArrayList<>();

        }

    }

    public static ArrayList<CoreObjectTag> getCoreObjectTags(CoreObject coreObject) {

        ObjectMapper mapper = MyJSONUtil.getObjectMapper();

        try {

            // Same pattern as the counts reader, applied to the "tags" entry.
            return mapper.convertValue(coreObject.getCoreOtherDetails().get("tags"), new TypeReference<ArrayList<CoreObjectTag>>(){});

        } catch(Exception e) {

            MyLog.quickLog("Failed to parse CoreObjectTags: " + e.toString());

            return new ArrayList<>();

        }

    }

    public static ArrayList<CoreObjectInteractionOption> getCoreObjectInteractionOptions(CoreObject coreObject) {

        ObjectMapper mapper = MyJSONUtil.getObjectMapper();

        try {

            return mapper.convertValue(coreObject.getCoreOtherDetails().get("interaction_options"), new TypeReference<ArrayList<CoreObjectInteractionOption>>(){});

        } catch(Exception e) {

            // Unlike the counts and tags readers, this log line omits the exception text.
            MyLog.quickLog("Failed to parse CoreObjectInteractionOptions");

            return new ArrayList<>();

        }

    }

    public static CoreObjectDetailSet getCoreObjectDetailSet(CoreObject co) {

        // Converts through MyJSONUtil instead of Jackson's convertValue, and this method adds no
        // catch or fallback of its own.
        CoreObjectDetailSet coreObjectDetailSet = (CoreObjectDetailSet) MyJSONUtil.jsonObjectToObject(co.getCoreOtherDetails().get("details"), CoreObjectDetailSet.class);

        return coreObjectDetailSet;

    }

    public static FeedObject getCoreObjectToFeed(CoreObject co) {
        // The "to_feed" entry here and the "guide_feed" entry below are each converted to a
        // FeedObject through MyJSONUtil, with no fallback of their own.
        return (FeedObject) MyJSONUtil.jsonObjectToObject(co.getCoreOtherDetails().get("to_feed"), FeedObject.class);
    }

    public static FeedObject getCoreObjectGuideFeed(CoreObject co) {
        return (FeedObject) MyJSONUtil.jsonObjectToObject(co.getCoreOtherDetails().get("guide_feed"), FeedObject.class);
    }

    public static PulseData getPulseData(CoreObject coreObject) { return coreObject.getPulseData(); }

    /**
     * Posts coreId as decimal text and the requested keys as a Gson JSON array. For example,
     * coreId 42 with keys counts and tags is sent as "42" and ["counts","tags"].
     */
    public static void getCoreObjectWithDetails(int coreId, ArrayList<String> otherDetailKeys, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_CORE_OBJECT_WITH_DETAILS);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("coreId", Integer.toString(coreId));

        postPairs.put("otherDetailKeys", (new Gson()).toJson(otherDetailKeys));

        // The wrapper callback only forwards both outcomes and adds no parsing, so the caller
        // receives the raw response body.
        myRequestHelper.setMyUrl(url).setPostPairs(postPairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                myRequestCallback.onFailure(myResponse, e);
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseBody) {
                myRequestCallback.onSuccess(myResponse, responseBody);
            }
        });

    }

    public static void getCoreObjectEffectiveLocation(CoreObject co) {

        boolean isUserPulsing = PulseModel.isCoreObjectPulsing(co);

    }

}
