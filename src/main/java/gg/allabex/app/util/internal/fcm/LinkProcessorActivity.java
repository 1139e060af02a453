package gg.allabex.app.util.internal.fcm;

import android.content.Intent;
import android.os.Bundle;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.link.MyLinkHelper;

/**
 * Started only through openWithLink, which always puts a "link" string in the extras; onCreate
 * reads it without a check.
 */
public class LinkProcessorActivity extends BaseActivity {

    /*
    Class description:
    Activity that processes the link passed in its extras.
     */

    /*
* Called to create the activity; follows the given link
* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle throws here, because getExtras() is dereferenced directly.
        MyLinkHelper.goToLink(getIntent().getExtras().getString("link"));
    }


/* =============================================================================
    These are shortcut functions
*/

    /*
    * Opens a LinkProcessorActivity with a specified link
    * @param link String, the link to the destination
    * */
    public static void openWithLink(String link) {
        Intent intent = new Intent(BaseApplication.getAppContext(), LinkProcessorActivity.class);
        intent.putExtra("link", link);
        // Needed because the start goes through the application context, which has no task of its
        // own to launch into.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);

    }

}
