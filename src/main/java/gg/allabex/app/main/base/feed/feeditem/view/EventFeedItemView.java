/*
 * Renders a feed card for an event: it inflates a fixed layout, binds its views, styles them from
 * the community palette, and shows the event's profile name, avatar, subtitle and relative start
 * time. FeedItemView's constructor calls init, which inflates and injects before _initThematic and
 * then _initContent. _initContent stores the event from the feed item and hands off to
 * onCoreObjectUpdated, which fills the views and makes a click open the event. The event field is
 * shared state read both at render time and at click time.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.feed.object.EventFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.util.Date;

public class EventFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.cv_root) CardView cv_root;
    @InjectView(R.id.rl_main) InterceptRelativeLayout rl_main;
    @InjectView(R.id.wyaiv_avatar_post_header) WyaImageView wyaiv_avatar_post_header;
    @InjectView(R.id.tv_display_name) WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle) TextView tv_display_subtitle;
    @InjectView(R.id.tv_display_subtitle_2) TextView tv_display_subtitle_2;

    /**
     * Read by onCoreObjectUpdated and, later, by the click listener when the card is tapped.
     */
    protected Event event;

    public EventFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        // Inflation must come before ButterKnife.inject, since the injector looks up the views
        // inside this view.
        inflate(getContext(), R.layout.misc_event_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    // Implementation

    protected void onCoreObjectUpdated() {
        // The profile system is looked up from MyMemory by the event's core type and drives both
        // the display name and the avatar lookup.
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType(event.getCoreType());

        String displayName = ProfileModel.getDisplayName(event.getCoreProfile(), profileSystem);
        wyatv_display_name.setText(displayName);

        String avatarUrl = ProfileModel.getAvatar(event.getCoreProfile(), profileSystem);

        // A null avatar URL skips loading, so the image view keeps whatever it showed before; a
        // non-null URL is loaded through its thumbnail form.
        if (avatarUrl != null) {
            MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatarUrl), wyaiv_avatar_post_header);
        }

        String coreObjectSubtitle = CoreObjectModel.getCoreObjectSubtitle(event);
        // Both a null and an empty subtitle hide the row; otherwise the text is set and the row
        // shown.
        if (coreObjectSubtitle == null || coreObjectSubtitle.isEmpty()) {
            tv_display_subtitle.setVisibility(View.GONE);
        } else {
            tv_display_subtitle.setText(coreObjectSubtitle);
            tv_display_subtitle.setVisibility(View.VISIBLE);
        }

        // PrettyTime renders the start date as a phrase relative to the current time; with no
        // start date the second subtitle row is hidden.
        Date startDate = CoreObjectModel.getStartDate(event, null);
        if (startDate != null) {
            PrettyTime prettyTime = new PrettyTime();

            tv_display_subtitle_2.setText(prettyTime.format(startDate));
            tv_display_subtitle_2.setVisibility(View.VISIBLE);
        } else {
            tv_display_subtitle_2.setVisibility(View.GONE);
        }

        // A new listener replaces any earlier one on each refresh; it reads the event field when
        // clicked, so the current event is the one opened.
        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreObjectActivity.openForCoreObject(event, getContext());
            }
        });
    }

    /**
     * Unlike the descriptive card, colours here come from MyCommunityConfig alone, with no
     * validation or fallback step.
     */
    protected void _initThematic() {
        Typeface boldTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface regularTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        wyatv_display_name.setTypeface(boldTypeface);
        tv_display_subtitle.setTypeface(regularTypeface);
        tv_display_subtitle_2.setTypeface(regularTypeface);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // TextView.setTextSize(float) takes sp, giving an 18 sp name over two 12 sp subtitle rows.
        wyatv_display_name.setTextSize(18);
        tv_display_subtitle.setTextSize(12);
        tv_display_subtitle_2.setTextSize(12);

        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        // The first subtitle uses the primary colour at alpha 54, while the name and second
        // subtitle use the on-canvas colour at 87 and 54.
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));
        tv_display_subtitle_2.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        // rl_main gets the ripple because it is also the view whose click listener opens the
        // event.
        MyMiscUtil.applyRippleEffect(rl_main);
    }

    protected void _initContent() {
        // Precondition: feedItem must be an EventFeedItem, otherwise this cast throws a
        // ClassCastException.
        EventFeedItem eventFeedItem = (EventFeedItem) feedItem;
        this.event = eventFeedItem.getEvent();

        onCoreObjectUpdated();
    }

    // Getters/Setters

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        // Only replaces the field; the views keep showing the old event until onCoreObjectUpdated
        // runs again, though a click will already open the new one.
        this.event = event;
    }
}
