package gg.allabex.app.util.internal;

import android.graphics.Color;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.CurrentCommunityModel;

import java.util.HashMap;

/**
 * Typed, cached access to the current community's config values. The key of a value is the entry
 * name of the R.string id passed (see CurrentCommunityModel.getConfigKey). A key the community
 * does not set falls back to the string resource's own text, which holds the app's default.
 * Values found in the community are cached until forceRefreshCommunity, which MyMemory calls when
 * a new community is stored.
 */
public class MyCommunityConfig {
    private static final HashMap<Integer, String> cache = new HashMap<>();

    public static void forceRefreshCommunity() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public static String getString(int resourceId) {
        synchronized (cache) {
            if (cache.containsKey(resourceId)) {
                return cache.get(resourceId);
            }
        }
        String value = CurrentCommunityModel.getConfigValue(resourceId);
        if (value == null) {
            return BaseApplication.getAppContext().getString(resourceId);
        }
        synchronized (cache) {
            cache.put(resourceId, value);
        }
        return value;
    }

    /**
     * The value read by Color.parseColor; throws if it is not a colour.
     */
    public static int getColor(int resourceId) {
        return Color.parseColor(getString(resourceId));
    }

    /**
     * A whole number as it is; any other value is read as a colour, so colour keys compare with
     * colour ints (NavigationDrawerFragment compares it with a ColorDrawable's colour).
     */
    public static int getInt(int resourceId) {
        String value = getString(resourceId);
        if (MyMiscUtil.isNumeric(value)) {
            return Integer.parseInt(value);
        }
        return Color.parseColor(value);
    }
}
