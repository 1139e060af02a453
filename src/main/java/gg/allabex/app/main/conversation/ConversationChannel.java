package gg.allabex.app.main.conversation;

import gg.allabex.app.base.BaseObject;

/**
 * A public channel: what the join frame shows, and the channel of a channel conversation.
 */
public class ConversationChannel extends BaseObject {

    protected int id;
    protected String name;
    protected String description;
    /**
     * Comma-separated ids of the users who may still send to the channel. Null or empty lets
     * everyone send (see ConversationModel.canUserSendMessageToConversation).
     */
    protected String readOnly;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }
}
