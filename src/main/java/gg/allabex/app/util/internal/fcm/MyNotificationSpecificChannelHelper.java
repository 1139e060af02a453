package gg.allabex.app.util.internal.fcm;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/*TODO get the actual channel names to show on the Android selector*/
public class MyNotificationSpecificChannelHelper {
    //these are the channel IDs
    public static final String CHANNEL_ID_CHAT = "1";
    /**
     * These ids are the payload categoryId values and also the system channel ids; changing one
     * makes the system register a separate channel.
     */
    public static final String CHANNEL_ID_RELATIONSHIP = "2";
    public static final String CHANNEL_ID_POST = "3";
    public static final String CHANNEL_ID_COMMENT = "4";
    public static final String CHANNEL_ID_REACTION = "5";
    public static final String CHANNEL_ID_CHAT_NOT_NEW_MESSAGE = "6";

    //item names shown on user's system setting on the Android OS
    public static final String CHANNEL_NAME_CHAT = "New Conversation";
    public static final String CHANNEL_NAME_RELATIONSHIP = "Relationship";
    public static final String CHANNEL_NAME_POST = "Post";
    public static final String CHANNEL_NAME_COMMENT = "Comment";
    public static final String CHANNEL_NAME_REACTION = "Reaction";
    public static final String CHANNEL_NAME_CHAT_NOT_NEW_MESSAGE = "Message";

    /*
    * Get the notification channel for the given ID (specific templates)
    * @param channelId String, the channel ID
    *
    * Returns NotificationChannel, the channel named after its ID
    * */
    @TargetApi(26)
    public static NotificationChannel getNotificationChannel(String channelId) {
        // Any id outside these cases still gets a channel, named "Unspecified". A null id throws
        // from the switch.
        String channelName = "Unspecified";

        switch(channelId) {
            case CHANNEL_ID_CHAT: {
                channelName = CHANNEL_NAME_CHAT;
                break;
            }
            case CHANNEL_ID_CHAT_NOT_NEW_MESSAGE: {
                channelName = CHANNEL_NAME_CHAT_NOT_NEW_MESSAGE;
                break;
            }
            case CHANNEL_ID_COMMENT: {
                channelName = CHANNEL_NAME_COMMENT;
                break;
            }
            case CHANNEL_ID_POST: {
                channelName = CHANNEL_NAME_POST;
                break;
            }
            case CHANNEL_ID_REACTION: {
                channelName = CHANNEL_NAME_REACTION;
                break;
            }
            case CHANNEL_ID_RELATIONSHIP: {
                channelName = CHANNEL_NAME_RELATIONSHIP;
                break;
            }
            default:
                break;
        }
        // Every channel is created at high importance; once it exists, the system keeps the user's
        // own choice for it.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }
}
