/*
 * Shows one image question of a profile survey or edit screen and turns the user's picture into an
 * uploaded URL. The upload button opens a camera or gallery dialog, requesting runtime permission
 * first when needed. The result returns in onActivityResult, is decoded, resized on a background
 * task, saved as a PNG and sent through MyUploadHelper. The URL in the response becomes
 * profileDetail's value, the shared state that every step reads and writes and that the continue
 * button commits. The upload button, progress panel, image and remove button are switched together
 * to show one state.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyFileManager;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUploadableObject;
import gg.allabex.app.util.internal.upload.MyUploadHelper;
import gg.allabex.app.view.WyaTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileSurveyDetailImageFragment extends ProfileSurveyDetailFragment {

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult. The permission
     * requests use their own codes, 10 for camera and 9 for storage, through a different callback.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_IMAGE_PICK = 2;
    /**
     * Content URI the camera app writes the photo to. onActivityResult reads the photo from here
     * rather than from the returned intent. The value is therefore saved in onSaveInstanceState
     * and restored in onCreateView, since the activity may have been recreated while the camera
     * was in front.
     */
    Uri captureImageUri;
    
    //>  For instantiating a new instance of the fragment.
    public static ProfileSurveyDetailImageFragment newInstance(ProfileSystem profileSystem, ProfileDetail profileDetail, int coreId_) {
        // Serializes both objects to JSON with Jackson and stores them, with the id, in the
        // arguments bundle. One exception skips all later puts: if profileSystem fails to
        // serialize, neither profileDetail nor coreId is stored. The fragment is still returned
        // after the error is logged.
        ProfileSurveyDetailImageFragment fragment = new ProfileSurveyDetailImageFragment();
        Bundle args = new Bundle();
        try {
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            args.putString("profileSystemString", ow.writeValueAsString(profileSystem));
            args.putString("profileDetailString", ow.writeValueAsString(profileDetail));
            args.putInt("coreId", coreId_);
        } catch (Exception e) {
            Log.e("JSON Parsing Error 1", e.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }




    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) WyaTextView tv_subheader;
    @InjectView(R.id.fab_continue) FloatingActionButton fab_continue;
    @InjectView(R.id.rl_image_frame) RelativeLayout rl_image_frame;
    @InjectView(R.id.riv_uploaded_image) RoundedImageView riv_uploaded_image;
    @InjectView(R.id.rl_upload_image_button) RelativeLayout rl_upload_image_button;
    @InjectView(R.id.iv_plus) ImageView iv_plus;
    @InjectView(R.id.tv_tap_here) TextView tv_tap_here;
    @InjectView(R.id.rl_uploading_progressbar_container) RelativeLayout rl_uploading_progressbar_container;
    @InjectView(R.id.cpb_uploading) CircularProgressBar cpb_uploading;
    @InjectView(R.id.tv_uploading_message) TextView tv_uploading_message;
    @InjectView(R.id.rl_remove_picture) RelativeLayout rl_remove_picture;
    @InjectView(R.id.iv_remove_picture) ImageView iv_remove_picture;
    @InjectView(R.id.tv_remove_picture) TextView tv_remove_picture;
    int textColor, accentColor, backgroundColor;

    //##  ================================================================================================================
    //##  |  Initialization Stuff
    //##  ================================================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /** Inflate View */
        rootView = inflater.inflate(R.layout.fragment_profile_survey_detail_image, container, false);

        /** Initialize Necessary Elements of the View */
        init();
        // Restored after init, so a photo taken before the activity was recreated can still be
        // found when its result arrives.
        if (savedInstanceState != null) { captureImageUri = savedInstanceState.getParcelable("captureImageUri"); }

        /** Parent method should keep this. */
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera URI. null is stored as well when no capture has been started.
        outState.putParcelable("captureImageUri", captureImageUri);
    }

    /**
     * Must run after rootView is inflated, because injection binds every field used below.
     * Color.parseColor throws IllegalArgumentException if any of the three theme strings is not a
     * recognised color, which aborts view creation.
     */
    private void init() {
        /** Butterknife Injection */
        ButterKnife.inject(this, rootView);

        /** Default Colors */
        String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
        String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
        String backgroundColorString = ProfileSystemModel.getBackgroundColorString(profileSystem);
        textColor = Color.parseColor(textColorString);
        accentColor = Color.parseColor(accentColorString);
        backgroundColor = Color.parseColor(backgroundColorString);

        /** Set Fonts */
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_remove_picture.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_uploading_message.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_tap_here.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        /** Set Colors (opacity in percent) **/
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, (int) (.87 * 100)));
        // The second argument is an opacity percent built from a fraction. The header and
        // uploading message use .87, the subheader .54 and the tap-here hint .24. The remove label
        // uses the background color because its button is filled with textColor below, which
        // inverts the contrast.
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, (int) (.54 * 100)));
        tv_remove_picture.setTextColor(MyMiscUtil.getColorWithAlpha(backgroundColorString, (int) (.87 * 100)));
        tv_uploading_message.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, (int) (.87 * 100)));
        tv_tap_here.setTextColor(MyMiscUtil.getColorWithAlpha(textColorString, (int) (.24 * 100)));

        tv_remove_picture.setAllCaps(true);
        tv_tap_here.setAllCaps(true);

        GradientDrawable gradientDrawable = MyMiscUtil.getRoundedRectangleWithColor(textColor);
        rl_remove_picture.setBackgroundDrawable(gradientDrawable);

        /** FAB */
        fab_continue.setColorNormal(accentColor);
        // The pressed and ripple colors are the accent passed through getLighterColor with -10 and
        // +10.
        fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColor, -10f));
        fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColor, 10f));
        // In edit mode the button shows a done icon instead of the layout's default.
        if (getMode() == KEY_EDIT_MODE) { fab_continue.setImageResource(R.drawable.ic_done); }

        /** Text */
        String headerText;
        // Survey mode reads the survey_ config keys, and any other mode falls to the edit_ keys.
        // The same choice is repeated for the subheader.
        if (getMode() == KEY_SURVEY_MODE) { headerText = profileDetail.getConfigValue("survey_input_header"); }
        else { headerText = profileDetail.getConfigValue("edit_input_header"); }

        tv_header.setText(headerText);
        String subheaderText;
        if (getMode() == KEY_SURVEY_MODE) { subheaderText = profileDetail.getConfigValue("survey_input_subheader"); }
        else { subheaderText = profileDetail.getConfigValue("edit_input_subheader"); }
        // The subheader is only ever made visible here, never hidden, so an empty text keeps the
        // layout's own visibility. getConfigValue must not return null, because isEmpty is called
        // on it directly.
        if (!subheaderText.isEmpty()) { tv_subheader.setVisibility(View.VISIBLE); }
        tv_subheader.setText(subheaderText);

        tv_uploading_message.setText("Uploading...");
        tv_remove_picture.setText("Remove this picture");
        tv_tap_here.setText("Tap Here");

        /** Set Image if there is one currently attached */
        if (profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()) {
            // An existing value is shown at start. setUploadedPicture also writes the same value
            // back into profileDetail.
            setUploadedPicture(profileDetail.getValue());
        }

        /** Listeners */
        rl_upload_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showImageSelectDialog(); }
        });
        rl_remove_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the value to an empty string makes setUploadedPicture show the upload
                // button again, and leaves nothing for a mandatory check to accept.
                profileDetail.setValue("");
                setUploadedPicture(profileDetail.getValue());
            }
        });
        fab_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptToGoToNextPage();
            }
        });
        
    }




    //##  ================================================================================================================
    //##  |  Dialog and Delegator
    //##  ================================================================================================================

    /**
     * Options dialog that is shown when the upload image button is clicked.
     */
    public void showImageSelectDialog() {
        // Boolean.parseBoolean is true only for "true" in any letter case. A null or any other
        // value disables the option.
        String enableChooseFromGalleryString = profileDetail.getConfigValue("enable_choose_from_gallery");
        String enableTakeAPictureString = profileDetail.getConfigValue("enable_take_a_picture");
        Boolean enableChooseFromGallery = Boolean.parseBoolean(enableChooseFromGalleryString);
        Boolean enableTakeAPicture = Boolean.parseBoolean(enableTakeAPictureString);

        List<CharSequence> optionsList = new ArrayList<>();
        // -1 marks an option that is not in the list. Dialog positions start at 0, so -1 never
        // matches which.
        int takeAPictureIndex = -1, chooseFromGalleryIndex = -1;
        if (enableTakeAPicture) {
            optionsList.add("Take a picture");
            takeAPictureIndex = optionsList.indexOf("Take a picture");
        }
        // Gallery is also added when the camera is off, so the dialog never opens empty. Example:
        // take=true and gallery=false gives [Take a picture] with indexes 0 and -1. Both false
        // gives [Choose from gallery] with indexes -1 and 0.
        if (enableChooseFromGallery || optionsList.size() == 0) {
            optionsList.add("Choose from gallery");
            chooseFromGalleryIndex = optionsList.indexOf("Choose from gallery");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Upload an Image");
        final int takeAPictureIndexFinal = takeAPictureIndex;
        final int chooseFromGalleryIndexFinal = chooseFromGalleryIndex;
        CharSequence[] optionsArray = optionsList.toArray(new CharSequence[optionsList.size()]);
        builder.setItems(optionsArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (which == takeAPictureIndexFinal) {
                    // Runtime permission checks apply only from API 23; below that the camera
                    // opens at once. requestPermissions returns immediately, so the callback
                    // registered on the activity afterwards receives the answer later. It ignores
                    // any result whose code is not 10.
                    if (MyMiscUtil.getAndroidVersion() >= 23 && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        BaseActivity baseActivity = (BaseActivity)getActivity();
                        int requestCode = 10;
                        baseActivity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, requestCode);
                        baseActivity.setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                            @Override
                            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                                if (requestCode == 10) {
                                    // grantResults is empty when the request is cancelled, which
                                    // counts as denied. The event is posted either way. The camera
                                    // opens only on a grant, and a denial leaves the screen
                                    // unchanged.
                                    Boolean isPermissionGranted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                                    MyEvent event = new MyEvent(MyEvent.KEY_EVENT_CAMERA_PERMISSION_UPDATE, isPermissionGranted);
                                    /** Send the event so anyone that should know about it knows about it. */
                                    EventBus.getDefault().post(event);
                                    /** Open Camera */
                                    if (isPermissionGranted) { openCamera(); }
                                }
                            }
                        });
                    } else { openCamera(); }
                }
                else if (which == chooseFromGalleryIndexFinal) {
                    // Same flow as the camera branch, using READ_EXTERNAL_STORAGE and request code
                    // 9, with the gallery opened on a grant.
                    if (MyMiscUtil.getAndroidVersion() >= 23 && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        BaseActivity baseActivity = (BaseActivity)getActivity();
                        int requestCode = 9;
                        baseActivity.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                        baseActivity.setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                            @Override
                            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                                if (requestCode == 9) {
                                    Boolean isPermissionGranted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                                    MyEvent event = new MyEvent(MyEvent.KEY_EVENT_READ_EXTERNAL_STORAGE_PERMISSION_UPDATE, isPermissionGranted);
                                    /** Send the event so anyone that should know about it knows about it. */
                                    EventBus.getDefault().post(event);
                                    /** Open Gallery */
                                    if (isPermissionGranted) { openGallery(); }
                                }
                            }
                        });
                    } else { openGallery(); }
                }

            }
        });
        builder.show();
    }

    /**
     * Using the main dialog to open the gallery.
     */
    public void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_IMAGE_PICK);
    }

    /**
     * Using the main dialog to open the camera.
     */
    public void openCamera() {
        // If no camera app handles the intent, or the image file cannot be created, the method
        // returns without a message and the view state stays as it was.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try { photoFile = MyFileManager.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority, package name plus .fileprovider, has to match a FileProvider
                // declared for the app, or getUriForFile throws. The URI is stored before the
                // camera starts, so onActivityResult can find the photo.
                captureImageUri = FileProvider.getUriForFile(getActivity(),
                        BaseApplication.getAppContext().getPackageName() + ".fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, fall through both branches and
        // change nothing. Each handled branch shows the uploading state first, so every early exit
        // must switch to the failure state to bring the upload button back.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            _setUploadLoadingStatus(KEY_UPLOADING);
            if (captureImageUri == null) {
                MyLog.quickLog("onActivityResult: Intent data was null after REQUEST_IMAGE_CAPTURE.");
                _setUploadLoadingStatus(KEY_UPLOADING_FAILURE);
                return;
            }
            _uploadFromUri(captureImageUri);
        }
        else if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {

            _setUploadLoadingStatus(KEY_UPLOADING);

            if (data == null) {
                MyLog.quickLog("onActivityResult: Intent data was null after REQUEST_IMAGE_PICK.");
                _setUploadLoadingStatus(KEY_UPLOADING_FAILURE);
                return;
            }
            Uri selectedImage = data.getData();
            _uploadFromUri(selectedImage);
        }
    }

    /**
     * Uploads the image from a given URI
     * @param uri
     */
    private void _uploadFromUri(Uri uri) {
        // Decoding, with sampling and rotation, runs on the calling thread inside the try.
        // Resizing runs in CompressAsyncTask, whose callback later runs on the main thread.
        // Exceptions thrown inside that callback are not caught by this try, since it has already
        // returned.
        try {
            Bitmap bitmap = MyMiscUtil.handleSamplingAndRotationBitmap(getContext(), uri);
            new CompressAsyncTask(bitmap, new MyGenericCallback() {
                @Override
                public void onCallback(Object object) {
                    Bitmap newBitmap = (Bitmap)object;

                    // Every upload reuses one fixed file, profile_picture.png, in the external
                    // directory. Deleting it first means the existence check after writing
                    // reflects only this write, since _bitmapToFile also deletes the file on
                    // failure.
                    String pathString = MyFileManager.getExternalDirFile().getAbsolutePath() + "/profile_picture.png";

                    new File(pathString).delete();
                    _bitmapToFile(newBitmap, pathString);
                    if (!new File(pathString).exists()) {
                        _setUploadLoadingStatus(KEY_UPLOADING_FAILURE);
                        return;
                    }

                    MyUploadableObject myUploadableObject = new MyUploadableObject(new File(pathString));

                    _upload(myUploadableObject);
                }
                
            }).execute("");

        } catch (Exception e) {
            // Decode failures are logged and the upload button is shown again.
            MyLog.quickLog("Exception in uploading icon: " + e.toString());
            _setUploadLoadingStatus(KEY_UPLOADING_FAILURE);
        }
    }

    /**
     * Gets byte array from inputstream.
     * @param stream
     * @return
     * @throws IOException
     */
    private byte[] _getByteArray(InputStream stream) throws IOException {
        // Reads the stream in 8192-byte chunks until read returns -1, then returns all bytes as
        // one array, so the whole stream is held in memory. The stream is left open for the caller
        // to close.
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while ((bytesRead = stream.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }


    /**
     * Tries to process the bitmap into the file.
     * @param bitmap
     * @param pathStr
     */
    private void _bitmapToFile(Bitmap bitmap, String pathStr) {
        // Writes the bitmap as PNG at quality 100, a setting PNG ignores because it is lossless.
        // Failures are only printed. The caller learns of them because the partly written file is
        // deleted and no longer exists.
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(pathStr);

            // Use the compress method on the BitMap object to write image to the OutputStream
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { throw new IOException("PNG compress failed"); }

        } catch (Exception e) {
            // A false result from compress is turned into an IOException above, so that it reaches
            // this same cleanup path.
            e.printStackTrace();
            new File(pathStr).delete();
        }
        finally {
            // Closes the stream on every path. A close error is printed, but the file is kept.
            try{
                if (out != null) {
                    out.close();
                }
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
    }
    










    //##  ================================================================================================================
    //##  |  Upload Process
    //##  ================================================================================================================

    final int KEY_UPLOADING = 1, KEY_UPLOADING_SUCCESS = 2, KEY_UPLOADING_FAILURE = 3;

    /**
     * Switches the four views for one of three states: KEY_UPLOADING 1, KEY_UPLOADING_SUCCESS 2
     * and KEY_UPLOADING_FAILURE 3. Any other key changes nothing. The frame, the tap-here text and
     * the remaining views are not touched.
     */
    private void _setUploadLoadingStatus(int key) {
        switch (key) {
            case KEY_UPLOADING:
                rl_uploading_progressbar_container.setVisibility(View.VISIBLE);
                rl_upload_image_button.setVisibility(View.GONE);
                riv_uploaded_image.setVisibility(View.GONE);
                rl_remove_picture.setVisibility(View.GONE);
                break;
            case KEY_UPLOADING_SUCCESS:
                riv_uploaded_image.setVisibility(View.VISIBLE);
                rl_remove_picture.setVisibility(View.VISIBLE);
                rl_uploading_progressbar_container.setVisibility(View.GONE);
                rl_upload_image_button.setVisibility(View.GONE);
                break;
            // Failure returns to the empty state and also shows a toast. Clearing through
            // setUploadedPicture with an empty URL looks the same but is silent. profileDetail's
            // value is left unchanged here.
            case KEY_UPLOADING_FAILURE:
                rl_upload_image_button.setVisibility(View.VISIBLE);
                rl_uploading_progressbar_container.setVisibility(View.GONE);
                riv_uploaded_image.setVisibility(View.GONE);
                rl_remove_picture.setVisibility(View.GONE);
                MyLog.quickToast("Failed to upload icon.");
                break;
        }
    }

    /**
     * Repeats the uploading state, so the panel is shown whoever calls this. The file goes under
     * the fixed name profile_picture to a path built from the inherited coreId; for example, 42
     * gives core/core/42. The two flags are passed to MyUploadHelper as given.
     */
    private void _upload(MyUploadableObject myUploadableObject) {
        _setUploadLoadingStatus(KEY_UPLOADING);
        String filename = "profile_picture";
        String uploadPath = "core/core/" + coreId;
        Boolean createUniqueFilename = false;
        Boolean createThumbnailImage = true;
        MyRequestCallback myRequestCallback = new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                _setUploadLoadingStatus(KEY_UPLOADING_FAILURE);
            }
            @Override
            public void onSuccess(MyResponse response, String responseBody) {
                _setUploadLoadingStatus(KEY_UPLOADING_SUCCESS);
                /** Get the new value and store it in the profileDetail, which will be the final result of the fragment */
                String newUrl = new Gson().fromJson(responseBody, String.class);

                // The body is read as a JSON string, so a quoted value such as "pic.png" yields
                // pic.png. setUploadedPicture stores it as profileDetail's value, which becomes
                // the fragment's result, and loads it into the image view.
                setUploadedPicture(newUrl);
            }
        };
        MyUploadHelper.upload(myUploadableObject, filename, uploadPath, createUniqueFilename, createThumbnailImage, myRequestCallback);
    }

    /**
     * Sets the uploaded picture as the passed url.
     * @param url
     */
    private void setUploadedPicture(String url) {
        // The value is written before any view change, so profileDetail holds the value being
        // shown. url must not be null, because isEmpty is called on it. An empty url returns to
        // the upload button; otherwise MyImageParser loads the image from the url.
        profileDetail.setValue(url);
        if (url.isEmpty()) {
            rl_upload_image_button.setVisibility(View.VISIBLE);
            rl_uploading_progressbar_container.setVisibility(View.GONE);
            riv_uploaded_image.setVisibility(View.GONE);
            rl_remove_picture.setVisibility(View.GONE);
        }
        else {
            riv_uploaded_image.setVisibility(View.VISIBLE);
            rl_remove_picture.setVisibility(View.VISIBLE);
            rl_uploading_progressbar_container.setVisibility(View.GONE);
            rl_upload_image_button.setVisibility(View.GONE);
            MyImageParser.urlToImageView(url, riv_uploaded_image);
        }
    }

    /**
     * Resizes the bitmap on a background thread and hands the result back on the main thread. The
     * String parameter and the returned "done" only fill the AsyncTask types and carry no data.
     */
    private class CompressAsyncTask extends AsyncTask<String, Integer, String> {

        private MyGenericCallback myGenericCallback;
        private Bitmap bitmap;

        public CompressAsyncTask(Bitmap bitmap_, MyGenericCallback myGenericCallback_) {
            bitmap = bitmap_;
            myGenericCallback = myGenericCallback_;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground, so the callback can touch views. It
            // receives the field, which by now holds the resized bitmap.
            myGenericCallback.onCallback(bitmap);
        }

        @Override
        protected String doInBackground(String... params) {
            // Replaces the field with the resized bitmap, with 1000 passed as the size. AsyncTask
            // makes this write visible to onPostExecute without extra synchronisation.
            bitmap = MyMiscUtil.getResizedBitmap(bitmap, 1000);

            return "done";
        }
    }




    //##  ================================================================================================================
    //##  |  Go to Next Page
    //##  ================================================================================================================

    /**
     * Attempts to go to the next page.
     * If the user is in editing mode, it would start the loading spinner.
     * It then commits the profileDetail as the final result.
     */
    private void attemptToGoToNextPage() {
        // Continues when a non-empty value is set or the detail is not mandatory. Example: a
        // mandatory detail with an empty value shows the toast and stops the button's loading. An
        // optional detail with an empty value is committed as it is.
        if ((profileDetail.getValue() != null && !profileDetail.getValue().isEmpty()) || !ProfileModel.isProfileDetailMandatory(profileDetail)) {
            // In edit mode the uploading panel doubles as a spinner while the commit runs.
            if (getMode() == KEY_EDIT_MODE) { _setUploadLoadingStatus(KEY_UPLOADING); }

            commitProfileDetail(profileDetail);
        }
        else {
            MyLog.quickToast("You must take or choose an icon before proceeding.");
            stopLoading(fab_continue);
        }
    }
}
