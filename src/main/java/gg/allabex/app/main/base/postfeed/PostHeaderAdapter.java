/*
 * Adapts a list of post headers to a RecyclerView, one row per header. Each row inflates an empty
 * container whose rl_root is bound by the view holder. Binding fills that container with a new
 * PostHeaderView for the header at that position. The list is held by reference, so changes made
 * through the setter or from outside show only after the caller notifies the adapter.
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
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.ArrayList;

public class PostHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PostHeader> getPostHeaders() { return this.postHeaders; }
    public void setPostHeaders(ArrayList<PostHeader> postHeaders) { this.postHeaders = postHeaders; }
    ArrayList<PostHeader> postHeaders;

    BaseActivity hostingActivity;

    public PostHeaderAdapter(ArrayList<PostHeader> postHeaders, BaseActivity hostingActivity) {
        this.postHeaders = postHeaders;
        this.hostingActivity = hostingActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty, parent, false);
        PostHeaderViewHolder vh = new PostHeaderViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh1, int position) {
        PostHeaderViewHolder vh2 = (PostHeaderViewHolder) vh1;
        PostHeader postHeader = postHeaders.get(position);

        // A fresh header view is built on every bind, and removeAllViews first drops whatever a
        // recycled holder was still showing.
        PostHeaderView postHeaderView = new PostHeaderView(postHeader , hostingActivity);
        vh2.rl_root.removeAllViews();
        vh2.rl_root.addView(postHeaderView);

        // Only the first row gets a 4dp top padding; other rows are set back to zero because a
        // holder may have been used at position 0 before.
        if (position == 0) {
            vh2.rl_root.setPadding(0, MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4), 0, 0);
        } else {
            vh2.rl_root.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return postHeaders.size();
    }

    public static class PostHeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_root) RelativeLayout rl_root;

        public PostHeaderViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
}
