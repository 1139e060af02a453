package gg.allabex.app.core.core;

import gg.allabex.app.base.BaseObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A counter shown on a core object page (an entry of coreOtherDetails "counts"). Config keys
 * read: name, display, link, type, relationshipType (an object, read as a RelationshipType) and
 * toOrFromOrBoth.
 */
public class CoreObjectCount extends BaseObject {

    protected int count;
    protected Map<String, String> configValues;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Typed as String values for the text keys, but a nested value such as relationshipType is
     * kept as the Map Jackson read, so it must only be passed on as an Object.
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
