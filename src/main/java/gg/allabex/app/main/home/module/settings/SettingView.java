/*
 * Builds one row of a settings screen: a title, an optional subtitle and, depending on the type
 * code, a switch or a dropdown that reports its value as a string through
 * OnSettingChangedListener. Each constructor inflates and styles the row through init. The static
 * factories then set the type, key, initial value, texts and options, and call updateContent last,
 * which reads all of them and adds the control. getValue reads the control back from the first
 * child of rl_item_container, so updateContent must have run once before it is called.
 */
package gg.allabex.app.main.home.module.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.kyleduo.switchbutton.SwitchButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.view.WyaTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingView extends RelativeLayout
{
    /**
     * Counts onItemSelected callbacks on the dropdown. The listener is called only from the second
     * callback on, and the count is never reset.
     */
    int spinnerCheck = 0;

    /**
     * The setters run before updateContent because it reads the type, options and initialValue
     * when it builds the control; changing them later does not alter a control already built. The
     * row uses the application context, not an activity context.
     */
    public static SettingView create(int type, String key, String current, String title, String subtitle, String options, OnSettingChangedListener onSettingChangedListener) {
        SettingView instance = new SettingView(BaseApplication.getAppContext());
        instance.setType(type);
        instance.setKey(key);
        instance.setInitialValue(current);
        instance.setTitle(title);
        instance.setSubtitle(subtitle);
        instance.setOnSettingChangedListener(onSettingChangedListener);
        instance.setOptions(options);
        instance.updateContent();

        return instance;
    }

    /**
     * A header gets no key, options or listener. Its branch in updateUIForType only recolors the
     * row and adds no control, so getValue returns null for it.
     */
    public static SettingView createHeader(String title, String subtitle) {
        SettingView headerInstance = new SettingView(BaseApplication.getAppContext());
        headerInstance.setType(KEY_TYPE_HEADER);
        headerInstance.setTitle(title);
        headerInstance.setSubtitle(subtitle);
        headerInstance.updateContent();

        return headerInstance;
    }

    @InjectView(R.id.ll_root)                   LinearLayout ll_root;
    @InjectView(R.id.rl_root)                   RelativeLayout rl_root;
    @InjectView(R.id.ll_text_container)         LinearLayout ll_text_container;
    @InjectView(R.id.tv_title)                  WyaTextView tv_title;
    @InjectView(R.id.tv_subtitle)               WyaTextView tv_subtitle;
    @InjectView(R.id.rl_item_container)         RelativeLayout rl_item_container;
    @InjectView(R.id.v_line)                    View v_line;

    /**
     * Type codes compared in updateUIForType and getValue. EDITTEXT, CONTENT and NUMBER add no
     * control there, and getValue returns null for every code except CHECKBOX and SELECT.
     */
    protected final static int KEY_TYPE_CHECKBOX            = 1;
    protected final static int KEY_TYPE_EDITTEXT            = 2;
    protected final static int KEY_TYPE_HEADER              = 3;
    protected final static int KEY_TYPE_CONTENT             = 4;
    protected final static int KEY_TYPE_NUMBER              = 5;
    protected final static int KEY_TYPE_SELECT              = 6;

    /**
     * Defaults to 0, which matches no type code, so a row whose type is never set shows only its
     * texts. The empty-string defaults keep the isEmpty check in updateContent off null when a
     * factory leaves a text unset.
     */
    protected int type                      = 0;
    protected String key                    = "";
    protected String title                  = "";
    protected String subtitle               = "";
    protected String options                = "";
    protected String initialValue           = "";

    protected OnSettingChangedListener onSettingChangedListener = null;

    public SettingView(Context context) {
        super(context);
        init();
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the row layout into this view and binds the annotated fields; every later method
     * uses those fields, so each constructor runs this. The title, subtitle and divider all use
     * the on-canvas palette color and differ only in the alpha argument passed to
     * getColorWithAlpha.
     */
    protected void init() {
        inflate(getContext(), R.layout.misc_setting_item_row, this);
        ButterKnife.inject(this);

        tv_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_subtitle.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        v_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));
    }

    protected void updateContent() {
        tv_title.setText(title);
        // An empty subtitle is hidden with GONE, so it takes no space and the title stands alone.
        if(subtitle.isEmpty()) {
            tv_subtitle.setVisibility(View.GONE);
        } else {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(subtitle);
        }

        updateUIForType();
    }

    public void updateUIForType() {
        if (type == KEY_TYPE_HEADER) {
            // Header rows replace the canvas background and text colors set in init with an accent
            // background and on-primary text.
            rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
            tv_title.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
            tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
            tv_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        } else if (type == KEY_TYPE_CHECKBOX) {
            SwitchButton switchButton = new SwitchButton(getContext());
            // After trimming, Boolean.parseBoolean ignores case, so " TRUE " starts checked while
            // "yes", "1" or "" start unchecked.
            initialValue = initialValue.trim();
            switchButton.setCheckedImmediately(Boolean.parseBoolean(initialValue));
            // The listener is attached after the initial state is set, so loading the stored value
            // does not report a change.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(onSettingChangedListener != null) {
                        onSettingChangedListener.onSettingChanged(getValue());
                    }
                }
            });
            // getValue reads child 0 of rl_item_container, so the switch must be the first child
            // added there.
            rl_item_container.addView(switchButton);
        } else if (type == KEY_TYPE_EDITTEXT) {

        } else if (type == KEY_TYPE_CONTENT) {

        } else if (type == KEY_TYPE_NUMBER) {

        } else if (type == KEY_TYPE_SELECT) {
            // Options are split on commas without trimming: "low, high" gives the items "low" and
            // " high", and an empty options string gives a single empty item.
            List<String> myList = new ArrayList<>(Arrays.asList(getOptions().split(",")));
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_list_item_1, myList);
            Spinner spinner = new Spinner(this.getContext());
            spinner.setAdapter(spinnerAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first selection comes from the initial setSelection call, not from the user
                    spinnerCheck += 1;
                    if(spinnerCheck > 1 && onSettingChangedListener != null) {
                        onSettingChangedListener.onSettingChanged(getValue());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // When initialValue is not among the items, as with "high" against " high", indexOf
            // returns -1 and the first item is selected instead.
            int pos = myList.indexOf(initialValue);
            spinner.setSelection(pos < 0 ? 0 : pos);
            rl_item_container.addView(spinner);
        }
    }

    public String getValue() {
        if (type == KEY_TYPE_CHECKBOX) {
            // Casts child 0 to the control that this type adds, which holds only after
            // updateUIForType has run for this type.
            return Boolean.toString(((SwitchButton)rl_item_container.getChildAt(0)).isChecked());
        } else if (type == KEY_TYPE_EDITTEXT) {
            return null;
        } else if (type == KEY_TYPE_SELECT) {
            // Returns the selected item's text exactly as it was split from options, leading
            // spaces included.
            return ((Spinner)rl_item_container.getChildAt(0)).getSelectedItem().toString();
        } else {
            return null;
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public OnSettingChangedListener getOnSettingChangedListener() {
        return onSettingChangedListener;
    }

    public void setOnSettingChangedListener(OnSettingChangedListener onSettingChangedListener) {
        this.onSettingChangedListener = onSettingChangedListener;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
