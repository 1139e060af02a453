package gg.allabex.app.util.internal.deeplink;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands the incoming Intent to {@link DeepLinkDelegate} for dispatch,
 * then finishes.
 */
public class DeepLinkActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new DeepLinkDelegate(new AppDeepLinkModuleLoader())
                .dispatchFrom(this);

        // Finishing at once keeps this routing activity, which has no UI, off the back stack.
        finish();
    }
}
