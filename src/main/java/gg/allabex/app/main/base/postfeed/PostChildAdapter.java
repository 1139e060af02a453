/*
 * Feeds a RecyclerView with a tree of PostChild objects shown as one flat list.
 * generateFlattenedIndexArray walks the tree depth-first, recording each node's index path and
 * setting its depth. getPostChildAtPosition follows a path back down the tree. Rows are empty
 * containers that receive one PostChildView, which is reused on later binds.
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
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.PostChild;

import java.util.ArrayList;

public class PostChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<PostChild> postChildren;

    public ArrayList<PostChild> getPostChildren() {
        return postChildren;
    }

    public void setPostChildren(ArrayList<PostChild> postChildren) {
        this.postChildren = postChildren;
    }

    BaseActivity hostingActivity;

    public PostChildAdapter(ArrayList<PostChild> initialPostChildren, BaseActivity hostingActivity_) {
        postChildren = initialPostChildren;
        hostingActivity = hostingActivity_;
    }


    /**
     * Holds one index path per row in depth-first order. For top-level children A (with children
     * A0 and A1) and B, it holds [0], [0,0], [0,1], [1]. It starts empty, so getItemCount is 0
     * until generateFlattenedIndexArray runs, and setPostChildren does not rebuild it.
     */
    protected ArrayList<ArrayList<Integer>> flattenedIndexArray = new ArrayList<ArrayList<Integer>>();

    protected void generateFlattenedIndexArray() {

        // Fill with indices of all the post children

        flattenedIndexArray.clear();

        int i = 0;
        for (PostChild postChild : postChildren) {

            addPostChildAndItsChildrenToFlattenedIndexArray(postChild, new ArrayList<Integer>(), i++);

        }

    }


    /**
     * Depth is the length of the parent path, so top-level children get 0 and A0 gets 1. The
     * parent path is cloned before appending, so each row keeps its own list and siblings never
     * extend one another's paths.
     */
    protected void addPostChildAndItsChildrenToFlattenedIndexArray(PostChild postChildParent, ArrayList<Integer> indexPathOfParent, int relativeIndex) {

        postChildParent.setDepth(indexPathOfParent.size());

        ArrayList<Integer> indexPathOfChild = (ArrayList) indexPathOfParent.clone();
        indexPathOfChild.add(relativeIndex);
        flattenedIndexArray.add( indexPathOfChild );

        // A null child list ends the recursion for this branch.
        if (postChildParent.getPostPostChildren() != null) {

            int iPostChild = 0;
            for (PostChild postChild : postChildParent.getPostPostChildren()) {
                addPostChildAndItsChildrenToFlattenedIndexArray(postChild, indexPathOfChild, iPostChild++);
            }

        }

    }


    protected PostChild getPostChildAtPosition(int position) {

        ArrayList<Integer> indexPath = flattenedIndexArray.get(position);
        return _getPostChildAtPosition(indexPath, 0, postChildren);

    }

    /**
     * Each level picks one child list by its path entry and recurses until the last entry. Tracing
     * [0,1], level 0 descends into A's children and level 1 returns A1 at index 1.
     */
    protected PostChild _getPostChildAtPosition(ArrayList<Integer> indexPath, int level, ArrayList<PostChild> postChildren) {

        if (indexPath.size() == level + 1) {
            return postChildren.get(indexPath.get(level));
        }
        else {
            return _getPostChildAtPosition(indexPath, level + 1, postChildren.get(indexPath.get(level)).getPostPostChildren());
        }

    }


    public static class PostChildViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        public PostChildViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View rowView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.misc_row_empty, viewGroup, false);

        return new PostChildViewHolder(rowView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderReal, int position) {

        PostChildViewHolder viewHolder = (PostChildViewHolder) viewHolderReal;

        // A fresh row has no child yet, so a PostChildView is created for it. A recycled row keeps
        // its view and only swaps in the post child for this position.
        if (viewHolder.rl_root.getChildCount() == 0) {

            PostChild postChild = getPostChildAtPosition(position);
            PostChildView pv_post_child = new PostChildView(postChild, hostingActivity);
            viewHolder.rl_root.addView(pv_post_child);

        }
        else {

            PostChildView pv_post_child = (PostChildView) viewHolder.rl_root.getChildAt(0);
            PostChild postChild = getPostChildAtPosition(position);
            pv_post_child.updateWithNewPostChild(postChild, true);

        }

    }

    @Override
    public int getItemCount() {
        return flattenedIndexArray.size();
    }
}
