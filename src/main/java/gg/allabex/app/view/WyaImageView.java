/*
 * A rounded image view that opens a screen when tapped, depending on what it holds. A set link
 * stops both actions in this class. Otherwise a core object opens CoreObjectActivity, and if there
 * is none, a non-empty onClickImageUrl opens ImageActivity. imageUrl is only stored and returned.
 */
package gg.allabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.image.ImageActivity;
import gg.allabex.app.main.core.base.CoreObjectActivity;

public class WyaImageView extends RoundedImageView {

    /**
     * The constructor's context, used to start activities from the click listener.
     */
    protected Context context;

    protected String onClickImageUrl;
    protected CoreObject coreObject;
    String linkOnClick;
    String imageUrl;

    public WyaImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WyaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WyaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        //Set onClick listener
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null link, even an empty string, makes a tap do nothing here.
                if(linkOnClick == null) {
                    // A core object takes priority over onClickImageUrl when both are set.
                    if (coreObject != null) {
                        CoreObjectActivity.openForCoreObject(coreObject, context);
                    } else if (onClickImageUrl != null && !onClickImageUrl.isEmpty()) {
                        ImageActivity.openForImageUrl(onClickImageUrl, context);
                    }
                }
            }
        });
    }

    public String getOnClickImageUrl() {
        return onClickImageUrl;
    }

    public void setOnClickImageUrl(String onClickImageUrl) {
        this.onClickImageUrl = onClickImageUrl;
    }

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }

    public void setLink(String link) {
        this.linkOnClick = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
