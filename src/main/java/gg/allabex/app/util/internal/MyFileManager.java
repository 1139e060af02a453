package gg.allabex.app.util.internal;

import android.content.Context;
import android.os.Environment;

import gg.allabex.app.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the camera and upload flows, in the app's own external files directory (internal
 * files directory when no external storage is mounted). The camera writes through the
 * FileProvider "<package>.fileprovider", whose paths must include the "Pictures" folder there.
 */
public class MyFileManager {

    /**
     * A new empty file "JPEG_yyyyMMdd_HHmmss_<random>.jpg" in the Pictures folder of the app's
     * external files directory, for the camera to write into.
     */
    public static File createImageFile() throws IOException {
        Context context = BaseApplication.getAppContext();
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Could not create " + storageDir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * The app's external files directory, where images are written before upload.
     */
    public static File getExternalDirFile() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }
}
