/*
 * Reads configuration for the current community held in MyMemory, keyed by the entry names of
 * Android resources. The resource-id overloads turn an id into its key with getConfigKey, then
 * resolve the text through the string getter, which logs and returns a fallback when the value is
 * missing. The typed getters then parse that text. It also picks the current community id from
 * memory or from preloaded config.
 */
package gg.allabex.app.model;

import android.graphics.Color;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Community;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;

import java.util.HashMap;
import java.util.Map;

public class CurrentCommunityModel {

    /**
     * Uses the resource's entry name as the config key; for example, R.string.community_id gives
     * "community_id".
     */
    public static String getConfigKey(int resourceIdentifier) {
        return BaseApplication.getAppContext().getResources().getResourceEntryName(resourceIdentifier);
    }

    public static String getConfigValue(int resourceIdentifier, String fallbackValue) { return getConfigValue(getConfigKey(resourceIdentifier), fallbackValue); }

    public static String getConfigValue(int resourceIdentifier) {

        return getConfigValue(resourceIdentifier, null);

    }

    /**
     * The int, color and boolean getters pass a null fallback, so a missing key reaches the parser
     * as null. Integer.parseInt then throws NumberFormatException, while Boolean.parseBoolean
     * returns false.
     */
    public static int getConfigValueAsInt(int resourceIdentifier) {

        return Integer.parseInt(getConfigValue(resourceIdentifier));

    }

    public static int getConfigValueAsColor(int resourceIdentifier) {

        return Color.parseColor(getConfigValue(resourceIdentifier));

    }

    public static Boolean getConfigValueAsBoolean(int resourceIdentifier) {

        return Boolean.parseBoolean(getConfigValue(resourceIdentifier));

    }


    /**
     * Selects entries by prefix through ConfigModel and copies the result into a new HashMap. The
     * overloads below default the replacements to an empty map and stripKey to false.
     */
    public static HashMap<String, String> getConfigValuesPrefixedByKey(String prefixKey, Map<String, String> stringReplacements, Boolean stripKey) {
        return new HashMap<>(ConfigModel.getPrefixedConfigValues(prefixKey, getCurrentCommunity().getConfigValues(), stringReplacements, stripKey));
    }

    public static HashMap<String, String> getConfigValuesPrefixedByKey(String prefixKey, Map<String, String> stringReplacements) {
        return getConfigValuesPrefixedByKey(prefixKey, stringReplacements, false);
    }

    public static HashMap<String, String> getConfigValuesPrefixedByKey(String prefixKey) {
        return getConfigValuesPrefixedByKey(prefixKey, new HashMap<String, String>());
    }

    public static HashMap<String, String> getConfigValuesPrefixedByKey(int prefixResourceId) {
        return getConfigValuesPrefixedByKey(getConfigKey(prefixResourceId), new HashMap<String, String>());
    }

    public static HashMap<String, String> getConfigValuesPrefixedByKey(int prefixResourceId, Map<String, String> stringReplacements) {
        return getConfigValuesPrefixedByKey(getConfigKey(prefixResourceId), stringReplacements);
    }

    /*
    Value Getter
     */
    public static String getConfigValue(String key, String fallback) {
        try {

            // A null community or an absent key ends in the catch, which logs and returns the
            // fallback. The map holds Strings, so the instanceof test fails only for null.
            String value = MyMemory.getCommunity().getConfigValues().get(key);

            // Check for null or non-string
            if (value instanceof String) {
                return value;
            } else {
                throw new Exception();
            }

        } catch(Exception e) {
            MyLog.quickLog("CurrentCommunityModel.getConfigValue() exception: " + e.toString());
            return fallback;
        }
    }

    /**
     * Picks the id in priority order: the id stored in MyMemory, then the selected community id,
     * then the preloaded community_id config. A value of -1 means unset, so a stored -1 with a
     * selected 7 gives 7.
     */
    public static int getCurrentCommunityId() {

        int cId;

        if(MyMemory._getCommunityId() == -1) {

            if(MyMemory.getSelectedCommunityId() == -1) {
                cId = PreloadConfigModel.getInt(R.string.community_id);
            } else {
                cId = MyMemory.getSelectedCommunityId();
            }

        } else {

            cId = MyMemory._getCommunityId();

        }

        return cId;

    }

    public static Community getCurrentCommunity() {

        return MyMemory.getCommunity();

    }
}
