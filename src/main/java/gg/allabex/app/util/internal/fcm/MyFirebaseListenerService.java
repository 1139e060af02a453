package gg.allabex.app.util.internal.fcm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.notifications.NotificationObject;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.util.Map;

public class MyFirebaseListenerService extends FirebaseMessagingService {
    /*
    Class description:
    This class is the service listener that waits for Firebase message to arrive in the background.
    The message is wrapped into a remote message.
     */


/* =============================================================================
    These are the properties
    */

    //the default notification type
    public static final int TYPE_DEFAULT = 0;
    /**
     * Payload "type" values. A missing or non-numeric "type" falls back to TYPE_DEFAULT; any other
     * number builds nothing.
     */
    public static final int TYPE_NOTIFICATION_OBJECT_IN_DATA = 1;


/* =============================================================================
    These are the public functions
    */


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        //map storing all data in the message as dictionary
        Map<String, String> data = remoteMessage.getData();

        //there is no data payload, do not continue building a notification
        if(data == null) {
            return;
        }


        //the raw notification type
        int notificationType = (data.containsKey("type") && MyMiscUtil.isNumeric(data.get("type")) ? Integer.parseInt(data.get("type")) : TYPE_DEFAULT);

        //build the default notification from data variables
        if(notificationType == TYPE_DEFAULT) {
            try {
                //get the data from the data payload
                String title = data.get("title");
                String message = data.get("message");
                String icon = data.get("icon");
                String notificationId = data.get("id");

                //notificationLink is the link which will be followed when the notification
                //  is clicked
                String notificationLink = data.get("link");
                String groupId = data.get("groupId");
                String categoryId = data.get("categoryId");

                //extra data (tends to be JSON)
                String notificationDataString = data.get("data");

                //if no groupId is set, set it randomly to a number between 0 and 99,999
                groupId = (groupId == null || groupId.isEmpty() ? Integer.toString( (int)(Math.random()*100000)+0) : groupId);

                //intialize MyNotification object that will be used for further information
                //TODO include extra data payload
                MyNotification myNotification = MyNotificationHelper.createMyNotification(
                        Integer.parseInt(notificationId),
                        categoryId,
                        Integer.parseInt(groupId),
                        title,
                        message,
                        icon,
                        notificationLink);

                //send the notification
                MyNotificationHelper.sendNotification(myNotification);
            } catch (Exception e) {
                MyLog.quickLog("Exception in MyFirebaseListenerService: "+e.toString());
                return;
            }
        }

        //build the custom notification
        else if(notificationType == TYPE_NOTIFICATION_OBJECT_IN_DATA) {
            try {
                //get non-notification object values first
                final String notificationId = data.get("id");
                final String groupId = data.get("groupId");
                final String categoryId = data.get("categoryId");

                //convert proper JSON into object
                MyAdvancedJSONParseCallback myAdvancedJSONParseCallback =
                        new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object object) {
                                final NotificationObject notificationObject = (NotificationObject)object;
                                //apply values from notification object to build notification
                                try {
                                    //instantiate MyNotification object with build values
                                    MyNotification mn = MyNotificationHelper.createMyNotification(
                                            Integer.parseInt(notificationId),
                                            categoryId,
                                            Integer.parseInt(groupId),
                                            notificationObject.getNotificationConfigValues().get("text"),
                                            notificationObject.getNotificationConfigValues().get("subtext"),
                                            notificationObject.getNotificationConfigValues().get("image"),
                                            notificationObject.getNotificationConfigValues().get("link")
                                    );

                                    //send off the notification
                                    MyNotificationHelper.sendNotification(mn);
                                } catch(Exception e) {
                                    MyLog.quickLog("Exception in MyFirebaseListenerService, JSON parsing notification object: "+e.toString());
                                }
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                MyLog.quickLog("Exception in MyFirebaseListenerService, JSON parsing notification object: "+e.toString());
                            }
                        };

                //convert JSON passed in data into a NotificationObject
                MyJSONParse.asyncParse(data.get("data"), NotificationObject.class, myAdvancedJSONParseCallback);
            } catch(Exception e) {
                MyLog.quickLog("Exception in MyFirebaseListenerService: "+e.toString());
            }
        }
    }


    /*
    Returns the bitmap for the icon
    */
    private Bitmap _getIconBitmap() {
        // Decodes the app's launcher icon; if the package lookup fails, falls back to the bundled
        // template background drawable.
        Resources resources = null;
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int appIconID = 0;
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            appIconID = app.icon;
            resources = getResources();
        } catch (PackageManager.NameNotFoundException e) {
            //default icon
            return BitmapFactory.decodeResource(getResources(), R.drawable.notification_template_icon_bg);
        }
        return BitmapFactory.decodeResource(resources, appIconID);
    }
}
