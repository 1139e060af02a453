/*
 * Carries two feed containers plus a map of string config values on top of BaseObject. The
 * containers are plain bean properties, while the config setter takes an untyped value so that
 * either a map or an empty list can be stored, an empty list becoming an empty map.
 */
package gg.allabex.app.main.home.module.home;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeObjectNew extends BaseObject {
    protected FeedContainerObject nearbyFeedContainer;
    protected FeedContainerObject contentFeedContainer;
    protected Map<String, String> configValues;

    public FeedContainerObject getNearbyFeedContainer() { return nearbyFeedContainer; }
    public void setNearbyFeedContainer(FeedContainerObject nearbyFeedContainer) { this.nearbyFeedContainer = nearbyFeedContainer; }

    public FeedContainerObject getContentFeedContainer() { return contentFeedContainer; }
    public void setContentFeedContainer(FeedContainerObject contentFeedContainer) { this.contentFeedContainer = contentFeedContainer; }

    public Map<String, String> getConfigValues() { return configValues; }
    /**
     * Takes Object because the value may arrive as a Map or as a List. A Map is stored by an
     * unchecked cast, so its entries are not checked to be strings. Null matches neither branch
     * and throws.
     */
    public void setConfigValues(Object configValues) {
        if (configValues instanceof Map) {
            this.configValues = (Map) configValues;
        } else if (configValues instanceof List) {
            // Only an empty list is accepted, and it becomes the immutable empty map, so a put
            // through getConfigValues would throw. Any non-empty list is rejected.
            if (((List) configValues).size() <= 0) {
                this.configValues = Collections.emptyMap();
            } else {
                throw new IllegalArgumentException("Invalid value: " + configValues);
            }
        } else {
            throw new IllegalArgumentException("Invalid value: " + configValues);
        }
    }
}
