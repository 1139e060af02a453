/*
 * Connects the view fields of a RecipientSelectActivity to the views with matching resource ids,
 * and later clears those links. inject looks up each id in the source through the ButterKnife
 * finder, casts the view to the field's type and stores it on the target. reset sets the same
 * thirteen fields back to null, so it undoes inject field for field. inject must run before any
 * code reads these fields.
 */
package gg.allabex.app.main.conversation.recipientselect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * T may be RecipientSelectActivity or any subclass, because this class only touches the fields
 * that RecipientSelectActivity declares.
 */
public class RecipientSelectActivity$$ViewInjector<T extends RecipientSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup asks for a required view, so a missing id makes the finder report an error instead
   * of leaving the field null. The quoted field name is passed along so that an error for a
   * missing or wrongly typed view names the field it was meant for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = (ImageView) finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_recipient_select, "field 'rl_toolbar_recipient_select'");
    target.rl_toolbar_recipient_select = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_recipient_select, "field 'rl_toolbar_recipient_select'");
    // v_line_toolbar_bottom is declared as a plain View, so the lookup result is stored directly
    // with no castView step.
    view = finder.findRequiredView(source, R.id.v_line_toolbar_bottom, "field 'v_line_toolbar_bottom'");
    target.v_line_toolbar_bottom = view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.met_search_recipients, "field 'met_search_recipients'");
    target.met_search_recipients = (MaterialEditText) finder.castView(view, R.id.met_search_recipients, "field 'met_search_recipients'");
    view = finder.findRequiredView(source, R.id.rv_recipients, "field 'rv_recipients'");
    target.rv_recipients = (RecyclerView) finder.castView(view, R.id.rv_recipients, "field 'rv_recipients'");
    view = finder.findRequiredView(source, R.id.fl_recipient_chips, "field 'fl_recipient_chips'");
    target.fl_recipient_chips = (FlowLayout) finder.castView(view, R.id.fl_recipient_chips, "field 'fl_recipient_chips'");
    view = finder.findRequiredView(source, R.id.rl_loading_container, "field 'rl_loading_container'");
    target.rl_loading_container = (RelativeLayout) finder.castView(view, R.id.rl_loading_container, "field 'rl_loading_container'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = (CircularProgressBar) finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
    view = finder.findRequiredView(source, R.id.rl_input_container, "field 'rl_input_container'");
    target.rl_input_container = (RelativeLayout) finder.castView(view, R.id.rl_input_container, "field 'rl_input_container'");
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = (LoadingMaskView) finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
  }

  /**
   * After this runs, any code that reads these fields gets null until inject is called again, so
   * the views are no longer held through the target.
   */
  @Override public void reset(T target) {
    target.tv_toolbar_title = null;
    target.iv_toolbar_logo = null;
    target.rl_toolbar_logo = null;
    target.rl_toolbar_recipient_select = null;
    target.v_line_toolbar_bottom = null;
    target.rl_root = null;
    target.met_search_recipients = null;
    target.rv_recipients = null;
    target.fl_recipient_chips = null;
    target.rl_loading_container = null;
    target.cpb_loading = null;
    target.rl_input_container = null;
    target.lmv_main = null;
  }
}
