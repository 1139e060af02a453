/*
 * Shows an article's cover page: banner and icon images, a bold title, a relative last-updated
 * line, the preview text and a fixed swipe hint. Its colours come from the article, with community
 * palette colours as fallbacks. newInstance stores the Article as JSON in the arguments, onCreate
 * reads it back into the article field with Jackson, and onCreateView inflates the layout, binds
 * the views and runs init. init styles first and then fills content. Both steps read the article
 * field and the bound views, so they only work after onCreate and ButterKnife.inject have run.
 */
package gg.allabex.app.main.base.article.page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.article.Article;
import gg.allabex.app.util.external.CardHeaderImageView;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class ArticleFrontCoverFragment extends BaseFragment {


    View rootView;

    @InjectView(R.id.rl_root_container)
    RelativeLayout rl_root_container;

    @InjectView(R.id.ll_inner_container)
    LinearLayout ll_inner_container;

    @InjectView(R.id.iv_cover)
    CardHeaderImageView iv_cover;

    @InjectView(R.id.iv_icon_img)
    WyaImageView iv_icon_img;

    @InjectView(R.id.tv_title)
    WyaTextView tv_title;

    @InjectView(R.id.tv_subtitle)
    WyaTextView tv_subtitle;

    @InjectView(R.id.tv_supporting_text)
    WyaTextView tv_supporting_text;

    @InjectView(R.id.tv_swipe_to_read)
    TextView tv_swipe_to_read;

    /**
     * Filled only in onCreate from the "articleString" argument, and read by both init steps.
     */
    Article article;

    protected void _initThematic() {
        Typeface bold = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
        Typeface regular = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_title.setTypeface(bold);
        tv_subtitle.setTypeface(regular);
        tv_supporting_text.setTypeface(regular);
        tv_swipe_to_read.setTypeface(regular);

        // Both colour strings are trimmed before validation, so surrounding whitespace does not
        // make an otherwise valid colour fail isValidColor and fall back to the palette.
        String article_bg_col = article.getArticleBackgroundColor();

        article_bg_col = article_bg_col.trim();

        String article_text_col = article.getArticleTextColor();

        article_text_col = article_text_col.trim();

        // An article background that fails validation is replaced by the community canvas colour,
        // and the text colour by the on-canvas colour, so Color.parseColor below only sees a
        // validated or configured value.
        if (!MyMiscUtil.isValidColor(article_bg_col)) {
            article_bg_col = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
        }

        if (!MyMiscUtil.isValidColor(article_text_col)) {
            article_text_col = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        }

        rl_root_container.setBackgroundColor(Color.parseColor(article_bg_col));

        // Only an exact white background, compared case-insensitively after trimming, takes the
        // first value of each pair below. For example "#ffffff" gives the title 100 and the
        // subtitle 24, while "#FAFAFA" gives 87 and 54.
        Boolean whiteCheckBool = article_bg_col.toUpperCase().equals("#FFFFFF");

        int title_text_alpha = whiteCheckBool ? 100 : 87;
        int subtitle_text_alpha = whiteCheckBool ? 24 : 54;
        int supporting_text_alpha = !whiteCheckBool ? 100 : 87;
        int swipe_alpha = whiteCheckBool ? 24 : 54;

        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(article_text_col, title_text_alpha));
        tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(article_text_col, subtitle_text_alpha));
        tv_supporting_text.setTextColor(MyMiscUtil.getColorWithAlpha(article_text_col, supporting_text_alpha));
        tv_swipe_to_read.setTextColor(MyMiscUtil.getColorWithAlpha(article_text_col, swipe_alpha));

        tv_title.setAllCaps(true);
        tv_swipe_to_read.setAllCaps(true);
        tv_swipe_to_read.setText("Swipe to read");
    }

    /**
     * Each image view is shown and loaded only when its URL is non-empty; otherwise it is set to
     * GONE so it takes no layout space.
     */
    protected void _initContent() {
        String coverImgUrl = article.getArticleBannerImage();

        if (!coverImgUrl.isEmpty()) {
            iv_cover.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(coverImgUrl, iv_cover);
        }
        else {
            iv_cover.setVisibility(View.GONE);
        }

        String iconImgUrl = article.getArticleIconImage();

        if (!iconImgUrl.isEmpty()) {
            iv_icon_img.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(iconImgUrl, iv_icon_img);
        }
        else {
            iv_icon_img.setVisibility(View.GONE);
        }

        String title = article.getArticleName();
        String prev = article.getArticlePreview();
        // PrettyTime formats the timestamp relative to the current time, so the subtitle reads
        // like "Last Updated: 3 days ago".
        String subtitle = "Last Updated: " + new PrettyTime().format(article.getArticleLastUpdateTimestamp());

        tv_title.setText(title);
        tv_subtitle.setText(subtitle);
        tv_supporting_text.setText(prev);

        // Title and preview collapse with GONE when their text is empty, and are made visible
        // again otherwise.
        if (title.isEmpty()) {
            tv_title.setVisibility(View.GONE);
        }
        else {
            tv_title.setVisibility(View.VISIBLE);
        }

        if (subtitle.isEmpty()) {
            tv_subtitle.setVisibility(View.GONE);
        }
        else {
            tv_subtitle.setVisibility(View.VISIBLE);
        }

        if (prev.isEmpty()) {
            tv_supporting_text.setVisibility(View.GONE);
        }
        else {
            tv_supporting_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreateView once the views are bound.
     */
    protected void init() {
        _initThematic();
        _initContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_article_front_cover, container, false);

        // Binding must come before init, which dereferences every injected field.
        ButterKnife.inject(this, rootView);

        init();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The article arrives only through the "articleString" argument written by newInstance. If
        // the bundle or the string is missing, or parsing throws, the exception is logged and
        // article stays null.
        if (getArguments() != null) {
            String articleString = getArguments().getString("articleString");

            if (articleString != null) {
                // Use articleString in this fragment
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    article = objectMapper.readValue(articleString, Article.class);
                } catch (Exception e) {
                    Log.e("JSON Parsing Error", e.toString());
                }
            }
        }
    }

    /**
     * The article goes into the arguments Bundle rather than a constructor, so it is still
     * available when the system recreates the fragment from its saved arguments.
     */
    public static ArticleFrontCoverFragment newInstance(Article article) {
        ArticleFrontCoverFragment fragment = new ArticleFrontCoverFragment();

        // Pass the Article object as an argument
        Bundle args = new Bundle();
        String articleString = null;
        try {
            // Pretty-printing only adds whitespace, which the reader in onCreate accepts just as
            // it accepts compact JSON. If serialization throws, a null string is stored under the
            // key, and onCreate skips it.
            articleString = new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(article);
        } catch (Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }
        args.putString("articleString", articleString); // This is a serialized string of the Article
        fragment.setArguments(args);

        return fragment;
    }
}
