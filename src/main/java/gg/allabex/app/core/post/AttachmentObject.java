/*
 * Base data holder for a post attachment, which Jackson deserializes into one of three subclasses
 * chosen by the attachmentTypeString property of the incoming JSON. It carries the attachment's
 * own id, a numeric type id, the id of its post and a string-to-string settings map, all through
 * plain getters and setters.
 */
package gg.allabex.app.core.post;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashMap;

/**
 * Jackson reads the subtype name from the attachmentTypeString property, and because visible is
 * true it also passes that property on, so setAttachmentTypeString receives the same value.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property="attachmentTypeString",
        visible = true)
@JsonSubTypes({
        // The string value picks the class: "1" yields CoreObjectAttachment, "2" LinkAttachment
        // and "3" ImageAttachment; attachmentTypeId is a separate field that nothing here keeps in
        // step with the string.
        @JsonSubTypes.Type(value = CoreObjectAttachment.class, name = "1"),
        @JsonSubTypes.Type(value = LinkAttachment.class, name = "2"),
        @JsonSubTypes.Type(value = ImageAttachment.class, name = "3") })
public class AttachmentObject {


    protected int attachmentId;
    protected int attachmentTypeId;
    protected String attachmentTypeString;
    protected int attachmentPostId;
    // The setter and getter hand over the same map reference, so a caller changing the returned
    // map changes this attachment's settings.
    protected HashMap<String, String> attachmentConfigValues;


    public AttachmentObject() {
        // Default constructor
    }


    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getAttachmentTypeId() {
        return attachmentTypeId;
    }

    public void setAttachmentTypeId(int attachmentTypeId) {
        this.attachmentTypeId = attachmentTypeId;
    }

    public String getAttachmentTypeString() {
        return attachmentTypeString;
    }

    public void setAttachmentTypeString(String attachmentTypeString) {
        this.attachmentTypeString = attachmentTypeString;
    }

    public int getAttachmentPostId() {
        return attachmentPostId;
    }

    public void setAttachmentPostId(int attachmentPostId) {
        this.attachmentPostId = attachmentPostId;
    }

    public HashMap<String, String> getAttachmentConfigValues() {
        return attachmentConfigValues;
    }

    public void setAttachmentConfigValues(HashMap<String, String> attachmentConfigValues) {
        this.attachmentConfigValues = attachmentConfigValues;
    }
}
