/*
 * Requests locator data from the server: the locator module itself, the items inside a map
 * viewport, or a limited set of closest items. A viewport is given by its northeast and southwest
 * corners, each coordinate sent as Double.toString text, and filter rules go as a Gson JSON
 * object. Every response or failure is passed unchanged to the caller's callback.
 */
package gg.allabex.app.model;

import com.google.gson.Gson;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LocatorModel {

    /**
     * Sends no POST pairs; the URL alone selects the module.
     */
    public static void getLocatorModule(MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_LOCATOR_MODULE);

        myRequestHelper.setMyUrl(url).request(new MyRequestCallback() {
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
     * The box is given by two corners. For example, northeast (51.6, -0.1) and southwest (51.4,
     * -0.3) are sent as northeastLat "51.6" and southwestLong "-0.3".
     */
    public static void getLocatorData(double northeastLat, double northeastLong, double southwestLat, double southwestLong, Map<String, String> filterRules, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_LOCATOR_DATA);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("northeastLat", Double.toString(northeastLat));
        postPairs.put("northeastLong", Double.toString(northeastLong));
        postPairs.put("southwestLat", Double.toString(southwestLat));
        postPairs.put("southwestLong", Double.toString(southwestLong));

        // Gson writes the map as a JSON object, for example {"type":"shop"}; a null filterRules is
        // written as the text null.
        postPairs.put("filters", (new Gson()).toJson(filterRules));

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
     * Uses the same box and filters as getLocatorData, adds numberOfCores as decimal text (5
     * becomes "5"), and posts to the separate closest-cores endpoint.
     */
    public static void getLocatorDataForClosestCores(double northeastLat, double northeastLong, double southwestLat, double southwestLong, Map<String, String> filterRules, int numberOfCores, MyRequestCallback myRequestCallback) {

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_LOCATOR_DATA_FOR_CLOSEST_CORES);

        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("northeastLat", Double.toString(northeastLat));
        postPairs.put("northeastLong", Double.toString(northeastLong));
        postPairs.put("southwestLat", Double.toString(southwestLat));
        postPairs.put("southwestLong", Double.toString(southwestLong));

        postPairs.put("filters", (new Gson()).toJson(filterRules));

        postPairs.put("numberOfCores", Integer.toString(numberOfCores));

        // As in the other methods, the wrapper only forwards success and failure.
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
