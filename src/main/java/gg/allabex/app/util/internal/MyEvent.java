package gg.allabex.app.util.internal;

/**
 * App-wide message posted on the greenrobot EventBus: an event id (one of the KEY_EVENT_*
 * constants), an optional payload and an optional int argument (the conversation id for the
 * conversation events).
 */
public class MyEvent {
    /** Payload: Boolean, camera permission granted. */
    public static final int KEY_EVENT_CAMERA_PERMISSION_UPDATE = 1;
    /** Payload: Boolean, read-external-storage permission granted. */
    public static final int KEY_EVENT_READ_EXTERNAL_STORAGE_PERMISSION_UPDATE = 2;
    /** Payload: Boolean, coarse location permission granted. */
    public static final int KEY_EVENT_COARSE_PERMISSION_UPDATE = 3;
    /** Payload: MyLocation, the last known location. */
    public static final int KEY_EVENT_LOCATION_UPDATE = 4;
    /** No payload needed: asks for a new location. */
    public static final int KEY_EVENT_REQUEST_LOCATION_UPDATE = 5;
    /** Payload: Boolean, whether the current user is now pulsing. */
    public static final int KEY_EVENT_PULSE_STATUS_CHANGED = 6;
    /** Payload: android.net.NetworkInfo of the active network (may be null). */
    public static final int KEY_EVENT_NETWORK_INFO_UPDATE = 7;
    /** Payload: ArrayList of ConversationUserInput received over MQTT; arg1 the conversation id. */
    public static final int KEY_EVENT_RECEIVE_CONVERSATION_USER_INPUT_MQTT = 8;
    /** Payload: Conversation received over MQTT; arg1 its id. */
    public static final int KEY_EVENT_RECEIVE_CONVERSATION_MQTT = 9;
    /** Payload: Conversation changed by a downstream action. */
    public static final int KEY_EVENT_RECEIVE_CONVERSATION_DOWNSTREAM_ACTION = 10;
    /** Payload: ArrayList of Badge. */
    public static final int KEY_EVENT_RECEIVE_UPDATED_BADGES = 11;

    private int eventId;
    private Object object;
    private int arg1;

    public MyEvent(int eventId, Object object) {
        this.eventId = eventId;
        this.object = object;
    }

    public int getEventId() {
        return eventId;
    }

    public Object getObject() {
        return object;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }
}
