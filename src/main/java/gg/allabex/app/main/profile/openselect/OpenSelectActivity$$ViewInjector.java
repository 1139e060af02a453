/*
 * Binds the open-select screen's layout views to the matching fields of an OpenSelectActivity, and
 * clears them again. inject looks up each of the fourteen views by id in the source through the
 * Finder, casts it to the field's declared type and assigns it. reset sets the same fourteen
 * fields back to null. ButterKnife.inject on the activity is what runs inject, so the layout must
 * already be set by then.
 */
package gg.allabex.app.main.profile.openselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * The type parameter is bounded by OpenSelectActivity so the fields can be written directly, which
 * needs them to stay non-private in the activity.
 */
public class OpenSelectActivity$$ViewInjector<T extends gg.allabex.app.main.profile.openselect.OpenSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if an id is absent from the
   * layout, and castView does the same if the found view is not of the field's type, so each of
   * these views must exist in the layout with that type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_open_select, "field 'rl_toolbar_open_select'");
    target.rl_toolbar_open_select = finder.castView(view, R.id.rl_toolbar_open_select, "field 'rl_toolbar_open_select'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.v_line_toolbar_bottom, "field 'v_line_toolbar_bottom'");
    // No cast is needed here because the field is declared as a plain View.
    target.v_line_toolbar_bottom = view;
    view = finder.findRequiredView(source, R.id.rl_search_options_input_container, "field 'rl_search_options_input_container'");
    target.rl_search_options_input_container = finder.castView(view, R.id.rl_search_options_input_container, "field 'rl_search_options_input_container'");
    view = finder.findRequiredView(source, R.id.fl_option_chips, "field 'fl_option_chips'");
    target.fl_option_chips = finder.castView(view, R.id.fl_option_chips, "field 'fl_option_chips'");
    view = finder.findRequiredView(source, R.id.met_search_options, "field 'met_search_options'");
    target.met_search_options = finder.castView(view, R.id.met_search_options, "field 'met_search_options'");
    view = finder.findRequiredView(source, R.id.rv_options, "field 'rv_options'");
    target.rv_options = finder.castView(view, R.id.rv_options, "field 'rv_options'");
    view = finder.findRequiredView(source, R.id.rl_loading_container, "field 'rl_loading_container'");
    target.rl_loading_container = finder.castView(view, R.id.rl_loading_container, "field 'rl_loading_container'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
  }

  /**
   * Clearing the references lets the views be released once the target is done with them; after
   * this call each field is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_toolbar_open_select = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title = null;
    target.v_line_toolbar_bottom = null;
    target.rl_search_options_input_container = null;
    target.fl_option_chips = null;
    target.met_search_options = null;
    target.rv_options = null;
    target.rl_loading_container = null;
    target.cpb_loading = null;
    target.lmv_main = null;
    target.tv_confirm = null;
  }
}
