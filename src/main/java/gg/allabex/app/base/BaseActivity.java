package gg.allabex.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.main.base.postfeed.PostHeaderView;
import gg.allabex.app.main.location.LocationModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base for app activities: registers itself as the current activity while resumed, runs queued
 * callbacks on resume and can overlay a loading view.
 */
public class BaseActivity extends AppCompatActivity {
    private RelativeLayout loadingView;

    protected Boolean isLoading = false;
    protected PostHeaderView pendingPostHeaderView = null;
    protected ArrayList<MyGenericCallback> myGenericCallbacksToCallOnResume = new ArrayList<>();
    protected boolean activityIsRunning = false;
    public MyRequestPermissionsResultCallback myRequestPermissionsResultCallback = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No-op when the state is unchanged, so the overlay is added at most once and removed only
     * once. loading must not be null because it is unboxed below.
     */
    protected void setLoading(Boolean loading) {
        if (loading == this.getLoading())
            return;

        this.isLoading = loading;
        // The overlay goes into the first child of the content frame, so setContentView must have
        // run first. Otherwise getChildAt(0) is null and addView throws.
        ViewGroup activityRootView = ((ViewGroup) ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));

        // Inflated once on first use and reused after that. Colours are read from the community
        // config at that moment, so later config changes are not picked up.
        if (loadingView == null) {
            loadingView = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.misc_loading_view, null);
            loadingView.findViewById(R.id.v_mask_mlv).setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

            CircularProgressBar progressBar = loadingView.findViewById(R.id.cpb_loading_mlv);
            progressBar.setIndeterminateDrawable(new CircularProgressDrawable
                    .Builder(this)
                    .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary))
                    .sweepSpeed(1f)
                    .style(CircularProgressDrawable.STYLE_ROUNDED)
                    .build());
        }

        if (loading) {
            //only add if necessary
            activityRootView.addView(loadingView);
        }
        else {
            //only remove if necessary
            activityRootView.removeView(loadingView);
        }
    }

    protected Boolean getLoading() {
        return isLoading;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag is cleared on every pause. The next activity's onResume sets it again.
        BaseApplication.baseActivityPaused();
        //only count as the "current activity" if it was not replaced already by a new activity
        if (BaseApplication.getCurrentActivity() == this) {
            BaseApplication.setCurrentActivity(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //only count as the "current activity" if it was not replaced already by a new activity
        if (BaseApplication.getCurrentActivity() == this) {
            BaseApplication.setCurrentActivity(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        BaseApplication.baseActivityResumed();
        // Set on every resume, so this always points at the most recently resumed BaseActivity.
        BaseApplication.setCurrentActivity(this);

        /*
            apply pending updates
            ONLY update if there is indeed a host
         */
        checkForPostHeaderViewUpdateAndApplyIfApplicable();

        //request a location update if possible
        LocationModel.requestLocationUpdate();

        //call all the previously "unrun" generic callbacks
        runPendingOnResumeCallbacks();
    }

    /**
     * Empty hook called by BaseFragment.onResume. Subclasses override it to react when a child
     * fragment resumes.
     */
    public void onChildFragmentResume() {

    }

    public PostHeaderView getPostHeaderView() {
        return pendingPostHeaderView;
    }

    public void setPostHeaderView(PostHeaderView pendingPostHeaderView) {
        this.pendingPostHeaderView = pendingPostHeaderView;
    }

    protected void checkForPostHeaderViewUpdateAndApplyIfApplicable() {
        if (this.getPostHeaderView() != null) {
            this.getPostHeaderView().checkForPostHeaderViewUpdateAndApplyIfApplicable();
            // Cleared after applying so the same header is not reapplied on the next resume.
            this.setPostHeaderView(null);
        }
    }

    /**
     * Store an action to perform next time this activity comes to the foreground
     * @param onResumeCallback the callback to run next time the activity comes to the foreground
     */
    public void addCallbackForNextOnResume(MyGenericCallback onResumeCallback) {
        // Callbacks run in the order they were added and are not de-duplicated. Adding one from
        // inside a running callback makes the iterator throw ConcurrentModificationException.
        myGenericCallbacksToCallOnResume.add(onResumeCallback);
    }

    /**
     * Takes all the stored callbacks and runs them in sequence, with the parameter set to null
     * Then, the list of callbacks to run is cleared
     */
    protected void runPendingOnResumeCallbacks() {
        // Each callback is removed only after it returns. If one throws, it and those after it
        // stay queued.
        Iterator<MyGenericCallback> iter = myGenericCallbacksToCallOnResume.iterator();
        MyGenericCallback callback = null;

        while (iter.hasNext()) {
            callback = iter.next();
            callback.onCallback(null);
            iter.remove();
        }
    }

    //activity visibility logic ---------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
        // True from onStart to onStop, which is the span in which the activity is visible.
        activityIsRunning = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        activityIsRunning = false;
    }


    //pass down permission result to fragment when necessary
    public MyRequestPermissionsResultCallback getMyRequestPermissionsResultCallback() {
        return myRequestPermissionsResultCallback;
    }

    public void setMyRequestPermissionsResultCallback(MyRequestPermissionsResultCallback myRequestPermissionsResultCallback) {
        this.myRequestPermissionsResultCallback = myRequestPermissionsResultCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one callback is held. Setting another replaces it, and results are dropped while
        // none is set.
        if (myRequestPermissionsResultCallback != null) {
            myRequestPermissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
