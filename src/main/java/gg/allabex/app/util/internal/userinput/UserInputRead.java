/*
 * Returns a Realm instance opened with the application context.
 */
package gg.allabex.app.util.internal.userinput;

import gg.allabex.app.base.BaseApplication;

import io.realm.Realm;

public class UserInputRead {

    public static Realm getRealm() {
        return Realm.getInstance(BaseApplication.getAppContext());
    }
}
