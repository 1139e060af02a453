/*
 * Checks the gallery module. Opened through its module link, it lists galleries and their images
 * with names and descriptions. A tapped image opens a browser pager that swipes between the images
 * of that gallery. The module still shows its images when opened from the drawer after the Website
 * module, and backing out before the server answers ends in a destroyed screen with nothing
 * thrown.
 */
package gg.allabex.app.custom.gallery;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.base.postfeed.PostScreens;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void galleryModuleBrowsesAGallerysImages() {
        AppDriver.logInUnopened("alice", "password1");
        Activity home = CustomDriver.open("app://module/10");
        assertTrue(AppDriver.visibleTexts(home).containsAll(List.of("Spring Meetup", "Game night", "Picnic", "River")));
        // a cell shows its image's name and description below the image
        View cell = (View) AppDriver.viewWithText(home, "River").getParent();
        // Heights above zero show that the name and description are laid out with room, not merely
        // present in the view tree.
        assertTrue(cell.findViewById(R.id.tv_name).getHeight() > 0);
        assertTrue(cell.findViewById(R.id.tv_description).getHeight() > 0);

        AppDriver.tap(home, cell.findViewById(R.id.iv_gallery_item));
        Activity browse = AppDriver.follow(home);
        assertTrue(browse instanceof GalleryBrowseActivity);
        ViewPager pager = browse.findViewById(R.id.vp_main);
        // The tapped gallery holds two images, so the browser pager starts at index 0 on Picnic.
        assertEquals(2, pager.getAdapter().getCount());
        // Joining with "|" checks that the title and its description appear next to each other, in
        // that order.
        assertTrue(String.join("|", AppDriver.visibleTexts(browse)).contains("Picnic|The lawn at noon."));
        PostScreens.swipe(browse, pager, true);
        // One swipe moves the pager from index 0 to index 1, where River and its description show.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(String.join("|", AppDriver.visibleTexts(browse)).contains("River|The walk after."));
    }

    @Test
    public void galleryOpenedAfterTheWebsiteModuleShowsItsImages() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        HomeScreenTest.open(home, "Website");
        HomeScreenTest.open(home, "Gallery");
        // The visible texts serve as the failure message, so a miss shows what the screen held
        // instead.
        assertTrue(AppDriver.visibleTexts(home).toString(), AppDriver.visibleTexts(home).containsAll(List.of("Picnic", "River")));
    }

    /** Back pressed on the Gallery module before the server's galleries arrive: the late galleries crash nothing. */
    @Test
    public void leavingTheGalleryModuleBeforeItsGalleriesArrive() {
        AppDriver.logInUnopened("alice", "password1");
        // The backend's data lock is held while the module opens and backs out, so the reply lands
        // only after the screen is gone. isDestroyed confirms the teardown happened first.
        assertTrue(CustomDriver.openAndLeaveBeforeTheReply("app://module/10").isDestroyed());
    }
}
