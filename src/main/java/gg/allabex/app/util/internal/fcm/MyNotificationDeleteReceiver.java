package gg.allabex.app.util.internal.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyNotificationDeleteReceiver extends BroadcastReceiver {

    /*
    Class description:
    Handles the behavior of when a notification is dismissed
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the "groupId" extra that sendNotification attaches to the delete intent; a missing
        // key yields 0.
        MyNotificationHelper.clearUnconsumedNotificationsWithGroupId(intent.getExtras().getInt("groupId"));
    }
}
