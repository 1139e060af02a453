package gg.allabex.app.util.internal;

import gg.allabex.app.base.BaseApplication;

import io.realm.Realm;

/**
 * Hands out the app's Realm (the default one of the application context, holding the app's
 * models: UserInput, MyNotification, MyMqttSubscription, RealmConversation). A Realm instance
 * belongs to the thread that opened it.
 */
public class MyRealmHelper {

    public static Realm getRealm() {
        return Realm.getInstance(BaseApplication.getAppContext());
    }
}
