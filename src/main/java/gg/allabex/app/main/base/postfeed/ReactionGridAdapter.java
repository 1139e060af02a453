/*
 * Shows each reaction of one post as a button in a RecyclerView grid. Item count and binding both
 * read the reaction list of postObject, which the constructor sets. Each cell is an empty square
 * layout that gets a centred PostButtonView. Clicking it sends that reaction for the post through
 * ReactionModel and then rebinds the whole grid.
 */
package gg.allabex.app.main.base.postfeed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostObject;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.model.ReactionModel;

public class ReactionGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    PostObject postObject;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReactionViewHolder myViewHolder = (ReactionViewHolder) holder;
        // The reaction is taken from the post's list at the adapter position and cast, so that
        // list must hold ReactionObject items.
        final ReactionObject reactionObject = (ReactionObject) postObject.getPostReactions().get(position);

        PostButtonView reactionButton;
        // A fresh cell from onCreateViewHolder has no children, so it gets a new button that is
        // initialised once and centred. A recycled cell already holds its button as child 0, which
        // is rebound to the new reaction rather than adding a second child.
        if( myViewHolder.rl_root.getChildCount() == 0 ){
            reactionButton =  new PostButtonView(BaseApplication.getAppContext(), 0);
            reactionButton.setReactionObject(reactionObject);
            reactionButton.init();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            myViewHolder.rl_root.addView(reactionButton, params);
        }else{
            reactionButton = (PostButtonView) myViewHolder.rl_root.getChildAt(0);
            reactionButton.setReactionObject(reactionObject);
            reactionButton.notifyReactionObjectUpdated();
        }

        // Set on every bind, so a recycled button drops the listener for its previous reaction;
        // notifyDataSetChanged then rebinds every cell.
        reactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReactionModel.reactToPost(reactionObject.getReactionId(),postObject);
                ReactionGridAdapter.this.notifyDataSetChanged();
            }
        });

    }

    public PostObject getPostObject() {
        return postObject;
    }

    public void setPostObject(PostObject postObject) {
        this.postObject = postObject;
    }

    @Override
    public int getItemCount() {
        return postObject.getPostReactions().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.misc_row_empty_square, viewGroup, false);
        return new ReactionViewHolder(view);
    }

    public ReactionGridAdapter(PostObject postObject) {
        setPostObject(postObject);
    }


    public static class ReactionViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_root) SquareRelativeLayout rl_root;

        public ReactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
