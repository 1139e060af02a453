/*
 * Renders a reactions detail. It shows a placeholder icon, parses the detail's JSON value in the
 * background into a list of ReactionObject, and then fills the shared icon, header and content
 * views. Each reaction becomes one row with its image and count.
 */
package gg.allabex.app.main.base.details;

import android.content.Context;

import gg.allabex.app.R;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.util.ArrayList;

public class ReactionsDetailView extends CoreObjectDetailView {
    public ReactionsDetailView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCoreObjectDetail(final CoreObjectDetail coreObjectDetail) {
        super.setCoreObjectDetail(coreObjectDetail);

        //Set default image
        iv_icon.setImageResource(R.drawable.placeholder);

        MyJSONParse.asyncParseToArrayList(coreObjectDetail.getValue(), ReactionObject.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object object) {
                ArrayList<ReactionObject> reactionObjectArrayList = (ArrayList<ReactionObject>)object;

                // An empty list returns early, so the placeholder icon stays and no header or rows
                // are set.
                if(reactionObjectArrayList.size() == 0) {
                    return;
                }

                //Fill in image | Default to the first reaction's image
                if((coreObjectDetail.getConfigValues().get("icon")).equals("default")) {
                    //Set icon
                    String imgURL = reactionObjectArrayList.get(0).getReactionImage();
                    // An "icon" config of "default" uses the first reaction's image; any other
                    // value is itself loaded as an image URL.
                    MyImageParser.urlToImageView(imgURL, iv_icon);
                } else {
                    MyImageParser.urlToImageView((String)coreObjectDetail.getConfigValues().get("icon"), iv_icon);
                }

                //Set header text
                String tempHeaderText = (String )(coreObjectDetail.getConfigValues().get("header_text"));
                // header_text is shown as given; "default" has no special meaning here, unlike in
                // the profile variable view.
                tv_header.setText(tempHeaderText);

                for(ReactionObject reactionObject : reactionObjectArrayList) {
                    // The count becomes text through string concatenation, so a count of 3 shows
                    // as "3".
                    ll_content.addView(getIconAndTextRow(reactionObject.getReactionImage(),
                            reactionObject.getReactionCount() + ""));
                }
            }

            @Override
            public void onParseFailed(Exception e) {
                // A parse failure only logs, and the placeholder icon stays in place.
                MyLog.quickLog("Invalid Reactions Array passed into CoreObjectProfileVariableDetailView");
            }
        });
    }


}
