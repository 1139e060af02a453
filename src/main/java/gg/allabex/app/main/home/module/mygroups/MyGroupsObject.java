/*
 * Holds the two feeds parsed from the home response, one for the discover page and one for the
 * following page, which start reads through the getters.
 */
package gg.allabex.app.main.home.module.mygroups;

import gg.allabex.app.main.base.feed.object.FeedObject;

public class MyGroupsObject
{
  //class description: json model for mygroups module request

  protected FeedObject discoverFeedObject; //data set
  protected FeedObject followingFeedObject; //data set

  public FeedObject getDiscoverFeedObject()
  {
    return discoverFeedObject;
  }

  public void setDiscoverFeedObject(FeedObject discoverFeedObject)
  {
    this.discoverFeedObject = discoverFeedObject;
  }

  public FeedObject getFollowingFeedObject()
  {
    return followingFeedObject;
  }

  public void setFollowingFeedObject(FeedObject followingFeedObject)
  {
    this.followingFeedObject = followingFeedObject;
  }
}
