/*
 * Binds the seven view fields of ConversationListFragment to views from its inflated layout and
 * clears them again. inject looks up each view by resource id in the given source, casts it to the
 * field's declared type and assigns it to the target. reset sets the same seven fields to null. A
 * view added here needs a line in each method and a matching field on the fragment.
 */
package gg.allabex.app.main.conversation.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;

public class ConversationListFragment$$ViewInjector<T extends gg.allabex.app.main.conversation.list.ConversationListFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: when the id is missing or the view has another type, ButterKnife
     * reports it using the quoted field description. A layout lacking any of these ids therefore
     * fails at this call instead of leaving a null field.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_conversations, "field 'rv_conversations'");
        target.rv_conversations = (RecyclerView) finder.castView(view, R.id.rv_conversations, "field 'rv_conversations'");
        view = finder.findRequiredView(source, R.id.rl_loading_container, "field 'rl_loading_container'");
        target.rl_loading_container = (RelativeLayout) finder.castView(view, R.id.rl_loading_container, "field 'rl_loading_container'");
        view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
        target.cpb_loading = (CircularProgressBar) finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.ll_empty_container, "field 'll_empty_container'");
        target.ll_empty_container = (LinearLayout) finder.castView(view, R.id.ll_empty_container, "field 'll_empty_container'");
        view = finder.findRequiredView(source, R.id.iv_empty_message, "field 'iv_empty_message'");
        target.iv_empty_message = (ImageView) finder.castView(view, R.id.iv_empty_message, "field 'iv_empty_message'");
        view = finder.findRequiredView(source, R.id.tv_empty_message, "field 'tv_empty_message'");
        target.tv_empty_message = (TextView) finder.castView(view, R.id.tv_empty_message, "field 'tv_empty_message'");
    }

    /**
     * After reset, the fragment's null checks on rv_conversations make startLoading and
     * stopLoading do nothing.
     */
    @Override public void reset(T target) {
        target.rv_conversations = null;
        target.rl_loading_container = null;
        target.cpb_loading = null;
        target.rl_root = null;
        target.ll_empty_container = null;
        target.iv_empty_message = null;
        target.tv_empty_message = null;
    }
}
