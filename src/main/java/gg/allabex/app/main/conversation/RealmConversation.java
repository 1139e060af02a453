/*
 * Realm record that stores one conversation as a JSON string, keyed by conversation id. Its type
 * and a needs-updating flag are kept as separate indexed fields so they can be queried without
 * parsing the JSON.
 */
package gg.allabex.app.main.conversation;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class RealmConversation extends RealmObject{
    /**
     * Primary key: each conversationId identifies at most one stored record.
     */
    @PrimaryKey
    private int conversationId;

    //JSON string representation of the Conversation
    private String conversationJsonString;

    @Index
    private String type;

    /**
     * A Boolean, so it may be null when never set; the getter returns it unchanged.
     */
    @Index
    private Boolean needsUpdatingOnConversationList;

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationJsonString() {
        return conversationJsonString;
    }

    public void setConversationJsonString(String conversationJsonString) {
        this.conversationJsonString = conversationJsonString;
    }

    public Boolean getNeedsUpdatingOnConversationList() {
        return needsUpdatingOnConversationList;
    }

    public void setNeedsUpdatingOnConversationList(Boolean needsUpdatingOnConversationList) {
        this.needsUpdatingOnConversationList = needsUpdatingOnConversationList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
