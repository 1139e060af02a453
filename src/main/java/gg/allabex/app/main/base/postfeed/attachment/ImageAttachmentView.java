/*
 * Shows an image attached to a post; when the attachment holds only a bitmap, it uploads the
 * bitmap first and then shows the resulting URL. init inflates and binds the layout, styles the
 * information bar once, then calls notifyAttachmentUpdated, which recasts the attachment and calls
 * updateContent. updateContent loads the image when the config map holds a non-empty image_url.
 * Otherwise it writes the pending bitmap to a temporary PNG and uploads it; on success it stores
 * the returned URL in the same map, clears the bitmap and calls itself again. The config map thus
 * carries state between the upload callback and the display.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.ImageAttachment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyFileManager;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUploadableObject;
import gg.allabex.app.util.internal.upload.MyUploadHelper;
import gg.allabex.app.view.LoadingMaskView;
import gg.allabex.app.view.WyaImageView;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class ImageAttachmentView extends AttachmentView {

    // Values and Variables
    protected ImageAttachment imageAttachment;

    // Native UI Elements
    @InjectView(R.id.iv_image) WyaImageView iv_image;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.lmv_image) LoadingMaskView lmv_image;
    @InjectView(R.id.rl_image_information) RelativeLayout rl_image_information;
    @InjectView(R.id.tv_image_information) TextView tv_image_information;
    @InjectView(R.id.iv_image_information_icon) ImageView iv_image_information_icon;

    protected void init(){

        super.init();

        // Configure the host view
        inflate(getContext(), R.layout.misc_image_attachment_view, this);
        // Binding must come before _initThematic and updateContent, because both dereference the
        // widget fields.
        ButterKnife.inject(this);

        // Configure the content
        _initThematic();
        notifyAttachmentUpdated();
    }

    @Override
    protected void notifyAttachmentUpdated(){

        super.notifyAttachmentUpdated();

       // Throws ClassCastException if the inherited attachment is not an ImageAttachment.
       imageAttachment = (ImageAttachment) attachment;
        updateContent();
    }

    protected void _initThematic(){

        // The bar behind the caption gets a rounded rectangle in the on-canvas colour at alpha 87.
        // The caption text uses the canvas colour, the same colour updateContent uses to tint the
        // icon.
        rl_image_information.setBackground(
                MyMiscUtil.getRoundedRectangleWithColor(
                    MyMiscUtil.getColorWithAlpha(
                            MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                            87
                    )
                )
        );

        tv_image_information.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas)
        );

        tv_image_information.setTypeface(
                MyTheme.getTypefaceByKey(
                        MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM
                )
        );
    }

    protected void updateContent(){

        // A URL counts only if the value is non-null and, cast to String, non-empty. A non-String
        // value here would throw ClassCastException.
        if (
                // If there's a URL
                (imageAttachment.getAttachmentConfigValues().get("image_url") != null && !( (String) imageAttachment.getAttachmentConfigValues().get("image_url") ).isEmpty() )
        ) {

           // Turns off any loading state left by an upload, since the upload success callback also
           // reaches this branch.
           lmv_image.loading(false);

            // Convert to a URL and load it
            String image_url = (String) imageAttachment.getAttachmentConfigValues().get("image_url");
            // The image shown comes from the URL as modified by getAttachmentUrl, while the tap
            // handler is given the unmodified URL.
            MyImageParser.urlToImageView( MyImageUrlModifierModel.getAttachmentUrl(image_url), iv_image);
            iv_image.setOnClickImageUrl(image_url);

            // Set the information bar
            String source = (String) imageAttachment.getAttachmentConfigValues().get("source");
            // Only the sources camera and gallery show the bar, each with its own icon tinted in
            // the canvas colour. Any other value leaves the bar's visibility as the layout or an
            // earlier call set it.
            if ( source.equals("camera") ){

                rl_image_information.setVisibility(View.VISIBLE);
                iv_image_information_icon.setImageDrawable(MyMiscUtil.getColoredResource(
                        R.drawable.ic_photo_camera_black_24dp,
                        MyCommunityConfig.getColor(
                                R.string.core_cosmetic_palette_color_canvas)
                        )
                );

                tv_image_information.setText("Tap to Expand");
            }

            else if ( source.equals("gallery") ){

                rl_image_information.setVisibility(View.VISIBLE);
                iv_image_information_icon.setImageDrawable(MyMiscUtil.getColoredResource(
                                R.drawable.ic_photo_black_24dp,
                                MyCommunityConfig.getColor(
                                        R.string.core_cosmetic_palette_color_canvas)
                        )
                );

                tv_image_information.setText("Tap to Expand");
            }
        }

        else {

            // If there's a bitmap to upload
            if ( imageAttachment.getBitmapToUpload() != null ){

                lmv_image.setText("Uploading Image");
                lmv_image.loading(true);

                // Upload
                final String image_attachment_path = MyFileManager.getExternalDirFile().getAbsolutePath() + "/image_attachment_" + UUID.randomUUID().toString() + ".png";
                MyMiscUtil.bitmapToFile(imageAttachment.getBitmapToUpload(), image_attachment_path);

                MyUploadHelper.upload(new MyUploadableObject(new File(image_attachment_path)), "image_attachment", "core/core/" + MyMemory.getCurrentCoreId(), true, false, new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {

                        // The temporary file is deleted on failure as well as on success, so each
                        // upload leaves no file behind once its callback runs. On failure the
                        // bitmap is kept, and the attachment still has no URL.
                        new File(image_attachment_path).delete();
                        lmv_image.loading(false);
                        MyLog.quickToast("Something went wrong uploading icon");
                    }

                    @Override
                    public void onSuccess(MyResponse response, String responseString) {

                        new File(image_attachment_path).delete();
                        lmv_image.loading(false);
                        MyLog.quickLog("ResponseString: " + responseString);
                        // The response body is parsed as a JSON string, so a quoted value comes
                        // back with its quotes removed.
                        String url = new Gson().fromJson(responseString, String.class);
                        imageAttachment.getAttachmentConfigValues().put("image_url", url);
                        imageAttachment.setBitmapToUpload(null);
                        // Calling updateContent again now takes the URL branch. If the parsed URL
                        // is null or empty, it falls into the else path with the bitmap already
                        // cleared, and shows the generic error toast instead of uploading again.
                        updateContent();
                    }
                });
            }

            // No bitmap to upload. Something went wrong
            else {

                MyLog.quickToast("Something went wrong");
            }
        }
    }

    public ImageAttachmentView(BaseActivity hostingActivity, AttachmentObject attachment) {

        super(hostingActivity, attachment);
        // Throws ClassCastException when given any other kind of AttachmentObject, so this view
        // may only be built for image attachments.
        imageAttachment = (ImageAttachment) attachment;
    }
}
