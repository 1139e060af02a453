/*
 * Builds a panel, inflated into itself, that shows a post's reaction grid. The constructor stores
 * the post first; init then inflates the layout, binds the views, sets up a five-column grid whose
 * visibility follows the post's enable_react setting, and attaches an adapter built from the same
 * post. When the panel leaves the window, a PostHeader post is handed to the application so
 * changes made here are kept.
 */
package gg.allabex.app.main.base.postfeed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.core.post.PostObject;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.Map;

public class MorePostOptionsView extends RelativeLayout {
	PostObject postObject;
	
	@InjectView(R.id.rl_root)
	RelativeLayout rl_root;
	@InjectView(R.id.rv_reactions)
	RecyclerView rv_reactions;
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// save any values that the user may have changed before
		// the view is detached from the window
		if (postObject instanceof PostHeader) {
			BaseApplication.getInstance().setUpdatedPostHeader((PostHeader) getPostObject());
		}
	}
	
	protected void init() {
		inflate(getContext(), R.layout.misc_more_post_options, this);
		ButterKnife.inject(this);
		
		_initThematic();
		_initContent();
	}
	
	protected void _initThematic() {
		// The span count 5 matches the 5 passed to the spacing decoration below, so both describe
		// the same five-column grid.
		GridLayoutManager llm = new GridLayoutManager(getContext(), 5);
		rv_reactions.setLayoutManager(llm);
		rv_reactions.setHasFixedSize(true);
		
		final int spacingPx = MyMiscUtil.dpToPx(getContext(), 4);
		rv_reactions.addItemDecoration(new ReactionGridSpacingItemDecoration(5, spacingPx, true));
		
		if (postObject instanceof PostHeader) {
			Map<String, String> postHeaderConfigValues = ((PostHeader) postObject).getPostHeaderConfigValues();
			
			// Requires the enable_react key. The value is lowercased and trimmed, so " TRUE "
			// shows the grid and any other text hides it.
			boolean enableReact = postHeaderConfigValues.get("enable_react").toLowerCase().trim().equals("true");
			
			if (enableReact) {
				rv_reactions.setVisibility(View.VISIBLE);
			} else {
				rv_reactions.setVisibility(View.GONE);
			}
		}
	}
	
	protected void _initContent() {
		ReactionGridAdapter reactionGridAdapter = new ReactionGridAdapter(postObject);
		rv_reactions.setAdapter(reactionGridAdapter);
	}
	
	/**
	 * setPostObject must come before init, because _initThematic and _initContent both read
	 * postObject.
	 */
	public MorePostOptionsView(Context context, PostObject postObject) {
		super(context);
		setPostObject(postObject);
		init();
	}

	public PostObject getPostObject() {
		return postObject;
	}

	public void setPostObject(PostObject postObject) {
		this.postObject = postObject;
	}
}
