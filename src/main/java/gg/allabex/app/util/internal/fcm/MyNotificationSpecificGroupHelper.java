/*
 * Gives conversation notifications their own settings and clears them. Group IDs whose decimal
 * text starts with the conversation prefix get a shorter vibration and high priority. A
 * conversation ID is turned into such a group ID so its notifications can be cancelled and removed
 * from local storage.
 */
package gg.allabex.app.util.internal.fcm;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;

import gg.allabex.app.util.internal.MyMiscUtil;

public class MyNotificationSpecificGroupHelper {
    public static final String prefixConversation = "-100";
    public static final String prefixPostHeaderReply = "-400";

    public static NotificationCompat.Builder applyGroupSpecificUpdates(NotificationCompat.Builder mBuilder, int groupId) {
        // The prefix is matched on the decimal text, so an ID like -1000007 qualifies, and these
        // values replace the ones sendNotification set earlier.
        if(Integer.toString(groupId).startsWith(prefixConversation)) {
            mBuilder.setSmallIcon(gg.allabex.app.R.drawable.ic_info_outline_white_36dp);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            mBuilder.setVibrate(new long[] { 0,100 });
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }


        return mBuilder;
    }


    /*
    Get all unconsumed notifications that match the conversation ID, and clear those
      notifications
    */
    public static void clearNotificationsForConversation(int conversationId){
        // The ID is padded with zeros and only its last four digits are kept, so conversation 7
        // gives "0007" and 12345 gives "2345"; with the prefix added, 7 becomes group ID -1000007.
        String conversationIdString = "0000" + Integer.toString(conversationId);
        conversationIdString = conversationIdString.substring(conversationIdString.length() - 4);
        conversationIdString = MyNotificationSpecificGroupHelper.prefixConversation + conversationIdString;

        //clear the notification with the specified conversation ID ID
        if (MyMiscUtil.isNumeric(conversationIdString)) {

            //clear the notification
            MyNotificationHelper.clearUnconsumedNotificationsWithGroupId(Integer.parseInt(conversationIdString));
        }
    }


    /*
    Clear all unconsumed notifications for conversations
    */
    public static void clearConversationNotifications() {
        MyNotificationHelper.clearUnconsumedNotificationsWithGroupIdPrefix(MyNotificationSpecificGroupHelper.prefixConversation);
    }
}
