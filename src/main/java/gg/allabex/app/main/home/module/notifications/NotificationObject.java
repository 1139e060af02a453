/*
 * Holds one notification as read from JSON: numeric ids, a timestamp, a seen flag and a string map
 * of extra values, each with a plain getter and setter. The Jackson annotation on the timestamp
 * field makes UnixTimestampDeserializer fill it, turning the payload's Unix timestamp into a Date.
 */
package gg.allabex.app.main.home.module.notifications;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import gg.allabex.app.util.external.UnixTimestampDeserializer;

import java.util.Date;
import java.util.HashMap;

public class NotificationObject
{
    protected int notificationId, notificationTypeId, notificationCoreId, notificationPnId;
    @JsonDeserialize(using=UnixTimestampDeserializer.class)
    protected Date notificationTimestamp;
    /**
     * Starts as an empty map, so getNotificationConfigValues returns non-null until a setter
     * passes null. The getter hands out this same map, so changes made through it reach the
     * object.
     */
    protected HashMap<String, String> notificationConfigValues = new HashMap<>();
    /**
     * Stays false when the payload leaves it out.
     */
    protected boolean notificationSeen;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationTypeId() {
        return notificationTypeId;
    }

    public void setNotificationTypeId(int notificationTypeId) {
        this.notificationTypeId = notificationTypeId;
    }

    public int getNotificationCoreId() {
        return notificationCoreId;
    }

    public void setNotificationCoreId(int notificationCoreId) {
        this.notificationCoreId = notificationCoreId;
    }

    public int getNotificationPnId() {
        return notificationPnId;
    }

    public void setNotificationPnId(int notificationPnId) {
        this.notificationPnId = notificationPnId;
    }

    public Date getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public void setNotificationTimestamp(Date notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    public HashMap<String, String> getNotificationConfigValues() {
        return notificationConfigValues;
    }

    public void setNotificationConfigValues(HashMap<String, String> notificationConfigValues) {
        this.notificationConfigValues = notificationConfigValues;
    }

    public boolean isNotificationSeen() {
        return notificationSeen;
    }

    public void setNotificationSeen(boolean notificationSeen) {
        this.notificationSeen = notificationSeen;
    }
}
