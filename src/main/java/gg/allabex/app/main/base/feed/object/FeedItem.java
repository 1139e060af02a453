/*
 * Base type for feed entries, deserialized polymorphically by Jackson. The JSON property
 * typeString holds a decimal string from "1" to "32" and picks which subclass is built. Because
 * visible = true, the same value also reaches setTypeString. Subclasses add their own payload
 * fields. The base keeps a numeric type, pbId and a free-form configValues map. FeedObject holds
 * instances of these classes in its feedItems list.
 */
package gg.allabex.app.main.base.feed.object;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * NAME with PROPERTY means the discriminator is read from a sibling property in the same JSON
 * object, not from a wrapper. A typeString that is not listed below cannot be resolved to a
 * subclass by these annotations.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "typeString", visible = true)
@JsonSubTypes({
    // Names are strings, so a typeString of "7" selects LargeCoreObjectFeedItem. A new subtype
    // needs its own class and a new, unique name in this list.
    @JsonSubTypes.Type(value = PostHeaderFeedItem.class, name = "1"),
    @JsonSubTypes.Type(value = CoreObjectCircleListFeedItem.class, name = "2"),
    @JsonSubTypes.Type(value = CompactCoreObjectFeedItem.class, name = "3"),
    @JsonSubTypes.Type(value = LargeCoreObjectListFeedItem.class, name = "4"),
    @JsonSubTypes.Type(value = SectionHeaderFeedItem.class, name = "5"),
    @JsonSubTypes.Type(value = SectionFooterFeedItem.class, name = "6"),
    @JsonSubTypes.Type(value = LargeCoreObjectFeedItem.class, name = "7"),
    @JsonSubTypes.Type(value = NotificationFeedItem.class, name = "8"),
    @JsonSubTypes.Type(value = BasicFeedItem.class, name = "9"),
    @JsonSubTypes.Type(value = PollFeedItem.class, name = "10"),
    @JsonSubTypes.Type(value = LinkFeedItem.class, name = "11"),
    @JsonSubTypes.Type(value = NearbyCoreObjectFeedItem.class, name = "12"),
    @JsonSubTypes.Type(value = ClientCustomFeedItem.class, name = "13"),
    @JsonSubTypes.Type(value = ObjectiveListFeedItem.class, name = "14"),
    @JsonSubTypes.Type(value = EventFeedItem.class, name = "15"),
    @JsonSubTypes.Type(value = TournamentFeedItem.class, name = "16"),
    @JsonSubTypes.Type(value = SetFeedItem.class, name = "17"),
    @JsonSubTypes.Type(value = PlacingFeedItem.class, name = "18"),
    @JsonSubTypes.Type(value = PlayerFeedItem.class, name = "19"),
    @JsonSubTypes.Type(value = CompactCardFeedItem.class, name = "20"),
    @JsonSubTypes.Type(value = HomeNearbyHeaderFeedItem.class, name = "21"),
    @JsonSubTypes.Type(value = ArticleFeedItem.class, name = "22"),
    @JsonSubTypes.Type(value = ArticleSeriesFeedItem.class, name = "23"),
    @JsonSubTypes.Type(value = ImageFeedItem.class, name = "24"),
    @JsonSubTypes.Type(value = ModuleListingFeedItem.class, name = "25"),
    @JsonSubTypes.Type(value = LargeButtonFeedItem.class, name = "26"),
    @JsonSubTypes.Type(value = SearchAndFilterFeedItem.class, name = "27"),
    @JsonSubTypes.Type(value = DescriptiveCoreObjectFeedItem.class, name = "28"),
    @JsonSubTypes.Type(value = OpenSelectOptionChannelFeedItem.class, name = "29"),
    @JsonSubTypes.Type(value = MuteOpenSelectOptionChannelButtonFeedItem.class, name = "30"),
    @JsonSubTypes.Type(value = ButtonFeedItem.class, name = "31"),
    @JsonSubTypes.Type(value = EventCarouselFeedItem.class, name = "32"),
})
public class FeedItem {

    // Filled from the discriminator; nothing here keeps it in step with the int type field.
    protected String typeString;
    // Primitive, so it reads 0 when the input does not set it.
    protected int type;
    protected int pbId;
    // Values are Object, so nested JSON structures pass through untyped.
    protected Map<String, Object> configValues;

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPbId() {
        return pbId;
    }

    public void setPbId(int pbId) {
        this.pbId = pbId;
    }

    public Map<String, Object> getConfigValues() {
        return configValues;
    }

    // An empty JSON array is accepted in place of an empty object
    public void setConfigValues(Object value) {
        // A JSON object binds as a Map and is stored directly; the cast to Map<String, Object> is
        // unchecked.
        if (value instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) value;
            this.configValues = m;
        } else if (value instanceof List) {
            List<Object> l = (List<Object>) value;
            // An empty list becomes Collections.emptyMap(), which is immutable, so callers must
            // not put into it. A non-empty list throws IllegalArgumentException, with the value in
            // the message.
            if (l.size() == 0) {
                this.configValues = Collections.emptyMap();
            } else {
                throw new IllegalArgumentException("Invalid value: " + value);
            }
        } else {
            // A null argument or any non-Map, non-List value also throws here.
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }
}
