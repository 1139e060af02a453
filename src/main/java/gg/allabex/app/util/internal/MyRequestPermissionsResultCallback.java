package gg.allabex.app.util.internal;

/**
 * Receives the runtime-permission result that BaseActivity / BaseFragment get in their own
 * onRequestPermissionsResult.
 */
public interface MyRequestPermissionsResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
