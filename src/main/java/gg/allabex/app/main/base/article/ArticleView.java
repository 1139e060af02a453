/*
 * Shows one article inside a MaterialDialog. The static openForArticleId overloads pick a
 * FragmentManager and a Context, then build an ArticleView as the dialog's custom view. The
 * constructor stores the article id and FragmentManager and then calls init. init inflates the
 * layout, binds the views, paints the background and requests the full article with the id as a
 * post pair. On success the JSON goes to MyJSONParse, whose callback hands an Article to
 * _startArticle to fill the pager and attach the dot indicator; on failure only a toast appears.
 */
package gg.allabex.app.main.base.article;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/***
 * A separate component custom made to handle articles within a drop out view.
 * This class represents the root container element.
 */
public class ArticleView extends RelativeLayout {

    /***********************************************************************************************
     * XML VIEW BINDINGS
     **********************************************************************************************/

    @InjectView(R.id.rl_article_container)
    RelativeLayout rl_article_container;

    /**
     * Stays without an adapter until _startArticle runs after a successful response.
     */
    @InjectView(R.id.vp_article)
    ArticleViewPager vp_article;

    /**
     * Attached to vp_article only at the end of _startArticle, after the adapter is set.
     */
    @InjectView(R.id.piv_article)
    PageIndicatorView piv_article;

    /***********************************************************************************************
     * MEMBERS
     **********************************************************************************************/

    int articleId;
    /**
     * Supplied by the caller; getFragmentManager returns this field, and _startArticle builds the
     * page adapter on it.
     */
    FragmentManager fragmentManager;

    /***********************************************************************************************
     * INITIALIZATION
     **********************************************************************************************/

    public static void openForArticleId(int articleId, String headerText, BaseActivity baseActivity) {
        // From an activity, the support FragmentManager is used and the activity itself serves as
        // the dialog's Context.
        openForArticleId(articleId, headerText, baseActivity.getSupportFragmentManager(), baseActivity);
    }

    public static void openForArticleId(int articleId, String headerText, BaseFragment baseFragment) {
        // From a fragment, the child FragmentManager is used, so the page fragments are nested in
        // that fragment rather than its activity.
        openForArticleId(articleId, headerText, baseFragment.getChildFragmentManager(), baseFragment.getContext());
    }

    public static void openForArticleId(int articleId, String headerText, FragmentManager fm, Context context) {

        // The ArticleView, and so its request, is created before show; the true argument to
        // customView is MaterialDialog's wrapInScrollView flag.
        new MaterialDialog.Builder(context)
                .title(headerText)
                .customView(new ArticleView(context, articleId, fm), true)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show();
    }

    protected void init() {
        // Inflates misc_article_view into this view as parent, so the bound ids live under this
        // view.
        inflate(getContext(), R.layout.misc_article_view, this);
        // Must follow the inflate call, because the required views only exist after it and the
        // binding fails without them.
        ButterKnife.inject(this);

        _initThematic();
        // Runs last; the request needs articleId, which the constructor sets before calling init.
        _sendArticleRequest();
    }
    protected void _initThematic() {
        rl_article_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    }

    protected void _sendArticleRequest() {
        MyRequestHelper request = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();

        // The id is sent as a string, e.g. article 7 becomes articleId=7.
        postPairs.put("articleId", Integer.toString(articleId));

        MyRequestCallback requestCallback = new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                // Only a toast is shown, so the pager keeps no adapter and the indicator stays
                // unattached.
                MyLog.quickToast("Something went wrong. Are you sure you're connected to the internet?");
            }

            @Override
            public void onSuccess(MyResponse response, String json) {
                MyJSONParseCallback parseCallback = new MyJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        // The parse was asked for Article.class, so the result is cast to Article
                        // here.
                        Article article = (Article)object;
                        _startArticle(article);
                    }
                };

                MyJSONParse.asyncParse(json, Article.class, parseCallback);
            }
        };

        // Targets the GET_FULL_ARTICLE URL from MyUrlConfig and reports back through
        // requestCallback.
        request.setMyUrl(
                MyUrlConfig.getMyURL(
                        MyUrlConfig.GET_FULL_ARTICLE
                )
        )
                .setPostPairs(postPairs)
                .request(requestCallback);
    }

    /**
     * Indicator colours and animation are set first, and the indicator is attached last, to a
     * pager that already holds its adapter.
     */
    protected void _startArticle(Article article) {

        /* Initialize dots*/
        piv_article.setUnselectedColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_accent),
                        54
                )
        );
        // Selected dots take the full accent colour from getColor, while unselected ones use the
        // accent string passed with 54 to getColorWithAlpha.
        piv_article.setSelectedColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        piv_article.setAnimationType(AnimationType.THIN_WORM);

        // getFragmentManager returns the stored field, i.e. the support or child FragmentManager
        // chosen by openForArticleId.
        ArticlePageFragmentAdapter articlePageFragmentAdapter = new ArticlePageFragmentAdapter(getFragmentManager(), article);
        vp_article.setAdapter(articlePageFragmentAdapter);

        piv_article.setViewPager(vp_article);
    }

    /***********************************************************************************************
     * CONSTRUCTOR
     **********************************************************************************************/

    public ArticleView(Context context, int articleId, FragmentManager fragmentManager) {
        super(context);
        // Both fields are set before init, because init sends the request with articleId and
        // _startArticle later needs the FragmentManager.
        this.setArticleId(articleId);
        this.setFragmentManager(fragmentManager);
        this.init();
    }

    /***********************************************************************************************
     * GETTER AND SETTERS
     **********************************************************************************************/


    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
