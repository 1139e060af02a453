/*
 * Shows a list of conversations in a RecyclerView, one row per entry in conversationArrayList.
 * onCreateViewHolder inflates a row and builds a ConversationRowViewHolder, which binds its views
 * and applies the base fonts, colors and ripple once. onBindViewHolder fills the row from
 * ConversationModel, computed against the authenticated user, and restyles it depending on whether
 * the conversation has unread messages. Row taps are forwarded with the holder and the
 * conversation to the ConversationAdapterOnItemClick, if one is set.
 */
package gg.allabex.app.main.conversation.list;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.model.ConversationModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Built only by onCreateViewHolder, so every holder passed to onBindViewHolder is of this
	 * type.
	 */
	public static class ConversationRowViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.rl_root) RelativeLayout rl_root;
		@InjectView(R.id.riv_profile_image) RoundedImageView riv_profile_image;
		@InjectView(R.id.tv_profile_name) TextView tv_profile_name;
		@InjectView(R.id.tv_message) TextView tv_message;
		@InjectView(R.id.tv_timestamp) TextView tv_timestamp;

		public ConversationRowViewHolder(View itemView) {
			super(itemView);
			// Binding must come first, because the lines below dereference the injected fields.
			ButterKnife.inject(this, itemView);
			//Font setter.
			Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
			// Both typefaces come from KEY_CONTENT_TYPEFACE, so name, message and timestamp all
			// start in the same font.
			Typeface typefaceRegular = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
			tv_profile_name.setTypeface(typefaceBold);
			tv_message.setTypeface(typefaceRegular);
			tv_timestamp.setTypeface(typefaceRegular);

			//Color setter.
			tv_profile_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 87));
			tv_message.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 54));
			tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 24));
			//Ripple effect.
			rl_root.setClickable(true);

			if (Build.VERSION.SDK_INT >= 11) {
				TypedValue outValue = new TypedValue();
				BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr
						.selectableItemBackground, outValue, true);
				// On SDK 11 and above the root gets the theme's selectable background from the
				// application context. On older versions it keeps its layout background.
				rl_root.setBackgroundResource(outValue.resourceId);
			}
		}
	}

	/**
	 * Read when a row is tapped, not when it is bound, so a listener set or changed later applies
	 * to rows already on screen.
	 */
	private ConversationAdapterOnItemClick conversationAdapterOnItemClick;

	public ConversationAdapterOnItemClick getConversationAdapterOnItemClick() {
		return conversationAdapterOnItemClick;
	}

	public void setConversationAdapterOnItemClick(ConversationAdapterOnItemClick conversationAdapterOnItemClick) {
		this.conversationAdapterOnItemClick = conversationAdapterOnItemClick;
	}

	ArrayList<Conversation> conversationArrayList = new ArrayList<>();

	public ArrayList<Conversation> getConversationArrayList() {
		return conversationArrayList;
	}

	/**
	 * Replaces the list reference without notifying the RecyclerView. The getter returns the same
	 * live list, not a copy.
	 */
	public void setConversationArrayList(ArrayList<Conversation> conversationArrayList) {
		this.conversationArrayList = conversationArrayList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_conversation_row_view, parent, false);
		return new ConversationRowViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ConversationRowViewHolder conversationRowViewHolder = (ConversationRowViewHolder) holder;
		// position must be below getItemCount, which is this same list's size.
		final Conversation conversation = getConversationArrayList().get(position);
		// The authenticated user lets ConversationModel pick the name, preview text and image
		// relative to that user.
		User authUser = MyMemory.getAuthenticatedUser().getUser(); //Used to determine which piece of data is displayed for the conversation.
		String conversationDisplayName = ConversationModel.getConversationName(conversation, authUser);
		String lastMessageTimestampString = ConversationModel.getLastMessageTimestampString(conversation);
		String previewMessage = ConversationModel.getConversationPreviewMessage(conversation, authUser);
		conversationRowViewHolder.tv_profile_name.setText(conversationDisplayName);
		conversationRowViewHolder.tv_message.setText(previewMessage);
		conversationRowViewHolder.tv_timestamp.setText(lastMessageTimestampString);

		//Check for any unread messages.
		if (ConversationModel.doesConversationHaveAnyNewMessages(conversation, true)) {
			//Unread messages bold font.
			Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
			conversationRowViewHolder.tv_profile_name.setTypeface(typefaceBold);
			conversationRowViewHolder.tv_message.setTypeface(typefaceBold);
			conversationRowViewHolder.tv_timestamp.setTypeface(typefaceBold);
			conversationRowViewHolder.tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 87));
		} else {
			// Despite its name, typefaceBold uses the regular content key, the same as in the
			// holder constructor.
			Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
			Typeface typefaceRegular = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
			//Standard scenario with everything set back to regular.
			conversationRowViewHolder.tv_profile_name.setTypeface(typefaceBold);
			conversationRowViewHolder.tv_message.setTypeface(typefaceRegular);
			conversationRowViewHolder.tv_timestamp.setTypeface(typefaceRegular);
			conversationRowViewHolder.tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 24));
		}

		//Profile image set.
		String[] conversationPreviewUrls = ConversationModel.getConversationPreviewUrls(conversation, authUser);

		// Only the first preview URL is used, turned into a thumbnail URL. With no URLs the image
		// is cleared so a recycled row does not keep an earlier conversation's picture.
		if (conversationPreviewUrls.length > 0) {
			MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(conversationPreviewUrls[0]), conversationRowViewHolder.riv_profile_image);
		} else {
			conversationRowViewHolder.riv_profile_image.setImageDrawable(null);
		}

		// A new listener is set on every bind, capturing this position's conversation, so a reused
		// root never reports its earlier conversation.
		conversationRowViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (conversationAdapterOnItemClick != null) {
					conversationAdapterOnItemClick.onConversationClick(conversationRowViewHolder, conversation);
				} else {
					String message = "Must set ConversationAdapterOnItemClick in ConversationAdapter to handle onClick";
					MyLog.quickLog(message);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Follows the current list's size, so items are bound only for indexes that list has.
		return getConversationArrayList().size();
	}
}
