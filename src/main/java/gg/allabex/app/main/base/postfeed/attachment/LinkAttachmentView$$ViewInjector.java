/*
 * Binds the seven view fields of a LinkAttachmentView to children of its inflated layout, and
 * clears them again. inject looks up each id in source, casts the view to the field's declared
 * type and assigns it. reset sets the same fields back to null. The view's init reaches inject
 * through ButterKnife.inject(this), so the layout must already be inflated by then.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class LinkAttachmentView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.attachment.LinkAttachmentView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // castView throws when the view has another type. One missing id therefore stops binding for
    // every later field.
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.iv_link, "field 'iv_link'");
    target.iv_link = (ImageView) finder.castView(view, R.id.iv_link, "field 'iv_link'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lmv_link, "field 'lmv_link'");
    target.lmv_link = (LoadingMaskView) finder.castView(view, R.id.lmv_link, "field 'lmv_link'");
    view = finder.findRequiredView(source, R.id.iv_link_preview, "field 'iv_link_preview'");
    target.iv_link_preview = (ImageView) finder.castView(view, R.id.iv_link_preview, "field 'iv_link_preview'");
  }

  @Override
  public void reset(T target) {
    // Clears the same field set that inject fills, so a field added to inject must also be nulled
    // here or it keeps its view.
    target.cv_root = null;
    target.rl_root = null;
    target.ll_title = null;
    target.iv_link = null;
    target.tv_title = null;
    target.lmv_link = null;
    target.iv_link_preview = null;
  }
}
