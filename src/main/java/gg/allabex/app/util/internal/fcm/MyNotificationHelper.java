package gg.allabex.app.util.internal.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.conversation.recipientselect.RecipientSelectActivity;
import gg.allabex.app.main.home.module.ConversationsFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRealmHelper;
import gg.allabex.app.util.internal.imageparser.MyGlideImageParserCallback;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Stored MyNotification records are what later messages of the same group read to build their
 * inbox lines. They stay until a clear method removes them.
 */
public class MyNotificationHelper {
    /*
    Class description:
    This class is resposible for sending out and receiving notifications.
     */


    /*
    * Clears all MyNotification objects with a groupId matching that of the given prefix.
    * @param groupPrefix String, the groupId prefix
    * */
    public static void clearUnconsumedNotificationsWithGroupIdPrefix(final String groupPrefix) {
        // Matches on the stored "groupIdString" field, so prefix "-100" covers every conversation
        // group. The matching drawer entries are cancelled and the records deleted in one
        // transaction.
        MyRealmHelper.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MyNotification> realmResults = realm.where(MyNotification.class)
                        .beginsWith("groupIdString", groupPrefix)
                        .findAll();

                //dismiss the group of notifications
                for(MyNotification myNotification : realmResults) {
                    NotificationManager nManager = (NotificationManager)BaseApplication.getAppContext().
                            getSystemService(BaseApplication.getAppContext().NOTIFICATION_SERVICE);
                    nManager.cancel(myNotification.getGroupId());
                }

                //remove them from local memory
                realmResults.clear();
            }
        });

    }




    /*
    * Clear all unconsumed notifications belonging in the group of the given notification.
    * This method can be called after an action has been consumed, so there can be no point in
    * keeping the notification anymore.
    * @param groupId Inter, the group ID to clear
    * */
    public static void clearUnconsumedNotificationsWithGroupId(final int groupId) {
        Realm realm = MyRealmHelper.getRealm();

        //dismiss the group of notifications
        NotificationManager nManager = (NotificationManager)BaseApplication.getAppContext().
                getSystemService(BaseApplication.getAppContext().NOTIFICATION_SERVICE);
        // The drawer notification id equals the group id (see buildNotificationAndNotify), so this
        // removes the whole group's single entry.
        nManager.cancel(groupId);

        //clear local memory
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every stored record of the group, so the next message in it starts a
                // fresh inbox.
                realm.where(MyNotification.class).equalTo("groupId", groupId).findAll().clear();
            }
        });
    }


    /*
    * Clear all unconsumed notifications from local memory.
    * */
    public static void clearUnconsumedNotifications() {
        Realm realm = MyRealmHelper.getRealm();

        //clear from local memory
        realm.beginTransaction();
        // Removes every MyNotification record, but leaves shown notifications in the drawer.
        realm.clear(MyNotification.class);
        realm.commitTransaction();
    }


    /*
    * Add an unconsumed notification to the running list. The running list refers to
    * "notification objects" that must remain accessible outside memory of the time
    * of the notification such as its data payload or other info.
    * This method should be called automatically when a notification is received with
    * unconsumed data.
    * */
    public static void addUnconsumedNotificationToLocalMemory(MyNotification mn) {
        Realm realm = MyRealmHelper.getRealm();

        //persist to local memory
        realm.beginTransaction();
        // Writes the record, overwriting any stored one with the same primary key.
        realm.copyToRealmOrUpdate(mn);
        realm.commitTransaction();
    }


    /*
    * Returns the list of MyNotification objects in local memory representing
    * running, unconsumed notifications. These notifications must remain
    * accessible outside memory of the time of the notification such as its
    * data payload or other info.
    * Returns the list of running, unconsumed notifications.
    * */
    public static ArrayList<MyNotification> getUnconsumedNotificationsFromLocalMemory() {
        Realm realm = MyRealmHelper.getRealm();
        // The objects in the returned list stay bound to the Realm they came from.
        RealmResults<MyNotification> realmResults = realm.where(MyNotification.class).findAll();

        ArrayList<MyNotification> list = new ArrayList<MyNotification>();
        for(MyNotification mn : realmResults) {
            list.add(mn);
        }
        return list;
    }

    /*
    * Adds the notification to an array of running the MyNotification objects referencing
    * unconsumed notifications, so that the data from these notifications can be accessed later.
    * @param mn MyNotification object
    * */
    public void _addUnconsumedNotificationToLocalMemory(MyNotification mn) {
        Realm realm = MyRealmHelper.getRealm();

        //set the ID to the next notification ID
        //keep the ID unique as this can be used to locate the notification easily
        if(mn.getId() == -1) {
            mn.setId(getNextNotificationId());
        }

        //persist to local memory
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(mn);
        realm.commitTransaction();
    }


    /*
    * Returns the next ID for a notification
    * Returns int, the next notification ID
    * */
    public static int getNextNotificationId() {
        int nextId = 1;
        // One more than the highest stored id: stored ids 3 and 7 give 8, and an empty table gives
        // 1.
        Number maxNumber = MyRealmHelper.getRealm().where(MyNotification.class).max("id");
        if(maxNumber != null) {
            nextId = maxNumber.intValue();
            nextId += 1;
        }
        return nextId;
    }


/* =============================================================================
    These are the private functions
    */

    /*
    * Returns an up-to-date list of unconsumed notifications streamed from
    * where unconsumed notifications are stored in local memory. Some notifications
    * may still be alive in memory as of this statement's declaration. This list
    * can be then used for behavior else where.
    * Returns the list of running, unconsumed notifications.
    * */
    public ArrayList<MyNotification> _getUnconsumedNotificationsFromLocalMemory() {
        Realm realm = MyRealmHelper.getRealm();
        RealmResults<MyNotification> realmResults = realm.where(MyNotification.class).findAll();

        ArrayList<MyNotification> list = new ArrayList<MyNotification>();
        for(MyNotification mn : realmResults) {
            list.add(mn);
        }
        return list;
    }

    /*
    * Send a notification. Sending a notification involves adding it no the
    * notification drawer, which is interpreted by notification manager.
    * @param mn MyNotification object
    * */
    public static void sendNotification(MyNotification mn) {
        //the app context
        final Context context = BaseApplication.getAppContext();

        // Returns before anything is stored. createMyNotification always sets showWhileAppOpen, so
        // its notifications are never skipped here.
        if(MyMiscUtil.isAppInForeground() && !mn.isShowWhileAppOpen()) {
            return;
        }

        //if this in the conversation groups, ensure that the notifications
        //  should even be showed
        //if the conversation chooser/selector is open, do not let the notification show
        if( Integer.toString(mn.getGroupId()).startsWith("-100")) {
            for(BaseFragment fragment : BaseApplication.getCurrentFragments()) {
                if(fragment instanceof ConversationsFragment && fragment.isVisible()) {
                    return;
                }
            }

            if(BaseApplication.getCurrentActivity() instanceof RecipientSelectActivity) {
                return;
            }

            if(BaseApplication.getCurrentActivity() instanceof ConversationActivity) {
                return;
            }
        }


        //build the notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                .setContentTitle(mn.getTitle())
                .setContentText(mn.getMessage())
                .setSmallIcon(gg.allabex.app.R.drawable.ic_info_outline_white_36dp)
                .setColor(MyCommunityConfig.getColor(gg.allabex.app.R.string.core_cosmetic_palette_color_primary))
                .setAutoCancel(true);
        // Sound comes from the system default. The vibration pattern is 0 ms delay then 500 ms on,
        // and priority 0 is the default level.
        int defaults = 0;
        defaults = defaults | Notification.DEFAULT_SOUND;
        mBuilder.setDefaults(defaults);
        mBuilder.setVibrate(new long[] { 0,500 });
        mBuilder.setPriority(0);

        //apply the link pending intent
        if (mn != null && !mn.getLink().isEmpty() ) {
            Intent intent = new Intent(context, NotificationLinkProcessorActivity.class);
            intent.putExtra("link", mn.getLink());
            intent.putExtra("notificationId", mn.getId()); //used on dismissal
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code is the notification id, so each notification keeps its own
            // PendingIntent. FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, mn.getId() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            mBuilder.setContentIntent(pendingIntent);
        }

        //on dismissal, clear the notification from unconsumed memory partition
        final Intent deleteIntent = new Intent(context, MyNotificationDeleteReceiver.class);
        deleteIntent.putExtra("groupId", mn.getGroupId());
        // The request code is the group id, so a group shares one delete PendingIntent. With flags
        // 0 an existing one keeps its old extras, which hold the same groupId.
        mBuilder.setDeleteIntent(PendingIntent.getBroadcast(context.getApplicationContext(), mn.getGroupId(), deleteIntent, 0));

        //the group sets messages to the same group in case the user wishes to expand the
        //  notification
        final int groupId = mn.getGroupId();
        // Every message is posted as the group summary under the group id, so a new message
        // replaces the previous drawer entry instead of stacking.
        mBuilder.setGroup(Integer.toString(groupId));
        mBuilder.setGroupSummary(true); //always set as true

        //if more than one notification with the same group ID is sent, show all in an expanded list
        NotificationCompat.InboxStyle inboxStyle =
                new NotificationCompat.InboxStyle();
        // At most 4 message lines are shown, in list order. e.g. 6 stored plus the new one give 4
        // lines, "3 more..." and a count of 7.
        int pMaxLines = 4;
        int pCurLine = 0; //use this to limit the maximum number of lines which can be added to the notification
        int numLeftOut = 0;
        int p = 1;
        ArrayList<MyNotification> list = getUnconsumedNotificationsFromLocalMemory();

        list.add(mn);   //add the mn notification since the copy of
        //  the list may or may not hold this (if the
        //  notification overlapping happened so fast
        //  that it did not get added to the copy
        //  yet)
        ListIterator<MyNotification> listIterator = list.listIterator();
        while(listIterator.hasNext()) {
            MyNotification running_mn = listIterator.next();

            //notification to check if it shares the same group ID
            if(running_mn.getGroupId() == mn.getGroupId()) {
                if(pCurLine < pMaxLines) {
                    inboxStyle.addLine(running_mn.getMessage());
                    pCurLine += 1;
                } else {
                    numLeftOut += 1;
                }
                // Ends as the number of matching entries, the new message included.
                mBuilder.setNumber(p);
                p += 1;
            }
        }

        //more than x (pMaxLines) notifications, add a notification at the end of the inbox
        if(numLeftOut != 0) {
            inboxStyle.addLine(numLeftOut+" more...");
        }

        inboxStyle.setBigContentTitle(mn.getTitle());
        mBuilder.setStyle(inboxStyle);


        // Runs after the defaults above so group-specific values override them.
        mBuilder = MyNotificationSpecificGroupHelper.applyGroupSpecificUpdates(mBuilder, mn.getGroupId());

        /*
        Apply the rest of the build
        Holds build methods so that the background image download
          can carry onto this block to continue the build
         */
        final NotificationCompat.Builder finalBuilder = mBuilder;

        //add notification to local memory
        MyNotificationHelper.addUnconsumedNotificationToLocalMemory(mn);

        /*
        The last part of this build adds the notification to the notification
          manager, but only after the image has been downloaded from URL.
         */
        String iconURL = mn.getIcon();
        final String categoryId = mn.getCategoryId();

        // With an icon URL, notify happens only inside onResourceReady, posted to the main thread.
        // The record is already stored either way.
        if(iconURL != null && !iconURL.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // todo: consider a more hard-coded method of obtaining an image
                        MyImageParser.urlToImageCallback2(iconURL, new MyGlideImageParserCallback() {
                            @Override
                            public void onResourceReady(Bitmap bitmap) {

                                //set icon
                                finalBuilder.setLargeIcon(bitmap);

                                buildNotificationAndNotify(groupId, categoryId, finalBuilder, context);
                            }
                        });
                    }
                });
        } else {
            buildNotificationAndNotify(mn.getGroupId(), categoryId, finalBuilder, context);
        }
    }


    /*
    * If no image was to be downloaded from url, then this build will do.
    * This build does the part that adds the notification to the notification manager.
    * @param groupId int, notification group ID
    * @param categoryId String, the channel category ID
    * @param builder NotificationCompat.Builder
    * @param context Context
    * */
    public static void buildNotificationAndNotify(final int groupId, final String categoryId, NotificationCompat.Builder builder, Context context) {
        //create notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotificationAndNotifyForOreo(groupId, categoryId, builder, context);
        } else {
            // The group id serves as the notification id, so each group has at most one visible
            // entry.
            int mNotificationId = groupId;
            NotificationManager mNotifyMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.notify(mNotificationId, builder.build());

            PowerManager pow = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acquired and released at once; ACQUIRE_CAUSES_WAKEUP turns the screen on briefly as
            // the notification arrives.
            PowerManager.WakeLock wl = pow.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "example"
            );
            wl.acquire();
            wl.release();
        }
    }


    /*
    * Method for building the notification if the user's Android build is Oreo and beyond.
    * @param groupId int, notification group ID
    * @param categoryId String, the channel category ID
    * @param builder NotificationCompat.Builder
    * @param context Context
    * */
    @TargetApi(26)
    public static void buildNotificationAndNotifyForOreo(final int groupId, final String categoryId, NotificationCompat.Builder builder, Context context) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id is the payload's categoryId. Creating an existing channel is allowed and
        // keeps the user's settings for it.
        mNotifyMgr.createNotificationChannel(MyNotificationSpecificChannelHelper.getNotificationChannel(categoryId));
        // categoryId must not be null, because getNotificationChannel switches on it.
        builder.setChannelId(categoryId);
        mNotifyMgr.notify(groupId, builder.build());

        PowerManager pow = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pow.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "example"
        );
        wl.acquire();
        wl.release();

    }


/* =============================================================================
    These are the public functions
    */

    /*
    * Creates a MyNotification object from the given values.
    * */
    public static MyNotification createMyNotification(int id, String categoryId, int groupId, String title,
            String message, String icon, String link) {
        // showWhileAppOpen is always true here, so sendNotification shows these even with the app
        // in the foreground.
        MyNotification mn = new MyNotification();
        mn.setId(id);
        mn.setCategoryId(categoryId);
        mn.setGroupId(groupId);
        mn.setTitle(title);
        mn.setMessage(message);
        mn.setLink(link);
        mn.setIcon(icon);
        mn.setShowWhileAppOpen(true);
        return mn;
    }


}
