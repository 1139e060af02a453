/*
 * Renders a link attachment as a wider card: the page title, an optional description, the url as a
 * caption and a preview image, opening the link on tap. It reads url, preview_title,
 * preview_description and preview_image_url from the attachment's config map. When no title is
 * stored, it fetches one with TextCrawler, writes the results back into the map and re-runs
 * updateContent. AttachmentLinkHelper classifies the url, and the type changes the layout. Types 2
 * and 3 get a one-line title and no description. Type 3 also gets a play mask that loads the
 * link's url into iv_gif on tap.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;
import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.LinkAttachment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.attachmentlink.AttachmentLink;
import gg.allabex.app.util.internal.attachmentlink.AttachmentLinkHelper;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.LoadingMaskView;

public class _ArchivedLinkAttachmenetView extends AttachmentView {

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.riv_core_object_avatar)
    RoundedImageView riv_core_object_avatar;

    @InjectView(R.id.rl_inner_container)
    RelativeLayout rl_inner_container;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.tv_subtitle)
    TextView tv_subtitle;

    @InjectView(R.id.tv_instructions)
    TextView tv_instructions;

    @InjectView(R.id.rl_subtitle_container)
    RelativeLayout rl_subtitle_container;

    @InjectView(R.id.rl_right)
    RelativeLayout rl_right;

    @InjectView(R.id.cv_right)
    CardView cv_right;

    @InjectView(R.id.iv_link_preview)
    ImageView iv_link_preview;

    @InjectView(R.id.lmv_link)
    LoadingMaskView lmv_link;

    @InjectView(R.id.rl_link_preview)
    RelativeLayout rl_link_preview;

    @InjectView(R.id.iv_play)
    ImageView iv_play;

    @InjectView(R.id.rl_play_mask)
    RelativeLayout rl_play_mask;

    @InjectView(R.id.iv_gif)
    ImageView iv_gif;

    /**
     * The base attachment cast to LinkAttachment. notifyAttachmentUpdated refreshes it so it never
     * lags behind the base field.
     */
    protected LinkAttachment linkAttachment;

    public _ArchivedLinkAttachmenetView(BaseActivity context, AttachmentObject attachmentObject) {
        super(context, attachmentObject);

        linkAttachment = (LinkAttachment)attachmentObject;
    }

    @Override
    protected void init(){
        super.init();
        // Inflate before inject, because the injector requires every bound id to exist among the
        // new children.
        inflate(this.getContext(), R.layout.misc_archived_link_attachment_view, this);
        ButterKnife.inject(this);

        _initThematic();
        notifyAttachmentUpdated();
    }

    @Override
    protected void notifyAttachmentUpdated(){
        super.notifyAttachmentUpdated();

        // Re-cast from the base attachment so updateContent reads whichever attachment the base
        // class currently holds.
        linkAttachment = (LinkAttachment)attachment;
        updateContent();
    }
    protected void _initThematic(){
        Typeface contentTypefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface contentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        Typeface contentTypefaceItalic = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC);

        tv_title.setTypeface(contentTypefaceBold);
        tv_subtitle.setTypeface(contentTypeface);
        tv_instructions.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
        tv_instructions.setTypeface(contentTypefaceItalic);
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 100));
        tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
        tv_instructions.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));

        // Backgrounds and text colors come from the community palette through MyCommunityConfig,
        // so the card follows the configured theme.
        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        rl_right.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
        cv_right.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        // rl_inner_container takes the clicks: it carries the ripple here and receives the link
        // listener in updateContent.
        rl_inner_container.setClickable(true);
        MyMiscUtil.applyRippleEffect(rl_inner_container);

        iv_play.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
        rl_play_mask.setBackgroundColor(MyMiscUtil.getColorWithAlpha("#000000", 54));

        cv_right.setPadding(0, 0, 0, 0);
    }

    protected void updateContent() {
        String url = (String)linkAttachment.getAttachmentConfigValues().get("url");
        // A missing or empty url is only logged. The card keeps its inflated state, with no text,
        // image or click handler.
        if(url == null || url.isEmpty()) {
            MyLog.quickLog("Something went wrong creating link attachment");
        }else{
            String title = (String)linkAttachment.getAttachmentConfigValues().get("preview_title");
            String subtitle = (String)linkAttachment.getAttachmentConfigValues().get("preview_description");
            String imgUrl = (String)linkAttachment.getAttachmentConfigValues().get("preview_image_url");
            // A stored title means the preview was already fetched. A null or empty description
            // hides its whole container, so no blank row is left.
            if(title!=null){
                tv_title.setText(title);
                if(subtitle!=null && !subtitle.isEmpty()) {
                    rl_subtitle_container.setVisibility(View.VISIBLE);
                    tv_subtitle.setText(subtitle);
                }else{
                    rl_subtitle_container.setVisibility(View.GONE);
                }
                // The caption and the click target both use the url as stored, not the
                // http-normalized form built for fetching.
                tv_instructions.setText(url);

                final String link = url;
                rl_inner_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyLinkHelper.goToLink(link);
                    }
                });

                MyImageParser.urlToImageView(imgUrl, iv_link_preview);

                // Classifies the stored url. For any type other than 2 or 3, the title may wrap to
                // two lines, the description shows, and both the play mask and iv_gif are hidden.
                final AttachmentLink attachmentLink = AttachmentLinkHelper.getAttachmentLink(url);
                if(attachmentLink.getType() != 3 && attachmentLink.getType () != 2){
                    tv_title.setMaxLines(2);
                    tv_title.setEllipsize(TextUtils.TruncateAt.END);

                    tv_subtitle.setVisibility(View.VISIBLE);
                    rl_play_mask.setVisibility(View.GONE);
                    iv_gif.setVisibility(View.GONE);
                }
                else {
                    // Types 2 and 3 limit the title to one line and hide tv_subtitle. Only type 3
                    // then sets up the play mask.
                    tv_title.setMaxLines(1);
                    tv_title.setEllipsize(TextUtils.TruncateAt.END);

                    tv_subtitle.setVisibility(View.GONE);

                    if(attachmentLink.getType() == 3) {
                        rl_play_mask.setVisibility(View.VISIBLE);
                        iv_gif.setVisibility(View.GONE);

                        // Tapping the mask loads attachmentLink.getUrl() into iv_gif and swaps the
                        // mask for it. That image is fetched only on demand, not when the card is
                        // drawn.
                        rl_play_mask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyImageParser.urlToImageView(attachmentLink.getUrl(), iv_gif);
                                iv_gif.setVisibility(View.VISIBLE);
                                rl_play_mask.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }else{
                // The loading mask stays on until onPos turns it off.
                lmv_link.loading(true);
                lmv_link.setText("Loading Link Attachment...");

                String finalUrl = url;

                if(!finalUrl.toLowerCase().startsWith("http://") && !finalUrl.toLowerCase().startsWith("https://"))
                    finalUrl = "http://"+finalUrl;

                finalUrl = finalUrl.replaceAll("(?i)https", "https");
                finalUrl = finalUrl.replaceAll( "(?i)http", "http" );

                TextCrawler textCrawler = new TextCrawler();

                textCrawler.makePreview(new LinkPreviewCallback() {
                    @Override
                    public void onPre() {

                    }

                    @Override
                    public void onPos(SourceContent sourceContent, boolean b) {
                        // The values go into the attachment's own config map. The following
                        // updateContent then renders instead of fetching, provided the page
                        // supplied a title.
                        lmv_link.loading(false);
                        attachment.getAttachmentConfigValues().put("preview_title", sourceContent.getTitle());
                        attachment.getAttachmentConfigValues().put("preview_description", sourceContent.getDescription());

                        // Only the first image is kept. With no images, preview_image_url is never
                        // written, so the display pass reads null for it.
                        if(sourceContent.getImages() != null && sourceContent.getImages().size() > 0)
                            attachment.getAttachmentConfigValues().put("preview_image_url", sourceContent.getImages().get(0));

                        updateContent();
                    }
                }, finalUrl);
            }
        }

    }
}
