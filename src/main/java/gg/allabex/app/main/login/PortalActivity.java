/*
 * Decides which screen opens first, then closes itself without setting any content view of its
 * own. It reads two configured ids from string resources and forwards to LoginActivity or
 * CommunityContainerActivity. If neither id is set, it logs a message and finishes without opening
 * anything.
 */
package gg.allabex.app.main.login;

import android.content.Intent;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.communitycontainer.CommunityContainerActivity;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;

public class PortalActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Values are trimmed before use, so " -1 " becomes "-1" and counts as unset below, and a
        // value of only spaces counts as empty.
        String communityId = getResources().getString(R.string.community_id).trim();
        String communityContainerId = getResources().getString(R.string.community_container_id).trim();


        // When this check passes, the configured ids are ignored and login opens directly.
        if (MyMiscUtil.methodThatReturnsTrue()){
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        else{
            // An id counts as set only when it is non-empty and not "-1".
            Boolean isCommunityIdSet = !communityId.isEmpty() && !communityId.equals("-1");
            Boolean isCommunityContainerIdSet = !communityContainerId.isEmpty() && !communityContainerId.equals("-1");

            if (isCommunityIdSet || isCommunityContainerIdSet) {
                // The container screen opens only when a container id is set and nothing is chosen
                // yet: no stored community and a selected id of -1. Every other configured case,
                // including a set community id on its own, goes to login.
                if (isCommunityContainerIdSet && MyMemory.getCommunity() == null && MyMemory.getSelectedCommunityId() == -1) {
                    startActivity(new Intent(getApplicationContext(), CommunityContainerActivity.class));
                    finish();
                    return;
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    return;
                }
            } else {
                MyLog.quickLog("App is not configured properly. CommunityID && CommunityContainerID are not properly set.");
                finish();
                return;
            }

        }

    }
}
