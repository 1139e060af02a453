/*
 * Renders one player as a feed card with name, rating and an optional avatar, and a tap on the
 * main area opens that player's screen. init inflates and binds the layout, applies theme
 * typefaces and colours in _initThematic, then _initContent takes the player from the feed item
 * and calls onCoreObjectUpdated. When the player has no matches, that method tries to replace the
 * rating with a value from the player's profile. If that attempt fails, the rating text is kept.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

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
import gg.allabex.app.main.base.feed.object.PlayerFeedItem;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PlayerModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class PlayerFeedItemView extends FeedItemView {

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

    protected Player player;

    public PlayerFeedItemView(BaseActivity parent, FeedItem feedItem) {
        super(parent, feedItem);
    }

    /**
     * Bindings have to exist before either helper runs, and player has to be set before
     * onCoreObjectUpdated uses it.
     */
    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_player_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    protected void onCoreObjectUpdated() {
        tv_player_name.setText(player.getPlayerName());
        tv_player_rating.setText(player.getPlayerRating());
        // Overrides the readable typeface from _initThematic on every update, which also undoes a
        // regular typeface left by an earlier fallback.
        tv_player_rating.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));

        // A player without a user gets no avatar, and the image is set to GONE.
        if(player.getPlayerUser() != null) {
            MyImageParser.urlToImageView(
                    MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(player.getPlayerUser(), null)),
                    iv_player_avatar);
            iv_player_avatar.setVisibility(VISIBLE);
        }else {
            iv_player_avatar.setVisibility(GONE);
        }

        // Fallback for players without matches: every step that can fail runs before the typeface
        // and text change, so an exception from a missing user, profile or detail leaves the bold
        // rating unchanged.
        if(!PlayerModel.hasMatches(player)) {
            try {
                String xP = ProfileModel.getProfileDetail(player.getPlayerUser().getCoreProfile(), 11).getValue();
                tv_player_rating.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
                tv_player_rating.setText(xP);
            }catch (Exception e) {
                // Nothing
            }
        }
    }

    protected void _initThematic() {
        Typeface readableMediumTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface readableContentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        tv_player_name.setTypeface(readableMediumTypeface);
        // The rating typeface set here is replaced by onCoreObjectUpdated, which _initContent
        // calls right after.
        tv_player_rating.setTypeface(readableContentTypeface);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        tv_player_name.setTextColor(MyMiscUtil.getColorWithAlpha(
                CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));
        // The rating text gets alpha 24 against 87 for the name, so it shows fainter.
        tv_player_rating.setTextColor(MyMiscUtil.getColorWithAlpha(
                CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        MyMiscUtil.applyRippleEffect(rl_main);
        // The click handler reads player when tapped, so it uses the value assigned in
        // _initContent.
        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerModel.openActivityForPlayer(player);
            }
        });
    }

    protected void _initContent() {
        // Throws ClassCastException if the feed item is not a PlayerFeedItem.
        player = ((PlayerFeedItem)feedItem).getPlayer();
        onCoreObjectUpdated();
    }
}
