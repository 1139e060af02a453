package gg.allabex.app.main.page;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Called to get page instructions, which can then be used to determine how to open
 * the activity it belongs to.
 */
public class PageModel {

    /**
     * Helper method that calls the RPC and returns the result to the given callback.
     * The raw JSON string will be given and nothing else will be handled.
     *
     * @param pageId The id of the page to get activity instructions for.
     * @param myRequestCallback A callback that will be called upon completion of the RPC.
     */
    public static void getPageInstructions(int pageId, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        // The id is sent as a decimal string POST field named "pageId", e.g. 42 becomes "42".
        postPairs.put("pageId", Integer.toString(pageId));

        // Both outcomes are forwarded unchanged. The success value is the raw JSON string, and
        // parsing it is left to the caller.
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_PAGE_INSTRUCTIONS))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseJsonString) {
                        myRequestCallback.onSuccess(myResponse, responseJsonString);
                    }
                });
    }
}
