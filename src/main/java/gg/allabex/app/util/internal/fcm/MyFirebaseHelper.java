package gg.allabex.app.util.internal.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseHelper {
    /*
    Class description:
    Helper class for various things that use Firebase.
     */


/* =============================================================================
    These are the public functions
    */

    /*
    * Subscribes to the MyCommunity's FCM topic of the given name.
    * @param topicName String, the topic name
    * */
    public static void subscribeToTopic(String topicName) {
        // Subscription runs asynchronously; the returned task is not observed, so a failed
        // subscribe goes unreported here.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName);
    }
}
