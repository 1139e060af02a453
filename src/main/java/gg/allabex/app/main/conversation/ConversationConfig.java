/*
 * Typed reads of a ConversationSystem's config values by key. getColor and getInt throw if the
 * value is missing or malformed; getBoolean returns true only for "true" in any letter case, and
 * false otherwise, including for a missing key.
 */
package gg.allabex.app.main.conversation;

import android.graphics.Color;

public class ConversationConfig {
    public static String getString(ConversationSystem conversationSystem, String key){
        return conversationSystem.getConfigValues().get(key);
    }

    public static int getColor(ConversationSystem conversationSystem, String key){
        return Color.parseColor(getString(conversationSystem,key));
    }

    public static int getInt(ConversationSystem conversationSystem, String key){
        return Integer.parseInt(getString(conversationSystem,key));
    }

    public static Boolean getBoolean(ConversationSystem conversationSystem, String key){
        return Boolean.parseBoolean(getString(conversationSystem,key));
    }
}
