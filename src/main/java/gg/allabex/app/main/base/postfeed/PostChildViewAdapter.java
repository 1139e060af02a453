/*
 * Supplies the pages of a PostChildView's pager: position 0 is a PostChildMainView and any other
 * position is a PostChildInteractView. Each page is built from the stored post child and attached
 * to the pager's container. The adapter keeps references to the latest page views so
 * updateWithNewPostChild can forward new data to them. reconfigureForPostChildActivity cuts the
 * page count from two to one.
 */
package gg.allabex.app.main.base.postfeed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.PostChild;

public class PostChildViewAdapter extends PagerAdapter {
    PostChildMainView postChildMainView;
    PostChildInteractView postChildInteractView;
    PostChild postChild;
    /**
     * Page count reported to the pager; it is 2 normally and set to 1 by
     * reconfigureForPostChildActivity.
     */
    int count = 2;

    /* this is tied with having to reconfigure a post child activity */
    Boolean reconfigureForPostChildActivity = false;

    BaseActivity hostingActivity;
    PostChildView hostingPostChildView;

    public PostChildViewAdapter(PostChild postChild, PostChildView hostingPostChildView, BaseActivity hostingActivity){
        this.setPostChild(postChild);

        this.setHostingPostChildView(hostingPostChildView);

        this.setHostingActivity(hostingActivity);
    }

    /**
     * Both page fields stay null until instantiateItem has run for positions 0 and 1; a null one
     * is skipped here and picks up the stored post child when it is created.
     */
    public void updateWithNewPostChild(PostChild postChild){
        this.setPostChild(postChild);

        if(this.postChildMainView != null) {
            this.postChildMainView.updateWithNewPostChild(postChild);
        }
        if(this.postChildInteractView != null) {
            this.postChildInteractView.updateWithNewPostChild(postChild);
        }
    }

    public void reconfigureForPostChildActivity(){
        // The flag reaches only main views that instantiateItem builds later; this method does not
        // reconfigure a main page that already exists.
        this.reconfigureForPostChildActivity = true;
        this.count = 1;

        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;

        if(position == 0) {
            // Each call builds a fresh view and overwrites the field, so updates go to the most
            // recently created page.
            this.postChildMainView = new PostChildMainView(this.postChild, this.hostingPostChildView, this.hostingActivity);
            if(this.reconfigureForPostChildActivity){
                this.postChildMainView.reconfigureForPostChildActivity();
            }

            viewGroup.addView(postChildMainView);

            view = this.postChildMainView;
        } else {
            this.postChildInteractView = new PostChildInteractView(this.postChild, this.hostingPostChildView, this.hostingActivity);
            viewGroup.addView(this.postChildInteractView);

            view = this.postChildInteractView;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removes the page view that instantiateItem added, using the object it returned as the
        // key.
        viewGroup.removeView((View) object);
    }

    public PostChild getPostChild() {
        return postChild;
    }

    public void setPostChild(PostChild postChild) {
        this.postChild = postChild;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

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
