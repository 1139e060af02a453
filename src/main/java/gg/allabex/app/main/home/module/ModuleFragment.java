/*
 * Base class for the home screen's modules, each hosted by HomeActivity and described by a
 * ModuleObject given through setModuleObject. The module id from that object keys a slice of the
 * current community's configuration, read lazily by getConfigValues and used by getArticleId. On
 * creation an article may be started from that id, and on hide/show changes the fragment either
 * calls the subclass's onShowNotAfterOnCreate or, when the module is marked for it, removes itself
 * from the host.
 */
package gg.allabex.app.main.home.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleObject;
import gg.allabex.app.model.ArticleModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyLog;

import java.util.HashMap;

public abstract class ModuleFragment extends BaseFragment {
    protected View rootView;
    protected HomeActivity homeActivity;

    protected ModuleObject moduleObject;
    protected String articleId = "-1";
    HashMap<String, String> configValues = null;

    Boolean callOnShow = true;

    /* PUBLIC TO EXTENDED FRAGMENT HELPER FUNCTIONS */

    public HashMap<String, String> getConfigValues() {
        // Cached after the first call, so setModuleObject must run before it; otherwise the prefix
        // uses the empty module id and that result stays cached.
        if(configValues == null) {
            configValues = CurrentCommunityModel.getConfigValuesPrefixedByKey(getModuleCurrentCommunityPrefixKey());
            return configValues;
        }
        else {
            return configValues;
        }
    }

    public String getModuleCurrentCommunityPrefixKey() {
        // For a module id 7 the prefix is the community's key for core_cosmetic_module followed by
        // .7.
        return CurrentCommunityModel.getConfigKey(R.string.core_cosmetic_module) + "." + getModuleId();
    }

    /* Fragment Lifecycle */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Every module needs the HomeActivity reference for toolbars and fragment removal, so
            // any other host fails at once with a message naming it.
            homeActivity = (HomeActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " ModuleFragments can only be hosted in HomeActivity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        //START ARTICLE IF ARTICLE ID EXISTS
        if(getArticleId() != null && !getArticleId().equals("0") && !getArticleId().isEmpty()) {
            ArticleModel.startArticleIfNecessary(getArticleId(), 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // onHiddenChanged fires only when the hidden state changes, so this runs when a
            // previously hidden module is shown again, not on its first display.
            onShowNotAfterOnCreate();
        }
        else {
            //Some fragments are destroyed on exit
            if(moduleObject.getDestroyOnModuleChange()) {
                //Remove the fragment
                try {
                    homeActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();

                    //Remove the fragment from active fragment list
                    try {
                        // Kept in its own try so a failure here is logged with its own message,
                        // separately from the removal transaction above.
                        homeActivity.currentlyActiveModuleFragments.remove(this);
                    } catch(Exception e) {
                        MyLog.quickLog("Error removing module from homeActivity.currentlyActiveModuleFragments: " + e.toString());
                    }
                } catch (Exception e) {
                    MyLog.quickLog("ModuleFragment.onHiddenChanged() removing fragment failed with exception: " + e.toString());
                }
            }
        }
    }

    /* Getters, Setters, Helpers */

    public String getModuleId() {
        if(moduleObject != null) {
            return moduleObject.getId();
        }
        else {
            return "";
        }
    }

    public String getTitle() {
        if(moduleObject != null) {
            return moduleObject.getTitle();
        }
        else {
            return "";
        }
    }

    public String getArticleId() {
        // An explicitly set id is returned as is; otherwise number.article_id is read from the
        // module config, null when absent, or "0" if the lookup throws.
        if(!articleId.equals("-1")) {
            return articleId;
        }
        else {
            try {
                return getConfigValues().get("number.article_id");
            } catch(Exception e) {
            }
            return "0";
        }
    }

    public void setModuleObject(ModuleObject moduleObject) {
        this.moduleObject = moduleObject;
    }

    /* Abstract Methods */

 public abstract void onShowNotAfterOnCreate();
}
