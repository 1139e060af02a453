/*
 * Takes the link from the calling activity's intent data, asks the module loader for the matching
 * entry, merges the extras into one Bundle and starts the matched activity. It reports the outcome
 * as a DeepLinkResult instead of throwing, with the link and an error text when nothing is
 * started.
 */
package gg.allabex.app.util.internal.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;

import java.util.Map;

/**
 * Starts the activity registered for the incoming deep link. The activity gets the link's
 * placeholders (e.g. {coreId}) and query parameters as String extras, the link itself under
 * DeepLink.URI, and DeepLink.IS_DEEP_LINK set to true, which is what the core and article
 * screens check.
 */
public final class DeepLinkDelegate {

    private final AppDeepLinkModuleLoader appDeepLinkModuleLoader;

    public DeepLinkDelegate(AppDeepLinkModuleLoader appDeepLinkModuleLoader) {
        this.appDeepLinkModuleLoader = appDeepLinkModuleLoader;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }

        String uriString = uri.toString();
        DeepLinkEntry entry = appDeepLinkModuleLoader.parseUri(uriString);
        // Only entries that name an activity class are started; an entry of any other type is
        // reported the same way as no match.
        if (entry == null || entry.getType() != DeepLinkEntry.Type.CLASS) {
            return new DeepLinkResult(false, uriString, "No activity found for " + uriString);
        }

        // Keys put later overwrite earlier ones: the source intent's extras, then placeholders,
        // then query parameters, then DeepLink.URI. For example, with {coreId} matched as 7 and
        // "?coreId=5", the extra is "5".
        Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
            parameters.putString(parameter.getKey(), parameter.getValue());
        }
        for (String queryParameter : uri.getQueryParameterNames()) {
            parameters.putString(queryParameter, uri.getQueryParameter(queryParameter));
        }
        parameters.putString(DeepLink.URI, uriString);

        Intent intent = new Intent(activity, entry.getActivityClass());
        // The original action and data are carried over, so the target can still read getData().
        intent.setAction(sourceIntent.getAction());
        intent.setData(uri);
        intent.putExtras(parameters);
        intent.putExtra(DeepLink.IS_DEEP_LINK, true);
        activity.startActivity(intent);

        return new DeepLinkResult(true, uriString, null);
    }
}
