/*
 * Fetches a survey by posting the caller's param id as the form pair "params" to the GET_SURVEY
 * address from MyUrlConfig. The outcome, failure with its exception or success with the raw JSON
 * string, is passed unchanged to the caller's callback. Parsing is left to the caller, as
 * SurveyActivity.openWithParams does.
 */
package gg.allabex.app.custom.survey;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SurveyModel {

    /**
     * Exactly one of the two forwarded callbacks runs per outcome, with the same response object
     * the helper produced.
     */
    public static void retrieveSurvey(String paramId, final MyRequestCallback myRequestCallback) {
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("params", paramId);
        new MyRequestHelper()
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_SURVEY))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        myRequestCallback.onFailure(response, e);
                    }

                    @Override
                    public void onSuccess(MyResponse response, String jsonString) {
                        myRequestCallback.onSuccess(response, jsonString);
                    }
                });
    }
}
