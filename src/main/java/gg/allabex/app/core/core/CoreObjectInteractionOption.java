package gg.allabex.app.core.core;

import gg.allabex.app.base.BaseObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An action button on a core object page (an entry of coreOtherDetails "interaction_options").
 * type is one of relationship, relationship_config_select, post, conversation, report,
 * edit_profile, nudge, block, unblock, link. Config keys read: display, rtId,
 * textIfRelationshipExists, iconIfRelationshipExists, config_key, options (a JSON array) and
 * link.
 */
public class CoreObjectInteractionOption extends BaseObject {

    protected String type;
    protected String text;
    protected String icon;
    protected Map<String, String> configValues;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Typed as String values for the text keys, but a nested value such as options is kept as
     * the List Jackson read, so it must only be passed on as an Object.
     */
    public Map<String, String> getConfigValues() {
        return configValues;
    }

    // A JSON object becomes the map, stored as given; an empty JSON array becomes an empty
    // immutable map. Anything else throws.
    public void setConfigValues(Object value) {
        if (value instanceof Map) {
            this.configValues = (Map<String, String>) value;
        } else if (value instanceof List && ((List) value).size() == 0) {
            this.configValues = Collections.emptyMap();
        } else {
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }
}
