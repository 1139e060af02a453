/*
 * Feed item for typeString "8" that wraps a single NotificationObject; the setter stores the given
 * reference without copying.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.home.module.notifications.NotificationObject;

public class NotificationFeedItem extends FeedItem {

    protected NotificationObject notification;

    public NotificationObject getNotification() {
        return notification;
    }

    public void setNotification(NotificationObject notification) {
        this.notification = notification;
    }

}
