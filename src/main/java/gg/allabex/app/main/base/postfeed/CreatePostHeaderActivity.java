/*
 * Builds a screen for writing a post: the user types text, adds attachments, and submits the
 * result to the server. Attachments can be gallery or camera images, shared images, links found in
 * the text, or a core object picked through search. onCreate first restores the camera target and
 * reads the recipient from the launching intent's extras. init then injects the views, styles the
 * toolbar, editor and option rows, wires the submit button, fills the author row and applies any
 * shared content. Every attachment goes through addAttachment into an AttachmentContainerView that
 * is created on first use, and its list is what onSubmitPostHeader sends. Results from search, the
 * gallery and the camera come back through onActivityResult.
 */
package gg.allabex.app.main.base.postfeed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.ImageAttachment;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.postfeed.attachment.AttachmentContainerView;
import gg.allabex.app.main.search.SearchActivity;
import gg.allabex.app.model.AttachmentModel;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PostModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.external.Regex;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyFileManager;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyPrettyTime;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.upload.CompressAsyncTask;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

public class CreatePostHeaderActivity extends BaseActivity {

    /**
     * These are request codes for startActivityForResult. onActivityResult tests them only after
     * SearchActivity.RESULT_CORE_OBJECT, so a code equal to that one would be handled as a core
     * object result.
     */
    static final int REQUEST_IMAGE_CAPTURE = 2;
    static final int REQUEST_IMAGE_PICK = 3;

    /**
     * Target file of the camera capture. openCamera sets it before the camera is launched, and it
     * is read back on REQUEST_IMAGE_CAPTURE. The image is written to EXTRA_OUTPUT rather than
     * returned in the result intent. It is kept in the saved state, because the screen may be
     * recreated while the camera app is in front.
     */
    Uri captureImageUri;

    /**
     * These fields are filled by ButterKnife.inject in init and stay null until then, so nothing
     * earlier in onCreate may touch them.
     */
    @InjectView(R.id.tb_create_post_header) Toolbar tb_create_post_header;
    @InjectView(R.id.ll_container) LinearLayout ll_container;
    @InjectView(R.id.et_text) EditText et_text;
    @InjectView(R.id.rl_tb_create_post_header) RelativeLayout rl_tb_create_post_header;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.fab_create_post_header) FloatingActionButton fab_create_post_header;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;
    @InjectView(R.id.v_mask) View v_mask;
    @InjectView(R.id.sv_container) ScrollView sv_container;
    @InjectView(R.id.v_et_text_bottom_line) View v_et_text_bottom_line;
    @InjectView(R.id.rl_avatar_container) RelativeLayout rl_avatar_container;
    @InjectView(R.id.wyaiv_avatar_post_header) WyaImageView wyaiv_avatar_post_header;
    @InjectView(R.id.wyatv_display_name) WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle) TextView tv_display_subtitle;
    @InjectView(R.id.tv_timestamp) TextView tv_timestamp;
    @InjectView(R.id.ll_to_core_object) LinearLayout ll_to_core_object;
    @InjectView(R.id.tv_to) TextView tv_to;
    @InjectView(R.id.tv_display_name_to_core) WyaTextView tv_display_name_to_core;

    //other options
    @InjectView(R.id.ll_other_options_container) LinearLayout ll_other_options_container;
    /**
     * In each attach row, the outer container controls visibility and background color, and the
     * inner container takes the click and the ripple.
     */
    @InjectView(R.id.rl_attach_core_object_button_container) RelativeLayout rl_attach_core_object_button_container;
    @InjectView(R.id.rl_attach_core_object_button_inner_container) RelativeLayout rl_attach_core_object_button_inner_container;
    @InjectView(R.id.iv_attach_core_object_button) ImageView iv_attach_core_object_button;
    @InjectView(R.id.tv_attach_core_object_button) TextView tv_attach_core_object_button;
    @InjectView(R.id.v_divider_1) View v_divider_1;
    @InjectView(R.id.rl_attach_image_button_container) RelativeLayout rl_attach_image_button_container;
    @InjectView(R.id.rl_attach_image_button_inner_container) RelativeLayout rl_attach_image_button_inner_container;
    @InjectView(R.id.iv_attach_image_button) ImageView iv_attach_image_button;
    @InjectView(R.id.tv_attach_image_button) TextView tv_attach_image_button;
    @InjectView(R.id.v_divider_2) View v_divider_2;
    @InjectView(R.id.rl_attach_links_button_container) RelativeLayout rl_attach_links_button_container;
    @InjectView(R.id.rl_attach_links_button_inner_container) RelativeLayout rl_attach_links_button_inner_container;
    @InjectView(R.id.iv_attach_links_button) ImageView iv_attach_links_button;
    @InjectView(R.id.tv_attach_links_button) TextView tv_attach_links_button;
    @InjectView(R.id.v_divider_3) View v_divider_3;
    @InjectView(R.id.rl_attach_camera_image_button_container) RelativeLayout rl_attach_camera_image_button_container;
    @InjectView(R.id.rl_attach_camera_image_button_inner_container) RelativeLayout rl_attach_camera_image_button_inner_container;
    @InjectView(R.id.iv_attach_camera_image_button) ImageView iv_attach_camera_image_button;
    @InjectView(R.id.tv_attach_camera_image_button) TextView tv_attach_camera_image_button;
    @InjectView(R.id.v_divider_4) View v_divider_4;
    @InjectView(R.id.rl_attachment_view_container) RelativeLayout rl_attachment_view_container;

    /**
     * The recipient core id, set by _handleInputs, where 0 means none was found before it falls
     * back to the current core id. _initCoreObjectHeaderView compares it with
     * MyMemory.getCurrentCoreId to decide whether to fill the "to" row, and onSubmitPostHeader
     * sends it as the target.
     */
    int toCoreId = 0;
    /**
     * The recipient object. It is parsed from the intent in _handleInputs or fetched in
     * _initCoreObjectHeaderView, and is used only for its display name.
     */
    CoreObject toCoreObject = null;
    String text = "";
    /**
     * Created on first use by addAttachment or notifyAttachmentsChanged. If nothing was ever
     * attached it stays null, and onSubmitPostHeader then sends an empty list.
     */
    protected AttachmentContainerView attachmentContainerView;

    /**
     * The order of these calls matters. Views must be injected first because every helper reads
     * injected fields. _handleShareIntents runs last so that shared text and images land in an
     * editor and a container that are already styled.
     */
    protected void init(){

        ButterKnife.inject(this);
        _initToolbar();
        _initPostTextEditText();
        _initOtherOptions();

        // Every tap submits, so a second submit is kept out by the mask and the hidden button that
        // onSubmitPostHeader shows, not by this listener.
        fab_create_post_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitPostHeader();
            }
        });

        _initCoreObjectHeaderView();
        _handleShareIntents();
    }

    /**
     * Sets up the four attach rows: visibility from community config, colors, typeface and size,
     * ripple, label and icon, and a click handler for each.
     */
    protected void _initOtherOptions(){

        // A row is shown only when its config text, lowercased and trimmed, equals "true". For
        // example, " True " shows the gallery row, while "yes" or the empty default hides it. The
        // links row has no flag here and is made visible by enableAddLinksOption.
        int attachToGalleryVisibility = (CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_image_from_gallery_enabled, "").toLowerCase().trim().equals("true") ? View.VISIBLE : View.GONE);
        int attachToCameraVisibility = (CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_image_from_camera_enabled, "").toLowerCase().trim().equals("true") ? View.VISIBLE : View.GONE);
        int attachToCoreVisibility = (CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_core_enabled, "").toLowerCase().trim().equals("true") ? View.VISIBLE : View.GONE);

        rl_attach_image_button_container.setVisibility(attachToGalleryVisibility);
        rl_attach_camera_image_button_container.setVisibility(attachToCameraVisibility);
        rl_attach_core_object_button_container.setVisibility(attachToCoreVisibility);

        // All four rows share one style: label and divider colors are derived from the on-canvas
        // color at two alpha levels, and the row background uses the canvas color.
        tv_attach_core_object_button.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        rl_attach_core_object_button_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        v_divider_1.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        tv_attach_image_button.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        rl_attach_image_button_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        v_divider_2.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        tv_attach_links_button.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        rl_attach_links_button_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        v_divider_3.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        tv_attach_camera_image_button.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        rl_attach_camera_image_button_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        v_divider_4.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        tv_attach_core_object_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_attach_image_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_attach_links_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_attach_camera_image_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        tv_attach_core_object_button.setTextSize(16.0f);
        tv_attach_image_button.setTextSize(16.0f);
        tv_attach_links_button.setTextSize(16.0f);
        tv_attach_camera_image_button.setTextSize(16.0f);

        MyMiscUtil.applyRippleEffect(rl_attach_core_object_button_inner_container);
        MyMiscUtil.applyRippleEffect(rl_attach_image_button_inner_container);
        MyMiscUtil.applyRippleEffect(rl_attach_links_button_inner_container);
        MyMiscUtil.applyRippleEffect(rl_attach_camera_image_button_inner_container);

        // Labels for the core object, gallery and camera rows come from community config; the
        // links label is fixed text.
        tv_attach_core_object_button.setText(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_core_text));
        iv_attach_core_object_button.setImageResource(R.drawable.ic_supervisor_account_black_24dp);

        tv_attach_image_button.setText(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_image_from_gallery_text));
        iv_attach_image_button.setImageResource(R.drawable.ic_photo_black_24dp);

        tv_attach_links_button.setText("Add Links");
        iv_attach_links_button.setImageResource(R.drawable.ic_link_black_24dp);

        tv_attach_camera_image_button.setText(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_other_create_post_header_activity_attach_image_from_camera_text));
        iv_attach_camera_image_button.setImageResource(R.drawable.ic_photo_camera_black_24dp);

        // Opens the search screen in a mode for choosing a core object. The choice returns through
        // onActivityResult under SearchActivity.RESULT_CORE_OBJECT.
        rl_attach_core_object_button_inner_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.openCoreObjectSelectSearch(CreatePostHeaderActivity.this);
            }
        });

        rl_attach_image_button_inner_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Android 6.0 and later, storage read permission is requested at run time if it
                // is not yet granted. Below 6.0, or when it is already granted, the gallery opens
                // directly.
                if(MyMiscUtil.getAndroidVersion() >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(CreatePostHeaderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                    // Request code 9 must match the test inside the callback registered just
                    // below, which is how the answer is routed back to this row.
                    CreatePostHeaderActivity.this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 9);

                    CreatePostHeaderActivity.this.setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                        @Override
                        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                            if (requestCode == 9) {
                                // An empty grantResults, which Android returns when the prompt is
                                // cancelled, counts as a denial. Either outcome is posted as an
                                // event on the default EventBus, and only a grant goes on to open
                                // the gallery.
                                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                    MyEvent updateReadExternalStorageAccessEvent = new MyEvent(MyEvent.KEY_EVENT_READ_EXTERNAL_STORAGE_PERMISSION_UPDATE, true);
                                    EventBus.getDefault().post(updateReadExternalStorageAccessEvent);

                                    CreatePostHeaderActivity.this.openGallery();
                                } else {
                                    MyEvent updateReadExternalStorageAccessEvent = new MyEvent(MyEvent.KEY_EVENT_READ_EXTERNAL_STORAGE_PERMISSION_UPDATE, false);
                                    EventBus.getDefault().post(updateReadExternalStorageAccessEvent);
                                }
                            }
                        }
                    });
                } else {
                    CreatePostHeaderActivity.this.openGallery();
                }
            }
        });

        rl_attach_camera_image_button_inner_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same flow as the gallery row, for the camera permission with request code
                // 10. A grant opens the camera, and any other answer only posts the event.
                if(MyMiscUtil.getAndroidVersion() >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(CreatePostHeaderActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

                    CreatePostHeaderActivity.this.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 10);

                    CreatePostHeaderActivity.this.setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                        @Override
                        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                            if (requestCode == 10) {
                                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                    MyEvent updateCameraAccessEvent = new MyEvent(MyEvent.KEY_EVENT_CAMERA_PERMISSION_UPDATE, true);
                                    EventBus.getDefault().post(updateCameraAccessEvent);

                                    CreatePostHeaderActivity.this.openCamera();
                                } else {
                                    MyEvent updateCameraAccessEvent = new MyEvent(MyEvent.KEY_EVENT_CAMERA_PERMISSION_UPDATE, false);
                                    EventBus.getDefault().post(updateCameraAccessEvent);
                                }
                            }
                        }
                    });
                } else {
                    CreatePostHeaderActivity.this.openCamera();
                }
            }
        });

        // The links row does not open another screen. It turns every URL currently in the editor
        // into a link attachment.
        rl_attach_links_button_inner_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int numAdded = addLinksFromCurrentText();

                // A zero count means nothing in the text matched Regex.WEB_URL_PATTERN, so the
                // user is told how to add links instead.
                if(numAdded == 0){
                    MyLog.quickToast("In order to add links to your post, simply type a valid link (or links) above and tap this button again.");
                }
            }
        });
    }

    /**
     * Lets any app that returns content supply an image. The chosen Uri comes back as
     * data.getData() under REQUEST_IMAGE_PICK.
     */
    public void openGallery(){
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, REQUEST_IMAGE_PICK);
    }

    /**
     * Does nothing, and shows no message, when no app handles ACTION_IMAGE_CAPTURE or when
     * MyFileManager.createImageFile throws. Otherwise the camera app writes into a new file that
     * this screen reads after REQUEST_IMAGE_CAPTURE.
     */
    public void openCamera(){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (captureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the File where the icon should go
            File photoFile = null;
            try {

                photoFile = MyFileManager.createImageFile();

            } catch (IOException ex) {
                //do nothing because if an exception is thrown then the photofile will be null and we have an if clause below to handle that case
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must equal the one declared for the FileProvider in the manifest,
                // or getUriForFile throws IllegalArgumentException. The Uri is stored before the
                // camera is launched so onActivityResult can find the file.
                captureImageUri = FileProvider.getUriForFile(this, BaseApplication.getAppContext().getPackageName() + ".fileprovider", photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
                startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Runs Regex.WEB_URL_PATTERN over the whole editor text and adds one link attachment per
     * match, then returns how many were added. For example, if the pattern matches two substrings,
     * two link attachments are added and 2 is returned. Nothing here compares against existing
     * attachments, so each call adds every match again.
     */
    protected int addLinksFromCurrentText(){

        int numAdded = 0;

        String currentText = et_text.getText().toString();

        Matcher matcher = Regex.WEB_URL_PATTERN.matcher(currentText);

        while(matcher.find()){
            numAdded += 1;
            // group(0) is the whole matched text, which becomes the link of the attachment.
            addAttachment(AttachmentModel.createLinkAttachment(matcher.group(0)));
        }

        return numAdded;
    }

    /**
     * Called by the text watcher on every edit. It makes the links row and the divider under it
     * visible.
     */
    protected void enableAddLinksOption(boolean doEnable){

        rl_attach_links_button_container.setVisibility(View.VISIBLE);
        v_divider_3.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the container if needed, so it is safe to call before anything has been attached.
     * When the list is null or empty, the attachment area is hidden. Otherwise the area is shown
     * and the container is told to redraw its items, which is how an item removed through its
     * remove button can end with the area hidden again.
     */
    protected void notifyAttachmentsChanged(){

        // The container is added to rl_attachment_view_container only once, starting with an empty
        // list and with remove buttons turned on.
        if(attachmentContainerView == null){
            attachmentContainerView = new AttachmentContainerView(new ArrayList<AttachmentObject>(), this);
            rl_attachment_view_container.addView(attachmentContainerView);
            attachmentContainerView.setRemoveButtonActivated(true);
        }

        if(attachmentContainerView.getAttachments() == null || attachmentContainerView.getAttachments().isEmpty()){
            rl_attachment_view_container.setVisibility(View.GONE);
        } else {
            rl_attachment_view_container.setVisibility(View.VISIBLE);
            attachmentContainerView.notifyAttachmentsChanged();
        }
    }

    /**
     * Every attachment source (links, core object, gallery, camera, share) ends here. The item
     * goes into the container's list, which onSubmitPostHeader later sends, and the refresh then
     * makes the area visible.
     */
    protected void addAttachment(AttachmentObject attachmentObject){

        if(attachmentContainerView == null){
            attachmentContainerView = new AttachmentContainerView(new ArrayList<AttachmentObject>(), this);
            rl_attachment_view_container.addView(attachmentContainerView);
            attachmentContainerView.setRemoveButtonActivated(true);
        }

        // Adds straight into the list returned by getAttachments. The refresh below reads the same
        // getter to decide visibility.
        attachmentContainerView.getAttachments().add(attachmentObject);

        notifyAttachmentsChanged();
    }

    /**
     * Handles three kinds of result: a core object from search, an image picked from the gallery,
     * and a photo from the camera. A result code other than RESULT_OK is ignored in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == SearchActivity.RESULT_CORE_OBJECT){
            if (resultCode == Activity.RESULT_OK) {
                // Search returns the chosen object as JSON under "coreObjectString". If parsing or
                // attaching fails, the error is only logged and the attachments stay unchanged.
                String coreObjectStoryAsString = data.getStringExtra("coreObjectString");
                try {
                    CoreObject coreObject = (CoreObject) MyJSONParse.syncParse(coreObjectStoryAsString, CoreObject.class);

                    addAttachment(AttachmentModel.createCoreObjectAttachment(coreObject));

                } catch (Exception ex) {
                    MyLog.quickLog("Failed to JSON parse coreObject in CreatePostHeaderActivity:onActivityResult.");
                }
            }
        } else {
            if (requestCode == REQUEST_IMAGE_PICK) {
                if (resultCode == Activity.RESULT_OK) {

                    // A pick that reports success but carries no intent is logged and dropped,
                    // because the image Uri would be read from that intent.
                    if (data == null) {
                        MyLog.quickLog("onActivityResult: Intent data was null after REQUEST_IMAGE_PICK.");
                        return;
                    }

                    try {

                        // The picked image is tagged "gallery"; any failure while loading it is
                        // only logged.
                        addImageAttachmentFromUri(data.getData(), "gallery");
                    } catch (Exception ex) {

                        MyLog.quickLog("Exception in uploading icon from REQUEST_IMAGE_PICK: " + ex.toString());
                    }
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                if (resultCode == Activity.RESULT_OK) {

                    try {

                        // captureImageUri is the file handed to the camera in openCamera. The
                        // image is tagged "camera", and failures are only logged.
                        addImageAttachmentFromUri(captureImageUri, "camera");

                    } catch (Exception ex) {

                        MyLog.quickLog("Exception in uploading icon from REQUEST_IMAGE_PICK: " + ex.toString());
                    }
                }
            }
        }
    }

    /**
     * Loads the image from uri with sampling and rotation applied, then compresses it on a
     * CompressAsyncTask. Only the task's callback creates the ImageAttachment, stores source under
     * the "source" config key and adds it. So the attachment appears after compression, not when
     * this method returns. An exception while loading or starting the task is logged, and nothing
     * is attached.
     */
    protected void addImageAttachmentFromUri(Uri uri, final String source){
        try {

            Bitmap bitmap = MyMiscUtil.handleSamplingAndRotationBitmap(CreatePostHeaderActivity.this, uri);

            new CompressAsyncTask(bitmap, new MyGenericCallback() {
                @Override
                public void onCallback(Object object) {

                    ImageAttachment imageAttachment = AttachmentModel.createImageAttachment((Bitmap)object);
                    imageAttachment.getAttachmentConfigValues().put("source", source);//gallery, camera, etc...
                    addAttachment(imageAttachment);
                }
            }).execute("");

        } catch (Exception ex) {

            MyLog.quickLog("Exception in uploading icon from REQUEST_IMAGE_PICK: " + ex.toString());
        }
    }

    /**
     * Fills the author row from the signed-in user, and the "to" row when the post goes to another
     * core object. It reads toCoreId and toCoreObject from _handleInputs, which is why onCreate
     * calls _handleInputs before init.
     */
    protected void _initCoreObjectHeaderView(){

        Typeface semiBoldTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface regularTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        Typeface readableTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_timestamp.setTypeface(regularTypeface);
        wyatv_display_name.setTypeface(semiBoldTypeface);
        tv_display_name_to_core.setTypeface(semiBoldTypeface);
        tv_display_subtitle.setTypeface(regularTypeface);
        tv_to.setTypeface(regularTypeface);

        wyatv_display_name.setTextSize(18);
        tv_display_name_to_core.setTextSize(18);
        tv_display_subtitle.setTextSize(14);
        tv_timestamp.setTextSize(14);
        tv_to.setTextSize(18);

        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_display_name_to_core.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_to.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

        //get display name
        User u = MyMemory.getAuthenticatedUser().getUser();
        // The display name and avatar are both resolved through the profile system that matches
        // the user's core type.
        ProfileSystem currentCommProfileSystemForUser = ProfileModel.getProfileSystemForCoreType(u.getCoreType());
        String displayName = ProfileModel.getDisplayName(u.getCoreProfile(),  currentCommProfileSystemForUser);
        wyatv_display_name.setText(displayName);

        //get avatar
        String avatarUrl = ProfileModel.getAvatar(u.getCoreProfile(),  currentCommProfileSystemForUser);
        // The avatar image is loaded only when a URL exists, but the user is attached to the
        // avatar view either way.
        if(avatarUrl != null){ MyImageParser.urlToImageView(avatarUrl, wyaiv_avatar_post_header); }
        wyaiv_avatar_post_header.setCoreObject(u);

        //get subtitle
        String subtitle = CoreObjectModel.getCoreObjectSubtitle(u);
        // A null or empty subtitle hides the line instead of leaving a blank gap.
        if(subtitle != null && !subtitle.isEmpty()){ tv_display_subtitle.setText(subtitle); }
        else { tv_display_subtitle.setVisibility(View.GONE); }

        //get timestamp
        String timeStamp = (new MyPrettyTime()).formatShort(new Date());
        tv_timestamp.setText(timeStamp);

        //to
        tv_to.setText("to");
        tv_display_name_to_core.setText("Loading...");

        // There are three cases. When toCoreId equals the current core id, the "to" row is left as
        // the layout has it. A nonzero id with no object fetches the object, and leaves
        // "Loading..." if the request or the parse fails. A nonzero id with an object shows its
        // name at once.
        if(toCoreId != MyMemory.getCurrentCoreId()){

            if(toCoreId != 0 && toCoreObject == null){
                ll_to_core_object.setVisibility(View.VISIBLE);

                ArrayList<String> includes = new ArrayList<>();

                // An empty includes list asks for the object without extra details.
                CoreObjectModel.getCoreObjectWithDetails(toCoreId, includes, new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, String responseString) {

                        MyJSONParse.asyncParse(responseString, CoreObject.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object parsedObject) {

                                // The fetched object is kept in toCoreObject as well as shown, so
                                // the field holds it from then on.
                                toCoreObject = (CoreObject)parsedObject;

                                tv_display_name_to_core.setText(CoreObjectModel.getDisplayName(toCoreObject, null));
                            }

                            @Override
                            public void onParseFailed(Exception ex) {
                                //do nothing
                            }
                        });
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException exception) {

                    }
                });
            } else if(toCoreId != 0 && toCoreObject != null){
                ll_to_core_object.setVisibility(View.VISIBLE);
                tv_display_name_to_core.setText(CoreObjectModel.getDisplayName(toCoreObject, null));
            }
        }
    }

    /**
     * Cleans the text, refuses an empty post, blocks the screen while sending, and then opens the
     * created post or reports the error.
     */
    protected void onSubmitPostHeader(){

        String postText = et_text.getText().toString().trim();
        // Trimming comes first, then runs of two or more line breaks collapse to one. For example,
        // "  Hi\n\n\nthere " becomes "Hi\nthere". Text made only of spaces and line breaks trims
        // to empty and is refused below.
        postText = postText.replaceAll("\n\n+", "\n");

        if(postText.isEmpty()){
            MyLog.quickToast("Cannot submit an empty post");
            return;
        }

        // The button shrinks away and the mask is shown while the request runs, which keeps out a
        // second submit. Both are undone on a network or parse failure so the user can try again.
        Animation fabAnimation = new MyAnimationHelper(this).setAnimationResouce(R.anim.anim_shrink_to_center).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        fabAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fab_create_post_header.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });
        fab_create_post_header.startAnimation(fabAnimation);
        v_mask.setVisibility(View.VISIBLE);

        ArrayList<AttachmentObject> attachments = new ArrayList<>();
        // Sends the container's list as is, or an empty list when no container was ever created.
        if(attachmentContainerView != null){ attachments = attachmentContainerView.getAttachments(); }
        // The post is authored by the signed-in user and addressed to toCoreId, and both maps are
        // sent empty.
        PostHeader postHeader = PostModel.createPostHeader(postText, MyMemory.getAuthenticatedUser().getUser().getCoreId(), toCoreId, new HashMap<>(), new HashMap<>(), attachments);

        PostModel.submitPostToServer(postHeader, new MyRequestCallback() {
            @Override
            public void onSuccess(MyResponse response, String responseString) {

                MyJSONParse.asyncParse(responseString, PostHeader.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object parsedObject) {

                        // A parsed PostHeader is written back to JSON and passed as
                        // "postHeaderString" to PostHeaderActivity. Any other parsed result only
                        // shows a success toast.
                        if(parsedObject instanceof PostHeader){
                            PostHeader parsedPostHeader = (PostHeader)parsedObject;

                            Intent postHeaderIntent = new Intent(BaseApplication.getAppContext(), PostHeaderActivity.class);
                            postHeaderIntent.putExtra("postHeaderString", MyJSONWrite.writeAsString(parsedPostHeader));
                            startActivity(postHeaderIntent);
                        } else {

                            MyLog.quickToast("Successfully posted");
                        }

                        // This screen closes after any successful parse, whether or not the post
                        // view was opened.
                        CreatePostHeaderActivity.this.finish();
                    }

                    @Override
                    public void onParseFailed(Exception ex) {

                        v_mask.setVisibility(View.GONE);
                        Animation fabAnimation = new MyAnimationHelper(CreatePostHeaderActivity.this).setAnimationResouce(R.anim.anim_grow_from_center).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
                        fab_create_post_header.setVisibility(View.VISIBLE);
                        fab_create_post_header.startAnimation(fabAnimation);

                        // On a parse failure, the response body is tried as a JSON string holding
                        // an error message, which is shown as a toast. A body that is not such a
                        // string is only logged.
                        Gson gson = new Gson();
                        try {
                            String error = (String)gson.fromJson(responseString, String.class);

                            MyLog.quickToast(error);
                        } catch (JsonSyntaxException jse) {
                            MyLog.quickLog("Could not parse create post response.");
                        }
                    }
                });
            }

            @Override
            public void onFailure(MyResponse response, IOException exception) {

                // As on parse failure, the mask is removed and the FAB grown back so the user
                // can submit again.
                v_mask.setVisibility(View.GONE);
                Animation fabAnimation = new MyAnimationHelper(CreatePostHeaderActivity.this).setAnimationResouce(R.anim.anim_grow_from_center).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
                fab_create_post_header.setVisibility(View.VISIBLE);
                fab_create_post_header.startAnimation(fabAnimation);

                MyLog.quickToast("Something went wrong. Are you connected to the internet?");
            }
        });
    }

    /**
     * Makes the toolbar the action bar, pads its top by the status bar height and colors it with
     * the primary color. A tinted back arrow sits in the logo slot, and tapping that slot closes
     * the screen.
     */
    protected void _initToolbar(){

        setSupportActionBar(tb_create_post_header);
        tb_create_post_header.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_create_post_header.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        Drawable tintedIcon = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));

        iv_toolbar_logo.setImageDrawable(tintedIcon);

        // Uses the theme's selectableItemBackground as the logo slot's background so a tap shows
        // touch feedback. It is only applied on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        Typeface toolbarFont = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);

        tv_toolbar_title_text.setTypeface(toolbarFont);
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_other_create_post_header_create_post_header_activity_toolbar_title));

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePostHeaderActivity.this.finish();
            }
        });
    }

    /**
     * Styles the editor, submit button, progress bar and background from the community palette,
     * and watches the text for links.
     */
    protected void _initPostTextEditText(){

        et_text.setHint(MyCommunityConfig.getString(R.string.core_cosmetic_other_create_post_header_create_post_header_activity_edit_text_post_text_hint));
        MyMiscUtil.setFabColor(fab_create_post_header, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));

        cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                .sweepSpeed(1.0f)
                .style(CircularProgressDrawable.STYLE_ROUNDED).build());

        et_text.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        sv_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
        v_et_text_bottom_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        et_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        et_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));

        // Rescans the whole text on every change and passes whether any URL matched to
        // enableAddLinksOption.
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Matcher matcher = Regex.WEB_URL_PATTERN.matcher(s.toString());
                enableAddLinksOption(matcher.find());
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing
            }
        });
    }

    /**
     * The order of steps matters. captureImageUri is restored first in case the camera returns
     * into a recreated screen. _handleInputs sets the recipient before init reads it to fill the
     * "to" row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post_header);

        if (savedInstanceState != null) {
            // Uses the same "captureImageUri" key that onSaveInstanceState writes.
            captureImageUri = savedInstanceState.getParcelable("captureImageUri");
        }

        _handleInputs();

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target so that a screen recreated while the camera app is open can
        // still read the photo.
        outState.putParcelable("captureImageUri", captureImageUri);
    }

    /**
     * Resolves the recipient from the intent extras, in this order: an int "coreId", then a string
     * "coreId", then the id of the object in "coreObjectString", and finally the current core id.
     */
    protected void _handleInputs(){

        Bundle b = this.getIntent().getExtras();

        if(b != null){

            // "coreId" may arrive as an int or as a string. getInt returns the default 0 for a
            // string value, so the string form is parsed next: "42" gives 42, while a value that
            // is not a number leaves 0.
            toCoreId = b.getInt("coreId", 0);
            if(toCoreId == 0){
                try{
                    toCoreId = Integer.parseInt(b.getString("coreId", "0"));
                } catch (Exception ex){ }
            }

            String coreObjectString = b.getString("coreObjectString", "");
            if(!coreObjectString.isEmpty()){
                // The JSON object supplies the recipient shown in the "to" row. Its core id is
                // used only when no "coreId" extra gave one.
                toCoreObject = (CoreObject) MyJSONParse.syncParse(coreObjectString, CoreObject.class);

                if(toCoreId == 0){
                    toCoreId = toCoreObject.getCoreId();
                }
            }
        }

        // With no recipient given, the post targets the current core. _initCoreObjectHeaderView
        // then leaves the "to" row as it is.
        if(toCoreId == 0){
            toCoreId = MyMemory.getCurrentCoreId();
        }
    }

    /**
     * Applies content shared from other apps. ACTION_SEND with text/plain fills the editor,
     * ACTION_SEND with any image type attaches that image, and ACTION_SEND_MULTIPLE with an image
     * type attaches each image. All other actions and types are ignored.
     */
    protected void _handleShareIntents() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent); // Handle multiple images being sent
            }
        }
    }

    /**
     * Puts the shared text into the editor, then turns every URL in it into a link attachment
     * straight away, so no tap on the links row is needed.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            et_text.setText(sharedText);

            addLinksFromCurrentText();
        }
    }

    /**
     * A single shared image is read from EXTRA_STREAM and tagged "gallery". A missing Uri attaches
     * nothing.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            addImageAttachmentFromUri(imageUri, "gallery");
        }
    }

    /**
     * Each shared Uri is loaded and compressed on its own, so each image is added when its own
     * compression callback fires.
     */
    void handleSendMultipleImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for(Uri uri : imageUris){
                addImageAttachmentFromUri(uri, "gallery");
            }
        }
    }
}
