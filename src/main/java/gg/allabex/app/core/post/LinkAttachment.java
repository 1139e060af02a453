/*
 * Attachment subtype for type name "2" that adds no fields of its own.
 */
package gg.allabex.app.core.post;

public class LinkAttachment extends AttachmentObject {

    public LinkAttachment() {
        super();
    }

}
