/*
 * Shows a single post child on its own screen. openForPostChild serializes the PostChild to a JSON
 * string in the intent. onCreate sets the layout, binds rl_root and calls init, which parses the
 * string back and adds a PostChildView configured for this activity.
 */
package gg.allabex.app.main.base.postfeed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class PostChildActivity extends BaseActivity {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    PostChild postChild;


    /**
     * Expects the "postChildString" extra written by openForPostChild.
     */
    protected void init() {

        // Parse post child from JSON String

        String postChildString = getIntent().getExtras().getString("postChildString");

        try {
            postChild = (PostChild) MyJSONParse.syncParse(postChildString, PostChild.class);
        } catch (Exception e) {
            MyLog.quickLog("JSON Parsing PostChild failed when it shouldn't have");
        }

        _initPostChild();

    }

    protected void _initPostChild() {

        PostChildView pv_post_child = new PostChildView(postChild, this);
        rl_root.addView(pv_post_child);
        pv_post_child.reconfigureForPostChildActivity();

    }

    /**
     * Starts the activity from the application context rather than from an activity. Android
     * requires FLAG_ACTIVITY_NEW_TASK in that case, so the flag is added.
     */
    public static void openForPostChild(PostChild postChild) {

        Intent intent = new Intent(BaseApplication.getAppContext(), PostChildActivity.class);
        intent.putExtra("postChildString", MyJSONWrite.writeAsString(postChild));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_child);
        // Binding has to follow setContentView so that rl_root exists, and init relies on rl_root
        // being bound.
        ButterKnife.inject(this);

        init();

    }

}
