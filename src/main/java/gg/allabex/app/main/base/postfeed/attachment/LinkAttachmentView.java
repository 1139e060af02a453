/*
 * Shows a link attached to a post as a themed card: the link's host name as a title over a preview
 * image, opening the link on tap. The data lives in the attachment's config map under url,
 * preview_title and preview_image_url. When no preview title is stored yet, updateContent shows a
 * loading mask and fetches a preview with TextCrawler. The callback writes the title, description
 * and first image into that map, then calls updateContent again to draw the result. init inflates
 * the layout, binds the views, applies colors and fonts, then renders.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.LinkAttachment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.LoadingMaskView;

import java.net.URI;

public class LinkAttachmentView extends AttachmentView{

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.ll_title)
    LinearLayout ll_title;

    @InjectView(R.id.iv_link)
    ImageView iv_link;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.lmv_link)
    LoadingMaskView lmv_link;

    @InjectView(R.id.iv_link_preview)
    ImageView iv_link_preview;

    @InjectView(R.id.cv_root)
    CardView cv_root;

    /**
     * The base class's attachment cast to LinkAttachment; notifyAttachmentUpdated refreshes it so
     * both references point at the same object.
     */
    protected LinkAttachment linkAttachment;

    public LinkAttachmentView(BaseActivity context, AttachmentObject attachmentObject) {
        super(context, attachmentObject);

        linkAttachment = (LinkAttachment)attachmentObject;
    }

    @Override
    protected void init(){
        super.init();
        // Inflation must come before ButterKnife.inject, which finds the ids among this view's new
        // children. _initThematic and updateContent then depend on the bound fields.
        inflate(this.getContext(), R.layout.misc_link_attachment_view, this);
        ButterKnife.inject(this);

        _initThematic();
        notifyAttachmentUpdated();
    }

    @Override
    protected void notifyAttachmentUpdated(){
        super.notifyAttachmentUpdated();

        // Re-cast from the base attachment so rendering uses whatever attachment the base class
        // now holds, not only the one given to the constructor.
        linkAttachment = (LinkAttachment)attachment;
        updateContent();
    }

    protected void _initThematic(){
        iv_link.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_link_black_24dp, "#FFFFFF"));

        Typeface contentTypefaceMedium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
        tv_title.setTypeface(contentTypefaceMedium);
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha("#FFFFFF", 100));

        ll_title.setBackground(MyMiscUtil.getRoundedRectangleWithColor(MyMiscUtil.getColorWithAlpha("#000000", 87)));

        rl_root.setClickable(true);
        MyMiscUtil.applyRippleEffect(rl_root);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    }

    protected void updateContent(){
        // A missing or empty url is only logged. The card stays as inflated, with no title, image
        // or click handler.
        final String url = linkAttachment.getAttachmentConfigValues().get("url");
        if(url == null || url.isEmpty()) {
            MyLog.quickLog("Something went wrong creating link attachment");
        }else{
            String previewTitle = linkAttachment.getAttachmentConfigValues().get("preview_title");
            String previewDescription = linkAttachment.getAttachmentConfigValues().get("preview_description");
            String previewImageUrl = linkAttachment.getAttachmentConfigValues().get("preview_image_url");
            // A stored preview_title marks the preview as already fetched. Its text is not
            // displayed here; only the host is.
            if(previewTitle!=null){
                try {
                    URI uri = new URI(url);
                    String domain = uri.getHost();

                    if(domain.startsWith("www."))
                        domain = domain.substring(4);

                    tv_title.setText(domain);
                }catch(Exception e){
                    tv_title.setText(url);
                }

                final String link = url;
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyLinkHelper.goToLink(link);
                    }
                });

                // previewImageUrl is null when the fetched page gave no images, because the
                // callback then never writes that key.
                MyImageParser.urlToImageView(previewImageUrl, iv_link_preview);

            }else{
                lmv_link.loading(true);
                lmv_link.setText("Loading Link Attachment...");

                String finalUrl = url;
                if(!finalUrl.toLowerCase().startsWith("http://") && !finalUrl.toLowerCase().startsWith("https://"))
                    finalUrl = "http://"+finalUrl;

                //Lower-case a leading "https" or "http" scheme
                finalUrl = finalUrl.replaceFirst("(?i)^https", "https");
                finalUrl = finalUrl.replaceFirst( "(?i)^http", "http" );

                TextCrawler textCrawler = new TextCrawler();

                textCrawler.makePreview(new LinkPreviewCallback() {
                    @Override
                    public void onPre() {

                    }

                    @Override
                    public void onPos(SourceContent sourceContent, boolean b) {
                        lmv_link.loading(false);
                        // Writes go to the attachment's own config map, so the fetched preview
                        // stays with it. The re-run of updateContent then takes the display branch
                        // whenever the page supplied a title.
                        attachment.getAttachmentConfigValues().put("preview_title", sourceContent.getTitle());
                        attachment.getAttachmentConfigValues().put("preview_description", sourceContent.getDescription());
                        if(sourceContent.getImages() != null && sourceContent.getImages().size() > 0)
                            attachment.getAttachmentConfigValues().put("preview_image_url", sourceContent.getImages().get(0));
                        updateContent();
                    }
                }, finalUrl);
            }
        }
    }

}
