/*
 * Feed item for typeString "30" that carries an osoId and a muted value, which is held as an int
 * rather than a boolean.
 */
package gg.allabex.app.main.base.feed.object;

public class MuteOpenSelectOptionChannelButtonFeedItem extends FeedItem {

    protected int osoId;
    protected int muted;

    public int getOsoId() {
        return osoId;
    }

    public void setOsoId(int osoId) {
        this.osoId = osoId;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

}
