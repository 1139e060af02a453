package gg.allabex.app.util.internal.fcm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm record of a shown push notification that has not been consumed yet. Records of one group
 * are read back to build the group's inbox-style notification, and are deleted when the group is
 * dismissed or opened.
 */
public class MyNotification extends RealmObject {

    @PrimaryKey
    private int id;

    /**
     * The notification channel id on Android 8+.
     */
    private String categoryId;

    /**
     * Also the id under which the group's notification is shown, so a group has one drawer entry.
     */
    private int groupId;

    /**
     * groupId as text, kept equal to it by setGroupId so that a whole family of groups can be
     * queried by prefix (conversation groups start with "-100").
     */
    private String groupIdString;

    private String title;
    private String message;
    private String icon;
    private String link;
    private boolean showWhileAppOpen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        this.groupIdString = Integer.toString(groupId);
    }

    public String getGroupIdString() {
        return groupIdString;
    }

    public void setGroupIdString(String groupIdString) {
        this.groupIdString = groupIdString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isShowWhileAppOpen() {
        return showWhileAppOpen;
    }

    public void setShowWhileAppOpen(boolean showWhileAppOpen) {
        this.showWhileAppOpen = showWhileAppOpen;
    }
}
