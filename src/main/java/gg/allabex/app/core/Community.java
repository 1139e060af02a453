/*
 * Holds one community's settings: its numeric id, a string config map, profile systems looked up
 * by string key, a list of reactions, a conversation system and an int version. setConfigValues is
 * the only method with logic; it takes any Object so that either a map or an empty list can be
 * passed in. Every other accessor just stores or returns the reference it is given, so callers
 * share these collections with the object.
 */
package gg.allabex.app.core;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.conversation.ConversationSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Community extends BaseObject {

    /**
     * These three values match CoreObject's TYPE_USER, TYPE_GROUP and TYPE_EVENT strings; nothing
     * in this class reads them.
     */
    public static final String KEY_USER_PROFILE_SYSTEM = "USER";
    public static final String KEY_GROUP_PROFILE_SYSTEM = "GROUP";
    public static final String KEY_EVENT_PROFILE_SYSTEM = "EVENT";

    protected int id;

    protected Map<String, String> configValues;

    protected Map<String, ProfileSystem> profileSystems;

    protected ArrayList<ReactionObject> reactions;

    protected ConversationSystem conversationSystem;

    protected int version;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Map<String, String> getConfigValues() {
        return this.configValues;
    }

    /**
     * A Map is stored as-is through an unchecked cast, so its key and value types are never
     * checked. An empty List, for example [], becomes Collections.emptyMap(), which is immutable,
     * so a later put on it throws UnsupportedOperationException. A null, a non-empty List or any
     * other type throws IllegalArgumentException and leaves the old value in place.
     */
    public void setConfigValues(Object value) {
        if (value instanceof Map) {
            this.configValues = (Map<String, String>) value;
        } else if (value instanceof List && ((List)value).size() == 0) {
            this.configValues = Collections.emptyMap();
        } else {
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }

    public Map<String, ProfileSystem> getProfileSystems() {
        return this.profileSystems;
    }

    public void setProfileSystems(Map<String, ProfileSystem> profileSystems) {
        this.profileSystems = profileSystems;
    }

    public ArrayList<ReactionObject> getReactions() {
        return this.reactions;
    }

    public void setReactions(ArrayList<ReactionObject> reactions) {
        this.reactions = reactions;
    }

    public ConversationSystem getConversationSystem() {
        return this.conversationSystem;
    }

    public void setConversationSystem(ConversationSystem conversationSystem) {
        this.conversationSystem = conversationSystem;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
