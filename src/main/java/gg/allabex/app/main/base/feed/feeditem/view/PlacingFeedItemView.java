/*
 * Renders a player's placing as a feed card with name, rating and an optional avatar, and gives
 * placings 1, 2 and 3 their own card and text colours. init inflates the layout, binds the views,
 * applies the community theme in _initThematic, then _initContent reads the player and placing
 * from the feed item and calls onCoreObjectUpdated. That last call overrides the theme colours for
 * the top three placings. Tapping the main area opens the player's screen.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.Player;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.PlacingFeedItem;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PlayerModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class PlacingFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.cv_root)
    CardView cv_root;

    @InjectView(R.id.rl_main)
    RelativeLayout rl_main;

    @InjectView(R.id.rl_player_header_container)
    RelativeLayout rl_player_header_container;

    @InjectView(R.id.iv_player_avatar)
    ImageView iv_player_avatar;

    @InjectView(R.id.tv_player_name)
    TextView tv_player_name;

    @InjectView(R.id.tv_player_rating)
    TextView tv_player_rating;

    /**
     * Only the values 1, 2 and 3 change colours in onCoreObjectUpdated; any other value keeps the
     * colours that are already set.
     */
    protected int placing;
    protected Player player;

    public PlacingFeedItemView(BaseActivity parent, FeedItem feedItem) {
        super(parent, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_placing_feed_item_view, this);
        // Must follow inflate, since the injector looks up ids inside the hierarchy just added to
        // this view.
        ButterKnife.inject(this);

        _initThematic();
        // Must come after _initThematic: onCoreObjectUpdated dereferences player, and its placing
        // colours have to overwrite the theme colours, not the reverse.
        _initContent();
    }

    /**
     * Can be called again after player or placing change; it rewrites the texts and the avatar
     * each time.
     */
    protected void onCoreObjectUpdated() {
        tv_player_name.setText(player.getPlayerName());
        tv_player_rating.setText(player.getPlayerRating());

        // Placing 1 gets a light card with black text, while 2 and 3 get darker cards with white
        // text; for example, placing 4 matches no branch and keeps the canvas colours.
        if(placing == 1) {
            cv_root.setCardBackgroundColor(Color.parseColor("#f1c40f"));
            tv_player_name.setTextColor(MyMiscUtil.getColorWithAlpha("#000000", 87));
            tv_player_rating.setTextColor(MyMiscUtil.getColorWithAlpha("#000000", 54));
        }else if(placing == 2) {
            cv_root.setCardBackgroundColor(Color.parseColor("#95a5a6"));
            tv_player_name.setTextColor(MyMiscUtil.getColorWithAlpha("#FFFFFF", 87));
            tv_player_rating.setTextColor(MyMiscUtil.getColorWithAlpha("#FFFFFF", 54));
        }else if(placing == 3) {
            cv_root.setCardBackgroundColor(Color.parseColor("#d35400"));
            tv_player_name.setTextColor(MyMiscUtil.getColorWithAlpha("#FFFFFF", 87));
            tv_player_rating.setTextColor(MyMiscUtil.getColorWithAlpha("#FFFFFF", 54));
        }


        // With no user there is no avatar source, so the image is set to GONE and takes no space
        // in the layout instead of showing a stale or empty picture.
        if(player.getPlayerUser() != null) {
            MyImageParser.urlToImageView(
                    MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(player.getPlayerUser(), null)),
                    iv_player_avatar);
            iv_player_avatar.setVisibility(VISIBLE);
        }else {
            iv_player_avatar.setVisibility(GONE);
        }
    }

    protected void _initThematic() {
        Typeface readableMediumTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface readableContentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        tv_player_name.setTypeface(readableMediumTypeface);
        tv_player_rating.setTypeface(readableContentTypeface);

        // Default colours for any placing outside 1 to 3; the rating uses alpha 24 against 87 for
        // the name, so it appears fainter.
        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        tv_player_name.setTextColor(MyMiscUtil.getColorWithAlpha(
                CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_player_rating.setTextColor(MyMiscUtil.getColorWithAlpha(
                CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        MyMiscUtil.applyRippleEffect(rl_main);
        // The listener reads the player field when it is tapped, not when it is created, so it
        // follows the value _initContent assigns afterwards.
        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerModel.openActivityForPlayer(player);
            }
        });
    }

    protected void _initContent() {
        // Casts the generic feed item; any other FeedItem type throws ClassCastException here.
        player = ((PlacingFeedItem)feedItem).getPlayer();
        placing = ((PlacingFeedItem)feedItem).getPlacing();
        onCoreObjectUpdated();
    }
}
