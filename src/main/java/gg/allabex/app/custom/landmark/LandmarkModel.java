/*
 * Posts the params value as a single post pair to the URL configured under GET_LANDMARK_CONTAINER,
 * and passes the outcome unchanged to the caller's callback. Each call builds a new
 * MyRequestHelper, so separate calls share no request state.
 */
package gg.allabex.app.custom.landmark;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LandmarkModel {
    public static void retrieveLandmarkContainer(final String params,
                                                 final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("params", params);

        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_LANDMARK_CONTAINER))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String string) {
                        myRequestCallback.onSuccess(myResponse, string);
                    }
                });
    }
}
