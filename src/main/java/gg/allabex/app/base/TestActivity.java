/*
 * Minimal BaseActivity that shows an empty-row layout and asks for a location update.
 */
package gg.allabex.app.base;

import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.main.location.LocationModel;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.misc_row_empty);

        // BaseActivity.onResume makes a further request right after this.
        LocationModel.requestLocationUpdate();
    }
}
