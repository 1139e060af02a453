/*
 * Reacts to a refreshed FCM token by asking FcmTokenModel to resubmit it if needed; incoming
 * intents pass straight to the Firebase base class.
 */
package gg.allabex.app.util.internal.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import gg.allabex.app.model.FcmTokenModel;

public class MyFirebaseIntentService extends FirebaseInstanceIdService  {

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }


    @Override
    public void onTokenRefresh() {
        FcmTokenModel.attemptToResubmitFcmTokenIfNecessary(false);
    }
}
