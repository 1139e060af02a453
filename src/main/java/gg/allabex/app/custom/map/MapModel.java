/*
 * Sends a POST to the GET_MAP URL from MyUrlConfig with the caller's params string as the single
 * "params" field, then passes the failure or the success result, with the raw response body,
 * straight to the caller's callback without parsing it.
 */
package gg.allabex.app.custom.map;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MapModel {
    public static void retrieveMap(String params, final MyRequestCallback callback) {
        final MyRequestHelper helper = new MyRequestHelper();

        // POST
        Map<String, String> params_map = new HashMap<String, String>();
        params_map.put("params", params);
        helper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_MAP))
                .setPostPairs(params_map)
                .request(new MyRequestCallback() {

                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        callback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseBody) {
                        callback.onSuccess(myResponse, responseBody);
                    }
                });
    }
}
