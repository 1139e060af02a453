/*
 * Turns a feed item into the view that renders it: getFeedItemView reads the item's integer type
 * code and builds the matching FeedItemView subclass, passing along the activity and the item. The
 * KEY_TYPE_ constants are the codes that the switch compares against, numbered 1 to 31 with no
 * gaps. Codes outside that set get a plain FeedItemView, and so does the large-list code on
 * platform level 19 or lower. Only the client-custom and feed-filter views also receive the
 * hosting FeedObjectView; every other branch drops that argument. The class holds no state, so
 * calls can come in any order.
 */
package gg.allabex.app.main.base.feed.feeditem;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.feeditem.view.ArticleFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ArticleSeriesFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.BasicFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ButtonFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ClientCustomFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.CompactCardFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.CompactCoreObjectFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.CoreObjectCircleListFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.DescriptiveCoreObjectFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.EventFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.FeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.HomeNearbyHeaderFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ImageFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.LargeButtonFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.LargeCoreObjectFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.LargeCoreObjectListFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.LinkFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ModuleListingFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.MuteOpenSelectOptionChannelButtonFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.NearbyCoreObjectFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.NotificationFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ObjectiveListFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.OpenSelectOptionChannelFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.PlacingFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.PlayerFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.PollFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.PostHeaderFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.SearchAndFilterFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.SectionFooterFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.SectionHeaderFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.SetFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.TournamentFeedItemView;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.MyMiscUtil;

/**
 * Holds only constants and one static method, so there is no per-instance state to set up or
 * share.
 */
public class FeedItemModel {

    /**
     * Each code is a case label in getFeedItemView, so the values must stay unique, because two
     * constants with the same value would make the switch fail to compile. A new code with no
     * matching case lands on the default branch.
     */
    public static final int KEY_TYPE_POSTHEADER                             = 1;
    public static final int KEY_TYPE_CORE_OBJECT_CIRCLE_LIST                = 2;
    public static final int KEY_TYPE_COMPACT_CORE_OBJECT                    = 3;
    public static final int KEY_TYPE_CORE_OBJECT_LARGE_LIST                 = 4;
    public static final int KEY_TYPE_SECTION_HEADER                         = 5;
    public static final int KEY_TYPE_SECTION_FOOTER                         = 6;
    public static final int KEY_TYPE_LARGE_CORE_OBJECT                      = 7;
    public static final int KEY_TYPE_NOTIFICATION                           = 8;
    public static final int KEY_TYPE_BASIC                                  = 9;
    public static final int KEY_TYPE_POLL                                   = 10;
    public static final int KEY_TYPE_LINK                                   = 11;
    public static final int KEY_TYPE_NEARBY_CORE_OBJECT                     = 12;
    public static final int KEY_TYPE_CLIENT_CUSTOM                          = 13;
    public static final int KEY_TYPE_OBJECTIVE_LIST                         = 14;
    public static final int KEY_TYPE_EVENT                                  = 15;
    public static final int KEY_TYPE_TOURNAMENT                             = 16;
    public static final int KEY_TYPE_SET                                    = 17;
    public static final int KEY_TYPE_PLACING                                = 18;
    public static final int KEY_TYPE_PLAYER                                 = 19;
    public static final int KEY_TYPE_COMPACT_CARD                           = 20;
    public static final int KEY_TYPE_HOME_NEARBY_HEADER                     = 21;
    public static final int KEY_TYPE_ARTICLE                                = 22;
    public static final int KEY_TYPE_ARTICLE_SERIES                         = 23;
    public static final int KEY_TYPE_IMAGE                                  = 24;
    public static final int KEY_TYPE_MODULE_LISTING                         = 25;
    public static final int KEY_TYPE_LARGE_BUTTON                           = 26;
    public static final int KEY_TYPE_FEED_FILTER                            = 27;
    public static final int KEY_TYPE_DESCRIPTIVE_CORE_OBJECT                = 28;
    public static final int KEY_TYPE_OPEN_SELECT_OPTION_CHANNEL             = 29;
    public static final int KEY_TYPE_MUTE_OPEN_SELECT_OPTION_CHANNEL_BUTTON = 30;
    public static final int KEY_TYPE_BUTTON                                 = 31;

    /**
     * Picks the view by feedItem.getType(), so feedItem must be non-null. baseActivity and
     * feedItem are handed unchanged to every constructor, while feedObjectView is read by only two
     * branches. Each call builds a fresh view with nothing cached, and every branch, default
     * included, constructs one, so the result is never null.
     */
    public static FeedItemView getFeedItemView( BaseActivity baseActivity, FeedItem feedItem, FeedObjectView feedObjectView ) {
        // Every case returns at once, so there is no fall-through and the order of the cases has
        // no effect on which view is built.
        switch ( feedItem.getType() ) {
            case KEY_TYPE_POSTHEADER:
                return new PostHeaderFeedItemView( baseActivity, feedItem );

            case KEY_TYPE_CORE_OBJECT_CIRCLE_LIST:
                return new CoreObjectCircleListFeedItemView( baseActivity, feedItem );

            case KEY_TYPE_COMPACT_CORE_OBJECT:
                return new CompactCoreObjectFeedItemView( baseActivity, feedItem );

            // Code 4 is the only type whose result depends on the platform level. For example,
            // type 4 on level 19 yields a bare FeedItemView, while on level 21 it yields
            // LargeCoreObjectListFeedItemView.
            case KEY_TYPE_CORE_OBJECT_LARGE_LIST:
                // Old Android versions fall back to the plain view
                if ( MyMiscUtil.getAndroidVersion() <= 19 )
                    return new FeedItemView( baseActivity, feedItem );
                else
                    return new LargeCoreObjectListFeedItemView( baseActivity, feedItem );

            case KEY_TYPE_SECTION_HEADER:
                return new SectionHeaderFeedItemView( baseActivity, feedItem );

            case KEY_TYPE_SECTION_FOOTER:
                return new SectionFooterFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_LARGE_CORE_OBJECT:
                return new LargeCoreObjectFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_NOTIFICATION:
                return new NotificationFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_BASIC:
                return new BasicFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_POLL:
                return new PollFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_NEARBY_CORE_OBJECT:
                return new NearbyCoreObjectFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_CLIENT_CUSTOM:
                // The client-custom view gets the hosting FeedObjectView as a third argument,
                // unlike most cases.
                return new ClientCustomFeedItemView( baseActivity, feedItem, feedObjectView );
            case KEY_TYPE_LINK:
                return new LinkFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_OBJECTIVE_LIST:
                return new ObjectiveListFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_EVENT:
                return new EventFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_TOURNAMENT:
                return new TournamentFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_SET:
                return new SetFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_PLACING:
                return new PlacingFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_PLAYER:
                return new PlayerFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_COMPACT_CARD:
                return new CompactCardFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_HOME_NEARBY_HEADER:
                return new HomeNearbyHeaderFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_ARTICLE:
                return new ArticleFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_ARTICLE_SERIES:
                return new ArticleSeriesFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_IMAGE:
                return new ImageFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_MODULE_LISTING:
                return new ModuleListingFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_LARGE_BUTTON:
                return new LargeButtonFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_FEED_FILTER:
                // The feed-filter code builds SearchAndFilterFeedItemView and also passes it the
                // hosting FeedObjectView.
                return new SearchAndFilterFeedItemView( baseActivity, feedItem, feedObjectView );
            case KEY_TYPE_DESCRIPTIVE_CORE_OBJECT:
                return new DescriptiveCoreObjectFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_OPEN_SELECT_OPTION_CHANNEL:
                return new OpenSelectOptionChannelFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_MUTE_OPEN_SELECT_OPTION_CHANNEL_BUTTON:
                return new MuteOpenSelectOptionChannelButtonFeedItemView( baseActivity, feedItem );
            case KEY_TYPE_BUTTON:
                return new ButtonFeedItemView( baseActivity, feedItem );
            // Unknown codes, including zero or negative values, land here and render as the plain
            // base view instead of throwing.
            default:
                return new FeedItemView( baseActivity, feedItem );
        }
    }

}
