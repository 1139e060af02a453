/*
 * Fetches badge data for the conversation and notification modules from the server and broadcasts
 * it. requestUpdatedBadges sends the requested type ids and hands the raw reply to the caller's
 * callback. requestAndPropogateUpdatedBadges builds on it, parses the reply through MyJSONParse
 * into a list of Badge, and posts that list on the default EventBus as a
 * KEY_EVENT_RECEIVE_UPDATED_BADGES event, so interested code must be registered with EventBus to
 * receive it.
 */
package gg.allabex.app.model;

import gg.allabex.app.main.home.navigationdrawer.badge.Badge;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BadgeModel {
    protected static final int TYPE_CONVERSATION_MODULE = 1;
    protected static final int TYPE_NOTIFICATION_MODULE = 2;

    /**
     * Builds a new list holding 1 and 2 on every call, so callers may change it without affecting
     * later calls.
     */
    public static ArrayList<Integer> getAllTypes() {
        ArrayList<Integer> allTypes = new ArrayList<>();
        allTypes.add(TYPE_CONVERSATION_MODULE);
        allTypes.add(TYPE_NOTIFICATION_MODULE);
        return allTypes;
    }

    public static void requestAndPropogateUpdatedBadges(ArrayList<Integer> typeList) {
        requestUpdatedBadges(typeList, new MyRequestCallback() {
            // A failed request ends here and posts no event, so listeners get nothing rather than
            // an error.
            @Override
            public void onFailure(MyResponse response, IOException e) {

            }

            @Override
            public void onSuccess(MyResponse response, String returnString) {
                MyJSONParse.asyncParseToArrayList(returnString, Badge.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        EventBus.getDefault().post(new MyEvent(MyEvent.KEY_EVENT_RECEIVE_UPDATED_BADGES, object));
                    }

                    // A reply that can't be parsed into Badge objects likewise posts no event.
                    @Override
                    public void onParseFailed(Exception e) {

                    }
                });
            }
        });
    }

    public static void requestUpdatedBadges(ArrayList<Integer> typeList, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        Map<String, String> postPairs = new HashMap<String, String>();
        // All type ids go as one JSON-encoded string under "types" rather than as separate post
        // values.
        postPairs.put("types", MyJSONWrite.writeAsString(typeList));

        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_UPDATED_BADGES)).setPostPairs(postPairs).request(new MyRequestCallback() {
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
}
