/*
 * Renders a page with two cards: one leading to the next article, shown only when one exists, and
 * one for sharing the current article. newInstance writes the Article to JSON with Jackson under
 * the argument articleString, and onCreate reads it back into the article field. onCreateView
 * inflates the layout, binds the views and calls init. init applies fonts, colours, icons and
 * fixed labels in _initThematic, then _initContent fills in article names, visibility and click
 * handlers. The next-article click either updates the hosting ArticleActivity in place or follows
 * an app link; the share click sends the article URL through a chooser.
 */
package gg.allabex.app.main.base.article.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.article.Article;
import gg.allabex.app.main.base.article.ArticleActivity;
import gg.allabex.app.model.ArticleModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.link.MyLinkHelper;

public class ArticleBackCoverFragment extends BaseFragment {

    /***********************************************************************************************
     * MEMBERS
     **********************************************************************************************/

    View rootView;
    /**
     * Set in onCreate from the articleString argument; _initContent reads its name and slug and
     * passes it to ArticleModel to find the next article.
     */
    Article article; /* The article referenced. */


    /***********************************************************************************************
     * XML VIEW BINDINGS
     **********************************************************************************************/

    @InjectView(R.id.rl_root_container)
    RelativeLayout rl_root_container;

    @InjectView(R.id.ll_inner_container)
    LinearLayout ll_inner_container;

    @InjectView(R.id.tv_next_article_header)
    TextView tv_next_article_header;

    @InjectView(R.id.rl_next_article)
    RelativeLayout  rl_next_article;

    @InjectView(R.id.tv_next_article)
    TextView tv_next_article;

    @InjectView(R.id.tv_next_article_title)
    TextView tv_next_article_title;

    @InjectView(R.id.iv_article_icon)
    ImageView iv_article_icon;

    @InjectView(R.id.iv_next_icon)
    ImageView iv_next_icon;

    @InjectView(R.id.tv_share_article_header)
    TextView tv_share_article_header;

    @InjectView(R.id.rl_share_article)
    RelativeLayout rl_share_article;

    @InjectView(R.id.tv_share_article)
    TextView tv_share_article;

    @InjectView(R.id.tv_share_article_title)
    TextView tv_share_article_title;

    @InjectView(R.id.iv_share_icon)
    ImageView iv_share_icon;

    /***********************************************************************************************
     * GLOBAL METHODS
     **********************************************************************************************/

    protected void _initThematic() {

        /* Initialize typefaces.  */
        Typeface boldTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
        Typeface mediumTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface regularTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        // Labels and titles on both cards get the bold face, while the two headers below get the
        // medium face.
        tv_next_article.setTypeface(boldTypeFace);
        tv_next_article_title.setTypeface(boldTypeFace);

        tv_share_article.setTypeface(boldTypeFace);
        tv_share_article_title.setTypeface(boldTypeFace);

        tv_next_article_header.setTypeface(mediumTypeFace);
        tv_share_article_header.setTypeface(mediumTypeFace);


        /* Color initializations */
        String canvasColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
        String onCanvasColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);

        // canvasColor is a colour string; it is parsed here for the background and compared as
        // text below to choose the alphas.
        rl_root_container.setBackgroundColor(Color.parseColor(canvasColor));

        int subtitleAlpha; /* The darker the color, the more opaque it is to see. */
        int articleNameAlpha;
        int headerTextAlpha;

        // Upper-cases before comparing, so #ffffff counts as white, but any other spelling, such
        // as #FFF, does not.
        Boolean isCanvasWhite =
                canvasColor.toUpperCase().equals("#FFFFFF");

        // On a white canvas the alphas are 87, 24 and 54 for label, article name and header; on
        // any other canvas they are 100, 54 and 87.
        subtitleAlpha = isCanvasWhite ? 87 : 100;
        articleNameAlpha = isCanvasWhite ? 24 : 54;
        headerTextAlpha = isCanvasWhite ? 54 : 87;


        // Both cards use the same three alphas on onCanvasColor, so each label, name and header
        // matches its counterpart on the other card.
        tv_next_article.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, subtitleAlpha));
        tv_next_article_title.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, articleNameAlpha));
        tv_next_article_header.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, headerTextAlpha));

        tv_share_article.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, subtitleAlpha));
        tv_share_article_title.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, articleNameAlpha));
        tv_share_article_header.setTextColor(MyMiscUtil.getColorWithAlpha(onCanvasColor, headerTextAlpha));

        /* Color tints */
        iv_article_icon.setImageDrawable(MyMiscUtil.getColoredResource(
                R.drawable.baseline_assignment_black_24,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)
        ));

        // The arrow is tinted with the on-canvas colour, while the article and share icons take
        // the primary colour.
        iv_next_icon.setImageDrawable(MyMiscUtil.getColoredResource(
                R.drawable.baseline_arrow_right_alt_white_24,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas)
        ));

        iv_share_icon.setImageDrawable(MyMiscUtil.getColoredResource(
                R.drawable.baseline_share_black_24,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)
        ));

        /* Ripple Effect */
        MyMiscUtil.applyRippleEffect(rl_next_article);

        // setAllCaps changes only how the text is displayed, so the mixed-case labels set below
        // appear in capitals.
        tv_next_article_title.setAllCaps(true);
        tv_next_article.setAllCaps(true);

        tv_next_article.setText("Go to next article");
        tv_next_article_header.setText("Next Article");

        // The share card gets the same ripple and caps treatment as the next-article card.
        MyMiscUtil.applyRippleEffect(rl_share_article);

        tv_share_article_title.setAllCaps(true);
        tv_share_article.setAllCaps(true);

        tv_share_article.setText("Share this article");
        tv_share_article_header.setText("Share Article");
    }

    protected void _initContent() {

        // A null result means there is no succeeding article, and the whole next-article section
        // is hidden below.
        final Article nextArticle = ArticleModel.getSucceedingArticle(article);

        if (nextArticle != null) {
            tv_next_article_header.setVisibility(View.VISIBLE);
            rl_next_article.setVisibility(View.VISIBLE);

            // The title shows the next article's name, while the label above keeps the fixed text
            // set in _initThematic.
            tv_next_article_title.setText(nextArticle.getArticleName());

            rl_next_article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextArticle == null) {
                        MyLog.quickToast("No succeeding articles.");
                        return;
                    }

                    /* Determine if in article activity or the dropout */
                    if (getActivity() instanceof ArticleActivity) {
                        // Inside ArticleActivity, the same activity loads the next article, with
                        // the id passed as a string, e.g. 42 becomes "42".
                        ArticleActivity activity = (ArticleActivity) getActivity();
                        activity.updateWithArticleId(Integer.toString(nextArticle.getArticleId()));
                    } else {
                        MyLinkHelper.goToLink("app://article/" + nextArticle.getArticleId());
                    }

                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden header and card take no layout space.
            tv_next_article_header.setVisibility(View.GONE);
            rl_next_article.setVisibility(View.GONE);
        }

        // Runs whether or not a next article exists, and reads the current article, which onCreate
        // must have restored.
        tv_share_article_title.setText(article.getArticleName());
        rl_share_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The configured URL prefix and the slug are joined with no separator added
                // between them.
                sendIntent.putExtra(Intent.EXTRA_TEXT, MyCommunityConfig.getString(R.string.core_config_article_url_prefix) + article.getArticleSlug());
                // createChooser asks the user to pick the receiving app, under the title Share
                // URL.
                startActivity(Intent.createChooser(sendIntent, "Share URL"));
            }
        });
    }

    protected void init() {

        // Theming runs first; _initContent keeps its colours and fixed labels while adding names,
        // visibility and listeners.
        _initThematic();
        _initContent();
    }

    /***
     * Required because we'll be inflating the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned from this method and its container
        // attaches it.
        rootView = inflater.inflate(R.layout.fragment_article_back_cover, container, false); /* Inflate the root view from the layout. */

        /* Bind xml resources. */
        ButterKnife.inject(this, rootView);

        /* Refer to "protected void init()" for main initialization, which executes now that the view has inflated. */
        init();

        return rootView;
    }

    /***
     * Executes before onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Check for passed arguments */
        if (getArguments() != null) {

            /* Check for the serialized article */
            String articleStringPayload= getArguments().getString("articleString");

            /* Initialize article */
            if (articleStringPayload != null) {
                try {
                    // Rebuilds the Article from the JSON written by newInstance; on any exception
                    // the error is logged and article is left unset.
                    article = new ObjectMapper().readValue(articleStringPayload, Article.class);
                } catch (Exception e) {
                    Log.e("JSON Parsing Error", e.toString());
                }
            }
        }
    }

    /***********************************************************************************************
     * CONSTRUCTOR
     **********************************************************************************************/

    public static ArticleBackCoverFragment newInstance(Article article) {
        ArticleBackCoverFragment fragment = new ArticleBackCoverFragment();

        String articleString = null;

        Bundle articleBundle = new Bundle();

        try {
            // Pretty-printed JSON of the article; onCreate reads it back with a plain
            // ObjectMapper, which ignores the extra whitespace.
            articleString = new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(article);
            articleBundle.putString("articleString", articleString);
        } catch (Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }

        // The bundle is attached even when serialization failed; it then lacks articleString, so
        // onCreate skips the parse.
        fragment.setArguments(articleBundle);
        return fragment;
    }
}
