package gg.allabex.app.model;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;

public class UserModel {

    /**
     * Ends the signed-in user's session on the server. No fields are sent: the user is the one
     * named by the global userAuthJson of the request. Both outcomes go to the caller unchanged;
     * clearing local state is the caller's job.
     */
    public static void sendLogout(final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.LOGOUT)).request(new MyRequestCallback() {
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
