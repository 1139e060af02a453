/*
 * Uploads one object to the server's upload endpoint as a single request. The object is sent under
 * the caller's postKey, next to three text fields: upload_path and the two flags as "true" or
 * "false". The inner callback passes onFailure and onSuccess on to the caller's callback with the
 * same arguments and adds nothing.
 */
package gg.allabex.app.util.internal.upload;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUploadableObject;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyUploadHelper {

    /**
     * myRequestCallback is final so the anonymous callback below can reach it.
     */
    public static void upload(MyUploadableObject myUploadableObject, String postKey, String uploadPath, Boolean isPostAttachment, Boolean isThumbnail, final MyRequestCallback myRequestCallback) {

        //Post uploadable object pairs
        Map<String, MyUploadableObject> postUploadableObjectPairs = new HashMap<>();
        postUploadableObjectPairs.put(postKey, myUploadableObject);

        //Post pairs
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("upload_path", uploadPath);
        // isPostAttachment and isThumbnail are unboxed for Boolean.toString, so a null for either
        // throws a NullPointerException before any request is built.
        postPairs.put("isPostAttachment", Boolean.toString(isPostAttachment));
        postPairs.put("isThumbnail", Boolean.toString(isThumbnail));

        //Request
        new MyRequestHelper()
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.UPLOAD))
                .setPostUploadableObjectPairs(postUploadableObjectPairs)
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        myRequestCallback.onFailure(response, e);
                    }

                    @Override
                    public void onSuccess(MyResponse response, String responseString) {
                        myRequestCallback.onSuccess(response, responseString);
                    }
                });
    }
}
