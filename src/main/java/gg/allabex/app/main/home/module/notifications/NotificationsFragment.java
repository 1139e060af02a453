/*
 * Shows the current user's notifications as a feed. refresh posts to the notifications URL, parses
 * the response into MyNotificationsObject and hands its FeedContainerObject to the parent's
 * initWithFeedContainer. loading(true) is set before the request and cleared on each of the three
 * outcomes (request failure, parse failure and success), so the loading state never sticks.
 */
package gg.allabex.app.main.home.module.notifications;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.FeedContainerModuleFragment;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.HashMap;

public class NotificationsFragment extends FeedContainerModuleFragment
{
    public NotificationsFragment() {
    }

    @Override
    public String getModuleCurrentCommunityPrefixKey() {
        // Derives this module's key prefix from the notifications module resource string through
        // CurrentCommunityModel.getConfigKey.
        return CurrentCommunityModel.getConfigKey(R.string.core_cosmetic_module_notifications);
    }

    @Override
    protected void init() {
        super.init();

        // The list loads right after the parent sets the module up, and again in
        // onShowNotAfterOnCreate, so it is refetched each time the fragment is shown rather than
        // kept from the first load.
        refresh();
    }

    @Override
    public void onShowNotAfterOnCreate() {
        super.onShowNotAfterOnCreate();

        refresh();
    }

    protected void refresh() {
        loading(true);

        final MyRequestHelper mRH = new MyRequestHelper();
        // No parameters are sent, but the empty map still goes through setPostPairs.
        final HashMap<String, String> postPairs = new HashMap<String, String>();

        mRH.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_MY_NOTIFICATIONS)).setPostPairs(postPairs).request(new MyRequestCallback()
        {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                loading(false);
                // Request failure only shows a toast; the exception itself is not logged.
                MyLog.quickToast("Request to server failed.");
            }

            @Override
            public void onSuccess(final MyResponse myResponse, final String responseString) {
                MyJSONParse.asyncParse(responseString, MyNotificationsObject.class, new MyAdvancedJSONParseCallback()
                {
                    @Override
                    public void onParseFinished(Object parsedObject) {
                        loading(false);

                        MyNotificationsObject myNotificationsObject = (MyNotificationsObject) parsedObject;
                        initWithFeedContainer(myNotificationsObject.getFeedContainer());
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        loading(false);
                        // Logs the raw response together with the error, so a malformed payload
                        // can be inspected.
                        MyLog.quickLog("Failure: " + e.toString() + " | " + responseString);
                    }
                });
            }
        });
    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }
}
