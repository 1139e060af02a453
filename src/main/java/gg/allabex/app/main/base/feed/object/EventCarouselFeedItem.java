package gg.allabex.app.main.base.feed.object;

/**
 * Typed "32". Carries only inherited fields; no view is registered for it.
 */
public class EventCarouselFeedItem extends FeedItem {

}
