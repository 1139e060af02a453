/*
 * A module fragment whose reappearance hook does nothing when it is shown again.
 */
package gg.allabex.app.main.home.module;

public class BlankModuleFragment extends ModuleFragment {
    @Override
    public void onShowNotAfterOnCreate() {
        return;
    }
}
