/*
 * Renders one article series as a tappable card that shows only its name. init inflates the
 * layout, binds the views, unwraps the series from the feed item, then styles and fills the card
 * in that order. The colours come from the community palette's primary pair rather than from the
 * series, with the canvas pair as a fallback when a configured value is not a valid colour.
 * Tapping opens a feed link built from the series id.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.article.ArticleSeries;
import gg.allabex.app.main.base.feed.object.ArticleSeriesFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaTextView;

public class ArticleSeriesFeedItemView extends FeedItemView {

    ArticleSeries articleSeries;
    ArticleSeriesFeedItem articleSeriesFeedItem;

    @InjectView( R.id.tv_title )           WyaTextView tv_title;
    @InjectView( R.id.rl_root )            RelativeLayout rl_root;
    @InjectView( R.id.cv_root )            CardView cv_root;

    public ArticleSeriesFeedItemView( BaseActivity baseActivity, FeedItem feedItem ) {
        super( baseActivity, feedItem );
    }

    /**
     * The layout must be inflated before injection. The cast throws ClassCastException for any
     * feed item that is not an ArticleSeriesFeedItem.
     */
    @Override
    protected void init() {
        super.init();
        inflate( getContext(), R.layout.misc_article_series_feed_item_view, this );
        ButterKnife.inject( this );

        articleSeriesFeedItem = (ArticleSeriesFeedItem) feedItem;
        articleSeries = articleSeriesFeedItem.getArticleSeries();

        _initThematic();

        _initContent();
    }

    protected void _initThematic() {

        Typeface titleTypeface            = MyTheme.getTypefaceByKey( MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD );
        MyTheme.getTypefaceByKey( MyTheme.KEY_READABLE_CONTENT_TYPEFACE );

        tv_title.setTypeface( titleTypeface );

        String backgroundColor = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_primary ).trim();
        String textColor       = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_on_primary ).trim();

        // Each colour falls back on its own, so a valid primary background can be paired with the
        // canvas text colour when only the text entry fails the check.
        if ( !MyMiscUtil.isValidColor( backgroundColor ) )
            backgroundColor = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_canvas );
        if ( !MyMiscUtil.isValidColor( textColor ) )
            textColor = MyCommunityConfig.getString( R.string.core_cosmetic_palette_color_on_canvas );

        cv_root.setCardBackgroundColor( Color.parseColor( backgroundColor ) );

        // Only the exact string #FFFFFF, in any letter case, counts as white here. On white the
        // title is drawn with alpha 100, otherwise with 87.
        Boolean isBackgroundColorWhite  = backgroundColor.toUpperCase().equals( "#FFFFFF" );

        int firstLevelReadability  = ( isBackgroundColorWhite ) ? 100 : 87;
        int secondLevelReadability = ( isBackgroundColorWhite ) ? 24  : 54;
        int thirdLevelReadability  = ( !isBackgroundColorWhite ) ? 100 : 87;

        tv_title           .setTextColor( MyMiscUtil.getColorWithAlpha( textColor, firstLevelReadability ) );

        MyMiscUtil.applyRippleEffect( rl_root );
    }

    protected void _initContent() {

        String articleSeriesName  = articleSeries.getArticleSeriesName();

        tv_title.setText( articleSeriesName );

        // An empty name hides the title. getArticleSeriesName must not return null, since isEmpty
        // is called on its result.
        if( articleSeriesName.isEmpty() )
            tv_title .setVisibility( GONE );
        else tv_title.setVisibility( VISIBLE );

        // The series id is read at tap time and appended to a fixed feed-link prefix.
        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                MyLinkHelper.goToLink( "app://feed/29/articleSeriesId=" + articleSeries.getArticleSeriesId() );

            }
        });
    }

}
