package gg.allabex.app.util.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.allabex.app.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Static UI and system helpers used across the app. Colour strings are anything
 * Color.parseColor reads ("#RRGGBB", "#AARRGGBB" or a colour name); alpha arguments are percent
 * (87 means 87% opaque), as in the Material text opacities 87, 54 and 24.
 */
public class MyMiscUtil {

    private static final Random random = new Random();

    /*** SWITCHES ***/

    /**
     * Always true. PortalActivity and MyUrlConfig test it to take their fixed path (the login
     * screen, the built-in URL roots).
     */
    public static boolean methodThatReturnsTrue() {
        return true;
    }

    /*** COLOURS ***/

    /**
     * The colour with its alpha replaced by alphaPercent (0 to 100). Throws for a null or unreadable
     * colour string, which some callers catch to fall back.
     */
    public static int getColorWithAlpha(String color, int alphaPercent) {
        int parsed = Color.parseColor(color);
        int alpha = Math.round(Math.max(0, Math.min(100, alphaPercent)) * 255 / 100f);
        return Color.argb(alpha, Color.red(parsed), Color.green(parsed), Color.blue(parsed));
    }

    /**
     * Same as getColorWithAlpha, as an "#AARRGGBB" string for Color.parseColor.
     */
    public static String getColorStringWithAlpha(String color, int alphaPercent) {
        return String.format("#%08X", getColorWithAlpha(color, alphaPercent));
    }

    public static boolean isValidColor(String color) {
        if (color == null) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Positive percent moves each channel toward white, negative toward black; alpha is kept.
     * For example 10 lightens by a tenth of the distance to white.
     */
    public static int getLighterColor(int color, float percent) {
        float f = percent / 100f;
        return Color.argb(Color.alpha(color), _lighten(Color.red(color), f), _lighten(Color.green(color), f), _lighten(Color.blue(color), f));
    }

    private static int _lighten(int channel, float f) {
        float value = f >= 0 ? channel + (255 - channel) * f : channel * (1 + f);
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    public static int getRandomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static String getRandomColorString() {
        return String.format("#%06X", getRandomColor() & 0xFFFFFF);
    }

    /**
     * Opaque average of the pixels that are not fully transparent, or transparent if there are none.
     */
    public static int getAverageColor(Bitmap bitmap) {
        long red = 0, green = 0, blue = 0, count = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) continue;
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
            count++;
        }
        if (count == 0) {
            return Color.TRANSPARENT;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /*** DRAWABLES ***/

    /**
     * Tints a mutated copy, so other users of the same drawable resource keep their colour.
     */
    public static Drawable getDrawableWithTint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    public static Drawable getColoredResource(int drawableResId, int color) {
        return getDrawableWithTint(ContextCompat.getDrawable(BaseApplication.getAppContext(), drawableResId), color);
    }

    public static Drawable getColoredResource(int drawableResId, String color) {
        return getColoredResource(drawableResId, Color.parseColor(color));
    }

    public static Drawable getCircleWithColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A rectangle with 4dp corners.
     */
    public static GradientDrawable getRoundedRectangleWithColor(int color) {
        return _roundedRectangle(color, 4);
    }

    /**
     * A rectangle with 24dp corners.
     */
    public static GradientDrawable getVeryRoundedRectangleWithColor(int color) {
        return _roundedRectangle(color, 24);
    }

    private static GradientDrawable _roundedRectangle(int color, int cornerDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(BaseApplication.getAppContext(), cornerDp));
        drawable.setColor(color);
        return drawable;
    }

    /*** VIEWS ***/

    /**
     * Adds the theme's selectable-item ripple: as foreground from API 23 (the background colour
     * stays), before that as background only when the view has none.
     */
    public static void applyRippleEffect(View view) {
        TypedValue typedValue = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true) || typedValue.resourceId == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            view.setForeground(ContextCompat.getDrawable(view.getContext(), typedValue.resourceId));
        } else if (view.getBackground() == null) {
            view.setBackgroundResource(typedValue.resourceId);
        }
    }

    /**
     * Makes every descendant non-clickable, so taps reach the given container.
     */
    public static void recursivelyDisableChildrenClickable(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setClickable(false);
            if (child instanceof ViewGroup) {
                recursivelyDisableChildrenClickable((ViewGroup) child);
            }
        }
    }

    /**
     * Only works for views whose layout params carry margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void styleTextView(TextView textView, String typefaceKey, String color, int alphaPercent) {
        textView.setTypeface(MyTheme.getTypefaceByKey(typefaceKey));
        textView.setTextColor(getColorWithAlpha(color, alphaPercent));
    }

    /**
     * Normal colour as given, pressed 10% darker.
     */
    public static void setFabColor(com.getbase.floatingactionbutton.FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        fab.setColorPressed(getLighterColor(color, -10));
    }

    /**
     * Normal colour as given, pressed 10% darker, ripple 10% lighter.
     */
    public static void setFabColor(com.melnykov.fab.FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        fab.setColorPressed(getLighterColor(color, -10));
        fab.setColorRipple(getLighterColor(color, 10));
    }

    public static void setCheckBoxColor(AppCompatCheckBox checkBox, int uncheckedColor, int checkedColor) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                new int[]{uncheckedColor, checkedColor});
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
    }

    /*** SIZES ***/

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Height of the system status bar in pixels, 0 if the system does not define it.
     */
    public static int getStatusBarHeight() {
        Context context = BaseApplication.getAppContext();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /*** BITMAPS AND FILES ***/

    /**
     * Scales down so the longer side is at most maxSize, keeping the aspect ratio. Smaller bitmaps
     * are returned as they are.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize) {
            return bitmap;
        }
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxSize;
            height = Math.max(1, Math.round(maxSize / ratio));
        } else {
            height = maxSize;
            width = Math.max(1, Math.round(maxSize * ratio));
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Decodes the image at uri sampled down by powers of two to about 1024 pixels on its longer
     * side, then turns it upright according to its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri) throws IOException {
        int maxSize = 1024;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxSize || options.outHeight / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Could not decode image " + uri);
        }

        ExifInterface exif = null;
        if (Build.VERSION.SDK_INT >= 24) {
            in = context.getContentResolver().openInputStream(uri);
            exif = new ExifInterface(in);
            in.close();
        } else if ("file".equals(uri.getScheme())) {
            exif = new ExifInterface(uri.getPath());
        }
        int degrees = 0;
        if (exif != null) {
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            }
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as PNG to path; failures are only logged.
     */
    public static void bitmapToFile(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            MyLog.quickLog("bitmapToFile failed for " + path + ": " + e.toString());
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                MyLog.quickLog("bitmapToFile could not close " + path);
            }
        }
    }

    /**
     * The text after the last dot of the file name, or "" if it has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /*** TEXT AND NUMBERS ***/

    /**
     * True for an optional minus sign followed by digits only; false for null or "".
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * Removes one double quote at the start and one at the end, if present.
     */
    public static String trimDoubleQuotes(String text) {
        if (text == null) return null;
        if (text.startsWith("\"")) text = text.substring(1);
        if (text.endsWith("\"")) text = text.substring(0, text.length() - 1);
        return text;
    }

    /**
     * 999 stays "999"; 1234 gives "1.2K", 45678 "45K", 3400000 "3.4M", and so on up to "B".
     */
    public static String prettifyLongNumber(long number) {
        if (Math.abs(number) < 1000) {
            return Long.toString(number);
        }
        String[] suffixes = {"K", "M", "B"};
        double value = number;
        int index = -1;
        while (Math.abs(value) >= 1000 && index < suffixes.length - 1) {
            value /= 1000;
            index++;
        }
        double truncated = Math.abs(value) < 10 ? Math.floor(value * 10) / 10 : Math.floor(value);
        String text = truncated == Math.floor(truncated) ? Long.toString((long) truncated) : Double.toString(truncated);
        return text + suffixes[index];
    }

    /**
     * (date2 - date1) in the given unit, truncated.
     */
    public static int getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        return (int) timeUnit.convert(date2.getTime() - date1.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Place name for the coordinates from the platform Geocoder (locality, else the first address
     * line), or the coordinates themselves when no address is found.
     */
    public static String getAddress(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(BaseApplication.getAppContext(), Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getLocality() != null) return address.getLocality();
                if (address.getMaxAddressLineIndex() >= 0) return address.getAddressLine(0);
            }
        } catch (Exception e) {
            MyLog.quickLog("getAddress failed: " + e.toString());
        }
        return String.format(Locale.US, "%.4f, %.4f", latitude, longitude);
    }

    /*** SYSTEM ***/

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * True while at least one activity of the app is started (see MyApplicationLifecycleManager).
     */
    public static boolean isAppInForeground() {
        return MyApplicationLifecycleManager.isAppInForeground();
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
