/*
 * Feed item for typeString "14" that carries one ObjectiveList, exposed through a plain getter and
 * setter pair.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.custom.objective.ObjectiveList;

public class ObjectiveListFeedItem extends FeedItem {

    protected ObjectiveList objectiveList;

    public ObjectiveList getObjectiveList() {
        return objectiveList;
    }

    public void setObjectiveList(ObjectiveList objectiveList) {
        this.objectiveList = objectiveList;
    }

}
