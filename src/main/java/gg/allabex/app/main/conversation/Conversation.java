/*
 * Data holder for one conversation: its id, type, channel, participant users and the user inputs
 * it contains, each read and written through a plain getter and setter.
 */
package gg.allabex.app.main.conversation;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.core.core.CoreObject;

import java.util.ArrayList;

public class Conversation extends BaseObject {
    /**
     * Defaults to 0 until setId is called.
     */
    protected int id;
    /**
     * The getters and setters hand out and store these lists by reference, so changes made through
     * either side are seen by the other.
     */
    protected ArrayList<ConversationUserInput> conversationUserInputs;
    protected ArrayList<CoreObject> participantUsers;
    protected String type;
    protected ConversationChannel channel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<ConversationUserInput> getConversationUserInputs() {
        return conversationUserInputs;
    }

    public void setConversationUserInputs(ArrayList<ConversationUserInput> conversationUserInputs) {
        this.conversationUserInputs = conversationUserInputs;
    }

    public ArrayList<CoreObject> getParticipantUsers() {
        return participantUsers;
    }

    public void setParticipantUsers(ArrayList<CoreObject> participantUsers) {
        this.participantUsers = participantUsers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ConversationChannel getChannel() {
        return channel;
    }

    public void setChannel(ConversationChannel channel) {
        this.channel = channel;
    }
}
