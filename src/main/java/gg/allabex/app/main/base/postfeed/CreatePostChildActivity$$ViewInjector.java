/*
 * Binds the views of the reply-writing screen to their fields. inject looks up each id in the
 * given source and stores it on the target, and reset clears the same seventeen fields again.
 * Every lookup is required, so inject can only run once a layout holding all these ids is in
 * place. reset drops the references so the views can be released while the target object lives on.
 */
package gg.allabex.app.main.base.postfeed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/**
 * Typed on the activity class or any subclass of it, so the fields it writes must stay reachable
 * from this package in CreatePostChildActivity.
 */
public class CreatePostChildActivity$$ViewInjector<T extends CreatePostChildActivity> implements ButterKnife.Injector<T> {
    /**
     * source is whatever holds the views: the activity itself when reached through
     * ButterKnife.inject(this). finder hides how the lookup is done on that source.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws when the id is absent and uses the quoted description to name the
      // field in the error. castView then converts the view to the field's declared type, naming
      // the same field if the view has another class.
      view = finder.findRequiredView(source, R.id.tb_create_post_child, "field 'tb_create_post_child'");
      target.tb_create_post_child = finder.castView(view, R.id.tb_create_post_child, "field 'tb_create_post_child'");
      view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
      target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
      view = finder.findRequiredView(source, R.id.et_text, "field 'et_text'");
      target.et_text = finder.castView(view, R.id.et_text, "field 'et_text'");
      view = finder.findRequiredView(source, R.id.rl_tb_create_post_child, "field 'rl_tb_create_post_child'");
      target.rl_tb_create_post_child = finder.castView(view, R.id.rl_tb_create_post_child, "field 'rl_tb_create_post_child'");
      view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
      target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
      target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
      view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
      target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
      view = finder.findRequiredView(source, R.id.fab_create_post_child, "field 'fab_create_post_child'");
      target.fab_create_post_child = finder.castView(view, R.id.fab_create_post_child, "field 'fab_create_post_child'");
      view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
      target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
      // v_mask and, further down, v_et_text_bottom_line are plain View fields, so the found view
      // is stored without a cast step.
      view = finder.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
      target.v_mask = view;
      view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
      target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
      view = finder.findRequiredView(source, R.id.v_et_text_bottom_line, "field 'v_et_text_bottom_line'");
      target.v_et_text_bottom_line = view;
      view = finder.findRequiredView(source, R.id.rl_avatar_container, "field 'rl_avatar_container'");
      target.rl_avatar_container = finder.castView(view, R.id.rl_avatar_container, "field 'rl_avatar_container'");
      view = finder.findRequiredView(source, R.id.wyaiv_avatar_post_child, "field 'wyaiv_avatar_post_child'");
      target.wyaiv_avatar_post_child = finder.castView(view, R.id.wyaiv_avatar_post_child, "field 'wyaiv_avatar_post_child'");
      view = finder.findRequiredView(source, R.id.wyatv_display_name, "field 'wyatv_display_name'");
      target.wyatv_display_name = finder.castView(view, R.id.wyatv_display_name, "field 'wyatv_display_name'");
      view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
      target.tv_display_subtitle = finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
      view = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
      target.tv_timestamp = finder.castView(view, R.id.tv_timestamp, "field 'tv_timestamp'");
    }

    /**
     * Nulls every field that inject set, in the same order. Any new binding has to be added to
     * both methods, or a view reference will outlive reset.
     */
    @Override public void reset(T target) {
      target.tb_create_post_child = null;
      target.ll_container = null;
      target.et_text = null;
      target.rl_tb_create_post_child = null;
      target.rl_toolbar_logo = null;
      target.iv_toolbar_logo = null;
      target.tv_toolbar_title_text = null;
      target.fab_create_post_child = null;
      target.cpb_loading = null;
      target.v_mask = null;
      target.sv_container = null;
      target.v_et_text_bottom_line = null;
      target.rl_avatar_container = null;
      target.wyaiv_avatar_post_child = null;
      target.wyatv_display_name = null;
      target.tv_display_subtitle = null;
      target.tv_timestamp = null;
    }
  }
