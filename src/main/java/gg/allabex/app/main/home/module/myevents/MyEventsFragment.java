/*
 * Hosts the My Events screen: a toolbar, a two-tab pager of discover and following feeds with its
 * tab strip, a loading mask and a button that opens event creation. onCreateView binds the views
 * and calls init, which styles the toolbar, wires the pager to an adapter with no pages yet and
 * calls refresh. refresh requests GET_MY_EVENTS, parses the reply into a MyEventsObject and hands
 * it to start. start builds the two child pages and swaps them into the adapter. The loading mask
 * stays on from the request until the reply is handled or fails.
 */
package gg.allabex.app.main.home.module.myevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;

public class MyEventsFragment extends ModuleFragment {
    MyEventsFragmentAdapter myEventsFragmentAdapter;
    MyEventsDiscoverFragment myEventsDiscoverFragment;
    MyEventsFollowingFragment myEventsFollowingFragment;

    @InjectView(R.id.tb_my_events) Toolbar tb_my_events;
    @InjectView(R.id.rl_toolbar_my_events) RelativeLayout rl_toolbar_my_events;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.psts_my_events) PagerSlidingTabStrip psts_my_events;
    @InjectView(R.id.vp_my_events) ViewPager vp_my_events;
    @InjectView(R.id.fab_create_event) FloatingActionButton fab_create_event;
    @InjectView(R.id.lmv_main) LoadingMaskView lmv_main;

    /**
     * Reapplies the toolbar and title styling from init so homeActivity shows this screen's
     * toolbar again. The pager and its data are left as they are.
     */
    @Override
    public void onShowNotAfterOnCreate() {
        homeActivity.setToolbar(tb_my_events,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                0,
                "");
        tv_toolbar_title_text.setText("My Events");
        tv_toolbar_title_text.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
    }

    private void init(){
        homeActivity.setToolbar(tb_my_events,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                0,
                "");
        tv_toolbar_title_text.setText("My Events");
        tv_toolbar_title_text.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));

        // A limit of 2 keeps pages up to two away from the current one alive, so with two tabs
        // neither page is destroyed when swiping.
        vp_my_events.setOffscreenPageLimit(2);
        vp_my_events.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from the centre. Position 0.25 gives alpha 0.75, and
                // -0.5 gives 0.5. At ±1 or beyond, a page is fully transparent.
                if (position <= -1.0F || position >= 1.0F) {
                    page.setAlpha(0.0F);
                } else if (position == 0.0F) {
                    page.setAlpha(1.0F);
                } else {
                    // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                    page.setAlpha(1.0F - Math.abs(position));
                }
            }
        });
        // The adapter starts with an empty array, so getCount is 0 and the pager shows nothing
        // until start supplies the two pages.
        MyEventsChildFragment myEventsChildFragments[] = {};
        myEventsFragmentAdapter = new MyEventsFragmentAdapter(this.getChildFragmentManager(),myEventsChildFragments,this);
        vp_my_events.setAdapter(myEventsFragmentAdapter);

        // setViewPager comes after setAdapter because the strip reads its tabs from the pager's
        // adapter.
        psts_my_events.setViewPager(vp_my_events);
        psts_my_events.setUnderlineColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        psts_my_events.setIndicatorColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));

        MyMiscUtil.setFabColor(fab_create_event,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        fab_create_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serialises the EVENT profile system to JSON for the survey activity, which is
                // opened in event-creation context.
                ProfileSystem profileSystem = MyMemory.getProfileSystemForType("EVENT");
                Intent createEvent = new Intent(MyEventsFragment.this.getActivity(),ProfileSurveyActivity.class);

                createEvent.putExtra("profileSystem", MyJSONWrite.writeAsString(profileSystem));
                createEvent.putExtra("context", ProfileSurveyActivity.CONTEXT_EVENT_CREATION);
                startActivity(createEvent);
            }
        });

        // refresh runs on every view creation, so each rebuild of the view fetches the events
        // again.
        refresh();
    }

    protected void refresh(){
        // The mask stays up until one of three callbacks below turns it off: request failure,
        // parse success or parse failure. The request carries an empty parameter map.
        lmv_main.loading(true);

        MyRequestHelper httpRequester = new MyRequestHelper();
        HashMap<String,String> pairs = new HashMap<String,String>();

        httpRequester
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_MY_EVENTS))
                .setPostPairs(pairs)
                .request(new MyRequestCallback() {

                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        // A network failure shows a toast and leaves the pager with whatever pages
                        // it had.
                        lmv_main.loading(false);
                        MyLog.quickToast("Request to server failed.");
                    }

                    @Override
                    public void onSuccess(final MyResponse myResponse,final String responseString) {
                        // The body is parsed asynchronously into a MyEventsObject. Only a
                        // successful parse reaches start. A failed parse clears the mask and logs
                        // the raw response, leaving the pager empty or with its old pages.
                        MyJSONParse.asyncParse(responseString, MyEventsObject.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object o) {
                                lmv_main.loading(false);
                                MyEventsObject myEventsObject = (MyEventsObject) o;
                                start(myEventsObject);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                lmv_main.loading(false);
                                MyLog.quickLog("Failure: " + e.toString() + " | " + responseString);
                            }
                        });
                    }
                });
    }

    protected void start(MyEventsObject o){
        // Each call creates fresh child pages. Their order in the array fixes the tab order,
        // matching getPageTitle's Discover at 0 and Following at 1.
        myEventsDiscoverFragment = MyEventsDiscoverFragment.newInstance(o.getDiscoverFeedObject());
        myEventsFollowingFragment = MyEventsFollowingFragment.newInstance(o.getFollowingFeedObject());

        MyEventsChildFragment myEventsChildFragments[] = {myEventsDiscoverFragment,myEventsFollowingFragment};
        myEventsFragmentAdapter.setMyEventsChildFragments(myEventsChildFragments);
        // notifyDataSetChanged, together with the adapter's getItemPosition returning
        // POSITION_NONE, makes the pager drop its current pages and ask getItem again.
        myEventsFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Views are bound and init runs here, before onCreateView returns, so the first request
        // starts while the view is still being created.
        rootView = inflater.inflate(R.layout.fragment_my_events,container,false);
        ButterKnife.inject(this,rootView);
        init();
        return rootView;
    }

    public static MyEventsFragment newInstance(){
        return new MyEventsFragment();
    }
}
