/*
 * Shows one community container. onCreate reads the container id from a string resource, shows a
 * loading placeholder through _init, and starts retrieveCommunityContainer. That request's JSON is
 * parsed asynchronously into a CommunityContainerObject, which start uses to recolor the screen,
 * set the title and subtitle, and fill the RecyclerView with a CommunityAdapter. A missing or
 * invalid id closes the activity at once.
 */
package gg.allabex.app.main.communitycontainer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;

public class CommunityContainerActivity extends BaseActivity {
    /**
     * -1 means no valid id; onCreate replaces it only with a parsed resource value other than -1.
     */
    int communityContainerId = -1;
    /**
     * Placeholder colors used by _init until the server's own colors arrive in start.
     */
    String defaultBgColor = "#FFFFFF";
    String defaultTextColor = "#000000";
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.tv_subtitle) TextView tv_subtitle;
    @InjectView(R.id.rv_communities) RecyclerView rv_communities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_community_container);
        // Injection must follow setContentView, since the views are looked up in that layout, and
        // must precede _init, which styles them.
        ButterKnife.inject(this);

        //Get Id
        String configCommunityContainerId = this.getResources().getString(R.string.community_container_id).trim();
        // For example "12" becomes id 12 and is loaded; "-1" or a non-numeric string falls through
        // to the log and finish below.
        if(MyMiscUtil.isNumeric(configCommunityContainerId)){
            if(!configCommunityContainerId.equals("-1")){
                communityContainerId = Integer.parseInt(configCommunityContainerId);
                _init();
                retrieveCommunityContainer();
                // Returning here skips the finish call meant for a bad id.
                return;
            }
        }
        MyLog.quickLog("CommunityContainerActivity closing due to incorrectly configured communityContainerId: "+configCommunityContainerId);
        finish();
    }

    /**
     * bg_color and text_color must be strings Color.parseColor accepts, such as "#RRGGBB", or
     * parsing throws. The title gets alpha argument 100 and the subtitle 24, matching the
     * placeholder styling in _init.
     */
    protected void start(CommunityContainerObject communityContainerObject){
        String textColor = communityContainerObject.getConfigValues().get("text_color");
        String backgroundColor = communityContainerObject.getConfigValues().get("bg_color");
        rl_root.setBackgroundColor(Color.parseColor(backgroundColor));
        MyMiscUtil.styleTextView(tv_title, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM,textColor,100);
        MyMiscUtil.styleTextView(tv_subtitle, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM,textColor,24);
        String title = communityContainerObject.getConfigValues().get("title");
        String subtitle = communityContainerObject.getConfigValues().get("subtitle");
        tv_title.setText(title);
        tv_subtitle.setText(subtitle);

        // The adapter is built fresh on each call and receives the container's community list
        // itself.
        CommunityAdapter communityAdapter = new CommunityAdapter(communityContainerObject.getCommunities());
        LinearLayoutManager llm = new LinearLayoutManager(this);

        rv_communities.setLayoutManager(llm);
        rv_communities.getLayoutManager().setAutoMeasureEnabled(true);
        rv_communities.setHasFixedSize(false); //IMPORTANT! Otherwise it won't resize the RV according to it's Adapter's items' layout_width and layout_height
        rv_communities.setAdapter(communityAdapter);
    }

    /**
     * On success the response body is parsed by MyJSONParse.asyncParse and the result is handed to
     * start. A failed request and a failed parse each only show a toast, leaving the loading
     * placeholder on screen.
     */
    protected void retrieveCommunityContainer(){
        CommunityContainerModel.getCommunityContainer(communityContainerId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                MyLog.quickToast("Something went wrong.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, final String jsonResponse) {
                MyJSONParse.asyncParse(jsonResponse, CommunityContainerObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        CommunityContainerObject communityContainerObject = (CommunityContainerObject) object;
                        start(communityContainerObject);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickToast("Something went wrong.");
                        MyLog.quickLog("Error parsing CommunityContainer: "+e.toString());
                    }
                });
            }
        });
    }

    protected void _init(){
        rl_root.setBackgroundColor(Color.parseColor(defaultBgColor));
        MyMiscUtil.styleTextView(tv_title, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM,defaultTextColor,100);
        tv_title.setText("Loading");
        MyMiscUtil.styleTextView(tv_subtitle, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM,defaultTextColor,24);
        tv_subtitle.setText("Please wait a second...");
    }
}
