/*
 * Custom view showing one count of a core object: a formatted number, its label and a click
 * action. The constructor inflates the layout into this view, binds the children and sets their
 * typefaces. updateParams stores the count and its core object, then refreshes the text and the
 * click listener. The action comes from the count's config map: a non-empty link opens that link,
 * type "relationship" opens the relationships screen for the core object, and any other type shows
 * a toast.
 */
package gg.allabex.app.main.base.advancedfeed.button.count;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.RelationshipType;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectCount;
import gg.allabex.app.main.relationship.RelationshipsActivity;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;
import gg.allabex.app.util.internal.link.MyLinkHelper;

public class CoreObjectCountView extends RelativeLayout {
    /***** VIEW *****/
    @InjectView(R.id.tv_text)
    TextView tv_text;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    @InjectView(R.id.ll_root)
    LinearLayout ll_root;

    /***** PARAMS *****/
    protected CoreObject coreObject;
    protected CoreObjectCount coreObjectCount;

    /***** LIFECYCLE *****/
    public CoreObjectCountView(Context context) {
        super(context);
        init();
    }

    /***** SETUP *****/
    private void init() {
        // Passing this as the root attaches the inflated views as children, which is what lets
        // ButterKnife.inject(this) find them.
        inflate(getContext(), R.layout.misc_button_advanced_feed_count_view, this);
        ButterKnife.inject(this);

        Typeface primaryTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        tv_text.setTypeface(primaryTypeface);

        Typeface boldTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_count.setTypeface(boldTypeface);
    }

    /***** PARAMS SETUP *****/
    public void updateParams(CoreObjectCount coreObjectCount, CoreObject coreObject) {
        // Both fields must be set before onParamsUpdated, which reads the count directly and
        // builds a listener that later reads coreObject.
        setCoreObject(coreObject);
        setCoreObjectCount(coreObjectCount);

        onParamsUpdated();
    }

    /**
     * Requires coreObjectCount to be set, and rebuilds the click listener each time, replacing the
     * previous one.
     */
    public void onParamsUpdated() {
        tv_count.setText(MyMiscUtil.prettifyLongNumber(coreObjectCount.getCount()));
        // The config value under "name" is cast to String and used as the label.
        tv_text.setText((String) coreObjectCount.getConfigValues().get("name"));

        ll_root.setOnClickListener(getOnClickListenerForCount(coreObjectCount));
    }

    public OnClickListener getOnClickListenerForCount(final CoreObjectCount coreObjectCount) {
        OnClickListener ocl;

        // A non-empty link outranks the type, so config {link: "", type: "relationship"} falls
        // through to the relationship branch.
        if (coreObjectCount.getConfigValues().containsKey("link") && !coreObjectCount.getConfigValues().get("link").equals("")) { // External-link
            final String linkUrl = (String) coreObjectCount.getConfigValues().get("link");

            ocl = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLinkHelper.goToLink(linkUrl);
                }
            };
        } else {
            // countType must be non-null here, since equals is called on it.
            final String countType = (String) coreObjectCount.getConfigValues().get("type");

            if (countType.equals("relationship")) {
                // The JSON under "relationshipType" is converted once, when the listener is built,
                // not on each click.
                final RelationshipType relationshipType = (RelationshipType) MyJSONUtil.jsonObjectToObject(coreObjectCount.getConfigValues().get("relationshipType"), RelationshipType.class);

                ocl = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // coreObject is the field read at click time, so a later setCoreObject
                        // changes which object opens; the direction comes from "toOrFromOrBoth"
                        // and the filter is always "ALL".
                        RelationshipsActivity.openWithParams(coreObject.getCoreId(), (String) coreObjectCount.getConfigValues().get("toOrFromOrBoth"), relationshipType.getRelationshipTypeId(), "ALL", BaseApplication.getAppContext());
                    }
                };
            } else {
                ocl = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyLog.quickToast("Unspecified count clicked. Type: " + countType);
                    }
                };
            }
        }

        return ocl;
    }

    /***** GETTER/SETTER *****/
    public CoreObjectCount getCoreObjectCount() {
        return coreObjectCount;
    }

    /**
     * The setters only store values; the shown text and listener change after onParamsUpdated or
     * updateParams.
     */
    public void setCoreObjectCount(CoreObjectCount coreObjectCount) {
        this.coreObjectCount = coreObjectCount;
    }

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
