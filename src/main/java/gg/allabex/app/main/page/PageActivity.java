package gg.allabex.app.main.page;

import android.content.Intent;
import android.os.Bundle;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.io.IOException;

/**
 * Universal activity that can display a page whose activity type is dependent on
 * whatever a call to the <b>getPageInstructions</b> RPC requires.
 *
 * This activity does not accept many inputs on start. In fact, it only needs one
 * value to be passed in on start to get the pageInstructions, the <b>pageId</b>.
 * Then it's up to us to read the received instructions, determine how to open the
 * page specified by that set of instructions, then do it. Currently, the only
 * supported way of opening a page is opening a link.
 *
 * If you want to open a page, call {@link #openForPageId(int)} to create an
 * explicit intent to open this activity with the corresponding page.
 *
 * <b>Note:</b> getPageInstructions only returns instructions for opening a page.
 */
public class PageActivity extends BaseActivity {

    // INPUTS
    int pageId = -1;

    /**
     * On page instructions received from the backend, call this method to begin
     * parsing the instructions and perform whichever action needs to be performed.
     *
     * @param pageInstructions The page instructions received from the backend.
     */
    protected void loadPage(PageInstructions pageInstructions) {
        // Only type 1 (link) is handled. Any other type does nothing. The activity has no content
        // of its own, so it is finished afterwards.
        switch (pageInstructions.getType()) {
            case 1: // Link page.
                // The "link" config value is cast to String, so a non-string value throws
                // ClassCastException here.
                MyLinkHelper.goToLink((String) pageInstructions.getConfigValues().get("link"));
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get pageId argument.
        pageId = getIntent().getIntExtra("pageId", -1);
        // -1 is the getIntExtra default, so it stands for a missing extra. A caller that passes -1
        // itself is rejected the same way.
        if (pageId == -1) {
            MyLog.quickLog("Something went wrong opening page at pageId: " + pageId);
            finish();
            return;
        }

        // Both the request and the parse are asynchronous. A request or parse failure is logged
        // and finishes the activity.
        PageModel.getPageInstructions(pageId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickLog("PageActivity.onCreate: Failed to get page at " + pageId + " with exception: " + e.toString());
                finish();
            }

            @Override
            public void onSuccess(MyResponse response, String responseString) {
                // Asynchronously parse string into object now that we have it.
                MyJSONParse.asyncParse(responseString, PageInstructions.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        PageInstructions pageInstructions = (PageInstructions) object;

                        loadPage(pageInstructions);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickLog("PageActivity.onCreate: Failed to PARSE page at " + pageId + " with exception: " + e.toString());
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Static method that creates the explicit intent needed to start this activity
     * with the specific page. The minimum information required to know what to open
     * is the <b>pageId</b>, so we'll include that in the intent extra arguments.
     *
     * @param pageId A valid pageId of the page to open this activity up for.
     */
    public static void openForPageId(int pageId) {
        // The application context is used so callers need no Activity. That is why
        // FLAG_ACTIVITY_NEW_TASK must be set below, or startActivity throws.
        Intent intent = new Intent(BaseApplication.getAppContext(), PageActivity.class);
        intent.putExtra("pageId", pageId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }
}
