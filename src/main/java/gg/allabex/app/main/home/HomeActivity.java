package gg.allabex.app.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.evernote.android.job.JobRequest;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleAdapterModel;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleObject;
import gg.allabex.app.main.location.LocationJob;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Main screen after login: hosts the community's module fragments in one container. A module's
 * fragment is added the first time it is opened and is then hidden and shown again on module
 * switches (unless its module asks to be destroyed on change, in which case it removes itself when
 * hidden). Each module installs its own toolbar through setToolbar. This plain variant has no
 * navigation; DrawerHomeActivity adds the navigation drawer and is the one start() opens.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Intent extra naming the module to open instead of the first one.
     */
    public static final String KEY_MODULE_ID = "moduleId";

    /**
     * Every module fragment added and not removed yet, shown or hidden.
     */
    public ArrayList<ModuleFragment> currentlyActiveModuleFragments = new ArrayList<>();
    protected ModuleFragment currentModuleFragment = null;
    protected Toolbar toolbar = null;

    /**
     * Opens the home screen in a new task that replaces the current one, so Back cannot return
     * to the login or survey screens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DrawerHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the module with this id. A home screen already in the task is brought back to the top
     * and switches module in onNewIntent; otherwise a new one opens on that module.
     */
    public static void startForModuleId(String moduleId) {
        Intent intent = new Intent(BaseApplication.getAppContext(), DrawerHomeActivity.class);
        intent.putExtra(KEY_MODULE_ID, moduleId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseApplication.getAppContext().startActivity(intent);
    }

    protected void _initLayout() {
        setContentView(R.layout.activity_home);
    }

    /**
     * Switches to the module with this id: shows its fragment if it is active already, otherwise
     * adds a new one, and hides the module shown before. An unknown id changes nothing.
     */
    public void startModuleFragmentWithId(String moduleId) {

        if (currentModuleFragment != null && currentModuleFragment.getModuleId().equals(moduleId)) {
            return;
        }

        ModuleFragment moduleFragmentToShow = null;
        for (ModuleFragment moduleFragment : currentlyActiveModuleFragments) {
            if (moduleFragment.getModuleId().equals(moduleId)) {
                moduleFragmentToShow = moduleFragment;
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (moduleFragmentToShow == null) {
            moduleFragmentToShow = getNewModuleFragmentForModuleId(moduleId);
            if (moduleFragmentToShow == null) {
                MyLog.quickLog("HomeActivity: no module with id " + moduleId);
                return;
            }
            transaction.add(R.id.fl_module_container, moduleFragmentToShow);
            currentlyActiveModuleFragments.add(moduleFragmentToShow);
        } else {
            transaction.show(moduleFragmentToShow);
        }

        // Hiding lets the old module remove itself when its module object asks for it.
        if (currentModuleFragment != null) {
            transaction.hide(currentModuleFragment);
        }
        transaction.commit();

        currentModuleFragment = moduleFragmentToShow;
    }

    /**
     * A new fragment for any stored module with this id, or null when there is none.
     */
    protected ModuleFragment getNewModuleFragmentForModuleId(String moduleId) {
        for (ModuleObject moduleObject : MyMemory.getCommunityModules()) {
            if (moduleObject.getId().equals(moduleId)) {
                return ModuleAdapterModel.getFragmentForModule(moduleObject);
            }
        }
        return null;
    }

    /**
     * Installs a module's toolbar as the action bar. A colour of 0 keeps the toolbar's own; the
     * title replaces the one the action bar gives it.
     */
    public void setToolbar(Toolbar toolbar, int backgroundColor, int foregroundColor, String title) {
        this.toolbar = toolbar;

        if (backgroundColor != 0) {
            toolbar.setBackgroundColor(backgroundColor);
        }
        setSupportActionBar(toolbar);
        if (foregroundColor != 0) {
            toolbar.setTitleTextColor(foregroundColor);
        }
        // Through the action bar, so the activity's label does not replace it once it is created.
        getSupportActionBar().setTitle(title);
    }

    public void updateToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    // ACTIVITY

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Module and drawer fragments get what they need through setters, which a restored
        // fragment would lack, so none is restored: the screen is built again from the stored
        // modules.
        super.onCreate(null);
        _initLayout();

        String moduleId = getIntent().getStringExtra(KEY_MODULE_ID);
        startModuleFragmentWithId(moduleId != null ? moduleId : ModuleAdapterModel.getFirstModuleId());

        // The logged-in app keeps the stored device location fresh (LocationJob runs while the app
        // is in the foreground or the user is pulsing); one schedule replaces the last.
        new JobRequest.Builder(LocationJob.TAG).setPeriodic(TimeUnit.MINUTES.toMillis(15)).setUpdateCurrent(true).build().schedule();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        String moduleId = intent.getStringExtra(KEY_MODULE_ID);
        if (moduleId != null) {
            startModuleFragmentWithId(moduleId);
        }
    }
}
