/*
 * Holds numeric setting ids and reads one setting's current value from MyMemory's current core
 * settings. The id is turned into its decimal string to form the lookup key.
 */
package gg.allabex.app.main.home.module.settings;

import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;

public class SettingsModel {
    /**
     * Fixed integer ids in the form getSettingValue accepts.
     */
    public static final int KEY_ENABLE_NOTIFICATIONS_POST_HEADER = 1;
    public static final int KEY_ENABLE_NOTIFICATIONS_CHAT = 2;
    public static final int KEY_ENABLE_NOTIFICATIONS_RELATIONSHIPS = 3;
    public static final int KEY_ENABLE_NOTIFICATIONS_REACTIONS = 4;
    public static final int KEY_ENABLE_NOTIFICATIONS_POST_CHILD = 5;
    public static final int KEY_ENABLE_ADVANCED_CHAT_LISTS = 6;
    public static final int KEY_ENABLE_POST_ATTACHMENTS = 7;

    /**
     * cstId 4 is looked up under the key "4".
     */
    public static String getSettingValue( int cstId ){
        // "" is returned only when the lookup throws. A lookup that simply finds no entry returns
        // whatever get yields.
        String value = "";
        try{
            value = MyMemory.getCurrentCoreSettings().get( Integer.toString( cstId ) );
        } catch( Exception e ){
            MyLog.quickLog( "getSettingValue.exception: " + e.toString() );
        }
        return value;
    }
}
