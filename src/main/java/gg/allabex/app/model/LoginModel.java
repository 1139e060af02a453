/*
 * Stores a newly authenticated user in MyMemory, then reacts to the change. It subscribes to MQTT
 * for the current core id, resubmits the FCM token, and starts the pulse service when the user is
 * pulsing.
 */
package gg.allabex.app.model;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.mqtt.MyMqttActionHelper;

public class LoginModel {

    public static void updateCurrentAuthenticatedUser(AuthenticatedUser newUser, BaseApplication baseApplication) {
        // This must come before the follow-up calls, because the token resubmission returns early
        // when MyMemory has no authenticated user.
        MyMemory.setAuthenticatedUser(newUser);
        onAuthenticatedUserInMemoryUpdated(baseApplication);
    }

    public static void onAuthenticatedUserInMemoryUpdated(BaseApplication baseApplication) {
        MyMqttActionHelper.subscribeCurrentCoreId(baseApplication);
        FcmTokenModel.attemptToResubmitFcmTokenIfNecessary(false);

        // Trigger pulse service
        // @todo: Maybe have the pulse service do this instead?
        if(PulseModel.isCurrentUserPulsing()) {
            PulseModel.startPulseServiceIfNotAlreadyStarted();
        }
    }

}
