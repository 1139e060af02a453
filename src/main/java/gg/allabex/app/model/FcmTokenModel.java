/*
 * Sends the device's Firebase Cloud Messaging token to the server for the logged-in user,
 * optionally starting MyFirebaseIntentService first. Guard checks return early when there is no
 * authenticated user, no Firebase instance, or a null or sentinel token. After a successful
 * request the token is saved in MyMemory.
 */
package gg.allabex.app.model;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.fcm.MyFirebaseIntentService;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FcmTokenModel {

    public static void attemptToResubmitFcmTokenIfNecessary(Boolean startService) {

        // Forces FCM service to start
        // @todo: Come up with better solution
        if(startService) {
            // A failure to start the service is only logged, so the token submission below still
            // runs.
            try {
                Intent intent = new Intent(BaseApplication.getInstance(), MyFirebaseIntentService.class);
                BaseApplication.getInstance().startService(intent);
            } catch(Exception e) {
                MyLog.quickLog("Failed to start MyFirebaseIntentService with exception: " + e.toString());
            }
        }

        // If there is no current user do nothing.
        if(MyMemory.getAuthenticatedUser() == null) { return; }

        // If firebase instance is not set don't try to do anything
        if(FirebaseInstanceId.getInstance() == null) { return; }

        // Grab current fcm token
        String fcmToken = FirebaseInstanceId.getInstance().getToken();

        // If fcm token is null do nothing.
        if(fcmToken == null) { return; }

        // Check for errored fcm tokens
        if(fcmToken.equals("0")) { return; }
        if(fcmToken.equals("-1")) { return; }
        if(fcmToken.equals("-2")) { return; }

        MyRequestHelper myRequestHelper = new MyRequestHelper();

        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.UPDATE_FCM_TOKEN);

        Map<String, String> postPairs = new HashMap<>();
        // The token is read again from Firebase here instead of reusing fcmToken, and once more in
        // onSuccess. The value saved is therefore whatever Firebase returns when the response
        // arrives.
        postPairs.put("fcmToken", FirebaseInstanceId.getInstance().getToken());

        myRequestHelper.setMyUrl(url).setPostPairs(postPairs).request(new MyRequestCallback() {
            // Failures are ignored: there is no retry, and the stored registration token stays as
            // it was.
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {

            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseBody) {

                MyMemory.setFcmRegistrationToken(FirebaseInstanceId.getInstance().getToken());

            }
        });

    }

}
