package gg.allabex.app.custom.gallery;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;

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

        AppDriver.tap(home, CustomDriver.all(home.findViewById(R.id.nsvp_main), R.id.iv_gallery_item).get(0));
        Activity browse = AppDriver.follow(home);
        assertTrue(browse instanceof GalleryBrowseActivity);
        ViewPager pager = browse.findViewById(R.id.vp_main);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(String.join("|", AppDriver.visibleTexts(browse)).contains("Picnic|The lawn at noon."));
        pager.setCurrentItem(1);
        AppDriver.settle(300);
        assertTrue(String.join("|", AppDriver.visibleTexts(browse)).contains("River|The walk after."));
    }
}
