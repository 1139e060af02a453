/*
 * Shows a web-view module as a toolbar above a tab strip and a pager whose pages are built from a
 * server response. newInstance stores the request parameters in the arguments. onCreateView
 * inflates the layout, binds the views and calls init. init styles the toolbar and tab strip, then
 * asks WebViewModel for the data. On success the response is parsed into a WebViewObject, and
 * start builds the pager adapter from it, links the tab strip and hides the strip when there is a
 * single tab. webViewFragmentAdapter stays null until that point, so getCurrentWebViewItemFragment
 * returns null while loading or after a failure.
 */
package gg.allabex.app.custom.webview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.external.NonSwipeableViewPager;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;

import java.io.IOException;

public class WebViewModuleFragment extends ModuleFragment {

    /**
     * These fields are set by the injector in onCreateView and are null before it runs.
     */
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.psts_main)
    PagerSlidingTabStrip psts_main;
    @InjectView(R.id.nsvp_main)
    NonSwipeableViewPager nsvp_main;

    @InjectView(R.id.tb_web)
    Toolbar tb_web;
    @InjectView(R.id.rl_tb_web)
    RelativeLayout rl_tb_web;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;

    /**
     * Assigned only in start, after a successful load and parse.
     */
    WebViewFragmentAdapter webViewFragmentAdapter;

    /**
     * Must run after ButterKnife.inject, because it touches the bound views, and expects the
     * "params" argument that newInstance puts into the arguments.
     */
    private void init(){
        homeActivity.setToolbar(tb_web, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
        // The toolbar's own title is passed as empty above, and the title is shown in this text
        // view instead.
        tv_toolbar_title_text.setText(getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
        // The logo area is hidden, so only the text title appears in the toolbar.
        rl_toolbar_logo.setVisibility(View.GONE);

        psts_main.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        psts_main.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // Stretches the tabs to share the full width of the strip.
        psts_main.setShouldExpand(true);

        WebViewModel.retrieveWebView(getArguments().getString("params"), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                // A failure only shows a toast, so the pager stays empty and the adapter stays
                // null.
                MyLog.quickToast("Failed to load webview.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseString) {
                MyJSONParse.asyncParse(responseString, WebViewObject.class, new MyJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        // The parse can finish after the fragment has left its activity. In that
                        // case getActivity is null, and returning here avoids start calling
                        // getActivity and getChildFragmentManager.
                        if (getActivity() == null) {
                            return;
                        }
                        WebViewObject webViewObject = (WebViewObject)object;
                        WebViewModule module = new WebViewModule();
                        module.setWebViewObject(webViewObject);
                        start(module);
                    }
                });
            }
        });
    }

    @Override
    public void onShowNotAfterOnCreate() {
        homeActivity.setToolbar(tb_web, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
        tv_toolbar_title_text.setText(getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
    }

    public WebViewItemFragment getCurrentWebViewItemFragment(){
        if(webViewFragmentAdapter != null){
            // The cast assumes every page the adapter returns is a WebViewItemFragment.
            return (WebViewItemFragment)webViewFragmentAdapter.getItem(nsvp_main.getCurrentItem());
        }
        else{
            return null;
        }
    }

    private void start(WebViewModule webViewModule){
        webViewFragmentAdapter = new WebViewFragmentAdapter(getChildFragmentManager(), webViewModule);
        nsvp_main.setAdapter(webViewFragmentAdapter);
        nsvp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the options menu on every page change, so it can match the selected
                // page.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called once here as well, because setting the adapter does not report the first page
        // through onPageSelected.
        getActivity().invalidateOptionsMenu();
        // Must come after setAdapter, since the strip reads its tabs from the pager's adapter.
        psts_main.setViewPager(nsvp_main);

        // The tab names are read as one comma-joined value. With "News" there is no comma, so the
        // strip is hidden. With "News,Events" the strip stays visible.
        if(!webViewModule.getWebViewObject().getNames().contains(",")){//단일 탭만 있는경우 안보이게 변경
            psts_main.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is not declared in this class and is returned at the end of this method.
        rootView = inflater.inflate(R.layout.activity_web_view, container, false);
        ButterKnife.inject(this, rootView);

        // Called only after inject, because init uses the bound fields.
        init();

        return rootView;
    }

    /**
     * The parameter string is kept in the fragment's arguments, so it survives the fragment being
     * recreated, and init later passes it to WebViewModel.retrieveWebView.
     */
    public static WebViewModuleFragment newInstance(String params) {
        WebViewModuleFragment modifyPostModuleFragment = new WebViewModuleFragment();

        Bundle arguments = new Bundle();
        arguments.putString("params", params);

        modifyPostModuleFragment.setArguments(arguments);

        return modifyPostModuleFragment;
    }
}
