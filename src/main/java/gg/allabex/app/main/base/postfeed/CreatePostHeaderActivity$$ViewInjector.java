/*
 * Binds each view field of CreatePostHeaderActivity to its view in the layout, and later clears
 * those fields again. inject looks up every id through the ButterKnife finder on the given source,
 * casts the view to the field's type and stores it on the target. reset sets the same fields back
 * to null. inject must run before any code on the target reads these fields, and all ids must
 * exist in the layout that source holds, because every lookup is required. Both methods list the
 * same fields, so a field added to one needs a matching line in the other.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * Typed on T so it can fill the activity or a subclass of it. The fields are written directly, so
 * they must stay non-private in the activity.
 */
public class CreatePostHeaderActivity$$ViewInjector<T extends CreatePostHeaderActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs when the activity calls ButterKnife.inject(this), with the activity passed as source.
   * Each field takes two calls: findRequiredView throws if the id is absent from the layout, and
   * castView throws if the view has the wrong type. The quoted "field '...'" text names the field
   * in those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    // The lookups do not depend on each other, so their order does not matter. However, the first
    // missing or mistyped view throws and stops the method, and every field after it is left
    // unset.
    view = finder.findRequiredView(source, R.id.tb_create_post_header, "field 'tb_create_post_header'");
    target.tb_create_post_header = finder.castView(view, R.id.tb_create_post_header, "field 'tb_create_post_header'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'et_text'");
    target.et_text = finder.castView(view, R.id.et_text, "field 'et_text'");
    view = finder.findRequiredView(source, R.id.rl_tb_create_post_header, "field 'rl_tb_create_post_header'");
    target.rl_tb_create_post_header = finder.castView(view, R.id.rl_tb_create_post_header, "field 'rl_tb_create_post_header'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    // The floating button is cast to the FloatingActionButton type declared on the activity field.
    // It is the submit button, and the activity shrinks and regrows it while a post is being sent.
    view = finder.findRequiredView(source, R.id.fab_create_post_header, "field 'fab_create_post_header'");
    target.fab_create_post_header = finder.castView(view, R.id.fab_create_post_header, "field 'fab_create_post_header'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
    // No cast is needed for this view, the text underline and the four dividers, because their
    // fields are declared as plain View.
    view = finder.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.v_mask = view;
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.v_et_text_bottom_line, "field 'v_et_text_bottom_line'");
    target.v_et_text_bottom_line = view;
    view = finder.findRequiredView(source, R.id.rl_avatar_container, "field 'rl_avatar_container'");
    target.rl_avatar_container = finder.castView(view, R.id.rl_avatar_container, "field 'rl_avatar_container'");
    view = finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    target.wyaiv_avatar_post_header = finder.castView(view, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    view = finder.findRequiredView(source, R.id.wyatv_display_name, "field 'wyatv_display_name'");
    target.wyatv_display_name = finder.castView(view, R.id.wyatv_display_name, "field 'wyatv_display_name'");
    view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
    target.tv_timestamp = finder.castView(view, R.id.tv_timestamp, "field 'tv_timestamp'");
    view = finder.findRequiredView(source, R.id.ll_to_core_object, "field 'll_to_core_object'");
    target.ll_to_core_object = finder.castView(view, R.id.ll_to_core_object, "field 'll_to_core_object'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tv_to'");
    target.tv_to = finder.castView(view, R.id.tv_to, "field 'tv_to'");
    view = finder.findRequiredView(source, R.id.tv_display_name_to_core, "field 'tv_display_name_to_core'");
    target.tv_display_name_to_core = finder.castView(view, R.id.tv_display_name_to_core, "field 'tv_display_name_to_core'");
    // The options block follows a fixed pattern. Each attach row has an outer container, an inner
    // container, an icon and a label, and a divider follows it. The activity sets visibility on
    // the outer container and listens for clicks on the inner one.
    view = finder.findRequiredView(source, R.id.ll_other_options_container, "field 'll_other_options_container'");
    target.ll_other_options_container = finder.castView(view, R.id.ll_other_options_container, "field 'll_other_options_container'");
    view = finder.findRequiredView(source, R.id.rl_attach_core_object_button_container, "field 'rl_attach_core_object_button_container'");
    target.rl_attach_core_object_button_container = finder.castView(view, R.id.rl_attach_core_object_button_container, "field 'rl_attach_core_object_button_container'");
    view = finder.findRequiredView(source, R.id.rl_attach_core_object_button_inner_container, "field 'rl_attach_core_object_button_inner_container'");
    target.rl_attach_core_object_button_inner_container = finder.castView(view, R.id.rl_attach_core_object_button_inner_container, "field 'rl_attach_core_object_button_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_attach_core_object_button, "field 'iv_attach_core_object_button'");
    target.iv_attach_core_object_button = finder.castView(view, R.id.iv_attach_core_object_button, "field 'iv_attach_core_object_button'");
    view = finder.findRequiredView(source, R.id.tv_attach_core_object_button, "field 'tv_attach_core_object_button'");
    target.tv_attach_core_object_button = finder.castView(view, R.id.tv_attach_core_object_button, "field 'tv_attach_core_object_button'");
    view = finder.findRequiredView(source, R.id.v_divider_1, "field 'v_divider_1'");
    target.v_divider_1 = view;
    view = finder.findRequiredView(source, R.id.rl_attach_image_button_container, "field 'rl_attach_image_button_container'");
    target.rl_attach_image_button_container = finder.castView(view, R.id.rl_attach_image_button_container, "field 'rl_attach_image_button_container'");
    view = finder.findRequiredView(source, R.id.rl_attach_image_button_inner_container, "field 'rl_attach_image_button_inner_container'");
    target.rl_attach_image_button_inner_container = finder.castView(view, R.id.rl_attach_image_button_inner_container, "field 'rl_attach_image_button_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_attach_image_button, "field 'iv_attach_image_button'");
    target.iv_attach_image_button = finder.castView(view, R.id.iv_attach_image_button, "field 'iv_attach_image_button'");
    view = finder.findRequiredView(source, R.id.tv_attach_image_button, "field 'tv_attach_image_button'");
    target.tv_attach_image_button = finder.castView(view, R.id.tv_attach_image_button, "field 'tv_attach_image_button'");
    view = finder.findRequiredView(source, R.id.v_divider_2, "field 'v_divider_2'");
    target.v_divider_2 = view;
    view = finder.findRequiredView(source, R.id.rl_attach_links_button_container, "field 'rl_attach_links_button_container'");
    target.rl_attach_links_button_container = finder.castView(view, R.id.rl_attach_links_button_container, "field 'rl_attach_links_button_container'");
    view = finder.findRequiredView(source, R.id.rl_attach_links_button_inner_container, "field 'rl_attach_links_button_inner_container'");
    target.rl_attach_links_button_inner_container = finder.castView(view, R.id.rl_attach_links_button_inner_container, "field 'rl_attach_links_button_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_attach_links_button, "field 'iv_attach_links_button'");
    target.iv_attach_links_button = finder.castView(view, R.id.iv_attach_links_button, "field 'iv_attach_links_button'");
    view = finder.findRequiredView(source, R.id.tv_attach_links_button, "field 'tv_attach_links_button'");
    target.tv_attach_links_button = finder.castView(view, R.id.tv_attach_links_button, "field 'tv_attach_links_button'");
    view = finder.findRequiredView(source, R.id.v_divider_3, "field 'v_divider_3'");
    target.v_divider_3 = view;
    view = finder.findRequiredView(source, R.id.rl_attach_camera_image_button_container, "field 'rl_attach_camera_image_button_container'");
    target.rl_attach_camera_image_button_container = finder.castView(view, R.id.rl_attach_camera_image_button_container, "field 'rl_attach_camera_image_button_container'");
    view = finder.findRequiredView(source, R.id.rl_attach_camera_image_button_inner_container, "field 'rl_attach_camera_image_button_inner_container'");
    target.rl_attach_camera_image_button_inner_container = finder.castView(view, R.id.rl_attach_camera_image_button_inner_container, "field 'rl_attach_camera_image_button_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_attach_camera_image_button, "field 'iv_attach_camera_image_button'");
    target.iv_attach_camera_image_button = finder.castView(view, R.id.iv_attach_camera_image_button, "field 'iv_attach_camera_image_button'");
    view = finder.findRequiredView(source, R.id.tv_attach_camera_image_button, "field 'tv_attach_camera_image_button'");
    target.tv_attach_camera_image_button = finder.castView(view, R.id.tv_attach_camera_image_button, "field 'tv_attach_camera_image_button'");
    view = finder.findRequiredView(source, R.id.v_divider_4, "field 'v_divider_4'");
    target.v_divider_4 = view;
    // An empty holder. The activity adds its attachment list view to it the first time an
    // attachment is added.
    view = finder.findRequiredView(source, R.id.rl_attachment_view_container, "field 'rl_attachment_view_container'");
    target.rl_attachment_view_container = finder.castView(view, R.id.rl_attachment_view_container, "field 'rl_attachment_view_container'");
  }

  /**
   * Clears every field that inject set, in the same order, so the target keeps no references to
   * the views. Any code that reads these fields after reset gets null and fails when it calls
   * them.
   */
  @Override public void reset(T target) {
    target.tb_create_post_header = null;
    target.ll_container = null;
    target.et_text = null;
    target.rl_tb_create_post_header = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.fab_create_post_header = null;
    target.cpb_loading = null;
    target.v_mask = null;
    target.sv_container = null;
    target.v_et_text_bottom_line = null;
    target.rl_avatar_container = null;
    target.wyaiv_avatar_post_header = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.tv_timestamp = null;
    target.ll_to_core_object = null;
    target.tv_to = null;
    target.tv_display_name_to_core = null;
    target.ll_other_options_container = null;
    target.rl_attach_core_object_button_container = null;
    target.rl_attach_core_object_button_inner_container = null;
    target.iv_attach_core_object_button = null;
    target.tv_attach_core_object_button = null;
    target.v_divider_1 = null;
    target.rl_attach_image_button_container = null;
    target.rl_attach_image_button_inner_container = null;
    target.iv_attach_image_button = null;
    target.tv_attach_image_button = null;
    target.v_divider_2 = null;
    target.rl_attach_links_button_container = null;
    target.rl_attach_links_button_inner_container = null;
    target.iv_attach_links_button = null;
    target.tv_attach_links_button = null;
    target.v_divider_3 = null;
    target.rl_attach_camera_image_button_container = null;
    target.rl_attach_camera_image_button_inner_container = null;
    target.iv_attach_camera_image_button = null;
    target.tv_attach_camera_image_button = null;
    target.v_divider_4 = null;
    target.rl_attachment_view_container = null;
  }
}
