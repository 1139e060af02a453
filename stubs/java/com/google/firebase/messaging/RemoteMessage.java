// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served
// at a support-library version; served firebase-messaging 20+ needs AndroidX): a received message
// and its data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    /** The data payload, key to value. */
    public Map<String, String> getData() {
        return data;
    }
}
