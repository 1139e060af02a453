/*
 * Renders a feed card for a core object: it inflates a fixed layout, binds its views, styles them
 * from the community palette, and fills them from the object's model data. FeedItemView's
 * constructor calls init, which inflates, injects, and then runs _initThematic before
 * _initContent. The content step builds tag chips, loads the avatar, and hides any text or image
 * that has no value. It also trims long supporting text to three lines after the first layout.
 * Clicking the card opens the feed item's override link when one is configured.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wefika.flowlayout.FlowLayout;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectTag;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.feed.object.DescriptiveCoreObjectFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.core.base.CoreObjectTagView;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.external.CardHeaderImageView;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.util.ArrayList;

public class DescriptiveCoreObjectFeedItemView extends FeedItemView {

    /**
     * Root container that both receives the ripple effect and the click listener set in
     * _initContent.
     */
    @InjectView(R.id.rl_root) InterceptRelativeLayout rl_root;

    @InjectView(R.id.tv_title) WyaTextView tv_title;
    @InjectView(R.id.tv_subtitle) WyaTextView tv_subtitle;
    @InjectView(R.id.tv_supporting_text) WyaTextView tv_supporting_text;

    @InjectView(R.id.iv_header_img) CardHeaderImageView iv_header_img;
    @InjectView(R.id.cv_root) CardView cv_root;
    @InjectView(R.id.iv_icon_img) WyaImageView iv_icon_img;
    @InjectView(R.id.fl_tags) FlowLayout fl_tags;

    @InjectView(R.id.rl_bg_img) RelativeLayout rl_bg_img;
    @InjectView(R.id.iv_bg_img) ImageView iv_bg_img;
    @InjectView(R.id.v_bg_img_mask) View v_bg_img_mask;

    /**
     * The super constructor calls init(), so this view is fully inflated and populated by the time
     * construction returns.
     */
    public DescriptiveCoreObjectFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        // Inflation must come before ButterKnife.inject, because the injector finds views by id
        // inside this view; both styling and content steps then rely on the injected fields.
        inflate(getContext(), R.layout.misc_descriptive_core_object_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    protected void _initThematic() {
        Typeface titleTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface subtitleTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        Typeface supportingTextTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_title.setTypeface(titleTypeface);
        tv_subtitle.setTypeface(subtitleTypeface);
        tv_supporting_text.setTypeface(supportingTextTypeface);

        // Community config values win when they parse as colours; otherwise the default for the
        // same key from MyCommunityConfig is used, separately for canvas and on-canvas.
        String canvasColorString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_canvas).trim();
        String onCanvasColorString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas).trim();

        if (!MyMiscUtil.isValidColor(canvasColorString)) {
            canvasColorString = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
        }

        if (!MyMiscUtil.isValidColor(onCanvasColorString)) {
            onCanvasColorString = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        }

        cv_root.setCardBackgroundColor(Color.parseColor(canvasColorString));

        // Only a canvas written exactly as six F digits after '#' counts as white (case is ignored
        // through toUpperCase); "#FFF" or an eight-digit form does not.
        Boolean whiteCanvas = canvasColorString.toUpperCase().equals("#FFFFFF");

        // Title Alpha (high emphasis)
        int titleAlpha = 87;
        // On a white canvas the title is drawn at alpha 100 rather than 87, while supporting text
        // goes the other way: 87 on white, 100 otherwise.
        if (whiteCanvas) {
            titleAlpha = 100;
        }

        // Subtitle Alpha (med emphasis)
        int subtitleAlpha = 54;

        // Supporting Text Alpha (high emphasis)
        int supportingTextAlpha = 87;
        if (!whiteCanvas) {
            supportingTextAlpha = 100;
        }

        // All three text colours derive from the same on-canvas colour and differ only in the
        // alpha passed to getColorWithAlpha: for a non-white canvas these are 87, 54 and 100.
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColorString, titleAlpha));
        tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColorString, subtitleAlpha));
        tv_supporting_text.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColorString, supportingTextAlpha));
    }

    protected void _initContent() {
        // Precondition: feedItem must be a DescriptiveCoreObjectFeedItem, otherwise this cast
        // throws a ClassCastException.
        final CoreObject coreObject = ((DescriptiveCoreObjectFeedItem) feedItem).getCoreObject();
        ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType());

        ArrayList<CoreObjectTag> coreObjectTags = CoreObjectModel.getCoreObjectTags(coreObject);
        // Clearing first keeps chips from piling up if content is initialised again on the same
        // view.
        fl_tags.removeAllViews();
        for (CoreObjectTag coreObjectTag: coreObjectTags) {
            CoreObjectTagView coreObjectTagView = new CoreObjectTagView(getContext());
            coreObjectTagView.setCoreObjectTag(coreObjectTag);

            // Each chip wraps its content and gets an 8 dp top and left margin, which spaces chips
            // apart as FlowLayout wraps them onto new lines.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            int px = MyMiscUtil.dpToPx(getContext(), 8);
            layoutParams.setMargins(px, px, 0, 0);

            fl_tags.addView(coreObjectTagView, layoutParams);
            fl_tags.setVisibility(View.VISIBLE);
        }

        // With an empty tag list the loop never shows the layout, so it is hidden here and takes
        // no space.
        if (fl_tags.getChildCount() == 0) {
            fl_tags.setVisibility(View.GONE);
        }

        String coreObjectAvatarUrl = CoreObjectModel.getAvatar(coreObject, profileSystem);
        // An empty avatar URL hides the icon entirely instead of leaving an empty slot; the string
        // is expected to be non-null.
        if (!coreObjectAvatarUrl.isEmpty()) {
            iv_icon_img.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(coreObjectAvatarUrl, iv_icon_img);
        } else {
            iv_icon_img.setVisibility(View.GONE);
        }

        String displayName = CoreObjectModel.getDisplayName(coreObject, profileSystem);
        String subtitle = CoreObjectModel.getCoreObjectSubtitle(coreObject);
        String supportingText = CoreObjectModel.getCoreObjectSupportingText(coreObject);

        tv_title.setText(displayName);
        tv_subtitle.setText(subtitle);
        tv_supporting_text.setText(supportingText);

        // Each text view is hidden when its string is empty, so a card with no subtitle collapses
        // that row.
        if (displayName.isEmpty()) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }

        if (subtitle.isEmpty()) {
            tv_subtitle.setVisibility(View.GONE);
        } else {
            tv_subtitle.setVisibility(View.VISIBLE);
        }

        if (supportingText.isEmpty()) {
            tv_supporting_text.setVisibility(View.GONE);
        } else {
            tv_supporting_text.setVisibility(View.VISIBLE);
        }

        // Line count is only known after layout, so truncation waits for the first layout change
        // of the supporting text.
        tv_supporting_text.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes truncation run once; the setText below
                // triggers another layout that would otherwise re-enter here.
                tv_supporting_text.removeOnLayoutChangeListener(this);
                if (tv_supporting_text.getLineCount() > 3) {
                    // getLineEnd(2) is the character offset where the third line ends; for example
                    // an offset of 120 keeps the first 117 characters plus "...", so the result
                    // stays at 120 characters.
                    int lastIndex = tv_supporting_text.getLayout().getLineEnd(2);
                    String truncatedString = tv_supporting_text.getText().subSequence(0, lastIndex - 3) + "...";
                    tv_supporting_text.setText(truncatedString);
                }
            }
        });

        // The override link comes from the feed item's config map under "override_core_link" and
        // is captured for the click listener; it is expected to be present and non-null.
        final String overrideLink = (String) feedItem.getConfigValues().get("override_core_link");

        // The ripple is only applied when there is a link to follow, so cards without one give no
        // touch feedback.
        if (!overrideLink.isEmpty()) {
            MyMiscUtil.applyRippleEffect(rl_root);
        }

        // With no override link a click only writes a log message and does not navigate.
        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!overrideLink.isEmpty()) {
                    MyLinkHelper.goToLink(overrideLink);
                } else {
                    MyLog.quickLog("DescripiveCoreObjectFeedItemView.onClick has not been implemented for feed items that don't have an override link yet.");
                }
            }
        });
    }
}
