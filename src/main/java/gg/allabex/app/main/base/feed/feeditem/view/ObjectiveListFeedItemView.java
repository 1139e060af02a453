/*
 * Shows the objective list taken from its feed item inside this feed view. init runs the base
 * setup and then update. update stores the item and its list, then either creates the
 * ObjectiveListView on the first call or passes the new list to the existing one.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.objective.ObjectiveList;
import gg.allabex.app.custom.objective.view.ObjectiveListView;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.ObjectiveListFeedItem;

public class ObjectiveListFeedItemView extends FeedItemView {

    /* --- Data --- */
    protected ObjectiveList objectiveList;

    /* --- Views --- */
    protected ObjectiveListView objectiveListView;


    /* --- Constructors --- */
    public ObjectiveListFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }


    /* --- Initialization --- */
    @Override
    protected void init() {
        super.init();
        this.update(feedItem);
    }


    /* --- Updating --- */
    public void update(FeedItem feedItem){
        // The item must be an ObjectiveListFeedItem or the cast throws.
        ObjectiveListFeedItem objectiveListFeedItem = (ObjectiveListFeedItem)feedItem;
        this.setFeedItem(objectiveListFeedItem);
        this.setObjectiveList(objectiveListFeedItem.getObjectiveList());

        // Reusing the existing child on later calls keeps a single ObjectiveListView; creating one
        // on each call would add a new child view every time.
        if (this.objectiveListView != null){
            this.objectiveListView.updateObjectiveList(this.objectiveList);
        }
        else {
            this.objectiveListView = new ObjectiveListView(this.objectiveList, this.hostingActivity);
            this.addView(this.objectiveListView);
        }
    }


    /* --- Getters & Setters --- */
    public ObjectiveList getObjectiveList() {
        return objectiveList;
    }

    public void setObjectiveList(ObjectiveList objectiveList) {
        this.objectiveList = objectiveList;
    }
}
