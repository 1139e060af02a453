/*
 * Binds each layout view of the channels management screen to the matching field of the activity,
 * and clears those bindings again. ButterKnife.inject in the activity's onCreate reaches inject,
 * which looks up every id in the given source and casts it into the field's declared type; reset
 * sets the same fields back to null. Both methods cover the same fields in the same order, so a
 * field added to one belongs in the other. The activity must set its content view before
 * injection, because every lookup here is required.
 */
package gg.allabex.app.main.conversation.channelsmanagement;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * The type bound T lets inject and reset assign the package-private view fields of
 * ChannelsManagementActivity, or of a subclass, directly by name.
 */
public class ChannelsManagementActivity$$ViewInjector<T extends ChannelsManagementActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, and finder decides how an id is resolved
   * against it; for an activity injection the source is the activity itself.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // absent from the inflated layout. A layout missing any of these ids therefore makes
    // injection, and so onCreate, fail here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    // castView converts the view to the field's type, so rl_root receives a RelativeLayout; a view
    // of another class under this id fails here with the same description in the error.
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_root_container, "field 'rl_root_container'");
    target.rl_root_container = finder.castView(view, R.id.rl_root_container, "field 'rl_root_container'");
    view = finder.findRequiredView(source, R.id.rl_frame_check_channel, "field 'rl_frame_check_channel'");
    target.rl_frame_check_channel = finder.castView(view, R.id.rl_frame_check_channel, "field 'rl_frame_check_channel'");
    view = finder.findRequiredView(source, R.id.tv_check_channel_header, "field 'tv_check_channel_header'");
    target.tv_check_channel_header = finder.castView(view, R.id.tv_check_channel_header, "field 'tv_check_channel_header'");
    view = finder.findRequiredView(source, R.id.tv_check_channel_subheader, "field 'tv_check_channel_subheader'");
    target.tv_check_channel_subheader = finder.castView(view, R.id.tv_check_channel_subheader, "field 'tv_check_channel_subheader'");
    // met_check_channel holds the channel code typed on the check frame. Like the three
    // create-frame inputs further down, it is cast to the MaterialEditText field type.
    view = finder.findRequiredView(source, R.id.met_check_channel, "field 'met_check_channel'");
    target.met_check_channel = finder.castView(view, R.id.met_check_channel, "field 'met_check_channel'");
    view = finder.findRequiredView(source, R.id.cpb_check_channel_loading, "field 'cpb_check_channel_loading'");
    target.cpb_check_channel_loading = finder.castView(view, R.id.cpb_check_channel_loading, "field 'cpb_check_channel_loading'");
    view = finder.findRequiredView(source, R.id.fab_check_channel, "field 'fab_check_channel'");
    target.fab_check_channel = finder.castView(view, R.id.fab_check_channel, "field 'fab_check_channel'");
    view = finder.findRequiredView(source, R.id.tv_check_channel_feedback, "field 'tv_check_channel_feedback'");
    target.tv_check_channel_feedback = finder.castView(view, R.id.tv_check_channel_feedback, "field 'tv_check_channel_feedback'");
    // rl_create_channel_button is the container the activity makes visible and clicks through to
    // the create frame; its label is tv_create_channel_button, bound next.
    view = finder.findRequiredView(source, R.id.rl_create_channel_button, "field 'rl_create_channel_button'");
    target.rl_create_channel_button = finder.castView(view, R.id.rl_create_channel_button, "field 'rl_create_channel_button'");
    view = finder.findRequiredView(source, R.id.tv_create_channel_button, "field 'tv_create_channel_button'");
    target.tv_create_channel_button = finder.castView(view, R.id.tv_create_channel_button, "field 'tv_create_channel_button'");
    // rl_frame_join_channel is one of the three frame containers, together with
    // rl_frame_check_channel and rl_frame_create_channel, that the activity's setFrame indexes by
    // key minus one.
    view = finder.findRequiredView(source, R.id.rl_frame_join_channel, "field 'rl_frame_join_channel'");
    target.rl_frame_join_channel = finder.castView(view, R.id.rl_frame_join_channel, "field 'rl_frame_join_channel'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_header, "field 'tv_join_channel_header'");
    target.tv_join_channel_header = finder.castView(view, R.id.tv_join_channel_header, "field 'tv_join_channel_header'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_channel_name_header, "field 'tv_join_channel_channel_name_header'");
    target.tv_join_channel_channel_name_header = finder.castView(view, R.id.tv_join_channel_channel_name_header, "field 'tv_join_channel_channel_name_header'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_channel_name_content, "field 'tv_join_channel_channel_name_content'");
    target.tv_join_channel_channel_name_content = finder.castView(view, R.id.tv_join_channel_channel_name_content, "field 'tv_join_channel_channel_name_content'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_channel_description_header, "field 'tv_join_channel_channel_description_header'");
    target.tv_join_channel_channel_description_header = finder.castView(view, R.id.tv_join_channel_channel_description_header, "field 'tv_join_channel_channel_description_header'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_channel_description_content, "field 'tv_join_channel_channel_description_content'");
    target.tv_join_channel_channel_description_content = finder.castView(view, R.id.tv_join_channel_channel_description_content, "field 'tv_join_channel_channel_description_content'");
    // A lookup finds a view whatever its visibility, so the join and create frames bind here even
    // while only one frame is on screen.
    view = finder.findRequiredView(source, R.id.rl_join_channel_fab_container, "field 'rl_join_channel_fab_container'");
    target.rl_join_channel_fab_container = finder.castView(view, R.id.rl_join_channel_fab_container, "field 'rl_join_channel_fab_container'");
    view = finder.findRequiredView(source, R.id.cpb_join_channel_loading, "field 'cpb_join_channel_loading'");
    target.cpb_join_channel_loading = finder.castView(view, R.id.cpb_join_channel_loading, "field 'cpb_join_channel_loading'");
    view = finder.findRequiredView(source, R.id.fab_join_channel, "field 'fab_join_channel'");
    target.fab_join_channel = finder.castView(view, R.id.fab_join_channel, "field 'fab_join_channel'");
    view = finder.findRequiredView(source, R.id.tv_join_channel_go_back_message, "field 'tv_join_channel_go_back_message'");
    target.tv_join_channel_go_back_message = finder.castView(view, R.id.tv_join_channel_go_back_message, "field 'tv_join_channel_go_back_message'");
    view = finder.findRequiredView(source, R.id.rl_frame_create_channel, "field 'rl_frame_create_channel'");
    target.rl_frame_create_channel = finder.castView(view, R.id.rl_frame_create_channel, "field 'rl_frame_create_channel'");
    view = finder.findRequiredView(source, R.id.tv_create_channel_header, "field 'tv_create_channel_header'");
    target.tv_create_channel_header = finder.castView(view, R.id.tv_create_channel_header, "field 'tv_create_channel_header'");
    view = finder.findRequiredView(source, R.id.tv_create_channel_subheader, "field 'tv_create_channel_subheader'");
    target.tv_create_channel_subheader = finder.castView(view, R.id.tv_create_channel_subheader, "field 'tv_create_channel_subheader'");
    // The three create-frame inputs are read as code, name and description, in that order, when
    // the create button is clicked.
    view = finder.findRequiredView(source, R.id.met_code_input, "field 'met_code_input'");
    target.met_code_input = finder.castView(view, R.id.met_code_input, "field 'met_code_input'");
    view = finder.findRequiredView(source, R.id.met_name_input, "field 'met_name_input'");
    target.met_name_input = finder.castView(view, R.id.met_name_input, "field 'met_name_input'");
    view = finder.findRequiredView(source, R.id.met_description_input, "field 'met_description_input'");
    target.met_description_input = finder.castView(view, R.id.met_description_input, "field 'met_description_input'");
    view = finder.findRequiredView(source, R.id.rl_create_channel_fab_container, "field 'rl_create_channel_fab_container'");
    target.rl_create_channel_fab_container = finder.castView(view, R.id.rl_create_channel_fab_container, "field 'rl_create_channel_fab_container'");
    view = finder.findRequiredView(source, R.id.cpb_create_channel_loading, "field 'cpb_create_channel_loading'");
    target.cpb_create_channel_loading = finder.castView(view, R.id.cpb_create_channel_loading, "field 'cpb_create_channel_loading'");
    view = finder.findRequiredView(source, R.id.fab_create_channel, "field 'fab_create_channel'");
    target.fab_create_channel = finder.castView(view, R.id.fab_create_channel, "field 'fab_create_channel'");
    view = finder.findRequiredView(source, R.id.tv_create_channel_feedback, "field 'tv_create_channel_feedback'");
    target.tv_create_channel_feedback = finder.castView(view, R.id.tv_create_channel_feedback, "field 'tv_create_channel_feedback'");
  }

  /**
   * Sets each injected field back to null so the activity keeps no references to its views. After
   * this, any activity method that touches a view field throws NullPointerException until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_root_container = null;
    target.rl_frame_check_channel = null;
    target.tv_check_channel_header = null;
    target.tv_check_channel_subheader = null;
    target.met_check_channel = null;
    target.cpb_check_channel_loading = null;
    target.fab_check_channel = null;
    target.tv_check_channel_feedback = null;
    target.rl_create_channel_button = null;
    target.tv_create_channel_button = null;
    target.rl_frame_join_channel = null;
    target.tv_join_channel_header = null;
    target.tv_join_channel_channel_name_header = null;
    target.tv_join_channel_channel_name_content = null;
    target.tv_join_channel_channel_description_header = null;
    target.tv_join_channel_channel_description_content = null;
    target.rl_join_channel_fab_container = null;
    target.cpb_join_channel_loading = null;
    target.fab_join_channel = null;
    target.tv_join_channel_go_back_message = null;
    target.rl_frame_create_channel = null;
    target.tv_create_channel_header = null;
    target.tv_create_channel_subheader = null;
    target.met_code_input = null;
    target.met_name_input = null;
    target.met_description_input = null;
    target.rl_create_channel_fab_container = null;
    target.cpb_create_channel_loading = null;
    target.fab_create_channel = null;
    target.tv_create_channel_feedback = null;
  }
}
