/*
 * Shows a list of users as RecyclerView rows with display name, avatar thumbnail and a checkbox,
 * and passes row taps to an outside listener. The adapter holds two lists by reference: users,
 * which supplies positions and the item count, and currentlySelectedUsers, which decides each
 * checkbox on bind. Its setters only swap references and never refresh rows, so a caller that
 * changes either list must get the RecyclerView to rebind before the rows show the change. The
 * listener is read only when a tap happens, so it can be set after the adapter is attached.
 */
package gg.allabex.app.main.conversation.recipientselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

public class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    /**
     * May stay null; a tap is then only logged and selection does not change.
     */
    RecipientSelectAdapterOnItemClick recipientSelectAdapterOnItemClick;
    /**
     * Matched against users by core id, so an entry needs only the same id, not the same
     * CoreObject instance.
     */
    ArrayList<CoreObject> currentlySelectedUsers = new ArrayList<>();
    ArrayList<CoreObject> users = new ArrayList<>();

    public RecipientAdapter(ArrayList<CoreObject> users, Activity activity) {
        super();
        setUsers(users);
        this.activity = activity;
    }

    public ArrayList<CoreObject> getUsers() {
        return users;
    }

    /**
     * Replaces the reference without notifying; rows already bound keep showing the old list until
     * they are rebound.
     */
    public void setUsers(ArrayList<CoreObject> users) {
        this.users = users;
    }

    public ArrayList<CoreObject> getCurrentlySelectedUsers() {
        return currentlySelectedUsers;
    }

    /**
     * Checkboxes follow the new list only on the next bind of each row.
     */
    public void setCurrentlySelectedUsers(ArrayList<CoreObject> currentlySelectedUsers) {
        this.currentlySelectedUsers = currentlySelectedUsers;
    }

    public RecipientSelectAdapterOnItemClick getRecipientSelectAdapterOnItemClick() {
        return recipientSelectAdapterOnItemClick;
    }

    public void setRecipientSelectAdapterOnItemClick(RecipientSelectAdapterOnItemClick recipientSelectAdapterOnItemClick) {
        this.recipientSelectAdapterOnItemClick = recipientSelectAdapterOnItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_recipient_row_view, parent, false);
        RecipiantRowViewHolder recyclerViewHolder = new RecipiantRowViewHolder(layoutView);

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns a RecipiantRowViewHolder for every view type, so this cast
        // holds.
        final RecipiantRowViewHolder recipiantRowViewHolder = (RecipiantRowViewHolder) holder;
        final CoreObject user = users.get(position);

        // Name and avatar use the same profile system, chosen by the user's core type.
        String displayName = CoreObjectModel.getDisplayName(user, MyMemory.getProfileSystemForType(user.getCoreType()));
        String avatar = CoreObjectModel.getAvatar(user, MyMemory.getProfileSystemForType(user.getCoreType()));

        recipiantRowViewHolder.tv_profile_name.setText(displayName);
        // The avatar is turned into a thumbnail URL before it is loaded into the row.
        MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatar), recipiantRowViewHolder.riv_profile_image);

        //OnClickListeners
        recipiantRowViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is made on each bind and captures this position's user, so a
                // recycled row replaces the previous user's listener.
                if (recipientSelectAdapterOnItemClick != null) {
                    recipientSelectAdapterOnItemClick.onRecipientClick(recipiantRowViewHolder, user);
                }  else {
                    MyLog.quickLog("Must set recipientSelectAdapterOnItemClick with RecipientAdapter to handle onItemClick");
                }
            }
        });

       // Check the checkbox if this user is currently selected
        Boolean checked = false;
        // Stops at the first match; an empty selection leaves every row unchecked.
        for (CoreObject currentlySelectedCoreObject : currentlySelectedUsers) {
            if (currentlySelectedCoreObject.getCoreId() == user.getCoreId()) {
                checked = true;
                break;
            }
        }
        // Always set, true or false, so a recycled row does not carry over the previous user's
        // check state.
        recipiantRowViewHolder.cb_recipient.setChecked(checked);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Holds the row's views; ButterKnife fills the annotated fields in the constructor.
     */
    public static class RecipiantRowViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        @InjectView(R.id.riv_profile_image)
        RoundedImageView riv_profile_image;

        @InjectView(R.id.tv_profile_name)
        TextView tv_profile_name;

        @InjectView(R.id.cb_recipient)
        CheckBox cb_recipient;

        public RecipiantRowViewHolder(View itemView) {
            super(itemView);
            // Must run before the styling below, because the fields are null until injection.
            ButterKnife.inject(this, itemView);

            Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

            tv_profile_name.setTypeface(typefaceBold);
            tv_profile_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 87));

            // Makes the whole row take taps, since onBindViewHolder puts the click listener on
            // rl_root.
            rl_root.setClickable(true);

            // Use the theme's selectable item background for touch feedback
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                TypedValue outValue = new TypedValue();
                Context mContext = BaseApplication.getAppContext();
                mContext.getTheme().resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        outValue, true);
                rl_root.setBackgroundResource(outValue.resourceId);
            }
        }
    }
}
