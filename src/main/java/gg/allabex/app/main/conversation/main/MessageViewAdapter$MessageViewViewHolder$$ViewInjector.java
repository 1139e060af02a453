/*
 * Binds and clears the single rl_root field of a MessageViewAdapter row holder, looking the view
 * up by id and casting it to RelativeLayout.
 */
package gg.allabex.app.main.conversation.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MessageViewAdapter$MessageViewViewHolder$$ViewInjector<T extends MessageViewAdapter.MessageViewViewHolder> implements ButterKnife.Injector<T> {
    /**
     * A row layout without rl_root fails at this required lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    }

    @Override public void reset(T target) {
        target.rl_root = null;
    }
}
