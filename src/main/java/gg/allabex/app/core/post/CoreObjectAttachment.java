/*
 * Attachment subtype chosen for type name "1", which adds a reference to a CoreObject alongside
 * the common attachment fields.
 */
package gg.allabex.app.core.post;

import gg.allabex.app.core.core.CoreObject;

public class CoreObjectAttachment extends AttachmentObject {

    protected CoreObject coreObject;

    public CoreObjectAttachment() {
        super();
    }

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
