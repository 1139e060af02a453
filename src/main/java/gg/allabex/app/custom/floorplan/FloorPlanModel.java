/*
 * Fetches floor plan data. It posts the caller's params string to the floor plan endpoint and
 * passes the response or failure straight to the caller's callback, with the same arguments.
 */
package gg.allabex.app.custom.floorplan;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;

public class FloorPlanModel {

    public static void retrieveFloorPlan(String params, final MyRequestCallback myRequestCallback) {
        // instantiate MyRequestHelper
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        // floor plan endpoint url
        MyUrl GET_FLOOR_PLAN_URL = MyUrlConfig.getMyURL(MyUrlConfig.GET_FLOOR_PLAN);

        // The whole params string travels as one post pair named "params", as given.
        HashMap<String, String> getFloorPlanHashMap = new HashMap<>();
        getFloorPlanHashMap.put("params", params);

        myRequestHelper.setMyUrl(GET_FLOOR_PLAN_URL)
                .setPostPairs(getFloorPlanHashMap)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException formattedException) {
                        myRequestCallback.onFailure(myResponse, formattedException);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String response) {
                        myRequestCallback.onSuccess(myResponse, response);
                    }
                });
    }
}
