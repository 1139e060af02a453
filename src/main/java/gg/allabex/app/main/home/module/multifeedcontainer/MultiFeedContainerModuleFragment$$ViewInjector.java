/*
 * Binds the nine view fields of MultiFeedContainerModuleFragment to views found by id in a source,
 * and clears them again. inject looks up each id as a required view and casts it to the field's
 * type, passing the field name for error messages. reset nulls the same fields so the fragment no
 * longer references those views.
 */
package gg.allabex.app.main.home.module.multifeedcontainer;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MultiFeedContainerModuleFragment$$ViewInjector<T extends MultiFeedContainerModuleFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout that lacks any of these ids makes injection fail
     * instead of leaving the field null. The description string names the field in that failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tb_home = finder.castView(finder.findRequiredView(source, R.id.tb_home, "field 'tb_home'"), R.id.tb_home, "field 'tb_home'");
        target.rl_toolbar_home = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar_home, "field 'rl_toolbar_home'"), R.id.rl_toolbar_home, "field 'rl_toolbar_home'");
        target.tv_toolbar_title_text = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.lmv_home = finder.castView(finder.findRequiredView(source, R.id.lmv_home, "field 'lmv_home'"), R.id.lmv_home, "field 'lmv_home'");
        target.fcov_nearby = finder.castView(finder.findRequiredView(source, R.id.fcov_nearby, "field 'fcov_nearby'"), R.id.fcov_nearby, "field 'fcov_nearby'");
        target.fcov_content = finder.castView(finder.findRequiredView(source, R.id.fcov_content, "field 'fcov_content'"), R.id.fcov_content, "field 'fcov_content'");
        target.psts_home = finder.castView(finder.findRequiredView(source, R.id.psts_home, "field 'psts_home'"), R.id.psts_home, "field 'psts_home'");
        target.rl_psts_home = finder.castView(finder.findRequiredView(source, R.id.rl_psts_home, "field 'rl_psts_home'"), R.id.rl_psts_home, "field 'rl_psts_home'");
        target.vp_home = finder.castView(finder.findRequiredView(source, R.id.vp_home, "field 'vp_home'"), R.id.vp_home, "field 'vp_home'");
    }

    /**
     * Nulls exactly the fields that inject sets, so a new bound field must be added to both
     * methods.
     */
    @Override public void reset(T target) {
        target.tb_home = null;
        target.rl_toolbar_home = null;
        target.tv_toolbar_title_text = null;
        target.lmv_home = null;
        target.fcov_nearby = null;
        target.fcov_content = null;
        target.psts_home = null;
        target.rl_psts_home = null;
        target.vp_home = null;
    }
}
