/*
 * Binds the five views of an AttachmentContainerView by id: the attachment pager, its icon
 * indicator, and the remove button's layout, text and card. inject looks up each view in the
 * source and casts it into the matching field, and reset sets each of those fields back to null.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class AttachmentContainerView$$ViewInjector<T extends AttachmentContainerView> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes
     * injection fail at that field instead of leaving it null; the quoted field name labels that
     * failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.vp_attachments, "field 'vp_attachments'");
      target.vp_attachments = finder.castView(view, R.id.vp_attachments, "field 'vp_attachments'");
      view = (View) finder.findRequiredView(source, R.id.ipi_attachments, "field 'ipi_attachments'");
      target.ipi_attachments = finder.castView(view, R.id.ipi_attachments, "field 'ipi_attachments'");
      view = (View) finder.findRequiredView(source, R.id.rl_remove_attachment, "field 'rl_remove_attachment'");
      target.rl_remove_attachment = finder.castView(view, R.id.rl_remove_attachment, "field 'rl_remove_attachment'");
      view = (View) finder.findRequiredView(source, R.id.tv_remove_attachment, "field 'tv_remove_attachment'");
      target.tv_remove_attachment = finder.castView(view, R.id.tv_remove_attachment, "field 'tv_remove_attachment'");
      view = (View) finder.findRequiredView(source, R.id.cv_remove_attachment, "field 'cv_remove_attachment'");
      target.cv_remove_attachment = finder.castView(view, R.id.cv_remove_attachment, "field 'cv_remove_attachment'");
    }

    @Override public void reset(T target) {
      target.vp_attachments = null;
      target.ipi_attachments = null;
      target.rl_remove_attachment = null;
      target.tv_remove_attachment = null;
      target.cv_remove_attachment = null;
    }
  }
