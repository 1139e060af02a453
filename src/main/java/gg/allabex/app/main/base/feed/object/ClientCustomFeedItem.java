/*
 * Feed item for typeString "13" that carries a customType name and a string map of parameters. Its
 * params setter accepts an empty array in the same way as FeedItem's configValues setter.
 */
package gg.allabex.app.main.base.feed.object;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClientCustomFeedItem extends FeedItem {

    protected String customType;
    protected Map<String, String> params;

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    // An empty JSON array is accepted in place of an empty object
    public void setParams(Object value) {
        // A JSON object arrives as a Map and is stored directly; the cast is unchecked, so values
        // keep whatever types the parser gave them.
        if (value instanceof Map) {
            Map<String, String> m = (Map<String, String>) value;
            this.params = m;
        } else if (value instanceof List) {
            List<Object> l = (List<Object>) value;
            // Only an empty list is accepted, and it is stored as an immutable empty map. A
            // non-empty list such as [1] throws IllegalArgumentException.
            if (l.size() == 0) {
                this.params = Collections.emptyMap();
            } else {
                throw new IllegalArgumentException("Invalid value: " + value);
            }
        } else {
            // Null and any other type also land here and throw.
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }
}
