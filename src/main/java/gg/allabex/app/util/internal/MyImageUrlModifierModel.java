package gg.allabex.app.util.internal;

import gg.allabex.app.util.internal.internet.MyUrlConfig;

/**
 * Asks the asset server for a resized variant of one of its own images by adding the query
 * parameter "size" ("thumbnail" for avatars and list images, "attachment" for post images).
 * Only the app's own assets are changed: core:// (but not the bundled core://library/ icons),
 * public:// and http(s) URLs under the asset root. Any other string (bundled drawable names,
 * other hosts, GIF/MP4 files, null) is returned unchanged.
 */
public class MyImageUrlModifierModel {

    public static String getThumbnailUrl(String url) {
        return _withSize(url, "thumbnail");
    }

    public static String getAttachmentUrl(String url) {
        return _withSize(url, "attachment");
    }

    private static String _withSize(String url, String size) {
        if (url == null || url.endsWith(".gif") || url.endsWith(".mp4")) {
            return url;
        }
        boolean ownAsset = (url.startsWith("core://") && !url.startsWith("core://library/"))
                || url.startsWith("public://")
                || url.startsWith(MyUrlConfig.getMyURL(MyUrlConfig.ASSET_ROOT).getUrl());
        if (!ownAsset) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }
}
