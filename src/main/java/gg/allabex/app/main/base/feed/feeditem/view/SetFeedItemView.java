/*
 * Renders one set as a card showing the round name, both players with score, rating and optional
 * avatar, and a start date. init inflates the set layout and binds its views. _initThematic then
 * applies typefaces, one-line truncation, palette colors and player click handlers. _initContent
 * pulls the Set out of the SetFeedItem into the shared set field and calls onCoreObjectUpdated to
 * fill the labels from it. The click handlers and the labels all read that one field.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.Set;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.SetFeedItem;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PlayerModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.SetModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SetFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.cv_root) CardView cv_root;
    @InjectView(R.id.ll_main) LinearLayout ll_main;
    @InjectView(R.id.tv_round_name) TextView tv_round_name;
    @InjectView(R.id.tv_player_1_name) TextView tv_player_1_name;
    @InjectView(R.id.tv_player_1_rating_after) TextView tv_player_1_rating_after;
    @InjectView(R.id.iv_player_1_avatar) WyaImageView iv_player_1_avatar;
    @InjectView(R.id.tv_player_2_name) TextView tv_player_2_name;
    @InjectView(R.id.tv_player_2_rating_after) TextView tv_player_2_rating_after;
    @InjectView(R.id.iv_player_2_avatar) WyaImageView iv_player_2_avatar;
    @InjectView(R.id.tv_timestamp) TextView tv_timestamp;

    @InjectView(R.id.rl_player_1) RelativeLayout rl_player_1;
    @InjectView(R.id.rl_player_2) RelativeLayout rl_player_2;

    // Data
    protected Set set;


    public SetFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }

    /** Initializes content and appearance */
    @Override
    protected void init() {
        super.init();

        // inject must follow inflate so the injected fields resolve, and both must come before
        // _initThematic, which uses those fields at once.
        inflate(getContext(), R.layout.misc_set_feed_item_view, this);
        ButterKnife.inject(this);

        // Themes
        _initThematic();

        // Other content
        _initContent();
    }

    /** Called when core object updated */
    protected void onCoreObjectUpdated() {
        // Rebuilds all set-dependent text and images from set. set, both set players and their
        // player objects must be non-null. Every view state is rewritten, so a second call fully
        // refreshes the card.
        Typeface readableContentTypefaceMedium = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface readableContentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        // Round name
        tv_round_name.setText(ProfileModel.getRoundShortName(set.getCoreProfile(), ProfileModel.getProfileSystemForCoreType(set.getCoreType())));

        // Player 1
        tv_player_1_name.setText("(" + SetModel.getSetPlayerScore(set.getSetSetPlayer1(), set) + ") " +
                set.getSetSetPlayer1().getSetPlayerPlayer().getPlayerName());
        // The name label above reads "(score) name", so a score of 2 puts "(2) " before the
        // player's name. The rating is shown as returned, with no formatting.
        tv_player_1_rating_after.setText(set.getSetSetPlayer1().getSetPlayerAfterRating());

        // Medium typeface for the winner
        if (SetModel.isSetPlayerWinner(set.getSetSetPlayer1(), set)) {
            // Each player is checked on its own. Both branches set the typeface, so a value left
            // from an earlier call is always overwritten.
            tv_player_1_name.setTypeface(readableContentTypefaceMedium);
            tv_player_1_rating_after.setTypeface(readableContentTypefaceMedium);
        }
        else {
            tv_player_1_name.setTypeface(readableContentTypeface);
            tv_player_1_rating_after.setTypeface(readableContentTypeface);
        }

        // An avatar appears only when the player has a linked user. That user's avatar URL is
        // turned into its thumbnail form before loading. Without a user, the image is removed from
        // the layout.
        if (set.getSetSetPlayer1().getSetPlayerPlayer().getPlayerUser() != null) {
            MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(set.getSetSetPlayer1().getSetPlayerPlayer().getPlayerUser(), null)), iv_player_1_avatar);
            iv_player_1_avatar.setVisibility(VISIBLE);
        }
        else {
            iv_player_1_avatar.setVisibility(GONE);
        }

        // Player 2
        tv_player_2_name.setText("(" + SetModel.getSetPlayerScore(set.getSetSetPlayer2(), set) + ") " +
                set.getSetSetPlayer2().getSetPlayerPlayer().getPlayerName());
        tv_player_2_rating_after.setText(set.getSetSetPlayer2().getSetPlayerAfterRating());

        // Medium typeface for the winner
        if (SetModel.isSetPlayerWinner(set.getSetSetPlayer2(), set)) {
            tv_player_2_name.setTypeface(readableContentTypefaceMedium);
            tv_player_2_rating_after.setTypeface(readableContentTypefaceMedium);
        }
        else {
            tv_player_2_name.setTypeface(readableContentTypeface);
            tv_player_2_rating_after.setTypeface(readableContentTypeface);
        }

        if (set.getSetSetPlayer2().getSetPlayerPlayer().getPlayerUser() != null) {
            MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(set.getSetSetPlayer2().getSetPlayerPlayer().getPlayerUser(), null)), iv_player_2_avatar);
            iv_player_2_avatar.setVisibility(VISIBLE);
        }
        else {
            iv_player_2_avatar.setVisibility(GONE);
        }

        // Start date
        Date startDate = ProfileModel.getStartDate(set.getCoreProfile(),
                ProfileModel.getProfileSystemForCoreType(set.getCoreType()));

        // Formats the start date as two-digit month, two-digit day and four-digit year, joined by
        // dashes, using the English locale rather than the device's. startDate must not be null,
        // or format throws.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        tv_timestamp.setText(sdf.format(startDate));
    }


    /** Thematic */
    protected void _initThematic() {
        // Typefaces
        MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        // Runs before _initContent assigns set, so only styling that does not depend on set
        // belongs here.
        Typeface readableContentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_round_name.setTypeface(readableContentTypeface);
        tv_timestamp.setTypeface(readableContentTypeface);

        // Truncate long text to a single line
        tv_player_1_name.setMaxLines(1);
        // Names and ratings for both players are capped at one line with a trailing ellipsis, so
        // long values cannot grow the row.
        tv_player_1_name.setEllipsize(TextUtils.TruncateAt.END);

        tv_player_2_name.setMaxLines(1);
        tv_player_2_name.setEllipsize(TextUtils.TruncateAt.END);

        tv_player_1_rating_after.setMaxLines(1);
        tv_player_1_rating_after.setEllipsize(TextUtils.TruncateAt.END);

        tv_player_2_rating_after.setMaxLines(1);
        tv_player_2_rating_after.setEllipsize(TextUtils.TruncateAt.END);

        // Cards
        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // Text colors
        tv_round_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        // Names use alpha argument 87. The round name, ratings and timestamp use 24, all over the
        // same on-canvas palette color.
        tv_player_1_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));

        tv_player_2_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));

        tv_player_1_rating_after.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        tv_player_2_rating_after.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));


        // Clickables on player
        rl_player_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads set at click time, not when the listener is created, because set is still
                // unassigned when _initThematic runs. The tap opens the activity for player 1's
                // player.
                PlayerModel.openActivityForPlayer(set.getSetSetPlayer1().getSetPlayerPlayer());
            }
        });

        rl_player_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerModel.openActivityForPlayer(set.getSetSetPlayer2().getSetPlayerPlayer());
            }
        });

    }


    /**
     * Casts the feed item to SetFeedItem, so this view must be built only for set items or the
     * cast throws.
     */
    protected void _initContent() {
        // Get data
        set = ((SetFeedItem)feedItem).getSet();

        // Process
        onCoreObjectUpdated();
    }

    public Set getSet() {
        return set;
    }

    /**
     * Only stores the new set. The labels keep the old data until onCoreObjectUpdated runs, while
     * the click handlers use the new set at once.
     */
    public void setSet(Set set) {
        this.set = set;
    }
}
