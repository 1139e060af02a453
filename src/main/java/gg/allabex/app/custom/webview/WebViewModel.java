/*
 * Fetches the web view description from the server. retrieveWebView posts the caller's params
 * string under the single form key "params" to the GET_WEB_VIEW URL, and hands the response body,
 * unparsed, to the caller's callback. The inner callback only forwards each outcome, so failure
 * and success reach the caller exactly as MyRequestHelper reports them.
 */
package gg.allabex.app.custom.webview;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WebViewModel {
    /**
     * Get Web View info
     * @param params parameters to make call with
     * @param myRequestCallback callback upon completion
     */
    public static void retrieveWebView(String params, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String,String> postPairs = new HashMap<String,String>();
        // The params string goes out unchanged; for example {"title":"News"} is sent as the value
        // of "params", and the activity later reads its title from that same string.
        postPairs.put("params", params);
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_WEB_VIEW))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseBodyStr) {
                        myRequestCallback.onSuccess(myResponse,responseBodyStr);
                    }
                });
    }
}
