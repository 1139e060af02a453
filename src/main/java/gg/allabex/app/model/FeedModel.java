/*
 * Wraps four feed endpoints. Each method builds POST pairs for its URL from MyUrlConfig, sends
 * them with a new MyRequestHelper, and passes the response or failure to the caller's callback
 * unchanged. getFeed identifies the feed by ftId, while the other three take an fsId.
 */
package gg.allabex.app.model;

import com.google.gson.Gson;

import gg.allabex.app.main.base.feed.filters.CoreFilterObject;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedModel {

    /**
     * feedParams is sent under "params" as a Gson JSON object; for example, a map of sort to new
     * becomes {"sort":"new"}. When feedParams is null, the key is left out entirely.
     */
    public static void getFeed(int ftId, HashMap<String, String> feedParams, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED);

        Map<String, String> postPairs = new HashMap<>();

        // Ids are sent as decimal text, so ftId 12 becomes "12".
        postPairs.put("ftId", Integer.toString(ftId));

        if(feedParams != null) {
            postPairs.put("params", (new Gson()).toJson(feedParams));
        }

        // The anonymous callback adds nothing of its own, so the caller gets the raw response body
        // and parses it itself.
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

    /**
     * Posts only fsId to REFRESH_FEED; getFeedItems below sends the same single pair to
     * GET_FEED_ITEMS.
     */
    public static void refreshFeed(int fsId, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.REFRESH_FEED);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("fsId", Integer.toString(fsId));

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

    public static void getFeedItems(int fsId, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED_ITEMS);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("fsId", Integer.toString(fsId));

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

    /**
     * Sends a search query and filter list along with fsId. searchQuery goes in unchanged, and
     * filters are serialised with MyJSONWrite.writeAsString instead of Gson.
     */
    public static void getNewFeed(int fsId, String searchQuery, ArrayList<CoreFilterObject> filters, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_NEW_FEED);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("fsId", Integer.toString(fsId));
        postPairs.put("searchQuery", searchQuery);
        postPairs.put("filters", MyJSONWrite.writeAsString(filters));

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

}
