package gg.allabex.app.util.internal.fcm;

import android.os.Bundle;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

/**
 * Opened by tapping a notification (MyNotificationHelper.sendNotification puts the "link" and
 * "notificationId" extras). The notification's group counts as consumed: its stored records are
 * cleared so the group's next message starts a fresh inbox. Then the link is followed and this
 * activity, which has no screen of its own, finishes.
 */
public class NotificationLinkProcessorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        int notificationId = extras.getInt("notificationId", -1);

        for (MyNotification mn : MyNotificationHelper.getUnconsumedNotificationsFromLocalMemory()) {
            if (mn.getId() == notificationId) {
                MyNotificationHelper.clearUnconsumedNotificationsWithGroupId(mn.getGroupId());
                break;
            }
        }

        MyLinkHelper.goToLink(extras.getString("link"));

        finish();
    }
}
