/*
 * Applies the server-wide part of a response. It parses that part as a JSON map with Gson, then
 * acts on the keys forceLogout, communityWithUpdates, log and toast, in that order. The return
 * value tells HttpUtil whether to deliver the rest of the response. Only a forced logout of an
 * authenticated user returns false, and that case also skips the later keys.
 */
package gg.allabex.app.util.internal.internet;

import android.content.Intent;

import com.google.android.gms.internal.zzail;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Community;
import gg.allabex.app.model.CommunityModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.util.Map;

public class MyGlobalResponseProcessor {

    public static Boolean processGlobalResponseString(String globalResponseString) {
        try {
            Map<String,Object> globalResponse = new Gson().fromJson(globalResponseString, Map.class);

            // HANDLE FORCE LOGOUT
            if(globalResponse.containsKey("forceLogout")) {
                Object hasForceLogoutObj = globalResponse.get("forceLogout");
                // The value must be the JSON boolean true; a string "true" or a number does not
                // trigger logout. With no authenticated user the flag is ignored and processing
                // goes on.
                if(hasForceLogoutObj instanceof Boolean && ((Boolean) hasForceLogoutObj).booleanValue()) {

                    // IF THE USER IS ALREADY LOGGED INTO THE APP
                    if(MyMemory.getAuthenticatedUser() != null) {

                        // RESET ALL PIECES OF DATA
                        MyMemory.reset();

                        // IF APP IS IN FOREGROUND
                        if(MyMiscUtil.isAppInForeground()) {

                            // RESTART AT THE LAUNCH ACTIVITY AND CLEAR ANY CURRENT ACTIVITIES
                            Intent launchIntent = BaseApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(BaseApplication.getAppContext().getPackageName());
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity; CLEAR_TOP drops
                            // the activities above the launch one.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.getAppContext().startActivity(launchIntent);
                        }

                        // LOG OUTPUT
                        MyLog.quickLog("You have been logged out.");

                        // RETURN FALSE, WILL BE CHECKED IN OUR HttpUtil method to stop processing text
                        return false;
                    }
                }
            }

            // HANDLE COMMUNITY UPDATES
            if(globalResponse.containsKey("communityWithUpdates")) {
                // A failed conversion gives null and is skipped, so a malformed community object
                // does not stop the remaining keys.
                Community community = (Community)MyJSONUtil.jsonObjectToObjectNullOnFail(globalResponse.get("communityWithUpdates"), Community.class);
                if(community != null) {
                    CommunityModel.storeCommunityWithUpdates(community);
                }
            }

            // HANDLE QUICK LOG
            if(globalResponse.containsKey("log")) {
                MyLog.quickLog("MyGlobalResponseProcessorLog: " + MyJSONWrite.writeAsString(globalResponse.get("log")));
            }

            // HANDLE QUICK TOAST
            if(globalResponse.containsKey("toast")) {
                final Object toast = globalResponse.get("toast");
                // The toast value is passed as is, in whatever type Gson produced, and shown later
                // through zzail.runOnUiThread rather than within this call.
                zzail.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        MyLog.quickToast(toast);
                    }
                });

            }

        }
        catch(JsonSyntaxException jse) {}

        // Invalid JSON is swallowed by the catch above and still returns true, so the main
        // response is delivered.
        return true;
    }

}
