/*
 * Shows one chosen recipient as a chip holding their display name. Each of the three constructors
 * runs init, which inflates the chip layout into the view, injects its two child views and sets
 * the bold content typeface on the name. setUser stores the user and writes its display name,
 * using the profile system for the user's core type. Colors go to the inner views: background to
 * rl_root, text to the name.
 */
package gg.allabex.app.main.conversation.recipientselect;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyTheme;

public class RecipientChipView extends RelativeLayout {
    @InjectView(R.id.tv_recipient_name)
    protected TextView tv_recipient_name;

    @InjectView(R.id.rl_root)
    protected RelativeLayout rl_root;

    protected Context context;

    protected CoreObject user;

    public RecipientChipView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecipientChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecipientChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as root adds the layout's views as children, which
     * ButterKnife.inject(this) then finds; the typeface step needs the injected field.
     */
    private void init() {
        inflate(getContext(), R.layout.misc_recipient_chip_view, this);
        ButterKnife.inject(this);
        Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_recipient_name.setTypeface(typefaceBold);
    }

    public CoreObject getUser() {
        return user;
    }

    /**
     * newUser must not be null, because its core type is read to choose the profile system.
     */
    public void setUser(CoreObject newUser) {
        this.user = newUser;
        tv_recipient_name.setText(CoreObjectModel.getDisplayName(newUser, MyMemory.getProfileSystemForType(newUser.getCoreType())));
    }

    /**
     * Overridden so the color is drawn on the inner rl_root rather than on the chip view itself.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        rl_root.setBackgroundColor(backgroundColor);
    }

    public void setTextColor(int textColor) {
        tv_recipient_name.setTextColor(textColor);
    }
}
