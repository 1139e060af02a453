/*
 * Binds each view field of PostHeaderView to the view with the matching id in its inflated layout,
 * and later clears those fields. inject looks up each id through the ButterKnife Finder against
 * the given source, casts the view to the field's declared type and assigns it to the target.
 * reset sets the same fields back to null. PostHeaderView.init calls ButterKnife.inject(this)
 * right after inflating misc_post_header_view, and that call reaches this class, so every id bound
 * here must exist in that layout. The ids, field names and types here must stay in step with the
 * @InjectView annotations on the view.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/** ButterKnife code-gen injector class for {@link PostHeaderView} */
public class PostHeaderView$$ViewInjector<T extends PostHeaderView> implements ButterKnife.Injector<T>{

    /**
     * Each pair of statements reuses v. findRequiredView fetches the view by id from source and
     * fails with an exception that quotes the description string if the id is absent. castView
     * then converts it to the type of the field being assigned and fails in the same way if the
     * view has another class. A missing or mistyped view therefore stops binding at that field,
     * and the fields after it stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View v;
        // The field is declared InterceptRelativeLayout, so the layout must use that class for
        // this id; a plain RelativeLayout would fail in castView.
        v = finder.findRequiredView(source, R.id.rl_default_view_container, "field 'rl_default_view_container'");
        target.rl_default_view_container = finder.castView(v, R.id.rl_default_view_container, "field 'rl_default_view_container'");
        v = finder.findRequiredView(source, R.id.rl_content_container, "field 'rl_content_container'");
        target.rl_content_container = finder.castView(v, R.id.rl_content_container, "field 'rl_content_container'");
        v = finder.findRequiredView(source, R.id.rl_custom_content_container, "field 'rl_custom_content_container'");
        target.rl_custom_content_container = finder.castView(v, R.id.rl_custom_content_container, "field 'rl_custom_content_container'");
        v = finder.findRequiredView(source, R.id.rl_text_container, "field 'rl_text_container'");
        target.rl_text_container = finder.castView(v, R.id.rl_text_container, "field 'rl_text_container'");
        v = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = finder.castView(v, R.id.tv_text, "field 'tv_text'");
        v = finder.findRequiredView(source, R.id.rl_button_container, "field 'rl_button_container'");
        target.rl_button_container = finder.castView(v, R.id.rl_button_container, "field 'rl_button_container'");
        v = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
        // cv_root is a WyaCardView field, so the layout's view with this id must be that card
        // class.
        target.cv_root = finder.castView(v, R.id.cv_root, "field 'cv_root'");
        v = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
        target.tv_timestamp = finder.castView(v, R.id.tv_timestamp, "field 'tv_timestamp'");
        v = finder.findRequiredView(source, R.id.tv_display_name, "field 'tv_display_name'");
        target.tv_display_name =
          finder.castView(v, R.id.tv_display_name, "field 'tv_display_name'");
        // The avatar field is a WyaImageView; PostHeaderView calls setCoreObject on it, which
        // needs that class.
        v = finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
        target.wyaiv_avatar_post_header = finder.castView(v, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'")
        ;
        v = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
        target.tv_display_subtitle = finder.castView(v, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
        v = finder.findRequiredView(source, R.id.rl_comment_button_container, "field 'rl_comment_button_container'");
        target.rl_comment_button_container = finder.castView(v, R.id.rl_comment_button_container, "field 'rl_comment_button_container'");
        v = finder.findRequiredView(source, R.id.ll_reaction_button_container, "field 'll_reaction_button_container'");
        target.ll_reaction_button_container =
          finder.castView(v, R.id.ll_reaction_button_container, "field 'll_reaction_button_container'");
        v = finder.findRequiredView(source, R.id.rl_more_button_container, "field 'rl_more_button_container'");
        target.rl_more_button_container =
          finder.castView(v, R.id.rl_more_button_container, "field 'rl_more_button_container'");
        // PostHeaderView only configures the toolbar logo views and the refresh container when it
        // is hosted by PostHeaderActivity, but binding them here has no such condition, so every
        // host layout must contain them.
        v = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        target.rl_toolbar_logo =
          finder.castView(v, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        v = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        target.iv_toolbar_logo =
          finder.castView(v, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        v = finder.findRequiredView(source, R.id.rl_refresh_button_container, "field 'rl_refresh_button_container'");
        target
          .rl_refresh_button_container = finder.castView(v, R.id.rl_refresh_button_container, "field 'rl_refresh_button_container'")
        ;
        v = finder.findRequiredView(source, R.id.rl_attachment_view_container, "field 'rl_attachment_view_container'");
        target
          .rl_attachment_view_container = finder.castView(v, R.id.rl_attachment_view_container, "field 'rl_attachment_view_container'")
        ;
        // This view and the two after it make up the recipient line, which PostHeaderView shows or
        // hides as one group through ll_to_core_object.
        v = finder.findRequiredView(source, R.id.ll_to_core_object, "field 'll_to_core_object'");
        target
          .ll_to_core_object = finder.castView(v, R.id.ll_to_core_object, "field 'll_to_core_object'");
        v = finder.findRequiredView(source, R.id.tv_to, "field 'tv_to'");
        target
          .tv_to = finder.castView(v, R.id.tv_to, "field 'tv_to'");
        v = finder.findRequiredView(source, R.id.tv_display_name_to_core, "field 'tv_display_name_to_core'");
        target
          .tv_display_name_to_core = finder.castView(v, R.id.tv_display_name_to_core, "field 'tv_display_name_to_core'");
        v = finder.findRequiredView(source, R.id.rl_count_text_container, "field 'rl_count_text_container'");
        target
          .rl_count_text_container = finder.castView(v, R.id.rl_count_text_container, "field 'rl_count_text_container'");
        // The id is tv_comment_count while the field is tv_comment_count_container; the
        // description string uses the field name, so an error message reports the field, not the
        // id.
        v = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count_container'");
        target
          .tv_comment_count_container = finder.castView(v, R.id.tv_comment_count, "field 'tv_comment_count_container'");
        // As with the comment count, the id tv_reaction_count feeds the field
        // tv_reaction_count_container, and any error message names the field.
        v = finder.findRequiredView(source, R.id.tv_reaction_count, "field 'tv_reaction_count_container'");
        target
          .tv_reaction_count_container = finder.castView(v, R.id.tv_reaction_count, "field 'tv_reaction_count_container'");
        v = finder.findRequiredView(source, R.id.rl_reaction_count_container, "field 'rl_reaction_count_container'");
        target
          .rl_reaction_count_container = finder.castView(v, R.id.rl_reaction_count_container, "field 'rl_reaction_count_container'");
        v = finder.findRequiredView(source, R.id.rl_comment_count_container, "field 'rl_comment_count_container'");
        target
          .rl_comment_count_container = finder.castView(v, R.id.rl_comment_count_container, "field 'rl_comment_count_container'");
        v = finder.findRequiredView(source, R.id.tv_read_more, "field 'tv_read_more'");
        target
          .tv_read_more = finder.castView(v, R.id.tv_read_more, "field 'tv_read_more'");
        v = finder.findRequiredView(source, R.id.ll_reaction_preview, "field 'll_reaction_preview'");
        target
          .ll_reaction_preview = finder.castView(v, R.id.ll_reaction_preview, "field 'll_reaction_preview'");
        v = finder.findRequiredView(source, R.id.ll_button_container_2, "field 'll_button_container_2'");
        target
          .ll_button_container_2 = finder.castView(v, R.id.ll_button_container_2, "field 'll_button_container_2'");
        // This view and the five after it are configured only when the community reaction type is
        // like. They are still required here, so the layout must contain them for every reaction
        // type.
        v = finder.findRequiredView(source, R.id.ll_like_button, "field 'll_like_button'");
        target
          .ll_like_button = finder.castView(v, R.id.ll_like_button, "field 'll_like_button'");
        v = finder.findRequiredView(source, R.id.iv_like_button, "field 'iv_like_button'");
        target
          .iv_like_button = finder.castView(v, R.id.iv_like_button, "field 'iv_like_button'");
        v = finder.findRequiredView(source, R.id.tv_like_button, "field 'tv_like_button'");
        target
          .tv_like_button = finder.castView(v, R.id.tv_like_button, "field 'tv_like_button'");
        v = finder.findRequiredView(source, R.id.ll_comment_button, "field 'll_comment_button'");
        target
          .ll_comment_button = finder.castView(v, R.id.ll_comment_button, "field 'll_comment_button'");
        v = finder.findRequiredView(source, R.id.iv_comment_button, "field 'iv_comment_button'");
        target
          .iv_comment_button = finder.castView(v, R.id.iv_comment_button, "field 'iv_comment_button'");
        v = finder.findRequiredView(source, R.id.tv_comment_button, "field 'tv_comment_button'");
        target
          .tv_comment_button = finder.castView(v, R.id.tv_comment_button, "field 'tv_comment_button'");
    }

    /**
     * Nulls each of the 35 fields assigned in inject, in the same order, so the target no longer
     * refers to the layout's views. The views themselves are not detached or changed. A field
     * added to inject needs a matching line here.
     */
    @Override public void reset(final T target) {
        target.rl_default_view_container = null;
        target.rl_content_container = null;
        target.rl_custom_content_container = null;
        target.rl_text_container = null;
        target.tv_text = null;
        target.rl_button_container = null;
        target.cv_root = null;
        target.tv_timestamp = null;
        target.tv_display_name = null;
        target.wyaiv_avatar_post_header = null;
        target.tv_display_subtitle = null;
        target.rl_comment_button_container = null;
        target.ll_reaction_button_container = null;
        target.rl_more_button_container = null;
        target.rl_toolbar_logo = null;
        target.iv_toolbar_logo = null;
        target.rl_refresh_button_container = null;
        target.rl_attachment_view_container = null;
        target.ll_to_core_object = null;
        target.tv_to = null;
        target.tv_display_name_to_core = null;
        target.rl_count_text_container = null;
        target.tv_comment_count_container = null;
        target.tv_reaction_count_container = null;
        target.rl_reaction_count_container = null;
        target.rl_comment_count_container = null;
        target.tv_read_more = null;
        target.ll_reaction_preview = null;
        target.ll_button_container_2 = null;
        target.ll_like_button = null;
        target.iv_like_button = null;
        target.tv_like_button = null;
        target.ll_comment_button = null;
        target.iv_comment_button = null;
        target.tv_comment_button = null;
    }
}
