/*
 * Reads a ProfileSystem's cosmetic config. For the text, accent and background colors, the value
 * "default" is replaced with the community palette string from the matching resource.
 */
package gg.allabex.app.model;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.util.internal.MyCommunityConfig;

public class ProfileSystemModel {
    /**
     * "default" matches in any case, for example "DEFAULT"; any other value is returned unchanged
     * for the caller to parse.
     */
    public static String getTextColorString(ProfileSystem profileSystem){
        String color = profileSystem.getConfigValue("text_color");
        if(color.equalsIgnoreCase("default")){
            return MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary);
        }
        return color;
    }
    public static String getAccentColorString(ProfileSystem profileSystem){
        String color = profileSystem.getConfigValue("accent_color");
        if(color.equalsIgnoreCase("default")){
            return MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_accent);
        }
        return color;
    }
    /**
     * Reads the map directly with no "default" substitution; a missing key gives null.
     */
    public static String getBackgroundImage(ProfileSystem profileSystem){
        return profileSystem.getConfigValues().get("background_image");
    }
    public static String getBackgroundColorString(ProfileSystem profileSystem){
        String color = profileSystem.getConfigValue("background_color");
        if(color.equalsIgnoreCase("default")){
            return MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);
        }
        return color;
    }
}
