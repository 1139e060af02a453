/*
 * Maps deep-link URIs to activity classes through deeplinkdispatch's Parser interface. REGISTRY
 * holds one entry per path pattern, each ending in a brace-delimited placeholder. parseUri walks
 * REGISTRY in list order and returns the first entry that matches, or null when none do.
 */
package gg.allabex.app.util.internal.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import gg.allabex.app.main.base.article.ArticleActivity;
import gg.allabex.app.main.core.event.EventActivity;
import gg.allabex.app.main.core.group.GroupActivity;
import gg.allabex.app.main.core.set.SetActivity;
import gg.allabex.app.main.core.tournament.TournamentActivity;
import gg.allabex.app.main.core.user.UserActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModuleLoader implements Parser {
  /**
   * The list is unmodifiable, so adding routes at runtime throws UnsupportedOperationException;
   * new routes must go into this literal.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
    new DeepLinkEntry("http://deeplink.example/group/{coreId}", DeepLinkEntry.Type.CLASS, GroupActivity.class, null),
    new DeepLinkEntry("http://deeplink.example/tournament/{coreId}", DeepLinkEntry.Type.CLASS, TournamentActivity.class, null),
    new DeepLinkEntry("http://deeplink.example/article/{articleId}", DeepLinkEntry.Type.CLASS, ArticleActivity.class, null),
    new DeepLinkEntry("http://deeplink.example/user/{coreId}", DeepLinkEntry.Type.CLASS, UserActivity.class, null),
    new DeepLinkEntry("http://deeplink.example/event/{coreId}", DeepLinkEntry.Type.CLASS, EventActivity.class, null),
    new DeepLinkEntry("http://deeplink.example/set/{coreId}", DeepLinkEntry.Type.CLASS, SetActivity.class, null)
  ));

  @Override public DeepLinkEntry parseUri(String uri) {
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    // Null signals that no route matches, and callers must handle it.
    return null;
  }
}
