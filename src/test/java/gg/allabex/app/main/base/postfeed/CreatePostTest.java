/*
 * Drives the create-post screen by finger in Robolectric through several cases: a full post with
 * text, a link, a picked image and a core object chosen on the search screen; refusals for blank
 * text, a target the server turns down, and a stopped backend; a camera photo that survives the
 * screen being recreated; and picked files that are not PNG or JPG. Pickers, the camera and search
 * are answered by hand through Robolectric shadows, because no real app runs to reply. Results are
 * checked on screen and in the backend's stored post, which PostScreens.post finds by its exact
 * text.
 */
package gg.allabex.app.main.base.postfeed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.search.SearchActivity;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUploadableObject;
import gg.allabex.app.util.internal.upload.MyUploadHelper;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job "create a post": text, a link preview, an uploaded image and a core object, chosen by finger. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    @Test
    public void postWithLinkImageAndCoreOpensAndShowsInFeed() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        String text = "Picnic photos http://cdn.app-assets.example/pages/picnic_day.html";
        AppDriver.type(create, R.id.et_text, text);
        // Attachments are added in a fixed order: link, image, core object. The checks below read
        // them by index (0, 1, 2), so changing this order changes those indexes.
        AppDriver.click(create, R.id.rl_attach_links_button_inner_container);

        // Storage read access is granted before the tap. The next steps expect the tap to have
        // started an activity for result (the picker), and they answer that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(create, R.id.rl_attach_image_button_inner_container);
        // A real 40×30 PNG is written to the app's cache dir, so the screen gets a file it can
        // decode from the returned URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The shadow hands back the intent the screen started for result. receiveResult answers it
        // with RESULT_OK and the file's URI, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Gives the picked image time to be processed. Later, its stored image_url must be a PNG
        // under core/core/1.
        AppDriver.settle(1500);

        AppDriver.click(create, R.id.rl_attach_core_object_button_inner_container);
        ShadowActivity.IntentForResult select = shadowOf(create).getNextStartedActivityForResult();
        // The core button's start also lands in the application's queue of started intents. It is
        // taken off here, so that the getNextStartedActivity read after tapping the link card
        // returns the link's intent and not this one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch the requested screen, so the search activity is started by
        // hand from the captured intent.
        Activity search = AppDriver.start(select.intent);
        AppDriver.settle(500); // the search screen shows before a finger types into it
        PostScreens.editText(search.findViewById(R.id.msv_search)).setText("Board");
        // Moves the main looper's clock 1100 ms ahead, so work that typing posted with a delay up
        // to that long runs. The settle that follows then lets the results arrive.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        AppDriver.settle(1500);
        // a finger on the result's card (its name, a text with links, takes its own touches)
        AppDriver.tap(search, (View) AppDriver.viewWithText(search, "Board Game Night").getParent().getParent());
        // Tapping the result finishes the search screen. Its result code and intent are then
        // passed to the create screen under the original request, as Android would do on return.
        assertTrue(search instanceof SearchActivity && search.isFinishing());
        shadowOf(create).receiveResult(select.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        AppDriver.click(create, R.id.fab_create_post_header);
        // Sending moves on to a PostHeaderActivity that shows the typed text.
        Activity post = AppDriver.follow(create);
        assertTrue(post instanceof PostHeaderActivity);
        assertTrue(AppDriver.visibleTexts(post).contains(text));
        // the link card shows its domain, no loading mask, and a tap opens its address
        View card = AppDriver.shown(post, "link card", v -> v instanceof gg.allabex.app.main.base.postfeed.attachment.LinkAttachmentView);
        android.widget.TextView title = card.findViewById(R.id.tv_title);
        assertTrue(AppDriver.onScreen(title));
        assertEquals("cdn.app-assets.example", title.getText().toString());
        assertTrue(AppDriver.visibleTexts(post).stream().noneMatch(t -> t.startsWith("Loading")));
        AppDriver.tap(post, card);
        // The card's tap starts an intent whose data is the full page address. It is read from the
        // application's queue, which was cleared of the search start above.
        assertEquals("http://cdn.app-assets.example/pages/picnic_day.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        JsonNode atts = PostScreens.post(text).get("attachments");
        assertEquals(3, atts.size());
        assertEquals("picnic day", atts.get(0).path("attachmentConfigValues").path("preview_title").asText());
        assertTrue(atts.get(1).path("attachmentConfigValues").path("image_url").asText().matches("http://.*/core/core/1/\\w+\\.png"));
        assertEquals("12", atts.get(2).path("attachmentConfigValues").path("core_id").asText());

        // Going to feed 2 afterwards checks that the new post is also listed there.
        MyLinkHelper.goToLink("app://feed/2");
        Activity feed = AppDriver.follow(post);
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleTexts(feed).contains(text));
    }

    @Test
    public void emptyPostAndServerRefusalAreToasted() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        // Text made only of spaces and a newline counts as empty. It is refused with a toast at
        // once, with no settle, before any request.
        AppDriver.type(create, R.id.et_text, "  \n ");
        AppDriver.click(create, R.id.fab_create_post_header);
        assertEquals("Cannot submit an empty post", ShadowToast.getTextOfLatestToast());

        // The same create screen type, opened for target 9999, lets the server do the refusing.
        // The test checks for the server's toast, that no post was stored, and that follow returns
        // the same screen, which is not finishing.
        MyLinkHelper.goToLink("app://createpostheader/9999");
        create = AppDriver.follow(create);
        AppDriver.type(create, R.id.et_text, "Hello nobody");
        AppDriver.click(create, R.id.fab_create_post_header);
        AppDriver.settle(1000);
        assertEquals("You can't post there.", ShadowToast.getTextOfLatestToast());
        assertNull(PostScreens.post("Hello nobody"));
        assertTrue(AppDriver.follow(create) == create && !create.isFinishing());

        // sent while the network fails: the form comes back (no mask, the send button shown) with a message
        Backend.stop();
        // The same form and text are sent again, now with the backend stopped by the line above.
        AppDriver.click(create, R.id.fab_create_post_header);
        AppDriver.settle(1000);
        assertFalse(create.findViewById(R.id.v_mask).isShown());
        assertTrue(create.findViewById(R.id.fab_create_post_header).isShown());
        assertEquals("Something went wrong. Are you connected to the internet?", ShadowToast.getTextOfLatestToast());
    }

    /** The screen is recreated (turned, or its process killed) while the camera app is in front: the photo it took is still attached. */
    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsAttached() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        // a camera app is on the phone, and the camera may be used
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE makes the package manager report a
        // camera app. Together with the camera permission, this lets the camera button start a
        // capture request.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppDriver.click(create, R.id.rl_attach_camera_image_button_inner_container);
        ShadowActivity.IntentForResult shot = shadowOf(create).getNextStartedActivityForResult();
        // meanwhile the screen is recreated, and the camera app writes its photo where it was asked
        // to (handed out by the content resolver: this host cannot close a provider's file)
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Recreation falls between sending the capture request and receiving its result. The new
        // instance must still use the output URI the old one handed out, or no photo gets
        // attached.
        create = AppDriver.recreate(create);
        // Registered on the recreated screen's resolver, so reading the output URI there returns
        // the JPEG bytes.
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The original request code comes back with an empty intent. The intent carries no image,
        // so the attachment can only come from the URI registered above.
        shadowOf(create).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, new Intent());
        AppDriver.settle(1500);

        AppDriver.type(create, R.id.et_text, "Camera shot");
        AppDriver.click(create, R.id.fab_create_post_header);
        assertTrue(AppDriver.follow(create) instanceof PostHeaderActivity);
        JsonNode atts = PostScreens.post("Camera shot").get("attachments");
        assertEquals(1, atts.size());
        assertEquals("camera", atts.get(0).path("attachmentConfigValues").path("source").asText());
    }

    /** Picks the file in the gallery the image button opens, as the picker would hand it back. */
    static void pick(Activity create, File file) {
        // The create-post screen must be in front. The image button's tap is expected to start an
        // activity for result, and the request read next is the one answered with the file's URI.
        // This is the same sequence as the inline pick in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(create, R.id.rl_attach_image_button_inner_container);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle(1500);
    }

    @Test
    public void pickedFilesThatAreNotPngOrJpg() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        // a GIF is decoded and sent as the screen's own PNG
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.gif");
        // ImageIO writes a real GIF, so decoding succeeds, and the screen sends it as its own PNG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);
        pick(create, gif);
        // a file that is no image does not decode (as on a phone): no attachment, no message
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.writeString(txt.toPath(), "not an image");
        pick(create, txt);
        // No toast is shown for the failed file. After both picks, the stored post holds just one
        // attachment, the GIF sent as .png.
        assertNull(ShadowToast.getTextOfLatestToast());
        AppDriver.type(create, R.id.et_text, "Two files");
        AppDriver.click(create, R.id.fab_create_post_header);
        assertTrue(AppDriver.follow(create) instanceof PostHeaderActivity);
        JsonNode atts = PostScreens.post("Two files").get("attachments");
        assertEquals(1, atts.size());
        assertTrue(atts.get(0).path("attachmentConfigValues").path("image_url").asText().endsWith(".png"));

        // the upload itself leaves out a file that is not png or jpg, and the server says so
        String[] answer = new String[1];
        // The GIF is uploaded directly, without the screen. A one-element array carries the answer
        // out of the anonymous callback. Failure stores "failure"; success stores the JSON body
        // parsed as a string, which the server sets to its refusal message.
        MyUploadHelper.upload(new MyUploadableObject(gif), "image_attachment", "core/core/1", true, false, new MyRequestCallback() {
            public void onFailure(MyResponse response, IOException e) {
                answer[0] = "failure";
            }

            public void onSuccess(MyResponse response, String responseString) {
                answer[0] = new Gson().fromJson(responseString, String.class);
            }
        });
        AppDriver.settle(800);
        assertEquals("No image was sent.", answer[0]);
    }
}
