/*
 * Detail card that lists the open-select options held in a detail's value. setCoreObjectDetail
 * first runs the base icon load, then shows a placeholder while the value is parsed asynchronously
 * into OpenSelectOption objects. When parsing finishes, the callback sets the icon and header from
 * config values and appends one row per option to the content container, or a single "None" row.
 */
package gg.allabex.app.main.base.details;

import android.content.Context;
import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.util.ArrayList;

public class CoreObjectMutualOpenSelectOptionsDetailView extends CoreObjectDetailView {
    public CoreObjectMutualOpenSelectOptionsDetailView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCoreObjectDetail(CoreObjectDetail coreObjectDetail) {
        super.setCoreObjectDetail(coreObjectDetail);

        // Shown until the parse callback below sets the final icon.
        iv_icon.setImageResource(R.drawable.placeholder);

        // The views are filled later from the callback, not during this call. The coreObjectDetail
        // parameter is used inside the callback, which Java allows because it is effectively
        // final.
        MyJSONParse.asyncParseToArrayList(coreObjectDetail.getValue(), OpenSelectOption.class,
                new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object obj) {
                        ArrayList<OpenSelectOption> openSelectOptions = (ArrayList<OpenSelectOption>) obj;
                        String icon = (String) coreObjectDetail.getConfigValues().get("icon");

                        // An "icon" config value of "default" gives the built-in heart drawable
                        // coloured with the on-canvas colour at alpha 24. Any other value is
                        // loaded as a URL and tinted with that same colour, so both icons share
                        // one colour.
                        if (icon.equals("default")) {
                            Drawable heartIcon = MyMiscUtil.getColoredResource(R.drawable.baseline_favorite_24, MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));

                            iv_icon.setImageDrawable(heartIcon);
                        } else {
                            MyImageParser.urlToImageView((String) coreObjectDetail.getConfigValues().get("icon"), iv_icon);
                            iv_icon.setColorFilter(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
                        }

                        String headerText = (String) coreObjectDetail.getConfigValues().get("header_text");

                        // "default" maps to the fixed header "Mutual Interests"; any other value
                        // is shown as given.
                        if (headerText.equals("default")) {
                            tv_header.setText("Mutual Interests");
                        } else {
                            tv_header.setText(headerText);
                        }

                        // Looked up once outside the loop and passed to getDisplayName for every
                        // option.
                        ProfileSystem openSelectOptionProfileSystem = ProfileModel.getProfileSystemForCoreType("OPEN_SELECT_OPTION");

                        // Rows are appended to ll_content without clearing it first. An empty list
                        // gives one "None" row; two options give two text-only rows, with the icon
                        // hidden because the URL is empty.
                        if (!openSelectOptions.isEmpty()) {
                            for (OpenSelectOption openSelectOption : openSelectOptions) {
                                String text = CoreObjectModel.getDisplayName(openSelectOption, openSelectOptionProfileSystem);

                                ll_content.addView(getIconAndTextRow("", text));
                            }
                        } else {
                            ll_content.addView(getIconAndTextRow("", "None"));
                        }
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickLog("Invalid Profile Variable passed into CoreObjectProfileVariableDetailView");
                    }
                });
    }
}
