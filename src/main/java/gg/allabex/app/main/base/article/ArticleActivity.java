/*
 * ArticleActivity shows one article fetched from the server as a swipeable set of pages. onCreate
 * inflates the layout, binds the views, and reads the article id from the intent, stopping early
 * if a deep-link id is rejected. It then themes the toolbar with the community palette and posts
 * the id to the full-article URL. On success the JSON is parsed into an Article, the toolbar is
 * recolored from the article's own colors, and a ViewPager is filled with
 * ArticlePageFragmentAdapter. The page indicator card is shown only when there are at least two
 * pages.
 */
package gg.allabex.app.main.base.article;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ArticleActivity extends BaseActivity {
    @InjectView(R.id.rl_article_container)
    RelativeLayout rl_article_container;
    @InjectView(R.id.vp_article)
    ViewPager vp_article;
    @InjectView(R.id.piv_article)
    PageIndicatorView piv_article;
    @InjectView(R.id.cv_indicator)
    CardView cv_indicator;
    @InjectView(R.id.tb_article)
    Toolbar tb_article;
    @InjectView(R.id.rl_tb_create_post_header)
    RelativeLayout rl_tb_create_post_header;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;
    @InjectView(R.id.lmv_article)
    LoadingMaskView lmv_article;

    /**
     * Null until the first successful parse; each later success replaces it.
     */
    Article article;
    /**
     * Sent as the articleId POST value; stays "-1" only if no value is read from the intent.
     */
    String articleId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.inject(this);

        _retrieveInputs();
        // _retrieveInputs calls finish() for a non-numeric deep-link id, and this return then
        // skips toolbar setup and the network request.
        if (isFinishing()) {
            return;
        }
        _initThematic();
        _initToolbar();
        _sendArticleRequest();
    }



    /*
    INIT
     */

    protected void _initThematic() {
        rl_article_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    }

    @SuppressWarnings("deprecation")
    protected void _initToolbar() {
        setSupportActionBar(tb_article);
        // Top padding equal to the status bar height moves the toolbar content below the status
        // bar.
        tb_article.setPadding(
                0,
                MyMiscUtil.getStatusBarHeight(),
                0,
                0);

        tb_article.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        Drawable backWhiteDrawable = MyMiscUtil.getDrawableWithTint(
                getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp),
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));

        iv_toolbar_logo.setImageDrawable(backWhiteDrawable);

        // On API 11 and above, the theme's selectableItemBackground gives the back area touch
        // feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes this screen instead of moving within the pager.
                finish();
            }
        });
    }

    @SuppressWarnings("deprecation")
    protected void updateToolbarThematic(Article article) {
        // The palette colors are the fallbacks whenever the article's own colors cannot be parsed.
        int backgroundColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas);
        int onBackgroundColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas);
        String title = "";
        // Both parses share one catch, so a failure keeps whatever was assigned before it. For
        // example, background "#FF0000" with an unparseable text color gives a red toolbar with
        // the default on-canvas text color.
        try {
            backgroundColor = Color.parseColor(article.getArticleBackgroundColor());
            onBackgroundColor = Color.parseColor(article.getArticleTextColor());
        } catch (Exception e) {
            // default color used
        }
        title = article.getArticleName();

        tb_article.setBackgroundColor(backgroundColor);

        Drawable backWhiteDrawable = MyMiscUtil.getDrawableWithTint(
                getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp),
                onBackgroundColor);

        iv_toolbar_logo.setImageDrawable(backWhiteDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD));
        tv_toolbar_title_text.setTextColor(onBackgroundColor);
        tv_toolbar_title_text.setMaxLines(1);
        tv_toolbar_title_text.setEllipsize(TextUtils.TruncateAt.END);
        // The title is upper-cased on a single line and ends with an ellipsis if too long; a null
        // name reaches toUpperCase and throws.
        tv_toolbar_title_text.setText(title.toUpperCase());
    }

    protected void _sendArticleRequest() {
        // The placeholder title remains after a failed request, because only the success path
        // replaces it.
        tv_toolbar_title_text.setText("Loading...");
        lmv_article.loading(true);

        MyRequestHelper mh = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("articleId", articleId);
        mh.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_FULL_ARTICLE))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        // On failure the loading mask is hidden and nothing else changes, so the
                        // pager keeps any earlier article.
                        MyLog.quickToast("Something went wrong. Are you sure you're connected to the internet?");
                        lmv_article.loading(false);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String rawJSON) {
                        // Parsing is asynchronous, so the mask stays up until onParseFinished.
                        // That callback stores the result in the field before building the pages.
                        MyJSONParse.asyncParse(rawJSON, Article.class, new MyJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object output) {
                                lmv_article.loading(false);
                                article = (Article) output;
                                _startArticle(article);
                            }
                        });
                    }
                });
    }

    protected void _startArticle(Article article) {
        updateToolbarThematic(article);
        String articleContent = article.getArticleContent();
        // Replaces the upper-cased title set by updateToolbarThematic with the name as stored.
        tv_toolbar_title_text.setText(article.getArticleName());

        vp_article.setPageTransformer(true, new DepthPageTransformer());
        ArticlePageFragmentAdapter articlePageFragmentAdapter = new ArticlePageFragmentAdapter(getSupportFragmentManager(), article);
        vp_article.setAdapter(articlePageFragmentAdapter);
        // Clears the indicator's pager before binding it again, so every load, including one from
        // updateWithArticleId, starts from an unbound indicator.
        piv_article.setViewPager(null);
        piv_article.setViewPager(vp_article);

        // The accent color string is passed with 54 as the alpha argument for unselected dots.
        piv_article.setUnselectedColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_accent),
                        54));
        piv_article.setSelectedColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        piv_article.setAnimationType(AnimationType.SLIDE);

        // For example, one content page with no back cover gives a count of 1, so the card is
        // hidden. One page plus a back cover gives 2, so the card is shown.
        if (articlePageFragmentAdapter.getCount() < 2) {
            cv_indicator.setVisibility(View.GONE);
        } else {
            cv_indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the id and repeats the whole request, which rebuilds the toolbar, adapter and
     * indicator for the new article.
     */
    public void updateWithArticleId(String articleId) {
        this.articleId = articleId;
        _sendArticleRequest();
    }

    /*
    HELPER
     */

    protected void _retrieveInputs() {
        // getExtras() is dereferenced directly, so this relies on the starting intent carrying
        // extras.
        articleId = getIntent().getExtras().getString("articleId");

        //BELOW CODE IS FOR ALLOWANCE OF DEEP_LINK INITIATED ARTICLE START
        Intent intent = getIntent();
        boolean is_deep_link_flag = intent.getBooleanExtra("is_deep_link_flag", false);
        // Only deep-link starts are checked: the same "articleId" extra is read again and must be
        // numeric, or a toast is shown and the activity finishes.
        if (is_deep_link_flag) {
            String temp_articleId = intent.getStringExtra("articleId");
            if (!MyMiscUtil.isNumeric(temp_articleId)) {
                MyLog.quickToast("Invalid article ID provided.");
                finish();
                return;
            }
            articleId = temp_articleId;
        }
        //DEEP_LINK INITIATED ARTICLE END
    }

    /*
    APP ACTIVITY STARTER
     */

    public static void startForArticleId(String articleId) {
        // Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required, since Android
        // rejects a non-Activity start without it.
        Intent intent = new Intent(BaseApplication.getAppContext(),ArticleActivity.class);
        intent.putExtra("articleId", articleId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

}
