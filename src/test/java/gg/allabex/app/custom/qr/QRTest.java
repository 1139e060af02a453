/*
 * Exercises the QR screens: the user's own code, the scanner that reads JSON payloads, the event
 * check-in scanner that reads plain user ids, and the scanner module on the home screen. No camera
 * runs, so scan reaches the scanner view's private result handler by reflection and hands it a
 * ZXing Result holding only the text. Every test logs in before it opens a screen. The generated
 * code is checked by decoding its bitmap back with ZXing's QRCodeReader.
 */
package gg.allabex.app.custom.qr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.core.event.EventActivity;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeScreenTest;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QRTest {

    /** The camera is a device: the code it would decode is handed to the scanner view's result handler. */
    private static void scan(Activity a, String code) throws Exception {
        // The handler field is private in ZXingScannerView, hence getDeclaredField plus
        // setAccessible; if the field is renamed, this throws NoSuchFieldException and every
        // scan-based test fails.
        Field f = ZXingScannerView.class.getDeclaredField("mResultHandler");
        f.setAccessible(true);
        ((ZXingScannerView.ResultHandler) f.get(a.findViewById(R.id.zsv_main))).handleResult(new Result(code, null, null, null));
        // Settles for 1500 ms after the handler returns, so the asserts that follow see the
        // screen's reaction to the scan.
        AppDriver.settle(1500);
    }

    @Test
    public void myCodeHoldsMyCoreId() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://qrcode");
        assertTrue(a instanceof QRCodeActivity);
        // The image must hold a BitmapDrawable, or the cast throws; its pixels are copied into one
        // int per pixel, e.g. 40,000 entries for a 200×200 bitmap.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance values into black and white for the reader; if no
        // code is found, decode throws and the test fails.
        Result r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))));
        // The decoded text is the logged-in user's core id, "1" for alice.
        assertEquals("1", r.getText());
        AppDriver.click(a, R.id.rl_toolbar_logo);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scannedEventCodeJoinsTheEventAndFollowsItsLink() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://qrscanner");
        scan(a, "{\"qr_type\":1,\"id\":5,\"core_id\":10,\"core_type\":\"EVENT\",\"display_name\":\"Spring Meetup\",\"avatar\":\"\",\"link\":\"app://event/10\"}");
        assertEquals("Successfully checked in to Spring Meetup", ShadowToast.getTextOfLatestToast());
        // Idles the main looper for a second so that the screen's delayed finish and the start of
        // the linked screen take place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
        // The scanned link points at event 10, so the next started activity must be EventActivity.
        assertEquals(EventActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codesOfAnotherKindAreIgnoredOrRejected() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://qrscanner");
        // A payload with qr_type 2 is passed over: the screen stays open and nothing finishes it.
        scan(a, "{\"qr_type\":2,\"id\":5}");
        assertTrue(!a.isFinishing());
        // A bare number, not an object with a qr_type, is refused with a toast and the screen
        // closes.
        scan(a, "42");
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkInScannerChecksInTheScannedUser() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        // The check-in screen for event 10 takes a user id as the whole code: "2" succeeds, "bob"
        // fails.
        Activity a = CustomDriver.open("app://eventcheckin/10");
        scan(a, "2");
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_alert_container).getVisibility());
        assertTrue(AppDriver.visibleTexts(a).contains("Check in successful"));
        // After 1500 ms of main-looper time the success alert must be hidden again.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.cv_alert_container).getVisibility());
        scan(a, "bob");
        assertTrue(AppDriver.visibleTexts(a).containsAll(java.util.List.of("Check in failed", "Invalid QR code")));
        AppDriver.click(a, R.id.rl_toolbar_logo);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scannerModuleStillChecksInAfterAUserCode() throws Exception {
        // logIn, unlike logInUnopened, hands back the home screen, where the scanner module is
        // opened by its title.
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        HomeScreenTest.open(home, "Scan a code");
        // A USER code is scanned first; the EVENT code after it must still check in, as the test
        // name requires.
        scan(home, "{\"qr_type\":1,\"id\":1,\"core_id\":2,\"core_type\":\"USER\",\"display_name\":\"Bob Baker\",\"avatar\":\"\",\"link\":\"\"}");
        scan(home, "{\"qr_type\":1,\"id\":5,\"core_id\":10,\"core_type\":\"EVENT\",\"display_name\":\"Spring Meetup\",\"avatar\":\"\",\"link\":\"app://event/10\"}");
        assertEquals("Successfully checked in to Spring Meetup", ShadowToast.getTextOfLatestToast());
    }
}
