/*
 * Hosts one post child as a pager of pages plus a colored thread bar indented by reply depth. init
 * inflates the layout, injects the fields, creates a PostChildViewAdapter that builds the pages,
 * and then places the thread indicator. Updates go through updateWithNewPostChild, which hands the
 * new post child to the adapter and can also reposition the indicator.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.Random;

public class PostChildView extends RelativeLayout {
    PostChild postChild;
    BaseActivity hostingActivity;
    PostChildViewAdapter postChildViewAdapter;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.wvp_main)
    WrapContentViewPager wvp_main;
    @InjectView(R.id.ll_thread_indicators)
    LinearLayout ll_thread_indicators;

    /**
     * Created on the first adjustThreadIndicatorsAgainstDepth call and reused afterwards, so the
     * bar is added to ll_thread_indicators only once.
     */
    View v_thread_indicator = null;

    public PostChildView(PostChild postChild, BaseActivity hostingActivity){
        super(hostingActivity);

        this.setPostChild(postChild);
        this.setHostingActivity(hostingActivity);

        this.init();
    }

    /**
     * initViewPager and the indicator step both use injected fields, so they must follow
     * ButterKnife.inject; the constructor must already have set postChild.
     */
    protected void init(){
        inflate(this.getContext(), R.layout.misc_post_child_view, this);
        ButterKnife.inject(this);

        this.initThematic();
        this.initViewPager();
        this.adjustThreadIndicatorsAgainstDepth();
    }

    protected void initThematic(){

    }

    protected void adjustThreadIndicatorsAgainstDepth(){

        // Depth is capped at 12, so the indent never exceeds 4 dp times 11, which is 44 dp.
        int threadDepth = this.postChild.getDepth();
        if(threadDepth > 12){
            threadDepth = 12;
        }
        Random r = new Random();
        // nextInt(41) yields 0 to 40, so the alpha argument falls between 40 and 80 inclusive and
        // can differ from view to view.
        int alpha = r.nextInt(41) + 40;
        int threadIndicatorColor = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), alpha);

        // The color is applied only when the bar is first created. Later calls compute a new
        // random alpha but keep the original color, and update only the visibility and left
        // margin.
        if(this.v_thread_indicator == null) {
            v_thread_indicator = new View(this.hostingActivity);
            v_thread_indicator.setBackgroundColor(threadIndicatorColor);

            LinearLayout.LayoutParams v_thread_indicatorLP = new LinearLayout.LayoutParams(MyMiscUtil.dpToPx(this.hostingActivity, 4), LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin is 4 dp times (depth - 1), so depth 1 sits flush at 0 and depth 3 is
            // indented 8 dp. Depth 0 would give -4 dp, but the bar is hidden then.
            v_thread_indicatorLP.setMargins(MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4) * (threadDepth - 1), v_thread_indicatorLP.topMargin, v_thread_indicatorLP.rightMargin, v_thread_indicatorLP.bottomMargin);

            if(threadDepth == 0){
                v_thread_indicator.setVisibility(View.GONE);
            } else {
                v_thread_indicator.setVisibility(View.VISIBLE);
            }

            this.ll_thread_indicators.addView(v_thread_indicator, v_thread_indicatorLP);
        } else {
            LinearLayout.LayoutParams v_thread_indicatorLP = (LinearLayout.LayoutParams) this.v_thread_indicator.getLayoutParams();

            if(threadDepth == 0){
                v_thread_indicator.setVisibility(View.GONE);
            } else {
                v_thread_indicator.setVisibility(View.VISIBLE);
            }

            v_thread_indicatorLP.setMargins(MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4) * (threadDepth - 1), v_thread_indicatorLP.topMargin, v_thread_indicatorLP.rightMargin, v_thread_indicatorLP.bottomMargin);

            this.v_thread_indicator.setLayoutParams(v_thread_indicatorLP);
        }
    }

    /**
     * Hides the thread bar and has the adapter drop to a single page whose text shows all its
     * lines.
     */
    public void reconfigureForPostChildActivity(){
        this.postChildViewAdapter.reconfigureForPostChildActivity();
        ll_thread_indicators.setVisibility(View.GONE);
    }

    public void setCurrentIndex(int index){
        this.wvp_main.setCurrentItem(index);
    }

    /**
     * The Boolean is unboxed in the if, so passing null throws a NullPointerException.
     */
    public void updateWithNewPostChild(PostChild newPostChild, Boolean adjustThreadIndicator){
        this.setPostChild(newPostChild);

        this.postChildViewAdapter.updateWithNewPostChild(newPostChild);

        if(adjustThreadIndicator) {
            this.adjustThreadIndicatorsAgainstDepth();
        }
    }

    protected void initViewPager(){
        this.postChildViewAdapter = new PostChildViewAdapter(this.postChild, this, this.hostingActivity);
        this.wvp_main.setAdapter(this.postChildViewAdapter);
    }

    public PostChild getPostChild() {
        return postChild;
    }

    public void setPostChild(PostChild postChild) {
        this.postChild = postChild;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }
}
