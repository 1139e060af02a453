// Stand-in for android.support.v13.app.ActivityCompat (support-v13 is not served in any version):
// the app calls only the static requestPermissions, which the v4 ActivityCompat in support-compat
// 28.0.0 provides and this class inherits.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
