/*
 * Shows a post attachment that refers to a core object: its name, an optional subtitle, an avatar,
 * a tap-to-open prompt and a list of details. init inflates the layout, binds the widgets through
 * ButterKnife and styles them once in _initThematic. It then calls notifyAttachmentUpdated, which
 * recasts the inherited attachment and calls updateContent to fill the widgets. updateContent and
 * the click listener both read the coreObjectAttachment field, so calling notifyAttachmentUpdated
 * again after the attachment changes redraws the view and retargets the tap.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.CoreObjectAttachment;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class CoreObjectAttachmentView extends AttachmentView {

    // Values and Variables
    protected CoreObjectAttachment coreObjectAttachment;

    // Native UI Elements
    @InjectView(R.id.tv_core_object_name) TextView tv_core_object_name;
    @InjectView(R.id.riv_core_object_avatar) RoundedImageView riv_core_object_avatar;
    @InjectView(R.id.rl_inner_container) RelativeLayout rl_inner_container;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tv_subtitle) TextView tv_subtitle;
    @InjectView(R.id.tv_instructions) TextView tv_instructions;
    @InjectView(R.id.rl_subtitle_container) RelativeLayout rl_subtitle_container;
    @InjectView(R.id.rl_right) RelativeLayout rl_right;
    @InjectView(R.id.cv_right) CardView cv_right;
    @InjectView(R.id.rv_details) RecyclerView rv_details;

    protected void init(){

        super.init();

        // Configure the host view
        inflate(getContext(), R.layout.misc_core_object_attachment_view, this);
        // Fills the @InjectView fields from the layout just inflated into this view. Every method
        // below dereferences those fields, so this call must come before _initThematic and
        // notifyAttachmentUpdated.
        ButterKnife.inject(this);

        // Configure the content
        _initThematic();
        notifyAttachmentUpdated();
    }

    @Override
    protected void notifyAttachmentUpdated(){

        super.notifyAttachmentUpdated();

        // Throws ClassCastException if the inherited attachment is not a CoreObjectAttachment. The
        // cast is redone here so that updateContent works on whatever the inherited field now
        // holds.
        coreObjectAttachment = (CoreObjectAttachment) attachment;
        updateContent();
    }

    protected void _initThematic(){

        Typeface logo_typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
        Typeface content_typeface_bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface content_typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        tv_core_object_name.setTypeface(logo_typeface);
        tv_subtitle.setTypeface(content_typeface_bold);
        tv_instructions.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        54)
        );

        tv_instructions.setTypeface(content_typeface);

        // The name gets the on-primary palette colour at alpha 100, while the subtitle and the
        // instructions share that colour at alpha 54. The two levels of text therefore differ only
        // in alpha.
        tv_core_object_name.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        100
                )
        );

        tv_subtitle.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        54
                )
        );

        tv_instructions.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        54
                )
        );

        rl_root.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)
        );

        rl_right.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark)
        );

        cv_right.setCardBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas)
        );

        // Made clickable from the start so that the ripple applied next reacts to touches. The
        // listener itself is attached only in updateContent.
        rl_inner_container.setClickable(true);
        MyMiscUtil.applyRippleEffect(rl_inner_container);

        cv_right.setPadding(0, 0, 0, 0);

        // Setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostingActivity);
        rv_details.setLayoutManager(layoutManager);
        // LinearLayoutManager lays the detail rows out vertically by default. Fixed size tells
        // RecyclerView that changes to the adapter's items do not alter its own dimensions.
        rv_details.setHasFixedSize(true);
    }

    protected void updateContent(){

        // With no core object the method changes nothing. The widgets keep the text, avatar,
        // listener and adapter from any earlier call, or the layout defaults on the first call.
        if ( coreObjectAttachment.getCoreObject() != null ) {

            /*
                Core Object Name
             */
            tv_core_object_name.setText(CoreObjectModel.getDisplayName(coreObjectAttachment.getCoreObject(), null));

            /*
                Core Object Subtitle
             */
            String core_object_subtitle = CoreObjectModel.getCoreObjectSubtitle(coreObjectAttachment.getCoreObject());

            // A null or empty subtitle hides the whole container with GONE, so it takes no space.
            // For example, a subtitle of "" leaves only the name shown.
            if ( core_object_subtitle != null && !core_object_subtitle.isEmpty() ){

                rl_subtitle_container.setVisibility(View.VISIBLE);
                tv_subtitle.setText(core_object_subtitle);
            }

            else {

                rl_subtitle_container.setVisibility(View.GONE);
            }

            /*
                Core Object Avatar
             */
            MyImageParser.urlToImageView(CoreObjectModel.getAvatar(coreObjectAttachment.getCoreObject(), null), riv_core_object_avatar);

            /*
                Core Object Instructions
             */
            tv_instructions.setText("Tap here to view profile");
            // The listener reads the coreObjectAttachment field at tap time rather than capturing
            // the current object. After notifyAttachmentUpdated swaps the attachment, a tap opens
            // the core object the field then holds.
            rl_inner_container.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CoreObjectActivity.openForCoreObject(coreObjectAttachment.getCoreObject(), hostingActivity);
                        }
                    }
            );

            /*
                DetailsAdapter setup
             */
            DetailsAdapter detailsAdapter = new DetailsAdapter();
            detailsAdapter.setCoreObjectDetailArrayList(CoreObjectModel.getCoreObjectDetailSet(coreObjectAttachment.getCoreObject()).getDetails());
            rv_details.setAdapter(detailsAdapter);
        }
    }

    public CoreObjectAttachmentView(BaseActivity hostingActivity, AttachmentObject attachment) {

        super(hostingActivity, attachment);
        // Throws ClassCastException when given any other kind of AttachmentObject, so this view
        // may only be built for core object attachments.
        coreObjectAttachment = (CoreObjectAttachment) attachment;
    }
}
