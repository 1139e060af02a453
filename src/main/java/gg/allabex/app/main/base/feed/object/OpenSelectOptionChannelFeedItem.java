/*
 * Feed item for typeString "29" that pairs an OpenSelectOption with per-channel figures. These are
 * a link, a subscriber count, unread and this-week post counts, whether the user selected the
 * option, and a muted value. Every member is a plain accessor with no validation.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.profile.openselect.OpenSelectOption;

public class OpenSelectOptionChannelFeedItem extends FeedItem {

    protected OpenSelectOption openSelectOption;
    protected String link;
    /**
     * The three counters are primitive ints, so a counter the input leaves unset reads as 0 rather
     * than null.
     */
    protected int numSubscribed;
    protected int numPostsUnread;
    protected int numPostsThisWeek;
    /**
     * Boxed, so unlike the counters it can be null when it is not supplied.
     */
    protected Boolean selectedByUser;
    /**
     * An int, like the muted field in MuteOpenSelectOptionChannelButtonFeedItem, not a boolean.
     */
    protected int muted;

    public OpenSelectOption getOpenSelectOption() {
        return openSelectOption;
    }

    public void setOpenSelectOption(OpenSelectOption openSelectOption) {
        this.openSelectOption = openSelectOption;
    }

    public int getNumSubscribed() {
        return numSubscribed;
    }

    public void setNumSubscribed(int numSubscribed) {
        this.numSubscribed = numSubscribed;
    }

    public int getNumPostsUnread() {
        return numPostsUnread;
    }

    public void setNumPostsUnread(int numPostsUnread) {
        this.numPostsUnread = numPostsUnread;
    }

    public int getNumPostsThisWeek() {
        return numPostsThisWeek;
    }

    public void setNumPostsThisWeek(int numPostsThisWeek) {
        this.numPostsThisWeek = numPostsThisWeek;
    }

    public Boolean getSelectedByUser() {
        return selectedByUser;
    }

    public void setSelectedByUser(Boolean selectedByUser) {
        this.selectedByUser = selectedByUser;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

}
