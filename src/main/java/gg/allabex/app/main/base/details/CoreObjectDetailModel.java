/*
 * Picks the detail view class for a CoreObjectDetail by its integer id and passes the detail to
 * that view.
 */
package gg.allabex.app.main.base.details;

import android.content.Context;

public class CoreObjectDetailModel {
    public static final int KEY_PROFILE_VARIABLE = 1;
    public static final int KEY_REACTIONS = 2;
    public static final int KEY_MUTUAL_OPEN_SELECT_OPTIONS = 3;

    /**
     * Ids 1, 2 and 3 map to CoreObjectProfileVariableDetailView, ReactionsDetailView and
     * CoreObjectMutualOpenSelectOptionsDetailView, and each is filled through setCoreObjectDetail.
     * Any other id gets a plain CoreObjectDetailView that is never given the detail, so its icon
     * and content stay unset. Example: id 3 yields a CoreObjectMutualOpenSelectOptionsDetailView
     * already handed the detail.
     */
    public static CoreObjectDetailView getCoreObjectDetailView(CoreObjectDetail coreObjectDetail,
                                                               Context context) {
        CoreObjectDetailView coreObjectDetailView;

        switch (coreObjectDetail.getDtId()) {
            case KEY_PROFILE_VARIABLE:
                coreObjectDetailView = new CoreObjectProfileVariableDetailView(context);
                coreObjectDetailView.setCoreObjectDetail(coreObjectDetail);
                break;
            case KEY_REACTIONS:
                coreObjectDetailView = new ReactionsDetailView(context);
                coreObjectDetailView.setCoreObjectDetail(coreObjectDetail);
                break;
            case KEY_MUTUAL_OPEN_SELECT_OPTIONS:
                coreObjectDetailView = new CoreObjectMutualOpenSelectOptionsDetailView(context);
                coreObjectDetailView.setCoreObjectDetail(coreObjectDetail);
                break;
            default:
                coreObjectDetailView = new CoreObjectDetailView(context);
        }

        return coreObjectDetailView;
    }
}
