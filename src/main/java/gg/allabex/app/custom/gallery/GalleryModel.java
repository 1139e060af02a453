/*
 * Requests gallery data from the server's gallery URL, posting indexLoad as the single form field
 * "params", and forwards the result to the caller's callback. Both outcomes pass through
 * unchanged: failures with the response and exception, successes with the response and its body as
 * a string.
 */
package gg.allabex.app.custom.gallery;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GalleryModel {
    public static void getGallery(String indexLoad, final MyRequestCallback callback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        Map<String, String> postPairs = new HashMap<>();
        // indexLoad is posted as given, with no checking here.
        postPairs.put("params", indexLoad);

        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_GALLERY))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        callback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseString) {
                        callback.onSuccess(myResponse, responseString);
                    }
                });
    }
}
