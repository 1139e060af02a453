/*
 * Binds the six view fields of MySpinnerView to children of its inflated layout by resource id,
 * casting each one to the field's type, and reset sets them all back to null. MySpinnerView.init
 * runs this binding through ButterKnife.inject. Because the binding holds the references,
 * cv_other_items can be detached from rl_root right afterwards and still be used through its
 * field.
 */
package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MySpinnerView$$ViewInjector<T extends MySpinnerView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.rl_current_item_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_current_item_container, "field 'rl_current_item_container'"), R.id.rl_current_item_container, "field 'rl_current_item_container'");
        target.sv_other_items = finder.castView((View) finder.findRequiredView(source, R.id.sv_other_items, "field 'sv_other_items'"), R.id.sv_other_items, "field 'sv_other_items'");
        // The dropdown card is bound while it is still inside the layout. MySpinnerView detaches
        // it afterwards and uses it as popup content, so the binding has to happen before that
        // removal.
        target.cv_other_items = finder.castView((View) finder.findRequiredView(source, R.id.cv_other_items, "field 'cv_other_items'"), R.id.cv_other_items, "field 'cv_other_items'");
        target.ll_other_items = finder.castView((View) finder.findRequiredView(source, R.id.ll_other_items, "field 'll_other_items'"), R.id.ll_other_items, "field 'll_other_items'");
        target.iv_dropdown_indicator = finder.castView((View) finder.findRequiredView(source, R.id.iv_dropdown_indicator, "field 'iv_dropdown_indicator'"), R.id.iv_dropdown_indicator, "field 'iv_dropdown_indicator'");
    }

    @Override
    public void reset(T target) {
        target.rl_root = null;
        target.rl_current_item_container = null;
        target.sv_other_items = null;
        target.cv_other_items = null;
        target.ll_other_items = null;
        target.iv_dropdown_indicator = null;
    }
}
