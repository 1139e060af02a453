/*
 * Binds the fifteen view fields of an _ArchivedLinkAttachmenetView to children of its inflated
 * layout, and clears them again. inject finds each id in source, casts the view to the field's
 * type and stores it. reset nulls the same fields. The view's init calls ButterKnife.inject(this)
 * right after inflating misc_archived_link_attachment_view, so that layout has to contain every id
 * listed here.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class _ArchivedLinkAttachmenetView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.attachment._ArchivedLinkAttachmenetView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is missing, and each castView throws on a view of another
    // type. Because the steps run in sequence, one failure leaves every later field unbound.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    target.riv_core_object_avatar = (RoundedImageView) finder.castView(view, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    view = finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'");
    target.rl_inner_container = (RelativeLayout) finder.castView(view, R.id.rl_inner_container, "field 'rl_inner_container'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tv_instructions'");
    target.tv_instructions = (TextView) finder.castView(view, R.id.tv_instructions, "field 'tv_instructions'");
    view = finder.findRequiredView(source, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    target.rl_subtitle_container = (RelativeLayout) finder.castView(view, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = (RelativeLayout) finder.castView(view, R.id.rl_right, "field 'rl_right'");
    // cv_right is cast to the support-library CardView, so the layout must use that class for this
    // id.
    view = finder.findRequiredView(source, R.id.cv_right, "field 'cv_right'");
    target.cv_right = (CardView) finder.castView(view, R.id.cv_right, "field 'cv_right'");
    view = finder.findRequiredView(source, R.id.iv_link_preview, "field 'iv_link_preview'");
    target.iv_link_preview = (ImageView) finder.castView(view, R.id.iv_link_preview, "field 'iv_link_preview'");
    view = finder.findRequiredView(source, R.id.lmv_link, "field 'lmv_link'");
    target.lmv_link = (LoadingMaskView) finder.castView(view, R.id.lmv_link, "field 'lmv_link'");
    view = finder.findRequiredView(source, R.id.rl_link_preview, "field 'rl_link_preview'");
    target.rl_link_preview = (RelativeLayout) finder.castView(view, R.id.rl_link_preview, "field 'rl_link_preview'");
    // iv_play, rl_play_mask and iv_gif back the play overlay that the view shows for links of type
    // 3.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = (ImageView) finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view = finder.findRequiredView(source, R.id.rl_play_mask, "field 'rl_play_mask'");
    target.rl_play_mask = (RelativeLayout) finder.castView(view, R.id.rl_play_mask, "field 'rl_play_mask'");
    view = finder.findRequiredView(source, R.id.iv_gif, "field 'iv_gif'");
    target.iv_gif = (ImageView) finder.castView(view, R.id.iv_gif, "field 'iv_gif'");
  }

  @Override
  public void reset(T target) {
    // Must cover exactly the fields inject sets. A field left out here would keep its view
    // reference after reset.
    target.tv_title = null;
    target.riv_core_object_avatar = null;
    target.rl_inner_container = null;
    target.rl_root = null;
    target.tv_subtitle = null;
    target.tv_instructions = null;
    target.rl_subtitle_container = null;
    target.rl_right = null;
    target.cv_right = null;
    target.iv_link_preview = null;
    target.lmv_link = null;
    target.rl_link_preview = null;
    target.iv_play = null;
    target.rl_play_mask = null;
    target.iv_gif = null;
  }
}
