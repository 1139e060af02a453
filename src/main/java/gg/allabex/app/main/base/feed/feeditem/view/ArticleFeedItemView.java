/*
 * Renders one article as a tappable card. init inflates the layout, binds its views, unwraps the
 * Article from the feed item, then styles the card and fills its content. Styling takes the card
 * and text colours from the article and falls back to palette colours when either string is not a
 * valid colour. A white card that the logged-in user has already read is greyed out. Content shows
 * the banner and icon only for non-empty URLs, sets the title, a relative last-update subtitle and
 * the preview text, and opens the article's app link on tap.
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

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.article.Article;
import gg.allabex.app.main.base.feed.object.ArticleFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.external.CardHeaderImageView;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class ArticleFeedItemView extends FeedItemView {

    /**
     * Both fields are set in init from the feed item, then read by both helpers and by the click
     * listener.
     */
    Article            article;
    ArticleFeedItem    articleFeedItem;

    @InjectView( R.id.tv_title )           WyaTextView           tv_title;
    @InjectView( R.id.tv_subtitle )        WyaTextView           tv_subtitle;
    @InjectView( R.id.tv_supporting_text ) WyaTextView           tv_supporting_text;
    @InjectView( R.id.iv_header_img )      CardHeaderImageView   iv_header_img;
    @InjectView( R.id.rl_root )            RelativeLayout        rl_root;
    @InjectView( R.id.cv_root )            CardView              cv_root;
    @InjectView( R.id.rl_bg_img )          RelativeLayout        rl_bg_img;
    @InjectView( R.id.iv_bg_img )          ImageView             iv_bg_img;
    @InjectView( R.id.v_bg_img_mask )      View                  v_bg_img_mask;
    @InjectView( R.id.iv_icon_img )        WyaImageView          iv_icon_img;

    public ArticleFeedItemView( BaseActivity baseActivity, FeedItem feedItem ) {
        super( baseActivity, feedItem );
    }

    /**
     * Order matters here: the layout must be inflated before ButterKnife.inject can find the
     * views, and both helpers need the injected views and the article. The cast throws
     * ClassCastException when the feed item is not an ArticleFeedItem.
     */
    @Override
    protected void init() {
        super.init();
        inflate( getContext(), R.layout.misc_article_feed_item_view, this );
        ButterKnife.inject( this );

        articleFeedItem = (ArticleFeedItem) feedItem;
        article         = articleFeedItem.getArticle();

        _initThematic();

        _initContent();
    }

    protected void _initThematic() {

        Typeface titleTypeface            = MyTheme.getTypefaceByKey( MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD );
        Typeface subtitleTypeface         = MyTheme.getTypefaceByKey( MyTheme.KEY_READABLE_CONTENT_TYPEFACE );

        tv_title          .setTypeface( titleTypeface );
        tv_subtitle       .setTypeface( subtitleTypeface );
        tv_supporting_text.setTypeface( subtitleTypeface );

        // Both strings are trimmed before validation, so spaces around an otherwise valid colour
        // do not trigger the fallback. A null from either getter would throw here.
        String cardBackgroundColor = article.getArticleBackgroundColor().trim();
        String textColor           = article.getArticleTextColor().trim();

        if ( !MyMiscUtil.isValidColor( cardBackgroundColor ) )
            cardBackgroundColor = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_canvas );
        if ( !MyMiscUtil.isValidColor( textColor ) )
            textColor = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_on_canvas );

        // Example: a background of "#ffffff" on an article already read parses to Color.WHITE, so
        // the card turns #D3D3D3 grey, while an unread one stays white.
        cv_root.setCardBackgroundColor( Color.parseColor( cardBackgroundColor ) );
        // Already-read articles on a white card are greyed out
        if ( Color.parseColor( cardBackgroundColor ) == Color.WHITE && article.getArticleReadByLoggedInUser() )
            cv_root.setCardBackgroundColor( Color.parseColor( "#D3D3D3" ) );

        // Tests the configured string, not the final card colour. A greyed read card therefore
        // still takes the white-background alphas, and other spellings of white, such as
        // "#FFFFFFFF", do not count as white.
        Boolean isBackgroundColorWhite  = cardBackgroundColor.toUpperCase().equals( "#FFFFFF" );

        // On white the title gets 100, the subtitle 24 and the supporting text 87; on any other
        // background they get 87, 54 and 100. Each value goes with the text colour into
        // getColorWithAlpha.
        int firstLevelReadability  = ( isBackgroundColorWhite ) ? 100 : 87;
        int secondLevelReadability = ( isBackgroundColorWhite ) ? 24  : 54;
        int thirdLevelReadability  = ( !isBackgroundColorWhite ) ? 100 : 87;

        tv_title           .setTextColor( MyMiscUtil.getColorWithAlpha( textColor, firstLevelReadability ) );
        tv_subtitle.setTextColor( MyMiscUtil.getColorWithAlpha( textColor, secondLevelReadability  ) );
        tv_supporting_text .setTextColor( MyMiscUtil.getColorWithAlpha( textColor, thirdLevelReadability ) );

        tv_title.setAllCaps( true );

        MyMiscUtil.applyRippleEffect( rl_root );
    }

    /**
     * Both image URLs are checked with isEmpty, so their getters must not return null. An empty
     * URL hides its image view instead of loading anything.
     */
    protected void _initContent() {

        String bannerImage  = article.getArticleBannerImage();

        if( !bannerImage.isEmpty() ) {

            iv_header_img.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(bannerImage, iv_header_img );

        }
        else {

            iv_header_img.setVisibility(GONE);

        }

        String iconImage    = article.getArticleIconImage();

        if( !iconImage.isEmpty() ) {

            iv_icon_img.setVisibility( VISIBLE );
            MyImageParser.urlToImageView( iconImage, iv_icon_img );

        }
        else {
            iv_icon_img.setVisibility( GONE );
        }

        String title = article.getArticleName();
        String supportingText = article.getArticlePreview();
        // PrettyTime formats the update timestamp relative to the current time, so the subtitle
        // text changes as the article ages.
        String subtitle       = "Last Updated: " + ( new PrettyTime().format( article.getArticleLastUpdateTimestamp() ) );

        tv_title.setText( title );
        tv_subtitle.setText( subtitle );
        tv_supporting_text.setText( supportingText );

        // An empty title or preview hides its text view, so the card collapses around the
        // remaining content.
        if( title.isEmpty() )
            tv_title .setVisibility( GONE );
        else tv_title.setVisibility( VISIBLE );

        if( subtitle.isEmpty() )
            tv_subtitle.setVisibility( GONE );
        else tv_subtitle.setVisibility( VISIBLE );

        if( supportingText.isEmpty() )
            tv_supporting_text .setVisibility( GONE );
        else tv_supporting_text.setVisibility( VISIBLE );

        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                MyLinkHelper.goToLink( "app://article/" + article.getArticleId() );

            }
        });
    }


}
