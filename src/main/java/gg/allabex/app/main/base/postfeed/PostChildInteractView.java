/*
 * Builds a row of action buttons for one post child: reply, upvote, downvote, open-in-detail and
 * delete. The constructor stores the post child, its hosting PostChildView and its hosting
 * activity. It then calls init, which inflates the layout, binds ll_root and reaches
 * updateOnClickListeners through initContent. updateWithNewPostChild runs updateOnClickListeners
 * again. Each button is cached in a field, so a rerun only swaps its listener, and a button whose
 * condition no longer holds has its wrapper removed from ll_root and its field set to null. A vote
 * is sent to the server and also applied to the local child at once, which is then passed back to
 * the hosting PostChildView.
 */
package gg.allabex.app.main.base.postfeed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.model.PostModel;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import java.io.IOException;

public class PostChildInteractView extends RelativeLayout {

    /**
     * Listeners read these fields when they are clicked, not when they are created, so a later
     * setPostChild changes which child an existing listener acts on.
     */
    PostChild postChild;
    BaseActivity hostingActivity;
    PostChildView hostingPostChildView;

    @InjectView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Each field stays null until addButton creates its button, and goes back to null when the
     * wrapper is removed. The next update then creates the button again and appends it after the
     * buttons already in ll_root.
     */
    PostButtonView replyButtonView = null;
    PostButtonView upvoteButtonView = null;
    PostButtonView downvoteButtonView = null;
    PostButtonView moreButtonView = null;
    PostButtonView deleteButtonView = null;

    protected void init() {
        // The layout must be inflated into this view before injecting, because ll_root exists only
        // after inflation; initContent then needs ll_root to be bound.
        inflate(getContext(), R.layout.misc_post_child_interact_view, this);
        ButterKnife.inject(this);

        initThematic();
        initContent();
    }

    /**
     * Empty hook that runs before initContent, so subclasses can change appearance before any
     * buttons are added.
     */
    protected void initThematic() {

    }

    /** Hook for adjusting this view when it is shown on a PostChildActivity; does nothing here and is meant to be overridden.
     *
     */
    public void reconfigureForPostChildActivity() {

    }

    public PostChildInteractView(PostChild postChild, PostChildView hostingPostChildView, BaseActivity hostingActivity) {
        super(hostingActivity);
        // The setters run before init because addButton uses hostingActivity as the Context and
        // updateOnClickListeners reads postChild.
        setPostChild(postChild);
        setHostingPostChildView(hostingPostChildView);
        setHostingActivity(hostingActivity);
        init();
    }

    /** Reconfigures this view to represent the new state of the given PostChild.
     *
     * @param postChild the updated PostChild
     */
    public void updateWithNewPostChild(PostChild postChild) {
        setPostChild(postChild);
        // The existing buttons are reused and only get new listeners, but any that the new child's
        // state no longer allows, such as after a deletion, are removed.
        updateOnClickListeners();
    }

    /**
     * Buttons appear in ll_root in the order they are first created here: reply, upvote, downvote,
     * more, delete. Reply is always present, the next three require the child not to be deleted,
     * and delete has one further condition.
     */
    protected void updateOnClickListeners() {
        OnClickListener replyListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback is registered before the activity is started so that it runs when
                // the host resumes after the reply screen; only a PostHeaderActivity host
                // refreshes.
                hostingActivity.addCallbackForNextOnResume(new MyGenericCallback() {

                    @Override
                    public void onCallback(Object result) { // after returning from writing a reply, refresh the post header and its children
                        if (hostingActivity instanceof PostHeaderActivity) {
                            ((PostHeaderActivity) hostingActivity).refreshPostHeaderAndChildren();
                        }
                    }

                });

                Intent toCreatePostChildActivity = new Intent(hostingActivity, CreatePostChildActivity.class);
                // The reply targets this child's post id, which is read through getPostChild at
                // click time.
                toCreatePostChildActivity.putExtra("inResponseToPId", getPostChild().getPostId());
                hostingActivity.startActivity(toCreatePostChildActivity);
            }

        };

        // On a rerun the button already exists, so only its listener is replaced and its position
        // in ll_root is kept.
        if (replyButtonView != null) {
            replyButtonView.setOnClickListener(replyListener);
        } else {
            replyButtonView = (PostButtonView) addButton(R.drawable.ic_reply_black_24dp, replyListener);
        }

        if (!PostModel.isPostChildDeleted(postChild)) {
            OnClickListener upvoteListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggle: a current vote of 1 (or any positive value) becomes 0, while 0 or -1
                    // becomes 1.
                    int newVote = 1;
                    if (postChild.getPostChildCurrentUserVote() > 0) {
                        newVote = 0;
                    }

                    // The request does not block; onSuccess does nothing and onFailure only shows
                    // a toast, while the local vote below is set whatever the outcome.
                    PostModel.voteOnPostChild(postChild.getPostChildId(), newVote, new MyRequestCallback() {

                        @Override
                        public void onSuccess(MyResponse myResponse, String body) {}

                        @Override
                        public void onFailure(MyResponse myResponse, IOException e) {
                            MyLog.quickToast("Failed to vote. Are you connected to the internet?");
                        }

                    });
                    postChild.setPostChildCurrentUserVote(newVote);
                    // Refreshes the hosting view from the changed child and then sets that view's
                    // current index to 0.
                    hostingPostChildView.updateWithNewPostChild(postChild, false);

                    hostingPostChildView.setCurrentIndex(0);
                }

            };

            if (upvoteButtonView != null) {
                upvoteButtonView.setOnClickListener(upvoteListener);
            } else {
                upvoteButtonView = (PostButtonView) addButton(R.drawable.ic_arrow_upward_black_24dp, upvoteListener);
            }
        } else {
            // The parent is the wrapper RelativeLayout from addButton, so the wrapper leaves
            // ll_root and the field is cleared for a later rebuild. If the button was never
            // created, the field is null and the resulting exception is swallowed.
            try {
                ll_root.removeView((View) upvoteButtonView.getParent());
                upvoteButtonView = null;
            } catch (Exception e) {}
        }

        if (!PostModel.isPostChildDeleted(postChild)) {
            OnClickListener downvoteListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int newVote = -1;
                    // Toggle: a current vote of -1 (or any negative value) becomes 0, while 0 or 1
                    // becomes -1.
                    if (postChild.getPostChildCurrentUserVote() < 0) {
                        newVote = 0;
                    }

                    PostModel.voteOnPostChild(postChild.getPostChildId(), newVote, new MyRequestCallback() {

                        @Override
                        public void onSuccess(MyResponse myResponse, String body) {}

                        @Override
                        public void onFailure(MyResponse myResponse, IOException e) {
                            MyLog.quickToast("Failed to vote. Are you connected to the internet?");
                        }

                    });
                    postChild.setPostChildCurrentUserVote(newVote);
                    hostingPostChildView.updateWithNewPostChild(postChild, false);

                    hostingPostChildView.setCurrentIndex(0);
                }

            };
            if (downvoteButtonView != null) {
                downvoteButtonView.setOnClickListener(downvoteListener);
            } else {
                downvoteButtonView = (PostButtonView) addButton(R.drawable.ic_arrow_downward_black_24dp, downvoteListener);
            }
        } else {
            // Same removal as for upvote: the wrapper leaves ll_root, the field is cleared, and a
            // null field falls into the empty catch.
            try {
                ll_root.removeView((View) downvoteButtonView.getParent());
                downvoteButtonView = null;
            } catch (Exception e) {}
        }

        if (!PostModel.isPostChildDeleted(postChild)) {
            OnClickListener moreListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the child held in the field at click time.
                    PostChildActivity.openForPostChild(postChild);
                }

            };
            if (moreButtonView != null) {
                moreButtonView.setOnClickListener(moreListener);
            } else {
                moreButtonView = (PostButtonView) addButton(R.drawable.ic_arrow_forward_black_24dp, moreListener);
            }
        } else {
            try {
                ll_root.removeView((View) moreButtonView.getParent());
                moreButtonView = null;
            } catch (Exception e) {}
        }

        // Delete is offered only when MyMemory's current core id equals the post's core id and the
        // child is not deleted; a rerun removes the button once either condition fails.
        if (MyMemory.getCurrentCoreId() == postChild.getPostCoreId() && !PostModel.isPostChildDeleted(postChild)) {
            OnClickListener deleteListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This view is not changed here; the outcome is reported only through a toast.
                    PostModel.deletePost(postChild.getPostId(), new MyRequestCallback() {

                        @Override
                        public void onSuccess(MyResponse myResponse, String body) {
                            MyLog.quickToast("Comment successfully deleted");
                        }

                        @Override
                        public void onFailure(MyResponse myResponse, IOException e) {
                            MyLog.quickToast("Something went wrong deleting the comment.");
                        }

                    });
                }

            };
            if (deleteButtonView != null) {
                deleteButtonView.setOnClickListener(deleteListener);
            } else {
                deleteButtonView = (PostButtonView) addButton(R.drawable.ic_delete_black_24dp, deleteListener);
            }
        } else {
            try {
                ll_root.removeView((View) deleteButtonView.getParent());
                deleteButtonView = null;
            } catch (Exception e) {}
        }
    }

    protected void initContent() {
        // The first build goes through the same method as later updates, so every button is
        // created through its null-field branch.
        updateOnClickListeners();
    }

    protected View addButton(int idDrawable, OnClickListener ocl) {
        // Each button gets its own RelativeLayout wrapper, which is appended to ll_root. The
        // button itself is returned, which is why removal elsewhere goes through getParent.
        RelativeLayout relativeLayout = new RelativeLayout(hostingActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(MyMiscUtil.dpToPx(hostingActivity, 4.0F), 0, MyMiscUtil.dpToPx(hostingActivity, 4.0F), 0);

        PostButtonView postButtonView = new PostButtonView(hostingActivity, PostButtonView.KEY_CUSTOM_BUTTON);
        postButtonView.setCustomImageResource(idDrawable);

        // The listener is attached before the button's init is called.
        postButtonView.setOnClickListener(ocl);

        postButtonView.init();
        relativeLayout.addView(postButtonView);
        ll_root.addView(relativeLayout);

        return postButtonView;
    }

    public PostChild getPostChild() {
        return postChild;
    }

    /**
     * Listeners read this field when clicked, but which buttons are shown is only worked out again
     * by updateOnClickListeners.
     */
    public void setPostChild(PostChild postChild) {
        this.postChild = postChild;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    /**
     * Used as the Context for every added button and as the host for callbacks and new activities,
     * so it must be set before init.
     */
    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    public PostChildView getHostingPostChildView() {
        return hostingPostChildView;
    }

    public void setHostingPostChildView(PostChildView hostingPostChildView) {
        this.hostingPostChildView = hostingPostChildView;
    }

}
