package gg.allabex.app.util.internal.attachmentlink;

/**
 * A post attachment link: its URL and link type. AttachmentLinkHelper sets type 1 (plain link);
 * the archived link view shows types 2 and 3 compactly, and type 3 plays the url as a GIF on tap.
 */
public class AttachmentLink {

    protected int type;
    protected String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
