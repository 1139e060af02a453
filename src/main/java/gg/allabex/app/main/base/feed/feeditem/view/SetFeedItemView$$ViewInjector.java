/*
 * Generated binding for the set card. inject looks up thirteen views by id in the source, each one
 * required, and casts each to the declared type of its field. It assigns them to the target in the
 * order the fields are declared. reset nulls the same thirteen fields. The card calls
 * ButterKnife.inject with itself, so the ids are resolved among the children it has just inflated.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

public class SetFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.SetFeedItemView>
implements ButterKnife.Injector<T> {
    /**
     * Any missing id stops binding with an exception that names the field. The layout must
     * therefore contain every id below, even ones the card later hides.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, gg.allabex.app.R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, gg.allabex.app.R.id.rl_root, "field 'rl_root'");
        // castView converts to the declared field type and fails on a mismatch, so the view at
        // cv_root must be a CardView.
        view = finder.findRequiredView(source, gg.allabex.app.R.id.cv_root, "field 'cv_root'");
        target.cv_root = finder.castView(view, gg.allabex.app.R.id.cv_root, "field 'cv_root'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, gg.allabex.app.R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_round_name, "field 'tv_round_name'");
        target.tv_round_name = finder.castView(view, gg.allabex.app.R.id.tv_round_name, "field 'tv_round_name'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_player_1_name, "field 'tv_player_1_name'");
        target.tv_player_1_name = finder.castView(view, gg.allabex.app.R.id.tv_player_1_name, "field 'tv_player_1_name'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_player_1_rating_after, "field 'tv_player_1_rating_after'");
        target.tv_player_1_rating_after = finder.castView(view, gg.allabex.app.R.id.tv_player_1_rating_after, "field 'tv_player_1_rating_after'");
        // The avatar fields are WyaImageView, so the layout must declare that class at these ids,
        // not a plain ImageView.
        view = finder.findRequiredView(source, gg.allabex.app.R.id.iv_player_1_avatar, "field 'iv_player_1_avatar'");
        target.iv_player_1_avatar = finder.castView(view, gg.allabex.app.R.id.iv_player_1_avatar, "field 'iv_player_1_avatar'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_player_2_name, "field 'tv_player_2_name'");
        target.tv_player_2_name = finder.castView(view, gg.allabex.app.R.id.tv_player_2_name, "field 'tv_player_2_name'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_player_2_rating_after, "field 'tv_player_2_rating_after'");
        target.tv_player_2_rating_after = finder.castView(view, gg.allabex.app.R.id.tv_player_2_rating_after, "field 'tv_player_2_rating_after'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.iv_player_2_avatar, "field 'iv_player_2_avatar'");
        target.iv_player_2_avatar = finder.castView(view, gg.allabex.app.R.id.iv_player_2_avatar, "field 'iv_player_2_avatar'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_timestamp, "field 'tv_timestamp'");
        target.tv_timestamp = finder.castView(view, gg.allabex.app.R.id.tv_timestamp, "field 'tv_timestamp'");
        // The two player containers are bound last; they get the click handlers rather than
        // content.
        view = finder.findRequiredView(source, gg.allabex.app.R.id.rl_player_1, "field 'rl_player_1'");
        target.rl_player_1 = finder.castView(view, gg.allabex.app.R.id.rl_player_1, "field 'rl_player_1'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.rl_player_2, "field 'rl_player_2'");
        target.rl_player_2 = finder.castView(view, gg.allabex.app.R.id.rl_player_2, "field 'rl_player_2'");
    }

    /**
     * Clears every reference bound above, so the target keeps none of the old layout's views;
     * after this, any access to these fields yields null.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.cv_root = null;
        target.ll_main = null;
        target.tv_round_name = null;
        target.tv_player_1_name = null;
        target.tv_player_1_rating_after = null;
        target.iv_player_1_avatar = null;
        target.tv_player_2_name = null;
        target.tv_player_2_rating_after = null;
        target.iv_player_2_avatar = null;
        target.tv_timestamp = null;
        target.rl_player_1 = null;
        target.rl_player_2 = null;
    }
}
