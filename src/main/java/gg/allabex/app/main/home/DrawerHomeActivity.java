package gg.allabex.app.main.home;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.home.navigationdrawer.NavigationDrawerFragment;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleAdapterModel;
import gg.allabex.app.model.BadgeModel;

/**
 * The home screen with the navigation drawer, which lists the modules, marks the open one and
 * carries the pulse button. The drawer's menu toggle follows whichever toolbar the open module
 * installs, and its badges are asked for each time the screen comes back.
 */
public class DrawerHomeActivity extends HomeActivity {

    public NavigationDrawerFragment navigationDrawerFragment = null;
    protected DrawerLayout dl_home;

    /**
     * The drawer fragment is added before the first module, so its views and module list are
     * built before the module installs its toolbar.
     */
    @Override
    protected void _initLayout() {
        setContentView(R.layout.activity_drawer_home);
        dl_home = (DrawerLayout) findViewById(R.id.dl_home);

        navigationDrawerFragment = NavigationDrawerFragment.newInstance(dl_home, toolbar, this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_navigation_drawer_container, navigationDrawerFragment)
                .commit();
    }

    @Override
    public void startModuleFragmentWithId(String moduleId) {
        super.startModuleFragmentWithId(moduleId);

        // Before the drawer's list exists the id is queued by the drawer itself.
        if (currentModuleFragment != null) {
            navigationDrawerFragment.setSelectedModuleAsModuleWithId(currentModuleFragment.getModuleId());
        }
    }

    /**
     * Prefers the drawer's own module objects; modules left out of the drawer (opened by a link)
     * and the first module, opened before the drawer's list exists, come from the stored modules.
     */
    @Override
    protected ModuleFragment getNewModuleFragmentForModuleId(String moduleId) {
        if (navigationDrawerFragment.getModuleAdapter() != null) {
            ModuleFragment moduleFragment = ModuleAdapterModel.getNewModuleFragmentForModuleId(moduleId, navigationDrawerFragment.getModuleAdapter());
            if (moduleFragment != null) {
                return moduleFragment;
            }
        }
        return super.getNewModuleFragmentForModuleId(moduleId);
    }

    @Override
    public void setToolbar(Toolbar toolbar, int backgroundColor, int foregroundColor, String title) {
        super.setToolbar(toolbar, backgroundColor, foregroundColor, title);
        navigationDrawerFragment.updateToolbarAndDrawerToggle(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The drawer receives the answer through EventBus.
        BadgeModel.requestAndPropogateUpdatedBadges(BadgeModel.getAllTypes());
    }
}
