/*
 * Copies the entries under a dotted prefix out of a config map into a map the caller supplies,
 * stripping the prefix from each key, and returns that same map.
 */
package gg.allabex.app.model;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ConfigModel {
    public static Map<String, String> getPrefixedConfigValues(String prefix, Map<String, String> configValuesMap, Map<String, String> valuesMap, Boolean addNestedKeys) {
        for(Map.Entry<String, String> stringStringEntry : configValuesMap.entrySet()) {
            String key = stringStringEntry.getKey();
            String val = stringStringEntry.getValue();
            // For example, prefix "login" with "login.title" → "Hi" puts "title" → "Hi". A key
            // that is just "login." leaves an empty suffix and is skipped.
            if(key.startsWith(prefix+".")) {
                String newKey = key.replaceFirst(prefix+".", "");
                if(!newKey.isEmpty()) {
                    // With addNestedKeys, a deeper key only registers its first segment with an
                    // empty value: "login.button.color" adds "button" → "" unless "button" is
                    // already present. Without addNestedKeys, "button.color" is copied with its
                    // value.
                    if (addNestedKeys && newKey.contains(".")) {
                        String keyBeforeNesting = StringUtils.substringBefore(newKey, ".");
                        if (!valuesMap.containsKey(keyBeforeNesting)) {
                            valuesMap.put(keyBeforeNesting, "");
                        }
                    } else {
                        valuesMap.put(newKey, val);
                    }
                }
            }
        }

        return valuesMap;
    }

    public static Map<String, String> getPrefixedConfigValues(String prefix, Map<String, String> configValuesMap, Map<String, String> valuesMap) {
        return getPrefixedConfigValues(prefix, configValuesMap, valuesMap, false);
    }
}
