/*
 * Holds one attachment and its hosting activity in a RelativeLayout; the constructor calls init,
 * but init and notifyAttachmentUpdated are empty here, so setAttachment only changes the stored
 * field.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.widget.RelativeLayout;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;

public class AttachmentView extends RelativeLayout {

    AttachmentObject attachment;
    BaseActivity hostingActivity;

    public AttachmentView(BaseActivity hostingActivity, AttachmentObject attachment) {
        super(hostingActivity);
        this.attachment = attachment;
        this.hostingActivity = hostingActivity;
        init();
    }

    protected void init(){

    }

    public AttachmentObject getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentObject attachment) {
        this.attachment = attachment;
    }

    protected void notifyAttachmentUpdated(){

    }
}
