/*
 * Holds a navigation drawer badge read by Jackson: a count, a type code, a string-to-string config
 * map and the objectType name that chooses between Badge and ModuleBadge. Because the type info is
 * visible, that same name is also passed to setObjectType.
 */
package gg.allabex.app.main.home.navigationdrawer.badge;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonSubTypes({
        @JsonSubTypes.Type(value = Badge.class, name = "Badge"),
        @JsonSubTypes.Type(value = ModuleBadge.class, name = "ModuleBadge")
})
@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        property = "objectType",
        use = JsonTypeInfo.Id.NAME,
        visible = true
)
public class Badge {

    protected int count;
    protected int type;
    protected Map<String, String> configValues = new HashMap<>();
    protected String objectType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Map<String, String> getConfigValues() {
        return configValues;
    }

    // Takes Object so the JSON can give either an object or an empty array. A map is stored as is,
    // and an empty list becomes the shared empty map, which rejects later puts. Anything else,
    // including null or a non-empty list, throws IllegalArgumentException.
    public void setConfigValues(Object configValues) {
        if (configValues instanceof Map) {

            this.configValues = (Map<String, String>) configValues;
        } else if (configValues instanceof List && ((List) configValues).size() == 0) {

            this.configValues = Collections.EMPTY_MAP;
        } else {

            throw new IllegalArgumentException("Invalid value: " + configValues);
        }

    }

    public String getObjectType() {

        return objectType;
    }

    public void setObjectType(String objectType) {

        this.objectType = objectType;
    }
}
