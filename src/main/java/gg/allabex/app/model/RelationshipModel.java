package gg.allabex.app.model;

import com.fasterxml.jackson.core.type.TypeReference;

import gg.allabex.app.core.Relationship;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Relationships (follow, check-in, ...) between the current user and other core objects.
 * A core object fetched with the "relationships_with_current_user" detail key carries, in its
 * other details, the list of Relationship objects between it and the current user in either
 * direction; the questions below are answered from that list.
 */
public class RelationshipModel {

    /**
     * Creates or updates the relationship of type rtId from one core object to another. active is
     * 1 to make it active and 0 to end it.
     */
    public static void createOrEditRelationship(int rtId, int fromCoreId, int toCoreId, int active, MyRequestCallback myRequestCallback) {
        Relationship relationship = new Relationship();
        relationship.setRelationshipRtId(rtId);
        relationship.setRelationshipFromCoreId(fromCoreId);
        relationship.setRelationshipToCoreId(toCoreId);
        relationship.setRelationshipActive(active);
        relationship.setRelationshipConfigValues(new HashMap<String, String>());
        createOrEditRelationship(relationship, myRequestCallback);
    }

    /**
     * Sends the whole relationship, config values included, as JSON under "relationship". The
     * server answers with the stored Relationship, handed to the caller unparsed.
     */
    public static void createOrEditRelationship(Relationship relationship, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put("relationship", MyJSONWrite.writeAsString(relationship));
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.CREATE_OR_EDIT_RELATIONSHIP)).setPostPairs(postPairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                myRequestCallback.onFailure(response, e);
            }

            @Override
            public void onSuccess(MyResponse response, String returnString) {
                myRequestCallback.onSuccess(response, returnString);
            }
        });
    }

    /**
     * The current user's relationship of type rtId to the core object, active or not; null when
     * there is none.
     */
    public static Relationship getRelationship(int rtId, CoreObject coreObject) {
        for (Relationship relationship : getRelationshipsWithCurrentUser(coreObject)) {
            if (relationship.getRelationshipRtId() == rtId && isInDirection(relationship, "to", coreObject)) {
                return relationship;
            }
        }
        return null;
    }

    /**
     * Whether an active relationship of type rtId exists: "to" from the current user to the core
     * object, "from" from the core object to the current user, "both" in either direction.
     */
    public static Boolean doesRelationshipExist(int rtId, String toOrFromOrBoth, CoreObject coreObject) {
        for (Relationship relationship : getRelationshipsWithCurrentUser(coreObject)) {
            if (relationship.getRelationshipRtId() == rtId
                    && relationship.getRelationshipActive() == 1
                    && isInDirection(relationship, toOrFromOrBoth, coreObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A config value of the current user's relationship of type rtId to the core object; null
     * when there is no such relationship or value.
     */
    public static String getRelationshipConfigValue(int rtId, String configKey, CoreObject coreObject) {
        Relationship relationship = getRelationship(rtId, coreObject);
        if (relationship == null || relationship.getRelationshipConfigValues() == null) {
            return null;
        }
        return relationship.getRelationshipConfigValues().get(configKey);
    }

    private static boolean isInDirection(Relationship relationship, String toOrFromOrBoth, CoreObject coreObject) {
        int currentCoreId = MyMemory.getCurrentCoreId();
        boolean to = relationship.getRelationshipFromCoreId() == currentCoreId
                && relationship.getRelationshipToCoreId() == coreObject.getCoreId();
        boolean from = relationship.getRelationshipFromCoreId() == coreObject.getCoreId()
                && relationship.getRelationshipToCoreId() == currentCoreId;
        if (toOrFromOrBoth.equals("to")) {
            return to;
        }
        if (toOrFromOrBoth.equals("from")) {
            return from;
        }
        return to || from;
    }

    /**
     * The core object's "relationships_with_current_user" list; empty when it was not fetched or
     * does not parse.
     */
    private static ArrayList<Relationship> getRelationshipsWithCurrentUser(CoreObject coreObject) {
        try {
            ArrayList<Relationship> relationships = MyJSONUtil.getObjectMapper().convertValue(
                    coreObject.getCoreOtherDetails().get("relationships_with_current_user"),
                    new TypeReference<ArrayList<Relationship>>(){});
            if (relationships != null) {
                return relationships;
            }
        } catch (Exception e) {
            MyLog.quickLog("Failed to parse relationships_with_current_user: " + e.toString());
        }
        return new ArrayList<>();
    }
}
