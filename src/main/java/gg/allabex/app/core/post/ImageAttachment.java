/*
 * Attachment subtype chosen for type name "3", adding an Android Bitmap held in memory alongside
 * the common attachment fields.
 */
package gg.allabex.app.core.post;

import android.graphics.Bitmap;

public class ImageAttachment extends AttachmentObject {

    protected Bitmap bitmapToUpload;

    public ImageAttachment() {
        super();
    }


    public Bitmap getBitmapToUpload() {
        return bitmapToUpload;
    }

    public void setBitmapToUpload(Bitmap bitmapToUpload) {
        this.bitmapToUpload = bitmapToUpload;
    }
}
