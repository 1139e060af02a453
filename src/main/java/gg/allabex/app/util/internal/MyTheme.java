/*
 * Supplies color and typeface helpers that read resources and assets through BaseApplication's app
 * context. getTypefaceByKey maps one of the key constants to a bundled Roboto file and loads it
 * from the assets "fonts/" folder. getTypeFaceStringByKey maps a smaller key set to a different
 * font family and returns only the asset path. updateCommunityFontsCache reads community config
 * values and passes each to MyMemory.setTypeface under the matching key, then forces a fixed file
 * for the medium content key.
 */
package gg.allabex.app.util.internal;

import android.graphics.Typeface;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.CurrentCommunityModel;

import java.util.HashMap;
import java.util.Map;

public class MyTheme {

    /**
     * Each key serves both as a map key in the lookup methods and as the MyMemory key in
     * updateCommunityFontsCache, so changing a value affects both sides at once.
     */
    public static String KEY_LOGO_TYPEFACE = "key_logo_typeface";

    public static String KEY_H1_TYPEFACE = "key_h1_typeface";

    public static String KEY_H2_TYPEFACE = "key_h2_typeface";

    public static String KEY_CONTENT_TYPEFACE = "key_primary_content_typeface";

    public static String KEY_CONTENT_TYPEFACE_ITALIC = "key_primary_content_typeface_italic";

    public static String KEY_CONTENT_TYPEFACE_MEDIUM = "key_primary_content_typeface_medium";

    public static String KEY_CONTENT_TYPEFACE_LIGHT = "key_primary_content_typeface_light";

    public static String KEY_CONTENT_TYPEFACE_BOLD = "key_primary_content_typeface_bold";

    public static String KEY_LIST_ELEMENT = "key_list_element";

    public static String KEY_READABLE_CONTENT_TYPEFACE_BOLD = "key_readable_content_typeface_bold";

    public static String KEY_READABLE_CONTENT_TYPEFACE_MEDIUM = "key_readable_content_typeface_medium";

    public static String KEY_READABLE_CONTENT_TYPEFACE = "key_readable_content_typeface";


    /*** COLOR HELPER ***/

    public static int getColorById(int id) {
        // Resolves a color resource id against the application context's resources; an id that is
        // not a color resource makes Resources throw NotFoundException.
        return BaseApplication.getAppContext().getResources().getColor(id);
    }




    /*** TYPEFACE HELPERS ***/

    public static Typeface getTypeface(String font) {
        // Starting from Typeface.DEFAULT means any failure to load the asset, such as a missing
        // file, returns the system default instead of throwing.
        Typeface typeface = Typeface.DEFAULT;
        try {
            // The font argument is a file name relative to the assets fonts folder, e.g.
            // "Roboto-Bold.ttf" becomes "fonts/Roboto-Bold.ttf".
            typeface = Typeface.createFromAsset(BaseApplication.getAppContext().getAssets(), "fonts/" + font);
        } catch (Exception e) {
        }
        return typeface;
    }

    public static Typeface getTypefaceByKey(String ccKey) {
        // The map is rebuilt on every call, so each lookup pays for eleven puts.
        Map<String, String> map = new HashMap<>();

        // Cached lookup; the result is not used
        MyMemory.getTypeface(ccKey);

        // Find a default theme value
        map.put(KEY_LOGO_TYPEFACE, "Roboto-Bold.ttf");
        map.put(KEY_H1_TYPEFACE, "Roboto-Medium.ttf");
        map.put(KEY_H2_TYPEFACE, "Roboto-Medium.ttf");
        map.put(KEY_CONTENT_TYPEFACE, "Roboto-Regular.ttf");
        map.put(KEY_CONTENT_TYPEFACE_ITALIC, "Roboto-Italic.ttf");
        // The medium content key deliberately shares the bold file here, unlike the readable
        // medium key below.
        map.put(KEY_CONTENT_TYPEFACE_MEDIUM, "Roboto-Bold.ttf");
        map.put(KEY_CONTENT_TYPEFACE_BOLD, "Roboto-Bold.ttf");
        map.put(KEY_CONTENT_TYPEFACE_LIGHT, "Roboto-Light.ttf");
        map.put(KEY_READABLE_CONTENT_TYPEFACE_BOLD, "Roboto-Bold.ttf");
        map.put(KEY_READABLE_CONTENT_TYPEFACE_MEDIUM, "Roboto-Medium.ttf");
        map.put(KEY_READABLE_CONTENT_TYPEFACE, "Roboto-Light.ttf");

        // A key with no entry gives null, which string concatenation turns into the path
        // "fonts/null".
        String font = map.get(ccKey);

        // Unlike getTypeface there is no fallback, so a path that cannot be loaded makes
        // createFromAsset throw a RuntimeException to the caller.
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getAppContext().getAssets(), "fonts/" + font);

        return typeface;
    }

    /**
     * Covers only six keys and returns a path, not a Typeface; unmapped keys yield "fonts/null".
     */
    public static String getTypeFaceStringByKey(String ccKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_LOGO_TYPEFACE, "ONRAMP.ttf");
        map.put(KEY_H1_TYPEFACE, "Quicksand-Bold.otf");
        map.put(KEY_H2_TYPEFACE, "Quicksand-Bold.otf");
        map.put(KEY_CONTENT_TYPEFACE, "Quicksand-Reg.otf");
        map.put(KEY_CONTENT_TYPEFACE_BOLD, "Quicksand-Bold.otf");
        map.put(KEY_CONTENT_TYPEFACE_LIGHT, "Quicksand-Light.otf");
        String postFix = map.get(ccKey);

        // Example: KEY_H1_TYPEFACE gives "fonts/Quicksand-Bold.otf".
        return "fonts/" + postFix;
    }

    /**
     * Caches the community typeface settings in memory.
     */
    @SuppressWarnings("deprecation")
    public static void updateCommunityFontsCache() {
        // Logo
        String fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_logo);
        MyMemory.setTypeface(KEY_LOGO_TYPEFACE, fontString);

        // H1
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_h1);
        MyMemory.setTypeface(KEY_H1_TYPEFACE, fontString);

        // H2
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_h2);
        MyMemory.setTypeface(KEY_H2_TYPEFACE, fontString);

        // Primary
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content);
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE, fontString);

        // Primary - ITALIC
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_italic);
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE_ITALIC, fontString);

        // Primary - MEDIUM
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_medium);
        // This community value is overwritten by the fixed medium write at the end of the method,
        // so it never survives a call.
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE_MEDIUM, fontString);

        // Primary - BOLD
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_bold);
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE_BOLD, fontString);

        // Primary - LIGHT
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_light);
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE_LIGHT, fontString);

        // Introduction text typeface
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_readable_medium);
        // Readable bold and readable medium both read the readable_medium config entry, so the two
        // keys always end up with the same value.
        MyMemory.setTypeface(KEY_READABLE_CONTENT_TYPEFACE_BOLD, fontString);
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_readable_medium);
        MyMemory.setTypeface(KEY_READABLE_CONTENT_TYPEFACE_MEDIUM, fontString);

        // Informational text
        fontString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_typeface_content_readable);
        MyMemory.setTypeface(MyTheme.KEY_READABLE_CONTENT_TYPEFACE, fontString);

        // The medium content typeface is fixed, overriding the community value
        MyMemory.setTypeface(KEY_CONTENT_TYPEFACE_MEDIUM, "Gotham-Bold.otf");
    }

}
