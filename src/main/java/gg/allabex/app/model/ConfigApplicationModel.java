/*
 * Styles views from the current community's configuration. The ccapply overloads turn a config key
 * or string resource into a map of sub-keys, with defaults, through CurrentCommunityModel. apply
 * then dispatches on the view's runtime class to a type-specific apply that reads keys such as
 * text, text_color, image, color and hint. Each setting is tried in its own try block, so a value
 * that fails to parse or apply skips only that setting and leaves the rest of the view as it was.
 */
package gg.allabex.app.model;

import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.HashMap;

public class ConfigApplicationModel {
    public static void ccapply(View view, String key) {
        // With no defaults, only what the community config itself holds is applied.
        ccapply(view, key, new HashMap<String, String>());
    }

    public static void ccapply(View view, String key, HashMap<String, String> defaultValuesMap) {
        HashMap<String, String> valuesMap = CurrentCommunityModel.getConfigValuesPrefixedByKey(key, defaultValuesMap);
        apply(view, valuesMap);
    }

    public static void ccapply(View view, int stringResId, HashMap<String, String> defaultValuesMap) {
        // The resource id is turned into a config key through CurrentCommunityModel.getConfigKey.
        ccapply(view, CurrentCommunityModel.getConfigKey(stringResId), defaultValuesMap);
    }
    public static void ccapply(View view, int stringResId) {
        // This overload uses the resource string itself as the key, unlike the overload above that
        // maps it through getConfigKey.
        ccapply(view, BaseApplication.getAppContext().getResources().getString(stringResId));
    }

    public static void apply(View view, HashMap<String, String> conf) {
        // Subclasses are tested before their parents, for example MaterialEditText before EditText
        // before TextView, and AppCompatCheckBox before TextView. In any other order the more
        // general apply would run and the extra settings would be missed.
        if(view instanceof AppCompatCheckBox) {
            apply((AppCompatCheckBox)view, conf);
        } else if(view instanceof FloatingActionButton) {
            apply((FloatingActionButton)view, conf);
        } else if(view instanceof com.melnykov.fab.FloatingActionButton) {
            apply((com.melnykov.fab.FloatingActionButton) view, conf);
        } else if(view instanceof CircularProgressBar) {
            apply((CircularProgressBar)view, conf);
        } else if(view instanceof MaterialEditText) {
            apply((MaterialEditText)view, conf);
        } else if(view instanceof EditText) {
            apply((EditText)view, conf);
        } else if(view instanceof ImageView) {
            apply((ImageView)view, conf);
        } else if(view instanceof TextView) {
            apply((TextView)view, conf);
        }

        //Apply the visibility attribute last so it wins over other changes
        try {
            String visibility = conf.get("visibility");
            // When "visibility" is absent, equals throws on null and the catch leaves the view's
            // visibility unchanged.
            if(visibility.equals("visible")) {
                view.setVisibility(View.VISIBLE);
            } else if(visibility.equals("invisible")) {
                view.setVisibility(View.INVISIBLE);
            } else if(visibility.equals("gone")) {
                view.setVisibility(View.GONE);
            } else if(conf.containsKey(visibility) && conf.get(visibility) != null && !conf.get(visibility).isEmpty()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(TextView textView, HashMap<String, String> conf) {
        try {
            textView.setText(conf.get("text"));
        } catch(Exception e) {
            //do nothing
        }
        try {
            // text_color must be in a form Color.parseColor accepts, such as "#RRGGBB".
            textView.setTextColor(Color.parseColor(conf.get("text_color")));
        } catch(Exception e) {
            //do nothing
        }
        try {
            // Opacity is applied to whatever color is now set. The hex form of the current text
            // color loses its first two (alpha) digits, so 0xFF336699 becomes "#336699", and
            // MyMiscUtil.getColorWithAlpha combines that with the integer parsed from
            // text_color_opacity.
            textView.setTextColor(MyMiscUtil.getColorWithAlpha("#" + Integer.toHexString(textView.getCurrentTextColor()).substring(2), Integer.parseInt(conf.get("text_color_opacity"))));
        } catch(Exception e) {
            //do nothing
        }
        try {
            // text_size must be an integer and is applied in setTextSize's default scaled-pixel
            // unit.
            textView.setTextSize(Integer.parseInt(conf.get("text_size")));
        } catch(Exception e) {
            //do nothing
        }
        try {
            textView.setTypeface(MyTheme.getTypeface(conf.get("typeface")));
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(ImageView imageView, HashMap<String, String> conf) {
        try {
            MyImageParser.urlToImageView(conf.get("image"), imageView);
        } catch(Exception e) {
            //do nothing
        }
        try {
            String scaleType = conf.get("scale_type");
            // Only "center_crop" and "fit_center" change the scale type; any other value leaves it
            // as it is.
            if(scaleType.equals("center_crop")) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if(scaleType.equals("fit_center")) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(EditText editText, HashMap<String, String> conf) {
        // The EditText first receives every TextView setting, then its hint.
        apply((TextView) editText, conf);
        try {
            editText.setHint(conf.get("hint"));
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(CircularProgressBar circularProgressBar, HashMap<String, String> conf) {
        try {
            // Only the color can be configured; each call replaces the indeterminate drawable with
            // a new rounded one at a fixed sweep speed.
            circularProgressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(BaseApplication.getAppContext())
                    .color(Color.parseColor(conf.get("color")))
                    .sweepSpeed(1f)
                    .style(CircularProgressDrawable.STYLE_ROUNDED)
                    .build());
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(FloatingActionButton fab, HashMap<String, String> conf) {
        try {
            // Both floating action button types read the same "color" and "icon" keys.
            MyMiscUtil.setFabColor(fab, Color.parseColor(conf.get("color")));
        } catch(Exception e) {
            //do nothing
        }
        try {
            MyImageParser.urlToImageView(conf.get("icon"), fab);
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(com.melnykov.fab.FloatingActionButton fab, HashMap<String, String> conf) {
        try {
            MyMiscUtil.setFabColor(fab, Color.parseColor(conf.get("color")));
        } catch(Exception e) {
            //do nothing
        }
        try {
            MyImageParser.urlToImageView(conf.get("icon"), fab);
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(MaterialEditText materialEditText, HashMap<String, String> conf) {
        // The EditText and TextView settings run first. One text_color value then tints the text,
        // helper text, base, underline and primary colors; if it fails to parse, none of them
        // change, because the first setter already throws.
        apply((EditText)materialEditText, conf);
        try {
            materialEditText.setMetTextColor(Color.parseColor(conf.get("text_color")));
            materialEditText.setHelperTextColor(Color.parseColor(conf.get("text_color")));
            materialEditText.setBaseColor(Color.parseColor(conf.get("text_color")));
            materialEditText.setUnderlineColor(Color.parseColor(conf.get("text_color")));
            materialEditText.setPrimaryColor(Color.parseColor(conf.get("text_color")));
        } catch(Exception e) {
            //do nothing
        }
        try {
            materialEditText.setFloatingLabelText(conf.get("floating_label_text"));
        } catch(Exception e) {
            //do nothing
        }
        try {
            materialEditText.setHelperText(conf.get("helper_text"));
        } catch(Exception e) {
            //do nothing
        }
    }

    public static void apply(AppCompatCheckBox checkBox, HashMap<String, String> conf) {
        try {
            // Both colors must parse; if either fails, the call never happens and the checkbox
            // colors stay unchanged.
            MyMiscUtil.setCheckBoxColor(checkBox, Color.parseColor(conf.get("color_unchecked")), Color.parseColor(conf.get("color_checked")));
        } catch(Exception e) {
            //do nothing
        }
    }
}
