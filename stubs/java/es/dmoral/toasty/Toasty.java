// Stand-in for es.dmoral.toasty.Toasty (Toasty, not served: JitPack only). info makes a plain
// Toast with the message; the platform Toast has no icon slot, so withIcon is not shown.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    private Toasty() {}

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
