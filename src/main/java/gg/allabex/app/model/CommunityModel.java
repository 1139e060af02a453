/*
 * Manages the community held in MyMemory: it merges a freshly fetched community into the stored
 * one, switches the selected community, and handles logging out and leaving. Logout runs in a
 * fixed order: stop pulsing, send the logout request, reset the user for the current community,
 * then call leaveCommunity. leaveCommunity clears the community state and relaunches the app from
 * its launch activity in a new task.
 */
package gg.allabex.app.model;

import android.content.Intent;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Community;
import gg.allabex.app.main.login.LoginActivity;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class CommunityModel {
    public static void storeCommunityWithUpdates(Community newCommunity) {
        Community community = MyMemory.getCommunity();
        // When nothing is stored yet, the new community is saved whole.
        if(community == null) {
            MyMemory.setCommunity(newCommunity);
        } else {
            // Config values are merged key by key: keys only the stored community has survive, and
            // keys present in both take the new value. Each copied entry is also removed from
            // newCommunity's map, which is left empty afterwards.
            Iterator<Map.Entry<String, String>> configIterator = newCommunity.getConfigValues().entrySet().iterator();
            while(configIterator.hasNext()) {
                Map.Entry<String, String> newConfigEntry = configIterator.next();
                community.getConfigValues().put(newConfigEntry.getKey(), newConfigEntry.getValue());
                configIterator.remove();
            }

            // Unlike the config values, these fields are replaced outright by the new community's
            // values.
            community.setConversationSystem(newCommunity.getConversationSystem());
            community.setProfileSystems(newCommunity.getProfileSystems());
            community.setReactions(newCommunity.getReactions());
            community.setVersion(newCommunity.getVersion());

            MyMemory.setCommunity(community);
        }
    }

    public static void selectCommunity(int communityId) {
        MyMemory.setSelectedCommunityId(communityId);
        Intent intent = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    public static void logout() {
        PulseModel.stopPulsing(new MyRequestCallback() {
            // Whether stopping the pulse succeeds or fails, the same logout request follows.
            @Override
            public void onSuccess(MyResponse response, String returnString) {
                UserModel.sendLogout(new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, String returnString) {
                        MyMemory.resetUserForCurrentCommunity();
                        leaveCommunity();
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        // Even when the server logout fails, local user data is reset and the
                        // community is left; the toast only warns the user.
                        MyLog.quickToast("Something went wrong logging out. If something goes wrong, you might need to reset the app.");
                        MyMemory.resetUserForCurrentCommunity();
                        leaveCommunity();
                    }
                });
            }

            @Override
            public void onFailure(MyResponse response, IOException e) {
                UserModel.sendLogout(new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, String returnString) {
                        MyMemory.resetUserForCurrentCommunity();
                        leaveCommunity();
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        MyLog.quickToast("Something went wrong logging out. If something goes wrong, you might need to reset the app.");
                        MyMemory.resetUserForCurrentCommunity();
                        leaveCommunity();
                    }
                });
            }
        });
    }

    public static void leaveCommunity() {
        MyMemory.resetCommunityVars();
        Intent mStartActivity = BaseApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(BaseApplication.getAppContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the app restarts
        // fresh at its launch activity.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getAppContext().startActivity(mStartActivity);
    }
}
