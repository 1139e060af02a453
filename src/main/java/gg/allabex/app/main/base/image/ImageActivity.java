/*
 * Shows one image full screen on a black background. openForImageUrl puts the URL into the
 * "imageUrl" intent extra. onCreate binds the views, reads that extra back and hands it to
 * MyImageParser, which fills the zoomable PhotoView. The activity finishes at once when the URL is
 * null or empty.
 */
package gg.allabex.app.main.base.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.chrisbanes.photoview.PhotoView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class ImageActivity extends BaseActivity {
    @InjectView(R.id.pv_image) PhotoView pv_image;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Must follow setContentView, because binding looks the ids up in the layout just
        // inflated.
        ButterKnife.inject(this);

        rl_root.setBackgroundColor(0xFF000000);

        // getExtras returns null for an intent without extras; openForImageUrl always adds one.
        Bundle bundle = getIntent().getExtras();
        String imageUrl = bundle.getString("imageUrl");
        if (imageUrl != null && !imageUrl.isEmpty()) {
            MyImageParser.urlToImageView(imageUrl, pv_image);
        }
        else {
            finish();
        }
    }

    // Static open method
    public static void openForImageUrl(String imageUrl, Context context) {
        // Config of intent
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        // NEW_TASK lets callers pass a non-activity context such as the application context, which
        // startActivity otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
