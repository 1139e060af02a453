package gg.allabex.app.main.conversation;

import gg.allabex.app.base.BaseObject;

import java.util.Map;

/**
 * The community's conversation system: its id (sent as csId/pmcsId) and its config values, read
 * through ConversationConfig. Travels inside the Community and, as Gson JSON, between activities,
 * so the field names are the JSON names.
 */
public class ConversationSystem extends BaseObject {

    protected int id;
    protected Map<String, String> configValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The held map itself, not a copy. An absent key reads as null.
     */
    public Map<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, String> configValues) {
        this.configValues = configValues;
    }
}
