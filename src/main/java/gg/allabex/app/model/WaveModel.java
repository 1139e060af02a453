package gg.allabex.app.model;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WaveModel {

    /**
     * Sends a wave from the signed-in user to the given core object. The server answers with the
     * Conversation the wave was posted in; the body is handed to the caller unparsed.
     */
    public static void wave(int coreId, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put("coreId", Integer.toString(coreId));
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.WAVE)).setPostPairs(postPairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                myRequestCallback.onFailure(response, e);
            }

            @Override
            public void onSuccess(MyResponse response, String returnString) {
                myRequestCallback.onSuccess(response, returnString);
            }
        });
    }
}
