/*
 * Renders one article page as a vertical stack of native views built from custom HTML-like markup.
 * newInstance stores the page as a JSON string in the fragment arguments, onCreate reads it back
 * with Jackson, and onCreateView binds the containers and then calls init. init picks the
 * background and text colours, parses the content with Jsoup and walks every element in document
 * order. For each allowed tag it asks getViewForTag for a view and getParams for its margins, then
 * adds it to the inner container. getViewForTag reads the textColor field that init sets, so the
 * colours must be resolved before any view is built.
 */
package gg.allabex.app.main.base.article.page;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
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
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.image.ImageActivity;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticlePageFragment extends BaseFragment {
    /**
     * Deserialized in onCreate from the fragment arguments. init reads its properties and content
     * and assumes it is non-null.
     */
    ArticlePage articlePage;

    /**
     * Colour string passed to MyMiscUtil.getColorWithAlpha for most text views. init replaces this
     * default with the page's textColor property or the community on-canvas colour before any view
     * is created.
     */
    String textColor = "#000000";

    /**
     * Filled by the generated ViewInjector during ButterKnife.inject in onCreateView. They are
     * null before that and after ViewInjector.reset.
     */
    @InjectView(R.id.rl_root_container) RelativeLayout rl_root_container;
    @InjectView(R.id.ll_inner_container) LinearLayout ll_inner_container;

    View rootView;

    /**
     * Must run after ButterKnife.inject, because it writes to both injected containers, and after
     * onCreate has set articlePage. Views are appended to ll_inner_container with addView, and
     * nothing here removes earlier children first.
     */
    protected void init() {
        Boolean showStatusBarPadding = false;

        // Color theme
        // Default color
        rl_root_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // Override with custom color if available
        if (articlePage.getProperties().get("color") != null && !articlePage.getProperties().get("color").isEmpty()) {
            String mainColor = articlePage.getProperties().get("color");
            // Drops the first and last characters before parsing, so a stored value such as
            // "\"#336699\"" becomes "#336699", which Color.parseColor accepts.
            mainColor = mainColor.substring(1, mainColor.length() - 1);
            rl_root_container.setBackgroundColor(Color.parseColor(mainColor));
        }

        // Text color: custom if available, otherwise the default
        if (articlePage.getProperties().get("textColor") != null && !articlePage.getProperties().get("textColor").isEmpty()) {
            textColor = articlePage.getProperties().get("textColor");
            // Same trimming as the background colour. The result stays a string because
            // getViewForTag passes it on to getColorWithAlpha.
            textColor = textColor.substring(1, textColor.length() - 1);
        } else {
            // Used when the page has no textColor property or an empty one.
            textColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        }

        // Only these custom tags produce views. Any other element, including the html, head and
        // body wrappers Jsoup adds, is walked but skipped. Each listed tag has a matching branch
        // in getViewForTag.
        String[] allowedTags = new String[]{"ah1", "ah2", "ap", "aimg", "aa", "av", "ahero", "afav"};
        // Jsoup parses the content as an HTML document and keeps unknown tags such as these as
        // elements with their attributes.
        Document doc = Jsoup.parse(articlePage.getContent());
        // getAllElements flattens the tree depth-first, starting with the document root itself. A
        // nested element therefore comes right after its parent and is also checked against
        // allowedTags.
        Elements allElements = doc.getAllElements();

        // Position in allElements, used to look up the flattened neighbours of each added view.
        Integer currentElementIndex = 0;

        String previousElement = "";
        String nextElement = "";

        Integer addedElementIndex = 0;

        // For an allowed tag, the view gets the element's inner HTML with XML entities decoded,
        // plus its data-* attributes as a map keyed without the data- prefix. For example, <aimg
        // data-src="x.png"> gives the dataset {src=x.png} and an empty inner HTML.
        for (Element element : allElements) {
            // Is tag allowed?
            if(Arrays.asList(allowedTags).contains(element.tag().toString().toLowerCase())) {
                // Build a view
                View toAddView = getViewForTag(element.tag().toString(), StringEscapeUtils.unescapeXml(element.html()), element.dataset());

                // Add view if it is not null
                if (toAddView != null) {
                    if (addedElementIndex == 0) {
                        if (toAddView instanceof ImageView) {
                            showStatusBarPadding = false;
                        }
                    }

                    // Get next element
                    try {
                        // Neighbours come from the full flattened element list, not from the added
                        // views. A skipped tag or a nested child can be the neighbour. When the
                        // lookup is out of range, the next tag is cleared.
                        nextElement = allElements.get((currentElementIndex+1)).tagName().toLowerCase();
                    } catch (Exception e) {
                        nextElement = "";
                    }

                    // Get previous element
                    try {
                        // Index 0 is the document root, which is never an allowed tag, so for any
                        // view added here this lookup stays in range.
                        previousElement = allElements.get((currentElementIndex-1)).tagName().toLowerCase();
                    } catch (Exception e) {}

                    // The tag is lowercased here too, matching the lowercase names that getParams
                    // compares against.
                    ll_inner_container.addView(toAddView, getParams(element.tagName().toLowerCase(), toAddView, previousElement, nextElement));

                    addedElementIndex ++;
                }
            }

            // Advanced for skipped and allowed elements alike, so it always equals the element's
            // index in allElements.
            currentElementIndex ++;
        }

        if (showStatusBarPadding) {
            // Statusbar padding
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                ll_inner_container.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Builds the LinearLayout params and margins for one view from its own tag and the tags of its
     * flattened neighbours. Every view starts with 12 dp above and below, converted to pixels, and
     * no side margins. The rules below only zero a vertical margin or add side margins.
     */
    public LinearLayout.LayoutParams getParams(String tagName, View toAddView, String previousElementTag, String nextElementTag) {
        // The page root element counts as no previous element
        if (previousElementTag.equals("apage")) {
            previousElementTag = "";
        }

        // Get base params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Images and links stretch to the container width; every other tag wraps its content in
        // both directions.
        if (tagName.equals("aimg") || tagName.equals("aa")) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int marginTop = MyMiscUtil.dpToPx(getContext(), 12);
        int marginBottom = MyMiscUtil.dpToPx(getContext(), 12);
        int marginLeft = 0;
        int marginRight = 0;

        // Individual configuration
        if ((previousElementTag.equals("") && tagName.equals("ahero")) ||
                (previousElementTag.equals("") && tagName.equals("aimg")) ||
                (previousElementTag.equals("aimg") && tagName.equals("ahero")) ||
                ((previousElementTag.equals("aa") || previousElementTag.equals("afav")) && (tagName.equals("aa") || tagName.equals("afav")))) {
            // Worked case with childless elements: an aimg that comes first gets top 0, and an
            // ahero right after that image also gets top 0, so the hero sits flush under it. Two
            // consecutive aa or afav views also touch, with no gap between them.
            marginTop = 0;
        }

        // Images never get a bottom margin. An aa or afav whose flattened next element is another
        // aa or afav also drops its bottom margin. For example, aa, aa, ap gives the first link
        // bottom 0 and the second link bottom 12 dp.
        if (tagName.equals("aimg") || ((tagName.equals("aa") || tagName.equals("afav")) && (nextElementTag.equals("aa") || nextElementTag.equals("afav")))) {
            marginBottom = 0;
        }

        // Text tags get 24 dp on each side; all other tags stay edge to edge horizontally.
        if (tagName.equals("ah1") || tagName.equals("ah2") || tagName.equals("ap")) {
            marginLeft = MyMiscUtil.dpToPx(getActivity(), 24);
            marginRight = MyMiscUtil.dpToPx(getActivity(), 24);
        } else if (tagName.equals("aimg")) {

        } else if (tagName.equals("aa")) {

        }

        // Apply margin
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        return params;
    }

    /**
     * Maps one tag name to a freshly built view. It uses the decoded inner HTML as text where the
     * tag shows text, and the data-* map for everything else. The comparison is case-sensitive
     * against lowercase names. A tag with no branch gets null, which init then skips.
     */
    public View getViewForTag(String tag, String html, Map<String, String> dataset) {
        if (tag.equals("ah1")) {
            TextView tv = new TextView(getActivity());
            // Html.fromHtml turns inline markup in the inner HTML, such as bold text, into styled
            // text.
            tv.setText(Html.fromHtml(html));
            tv.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 87));
            // setTextSize without a unit is in scaled pixels, so 24 here and 16 below follow the
            // user's font scale.
            tv.setTextSize(24);
            tv.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD));
            return tv;
        } else if (tag.equals("ah2")) {
            TextView tv = new TextView(getActivity());
            tv.setText(Html.fromHtml(html));
            // Uses the same colour string as ah1 and ap, but with 54 instead of 87 as the alpha
            // argument.
            tv.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 54));
            tv.setTextSize(16);
            tv.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
            return tv;
        } else if (tag.equals("ap")) {
            TextView tv = new TextView(getActivity());
            tv.setText(Html.fromHtml(html));
            tv.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 87));
            tv.setTextSize(16);
            tv.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
            return tv;
        } else if (tag.equals("aimg")) {
            ImageView iv = new ImageView(getActivity());

            // Falls back to an empty source when data-src is absent, so urlToImageView and the
            // click handler below always get a non-null string.
            String finalImageSource = "";
            if (dataset.get("src") != null) {
                finalImageSource = dataset.get("src");
            }
            MyImageParser.urlToImageView(finalImageSource, iv);

            iv.setAdjustViewBounds(true);
            // adjustViewBounds lets the height follow the image's aspect ratio inside the
            // full-width params from getParams. CENTER_CROP fills the bounds when the two do not
            // match.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The anonymous listener can only capture a final or effectively final local, and
            // finalImageSource is reassigned above, so it is copied here.
            final String finalFinalImageSource = finalImageSource;

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open image viewer
                    ImageActivity.openForImageUrl(finalFinalImageSource, getActivity());
                }
            });

            // Empty alt text when data-alt is missing keeps the content description non-null.
            String alt = "";
            if (dataset.get("alt") != null) {
                alt = dataset.get("alt");
            }

            iv.setContentDescription(alt);

            return iv;
        } else if (tag.equals("aa")) {
            // data-type "simple" selects the compact layout. Any other value, or no value, falls
            // through to the full link layout with a caption and an arrow.
            String type = "";
            if (dataset.containsKey("type")) {
                type = dataset.get("type");
            }

            if (type.equals("simple")) {
                // Inflated with the application context and no parent. Layout params come later
                // from getParams, when init adds the view.
                View linkView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_article_link_simple, null, false);
                final String finalHtml = html;

                String img = "";
                if (dataset.containsKey("img")) {
                    img = dataset.get("img");
                }

                final String link;
                if (dataset.containsKey("href")) {
                    link = dataset.get("href");
                } else {
                    link = "";
                }

                TextView tv_link_text = (TextView) linkView.findViewById(R.id.tv_link_text);
                ImageView iv_link_img = (ImageView) linkView.findViewById(R.id.iv_link_img);
                ImageView iv_go = (ImageView) linkView.findViewById(R.id.iv_go);
                RelativeLayout rl_link_root = (RelativeLayout) linkView.findViewById(R.id.rl_link_root);

                // Link text
                tv_link_text.setVisibility(View.VISIBLE);
                tv_link_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
                tv_link_text.setAllCaps(true);
                // Unlike the other text views, this colour comes from the community config rather
                // than the page's textColor field. The text is the raw inner HTML set as a plain
                // string, not Html.fromHtml output, so any tags inside it show literally.
                tv_link_text.setTextColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_canvas));
                tv_link_text.setText(finalHtml);

                // Icon
                iv_link_img.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the arrow's space in the layout while hiding
                // it.
                iv_go.setVisibility(View.INVISIBLE);

                // The icon made visible just above is hidden again when data-img is missing or
                // empty.
                if(!img.isEmpty()) {
                    iv_link_img.setVisibility(View.VISIBLE);
                    MyImageParser.urlToImageView(img, iv_link_img);
                } else {
                    iv_link_img.setVisibility(View.GONE);
                }

                // Ripple effect
                MyMiscUtil.applyRippleEffect(rl_link_root);

                final String finalLink = link;

                // Click listener
                rl_link_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the href exactly as stored; without data-href the link is the
                        // empty string.
                        MyLinkHelper.goToLink(finalLink);
                    }
                });

                return linkView;
            } else {
                View linkView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_article_link, null, false);

                TextView tv_link_pretext = (TextView) linkView.findViewById(R.id.tv_link_pretext);
                tv_link_pretext.setText("Go to link");
                tv_link_pretext.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 87));
                tv_link_pretext.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
                tv_link_pretext.setAllCaps(true);

                TextView tv_link_text = (TextView) linkView.findViewById(R.id.tv_link_text);
                tv_link_text.setText(Html.fromHtml(html));
                // The link text passes 24 as the alpha argument, lower than the caption's 87.
                tv_link_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 24));
                tv_link_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
                tv_link_text.setAllCaps(true);

                // Right arrow
                ImageView iv_go = (ImageView) linkView.findViewById(R.id.iv_go);
                // The arrow drawable is tinted with the community on-canvas colour rather than the
                // page text colour.
                iv_go.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_arrow_right_alt_white_24, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas)));

                // Image
                ImageView iv_link_img = (ImageView) linkView.findViewById(R.id.iv_link_img);
                String img = "";

                if (dataset.get("img") != null) {
                    img = dataset.get("img");
                }

                if(!img.isEmpty()) {
                    iv_link_img.setVisibility(View.VISIBLE);
                    MyImageParser.urlToImageView(img, iv_link_img);
                } else {
                    iv_link_img.setVisibility(View.GONE);
                }

                // Without data-href, no ripple and no click listener are attached to this view.
                if (dataset.get("href") != null) {
                    final String link = MyMiscUtil.trimDoubleQuotes(dataset.get("href"));

                    MyMiscUtil.applyRippleEffect(linkView.findViewById(R.id.rl_link_root));

                    // The listener sits on the whole inflated view, while the ripple is applied to
                    // its rl_link_root child.
                    linkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyLinkHelper.goToLink(link);
                        }
                    });
                }

                return linkView;
            }
        } else if (tag.equals("av")) {
            // A video reuses the full link layout with its own caption and a fixed icon, and it
            // opens data-embed-src instead of data-href.
            View videoView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_article_link, null, false);

            TextView tv_link_pretext = (TextView) videoView.findViewById(R.id.tv_link_pretext);
            tv_link_pretext.setText("Go to YouTube");
            tv_link_pretext.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 87));
            tv_link_pretext.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
            tv_link_pretext.setAllCaps(true);

            TextView tv_link_text = (TextView) videoView.findViewById(R.id.tv_link_text);

            // Empty inner HTML hides the second text line entirely.
            if(!html.isEmpty()) {
                tv_link_text.setVisibility(View.VISIBLE);
                tv_link_text.setText(Html.fromHtml(html));
                tv_link_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 24));
                tv_link_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
                tv_link_text.setAllCaps(true);
            } else {
                tv_link_text.setVisibility(View.GONE);
            }

            // Image
            ImageView iv_link_img = (ImageView) videoView.findViewById(R.id.iv_link_img);
                iv_link_img.setVisibility(View.VISIBLE);
                // The video icon is tinted with a fixed colour string, independent of page and
                // community colours.
                iv_link_img.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_video_library_24, "#FF0000"));

            // Right arrow
            ImageView iv_go = (ImageView) videoView.findViewById(R.id.iv_go);
            iv_go.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_arrow_right_alt_white_24, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas)));

            // As with the full link, click handling is attached only when data-embed-src is
            // present.
            if (dataset.get("embed-src") != null) {
                final String link = MyMiscUtil.trimDoubleQuotes(dataset.get("embed-src"));

                MyMiscUtil.applyRippleEffect(videoView.findViewById(R.id.rl_link_root));

                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyLinkHelper.goToLink(link);
                    }
                });
            }

            return videoView;
        } else if (tag.equals("ahero")) {
            // Title, subtitle and icon are each shown only when their data attribute exists and is
            // non-empty; otherwise they are hidden with GONE.
            View heroView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_article_hero, null, false);

            // Default colors
            String textColor = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_primary);
            // The local textColor above shadows the field. Hero text ignores the page text colour
            // and uses the on-primary config colour or data-text-color instead.
            String bgColor = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary);

            // Override if available
            if (dataset.containsKey("text-color")) {
                textColor = dataset.get("text-color");
            }

            // Override if available
            if (dataset.containsKey("bg-color")) {
                bgColor = dataset.get("bg-color");
            }

            // Title
            TextView tv_hero_title = (TextView) heroView.findViewById(R.id.tv_hero_title);

            if (dataset.containsKey("title")) {
                String heroTitle = dataset.get("title");

                // Set data
                if (heroTitle != null && !heroTitle.isEmpty()) {
                    tv_hero_title.setVisibility(View.VISIBLE);
                    tv_hero_title.setText(heroTitle);
                    tv_hero_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, and nothing here catches it. data-text-color and data-bg-color must
                    // therefore be colour strings it accepts, such as #RRGGBB.
                    tv_hero_title.setTextColor(Color.parseColor(textColor));
                } else {
                    // Hide view
                    tv_hero_title.setVisibility(View.GONE);
                }
            } else {
                // Hide view
                tv_hero_title.setVisibility(View.GONE);
            }

            // Subtitle
            TextView tv_hero_subtitle = (TextView) heroView.findViewById(R.id.tv_hero_subtitle);

            if (dataset.containsKey("subtitle")) {
                String heroSubtitle = dataset.get("subtitle");

                // Set data
                if (heroSubtitle != null && !heroSubtitle.isEmpty()) {
                    tv_hero_subtitle.setVisibility(View.VISIBLE);
                    tv_hero_subtitle.setText(heroSubtitle);
                    tv_hero_subtitle.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
                    tv_hero_subtitle.setTextColor(Color.parseColor(textColor));
                } else {
                    // Hide view
                    tv_hero_subtitle.setVisibility(View.GONE);
                }
            } else {
                // Hide view
                tv_hero_subtitle.setVisibility(View.GONE);
            }

            // Icon
            ImageView iv_hero_icon = (ImageView) heroView.findViewById(R.id.iv_hero_icon);

            if (dataset.containsKey("icon")) {
                String heroIcon = dataset.get("icon");

                // Set data
                if(heroIcon != null && !heroIcon.isEmpty()) {
                    iv_hero_icon.setVisibility(View.VISIBLE);
                    MyImageParser.urlToImageView(heroIcon, iv_hero_icon);
                } else {
                    // Hide view
                    iv_hero_icon.setVisibility(View.GONE);
                }
            } else {
                // Hide view
                iv_hero_icon.setVisibility(View.GONE);
            }

            // Background color
            RelativeLayout rl_hero_root = (RelativeLayout) heroView.findViewById(R.id.rl_hero_root);

            // Set bg color
            rl_hero_root.setBackgroundColor(Color.parseColor(bgColor));

            return heroView;
        } else if (tag.equals("afav")) {
            // Builds a favourite toggle on the compact link layout. Each state has its own text,
            // icon, colour and link. Texts and colours have defaults, while icons and links
            // default to the empty string.
            View linkView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_article_link_simple, null, false);

            String textFavorited = "Favorited";
            String textNotFavorited = "Favorite";

            if (dataset.containsKey("text-favorited")) {
                textFavorited = dataset.get("text-favorited");
            }

            if (dataset.containsKey("text-unfavorited")) {
                textNotFavorited = dataset.get("text-unfavorited");
            }

            String imgFavorited = "";
            if (dataset.containsKey("icon-favorited")) {
                imgFavorited = dataset.get("icon-favorited");
            }

            String imgNotFavorited = "";
            if (dataset.containsKey("icon-unfavorited")) {
                imgNotFavorited = dataset.get("icon-unfavorited");
            }

            String colorFavorited = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary);
            if (dataset.containsKey("color-favorited")) {
                colorFavorited = dataset.get("color-favorited");
            }

            String colorNotFavorited = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas);
            if (dataset.containsKey("color-unfavorited")) {
                colorNotFavorited = dataset.get("color-unfavorited");
            }

            final TextView tv_link_text = (TextView) linkView.findViewById(R.id.tv_link_text);
            final ImageView iv_link_img = (ImageView) linkView.findViewById(R.id.iv_link_img);
            ImageView iv_go = (ImageView) linkView.findViewById(R.id.iv_go);
            final RelativeLayout rl_link_root = (RelativeLayout) linkView.findViewById(R.id.rl_link_root);

            Boolean favorited = false;
            if (dataset.containsKey("is-favorited")) {
                // Only the exact string "1" counts as favorited; "true", "0" or an empty value all
                // start in the unfavorited state.
                favorited = dataset.get("is-favorited").equals("1");
            }

            String linkFavorite = "";
            if (dataset.containsKey("link-favorite")) {
                linkFavorite = dataset.get("link-favorite");
            }

            String linkUnfavorite = "";
            if (dataset.containsKey("link-unfavorite")) {
                linkUnfavorite = dataset.get("link-unfavorite");
            }

            // Final copies, so the anonymous callbacks and the click listener below can capture
            // them.
            final String finalLinkFavorite = linkFavorite;
            final String finalLinkUnfavorite = linkUnfavorite;

            final String finalTextNotFavorited = textNotFavorited;
            final String finalTextFavorited = textFavorited;

            final String finalColorNotFavorited = colorNotFavorited;
            final String finalImgNotFavorited = imgNotFavorited;

            final String finalColorFavorited = colorFavorited;
            final String finalImgFavorited = imgFavorited;

            // Link text
            tv_link_text.setVisibility(View.VISIBLE);
            tv_link_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
            tv_link_text.setAllCaps(true);

            if (favorited) {
                // Is favorited!
                tv_link_text.setTextColor(Color.parseColor(colorFavorited));
                tv_link_text.setText(textFavorited);
            } else {
                // Not favorited
                tv_link_text.setTextColor(Color.parseColor(colorNotFavorited));
                tv_link_text.setText(textNotFavorited);
            }

            // Icon
            iv_link_img.setVisibility(View.VISIBLE);
            iv_go.setVisibility(View.INVISIBLE);

            if (favorited) {
                // An empty icon or the literal "default" uses the built-in heart drawable tinted
                // with the state colour. Anything else is loaded through MyImageParser, which
                // reports back through one of three callbacks.
                if (!imgFavorited.isEmpty() && !imgFavorited.equals("default")) {
                    MyImageParser.urlToImageCallback(imgFavorited, iv_link_img, new MyImageParserCallback() {
                        @Override
                        public void onImageLoadedLocally(int resId) {
                            // A locally resolved resource id is tinted through getColoredResource.
                            Drawable coloredDrawable = MyMiscUtil.getColoredResource(resId, finalColorFavorited);
                            iv_link_img.setImageDrawable(coloredDrawable);
                        }

                        @Override
                        public void onImageLoadedRemotely(Bitmap img) {
                            BitmapDrawable coloredIcon = new BitmapDrawable(BaseApplication.getAppContext().getResources(), img);
                            // SRC_ATOP keeps the bitmap's alpha and paints its visible pixels in
                            // the state colour, so a remote icon shows as a single-colour shape.
                            coloredIcon.setColorFilter(Color.parseColor(finalColorFavorited), PorterDuff.Mode.SRC_ATOP);
                            iv_link_img.setImageDrawable(coloredIcon);
                        }

                        @Override
                        public void onImageLoadingFailed(Drawable errorDrawable) {
                            // On failure, the parser's error drawable is shown untinted.
                            iv_link_img.setImageDrawable(errorDrawable);
                        }
                    });
                } else {
                    iv_link_img.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_favorite_24, colorFavorited));
                }
            } else {
                if (!imgNotFavorited.isEmpty() && !imgNotFavorited.equals("default")) {
                    MyImageParser.urlToImageCallback(imgNotFavorited, iv_link_img, new MyImageParserCallback() {
                        @Override
                        public void onImageLoadedLocally(int resId) {
                            Drawable coloredDrawable = MyMiscUtil.getColoredResource(resId, finalColorNotFavorited);
                            iv_link_img.setImageDrawable(coloredDrawable);
                        }

                        @Override
                        public void onImageLoadedRemotely(Bitmap img) {
                            BitmapDrawable coloredIcon = new BitmapDrawable(BaseApplication.getAppContext().getResources(), img);
                            coloredIcon.setColorFilter(Color.parseColor(finalColorNotFavorited), PorterDuff.Mode.SRC_ATOP);
                            iv_link_img.setImageDrawable(coloredIcon);
                        }

                        @Override
                        public void onImageLoadingFailed(Drawable errorDrawable) {
                            iv_link_img.setImageDrawable(errorDrawable);
                        }
                    });
                } else {
                    iv_link_img.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_favorite_24, colorNotFavorited));
                }
            }

            // Ripple effect
            MyMiscUtil.applyRippleEffect(rl_link_root);

            // Click listener
            rl_link_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle based on the currently shown text
                    Boolean isFavorited = tv_link_text.getText().toString().equals(finalTextFavorited);
                    // Example: the view shows textNotFavorited, so isFavorited is false. The text,
                    // colour and icon switch to the favorited set, then link-favorite is opened.
                    // The next tap compares against the new text, goes the other way and opens
                    // link-unfavorite.
                    if (!isFavorited) {
                        tv_link_text.setText(finalTextFavorited);
                        tv_link_text.setTextColor(Color.parseColor(finalColorFavorited));

                        if (!finalImgFavorited.isEmpty() && !finalImgFavorited.equals("default")) {
                            MyImageParser.urlToImageCallback(finalImgFavorited, iv_link_img, new MyImageParserCallback() {
                                @Override
                                public void onImageLoadedLocally(int resId) {
                                    Drawable coloredDrawable = MyMiscUtil.getColoredResource(resId, finalColorFavorited);
                                    iv_link_img.setImageDrawable(coloredDrawable);
                                }

                                @Override
                                public void onImageLoadedRemotely(Bitmap img) {
                                    BitmapDrawable coloredIcon = new BitmapDrawable(BaseApplication.getAppContext().getResources(), img);
                                    coloredIcon.setColorFilter(Color.parseColor(finalColorFavorited), PorterDuff.Mode.SRC_ATOP);
                                    iv_link_img.setImageDrawable(coloredIcon);
                                }

                                @Override
                                public void onImageLoadingFailed(Drawable errorDrawable) {
                                    iv_link_img.setImageDrawable(errorDrawable);
                                }
                            });
                        } else {
                            Drawable coloredDrawable = MyMiscUtil.getColoredResource(R.drawable.baseline_favorite_24, finalColorFavorited);
                            iv_link_img.setImageDrawable(coloredDrawable);
                        }

                        MyLinkHelper.goToLink(finalLinkFavorite);
                    } else {
                        tv_link_text.setText(finalTextNotFavorited);
                        tv_link_text.setTextColor(Color.parseColor(finalColorNotFavorited));

                        if (!finalImgNotFavorited.isEmpty() && !finalImgNotFavorited.equals("default")) {
                            MyImageParser.urlToImageCallback(finalImgNotFavorited, iv_link_img, new MyImageParserCallback() {
                                @Override
                                public void onImageLoadedLocally(int resId) {
                                    Drawable coloredDrawable = MyMiscUtil.getColoredResource(resId, finalColorNotFavorited);
                                    iv_link_img.setImageDrawable(coloredDrawable);
                                }

                                @Override
                                public void onImageLoadedRemotely(Bitmap img) {
                                    BitmapDrawable coloredIcon = new BitmapDrawable(BaseApplication.getAppContext().getResources(), img);
                                    coloredIcon.setColorFilter(Color.parseColor(finalColorNotFavorited), PorterDuff.Mode.SRC_ATOP);
                                    iv_link_img.setImageDrawable(coloredIcon);
                                }

                                @Override
                                public void onImageLoadingFailed(Drawable errorDrawable) {
                                    iv_link_img.setImageDrawable(errorDrawable);
                                }
                            });
                        } else {
                            Drawable coloredDrawable = MyMiscUtil.getColoredResource(R.drawable.baseline_favorite_24, finalColorNotFavorited);
                            iv_link_img.setImageDrawable(coloredDrawable);
                        }

                        MyLinkHelper.goToLink(finalLinkUnfavorite);
                    }
                }
            });

            return linkView;
        } else {
            // Unknown tags produce no view; init checks for null before adding.
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_article_page, container, false);
        // Runs the generated ViewInjector, which fills rl_root_container and ll_inner_container;
        // init depends on both.
        ButterKnife.inject(this, rootView);

        init();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns the JSON string that newInstance wrote under the same key back into an
        // ArticlePage. Missing arguments or a parse failure are only logged, which leaves
        // articlePage null.
        if (getArguments() != null) {
            String articlePageString = getArguments().getString("articlePageString");

            try {
                if (articlePageString != null) {
                    articlePage = new ObjectMapper().readValue(articlePageString, ArticlePage.class);
                }
            } catch (Exception e) {
                Log.e("JSON Parsing Error", e.toString());
            }
        }
    }

    /**
     * Serialises the page to JSON with Jackson and stores it as a string argument, so the page is
     * available again when the system recreates the fragment. The pretty printer only changes
     * whitespace. If serialisation fails, the error is logged and the argument is left out of the
     * bundle.
     */
    public static ArticlePageFragment newInstance(ArticlePage articlePage) {
        ArticlePageFragment fragment = new ArticlePageFragment();
        Bundle args = new Bundle();

        try {
            args.putString("articlePageString", new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(articlePage));
        } catch (Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }

        fragment.setArguments(args);
        return fragment;
    }
}
