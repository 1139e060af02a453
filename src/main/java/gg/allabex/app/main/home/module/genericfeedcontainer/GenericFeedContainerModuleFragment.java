/*
 * Module that loads one feed container by id from the server and shows it. onCreate copies fctId
 * and params from the arguments made by newInstance; onCreateView then runs init, which calls
 * refresh to post both values to the feed-container URL, parse the reply asynchronously and pass
 * the result to the view. refresh stamps the current time in MyMemory under a per-instance random
 * key, and each later showing compares against that stamp to decide whether to fetch again.
 */
package gg.allabex.app.main.home.module.genericfeedcontainer;

import android.os.Bundle;

import gg.allabex.app.main.base.feed.object.FeedContainerObject;
import gg.allabex.app.main.home.module.FeedContainerModuleFragment;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GenericFeedContainerModuleFragment extends FeedContainerModuleFragment {
    int fctId;                          //The FeedContainer's id
    String params;                      //Optional params
    /**
     * A fresh UUID per instance keeps this fragment's timestamp apart from any other module's
     * entry in MyMemory.
     */
    String randomizedId = UUID.randomUUID().toString();     //Used to store information in memory unique to this fragment

    protected void refresh() {
        // Stamped when the request starts, not when it succeeds, so a failed load also counts as
        // fresh for the next 30 minutes.
        MyMemory.setRandomIdValue(randomizedId, Long.toString(System.currentTimeMillis()));
        loading(true);
        MyRequestHelper helper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String,String>();
        postPairs.put("params", getParams());
        postPairs.put("fctId", Integer.toString(getFctId()));

        helper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED_CONTAINER))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, final String jsonString) {
                        MyJSONParse.asyncParse(jsonString, FeedContainerObject.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object gsonResult) {
                                loading(false);
                                FeedContainerObject feedContainerObject = (FeedContainerObject) gsonResult;

                                //Fall back to the module's title if the feed container has none
                                try {
                                    // A missing title makes the cast value null and isEmpty throw,
                                    // and an empty one throws explicitly; both land in the catch,
                                    // which substitutes the module's title.
                                    if(((String)(feedContainerObject.getFeedContainerConfigValues()).get("title")).isEmpty()) {
                                        throw new Exception();
                                    }
                                } catch(Exception e) {
                                    (feedContainerObject.getFeedContainerConfigValues()).put("title", getTitle());
                                }

                                initWithFeedContainer(feedContainerObject);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                // The spinner is cleared on every outcome so a bad reply never
                                // leaves the view stuck loading.
                                loading(false);
                                MyLog.quickLog("Failure: " + e.toString() + " | " + jsonString);
                            }
                        });
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        loading(false);
                        MyLog.quickToast("Request to server failed.");
                    }
                });
    }

    @Override
    protected void init() {
        super.init();
        refresh();
    }

    @Override
    public void onShowNotAfterOnCreate() {
        super.onShowNotAfterOnCreate();
        //Refresh every 30 min
        try {
            // 1800000 ms is 30 minutes: with a stamp of 1000000 and a current time of 2900000 the
            // gap is 1900000, so it refreshes; at 2700000 the gap is 1700000 and it does not.
            if((System.currentTimeMillis() - Long.parseLong(MyMemory.getRandomIdValue(randomizedId))) > 1800000) {
                refresh();
            }
        } catch(Exception e) {
            //Refresh if can't parse
            MyLog.quickLog("Error in GenericFeedContainerModuleFragment.onShowNotAfterOnCreate: " + e.toString());
            // An unreadable stamp throws above and is treated as stale, so the feed is fetched
            // again.
            refresh();
        }
    }

    /* Constructors */

    public static GenericFeedContainerModuleFragment newInstance(int fctId, String params) {
        GenericFeedContainerModuleFragment fragment = new GenericFeedContainerModuleFragment();
        Bundle args = new Bundle();
        args.putInt("fctId", fctId);
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /* Setters, Getters, and Fragment Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the fragment's parameters
        setFctId(getArguments().getInt("fctId", -1));
        setParams(getArguments().getString("params", ""));
    }

    public int getFctId() {
        return fctId;
    }

    public void setFctId(int fctId) {
        this.fctId = fctId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
