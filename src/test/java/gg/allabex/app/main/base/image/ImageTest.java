/*
 * Checks that tapping the picture in a post's image attachment opens an ImageActivity with the
 * attachment's address as its "imageUrl" extra, and that its PhotoView comes to show the served
 * image. The test signs in, opens post 5 by app link, taps the attachment's image view, and then
 * waits for the drawable before it checks the size.
 */
package gg.allabex.app.main.base.image;

import android.app.Activity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.postfeed.attachment.ImageAttachmentView;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The job "images full screen": a post's image attachment, tapped, opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    @Test
    public void tappedAttachmentImageOpensFullScreen() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://postheader/5");
        Activity post = AppDriver.follow(null);
        View attachment = AppDriver.shown(post, "image attachment", v -> v instanceof ImageAttachmentView);
        AppDriver.tap(post, attachment.findViewById(R.id.iv_image));
        Activity image = AppDriver.follow(post);
        assertTrue(image instanceof ImageActivity);
        assertEquals("public://images/park.png", image.getIntent().getStringExtra("imageUrl"));
        PhotoView photo = image.findViewById(R.id.pv_image);
        // The drawable is set some time after the screen opens. The loop lets the app settle in
        // 200 ms steps, up to 25 times (about 5 s), and stops as soon as a drawable is set. If
        // none comes, assertNotNull fails.
        for (int i = 0; i < 25 && photo.getDrawable() == null; i++) {
            AppDriver.settle(200);
        }
        assertNotNull(photo.getDrawable());
        View screen = image.getWindow().getDecorView();
        // the served square image, fitted to the screen's width (the 48px placeholder would not be)
        assertEquals(screen.getWidth(), photo.getWidth());
        // The drawable's intrinsic width and height both equal the view's width. So the shown
        // image is square and scaled to the full screen width.
        assertEquals(photo.getWidth(), photo.getDrawable().getIntrinsicWidth());
        assertEquals(photo.getWidth(), photo.getDrawable().getIntrinsicHeight());
    }
}
