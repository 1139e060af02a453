/*
 * Renders one compact feed card for a single core object, showing its avatar, display name and
 * optional subtitle, and opening the object's screen when tapped. init inflates the layout, binds
 * the views, applies typefaces and palette colors, and then loads content from the feed item. The
 * content step pulls the core object out of the feed item into a field, and onCoreObjectUpdated
 * fills the views from that field. The click handler reads the same field when it fires, so a
 * value passed to setCoreObject is what opens on the next tap.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.feed.object.CompactCoreObjectFeedItem;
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

/**
 * Compact feed item view showing a core object's avatar, name and subtitle
 */
public class CompactCoreObjectFeedItemView extends FeedItemView {

    // <editor-fold desc="INJECTIONS">
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.cv_root) CardView cv_root;
    @InjectView(R.id.rl_main) InterceptRelativeLayout rl_main;
    @InjectView(R.id.wyaiv_avatar_post_header) WyaImageView wyaiv_avatar_post_header;
    /**
     * Bound from the tv_display_name id even though the field carries a different prefix.
     */
    @InjectView(R.id.tv_display_name) WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle) TextView tv_display_subtitle;
    // </editor-fold>

    protected CoreObject coreObject;

    public CompactCoreObjectFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    /**
     * Order matters: inflate must add the layout before ButterKnife can find views in it. Both
     * theming and content then use the bound fields, so they must run after injection.
     */
    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_compact_core_object_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }


    /**
     * Requires coreObject to be set. The profile system is chosen by the object's core type, and
     * both name and avatar are resolved through it.
     */
    protected void onCoreObjectUpdated() {
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType(
                coreObject.getCoreType());

        String displayName = ProfileModel.getDisplayName(
                coreObject.getCoreProfile(), profileSystem);
        wyatv_display_name.setText(displayName);

        String avatarImageUrl = ProfileModel.getAvatar(coreObject.getCoreProfile(), profileSystem);

        // A null avatar URL leaves the image view untouched, so it keeps whatever image it already
        // had.
        if (avatarImageUrl != null) {
            MyImageParser.urlToImageView(
                    MyImageUrlModifierModel.getThumbnailUrl(avatarImageUrl),
                    wyaiv_avatar_post_header);
        }

        String coreObjectSubtitle = CoreObjectModel.getCoreObjectSubtitle(coreObject);
        // Both null and "" hide the subtitle with GONE, so it takes no space and the name stands
        // alone.
        if (coreObjectSubtitle == null || coreObjectSubtitle.isEmpty()) {
            tv_display_subtitle.setVisibility(GONE);
        } else {
            tv_display_subtitle.setText(coreObjectSubtitle);
            tv_display_subtitle.setVisibility(VISIBLE);
        }

        // The listener reads the coreObject field at click time, not the value it had when the
        // listener was set.
        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreObjectActivity.openForCoreObject(coreObject, getContext());
            }
        });
    }

    protected void _initThematic() {
        Typeface boldTf = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface tf = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        wyatv_display_name.setTypeface(boldTf);
        tv_display_subtitle.setTypeface(tf);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_canvas));

        wyatv_display_name.setTextSize(18f);
        tv_display_subtitle.setTextSize(12f);
        // The name uses the on-canvas palette color with alpha argument 87. The subtitle uses the
        // primary color with 54.
        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary),
                54));

        MyMiscUtil.applyRippleEffect(rl_main);
    }

    protected void _initContent() {
        // The feed item must be a CompactCoreObjectFeedItem, or this cast throws
        // ClassCastException during init.
        coreObject = ((CompactCoreObjectFeedItem) feedItem).getCoreObject();

        onCoreObjectUpdated();
    }

    public CoreObject getCoreObject() {
        return coreObject;
    }

    /**
     * Only stores the object. The views are not redrawn until onCoreObjectUpdated runs, but the
     * click target changes at once.
     */
    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
