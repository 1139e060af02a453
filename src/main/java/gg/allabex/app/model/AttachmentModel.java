/*
 * Builds attachment objects for posts and picks the view class that renders each one. The three
 * KEY_TYPE constants tie both sides together: each create method stamps its type id on the new
 * attachment, and getAttachmentView switches on that id to choose a matching view. A new
 * attachment type therefore needs a constant, a create method and a switch case added together.
 */
package gg.allabex.app.model;

import android.graphics.Bitmap;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.CoreObjectAttachment;
import gg.allabex.app.core.post.ImageAttachment;
import gg.allabex.app.core.post.LinkAttachment;
import gg.allabex.app.main.base.postfeed.attachment.AttachmentView;
import gg.allabex.app.main.base.postfeed.attachment.CoreObjectAttachmentView;
import gg.allabex.app.main.base.postfeed.attachment.ImageAttachmentView;
import gg.allabex.app.main.base.postfeed.attachment.LinkAttachmentView;

import java.util.HashMap;

public class AttachmentModel {
    public static final int KEY_TYPE_CORE_OBJECT = 1;
    public static final int KEY_TYPE_LINK = 2;
    public static final int KEY_TYPE_IMAGE = 3;

    public static AttachmentView getAttachmentView(BaseActivity baseActivity, AttachmentObject attachmentObject) {
        switch (attachmentObject.getAttachmentTypeId()) {
            case KEY_TYPE_CORE_OBJECT : return new CoreObjectAttachmentView(baseActivity, attachmentObject);
            case KEY_TYPE_LINK : return new LinkAttachmentView(baseActivity, attachmentObject);
            case KEY_TYPE_IMAGE : return new ImageAttachmentView(baseActivity, attachmentObject);
            // Any unrecognised type id falls back to the generic AttachmentView instead of
            // failing.
            default : return new AttachmentView(baseActivity, attachmentObject);
        }
    }

    public static CoreObjectAttachment createCoreObjectAttachment(CoreObject coreObject) {
        CoreObjectAttachment coreObjectAttachment = new CoreObjectAttachment();
        coreObjectAttachment.setAttachmentTypeId(KEY_TYPE_CORE_OBJECT);
        coreObjectAttachment.setCoreObject(coreObject);
        HashMap<String, String> configValues = new HashMap<>();
        // The core id is stored as a decimal string under "core_id" next to the object itself; for
        // example, core id 42 gives {"core_id": "42"}.
        configValues.put("core_id", Integer.toString(coreObject.getCoreId()));
        coreObjectAttachment.setAttachmentConfigValues(configValues);

        return coreObjectAttachment;
    }

    public static LinkAttachment createLinkAttachment(final String url) {
        LinkAttachment linkAttachment = new LinkAttachment();
        linkAttachment.setAttachmentTypeId(KEY_TYPE_LINK);
        final HashMap<String, String> configValues = new HashMap<>();
        // The URL is the only config value a link attachment carries.
        configValues.put("url", url);

        linkAttachment.setAttachmentConfigValues(configValues);

        return linkAttachment;
    }

    public static ImageAttachment createImageAttachment(Bitmap postFeedImageBitmap) {
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.setAttachmentTypeId(KEY_TYPE_IMAGE);
        // The image travels as a bitmap on the attachment rather than in the config map, which is
        // still set but left empty.
        imageAttachment.setBitmapToUpload(postFeedImageBitmap);

        HashMap<String, String> configValues = new HashMap<>();
        imageAttachment.setAttachmentConfigValues(configValues);

        return imageAttachment;
    }

}
