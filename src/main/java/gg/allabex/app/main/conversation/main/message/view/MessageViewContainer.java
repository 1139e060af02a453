/*
 * Builds the frame around one chat message: a rounded colored bubble that holds a MessageView,
 * plus the avatar, a relative timestamp and spacer views above and below. Construction stores the
 * template, inflates the layout into this view, binds its child views, styles the timestamp and
 * then draws everything from the template. The message content arrives separately through
 * setMessageView, which places it inside the bubble. After changing the template, callers call
 * notifyMessageViewTemplateChanged again to redraw.
 */
package gg.allabex.app.main.conversation.main.message.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.felipecsl.asymmetricgridview.library.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.conversation.main.message.MessageViewTemplate;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

/**
 * Models the vertical "pill" shape that houses the entirety of a user's message
 * Instance (base version)
 *     Avatar (if applicable)
 *     Timestamp (if applicable)
 *     Seen by (if applicable)
 *     MessageView
 * 
 * Purpose:
 *     Avatar
 *     Chat bubble color
 *     timestamp
 *     seen by
 *     handle other non-message (physical) related components
 *     
 *
 */
public class MessageViewContainer extends RelativeLayout {
	/**
	 * Models the entirety of the message view (everything from avatar, chat bubble, timestamp, etc)
	 */
	protected MessageViewTemplate messageViewTemplate;
	
	@InjectView(R.id.rl_root) RelativeLayout rl_root;
	@InjectView(R.id.rl_message_content_container) protected RelativeLayout rl_message_content_container;
	@InjectView(R.id.rl_message_content_container_container) RelativeLayout rl_message_content_container_container;
	
	@InjectView(R.id.tv_timestamp) protected TextView tv_timestamp;
	@InjectView(R.id.ll_seen_users) LinearLayout ll_seen_users;
	@InjectView(R.id.rl_avatar_container) RelativeLayout rl_avatar_container;
	@InjectView(R.id.riv_avatar) RoundedImageView riv_avatar;

	
	@InjectView(R.id.v_bottom_margin) View v_bottom_margin;
	@InjectView(R.id.v_top_margin) View v_top_margin;
	
	
	
	/**
	 * Create
	 */
	
	public MessageViewContainer(Context context, MessageViewTemplate messageViewTemplate) {
		super(context);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}

	public MessageViewContainer(Context context, AttributeSet attrs, MessageViewTemplate messageViewTemplate) {
		super(context, attrs);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}

	public MessageViewContainer(Context context, AttributeSet attrs, int defStyle, MessageViewTemplate messageViewTemplate) {
		super(context, attrs, defStyle);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}

	
	
	
	
	/**
	 * Order matters: the layout must be inflated before ButterKnife.inject can find its views, and
	 * every later step writes to those injected views.
	 */
	protected void init(){
		/**
		 * Init
		 */
		inflate(getContext(), R.layout.misc_message_view_container, this);
		ButterKnife.inject(this);
		
		
		initThematic();

		
		/**
		 * Initial populate
		 */
		notifyMessageViewTemplateChanged();
	}


	/**
	 * Reapplies every template-driven setting in turn. For the current user's messages,
	 * setTransitState runs last and can overwrite the bubble color set first, so a message in
	 * transit state 1 ends up gray.
	 */
	public void notifyMessageViewTemplateChanged(){
		adjustChatBubbleColors(messageViewTemplate.getBubbleColor());
		alignMessageViewLeftOrRight(messageViewTemplate.getForCurrentUser());
		setMargins(messageViewTemplate.getMarginAbove(), messageViewTemplate.getMarginBelow());
		
		
		// PrettyTime phrases the timestamp relative to the moment of this call, so the text does
		// not change later on its own; the shown text is computed here, not taken from the
		// template's timestampString.
		PrettyTime prettyTime = new PrettyTime();
		String timestampString = prettyTime.format(messageViewTemplate.getTimestamp());
		setTimestampString(timestampString);
		setTimestampVisibility(messageViewTemplate.getIncludeTimeAbove());
		
		
		includeAvatar(messageViewTemplate.getIncludeAvatar(), messageViewTemplate.getSentByUserAvatarUrl());
		
		
		/**
		 * Handle locally created message
		 */
		if(messageViewTemplate.getForCurrentUser()){
			setTransitState(messageViewTemplate.getTransitState());
		}
	}
	
	/**
	 * initThematic()
	 */
	protected void initThematic(){
		Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
		tv_timestamp.setTypeface(typeface);
		String hexStr = MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color);
		int colorWithAlpha = MyMiscUtil.getColorWithAlpha(hexStr, 54);
		tv_timestamp.setTextColor(colorWithAlpha);
	}
	
	
	/**
	 * Core methods
	 */
	public void adjustChatBubbleColors(int bubbleColor){
		// Each call replaces the bubble's whole background with a new rounded-rectangle drawable
		// of the given color.
		rl_message_content_container.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(bubbleColor));
	}
	public void includeAvatar(Boolean includeAvatarOrNo, String sentByAvatarUrl){
		if(includeAvatarOrNo){
			rl_avatar_container.setVisibility(View.VISIBLE);
			
			// With a null URL the avatar container still becomes visible, and the image view keeps
			// whatever it showed before.
			if(sentByAvatarUrl != null){
				MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(sentByAvatarUrl), riv_avatar);
			}
		}
		else{
			// INVISIBLE hides the avatar but keeps its space in the layout, unlike GONE.
			rl_avatar_container.setVisibility(View.INVISIBLE);
		}
		
	}
	
	public void alignMessageViewLeftOrRight(Boolean forCurrentUser) {
		// Adjust messageview relative layout position
		int viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		// New parameters replace any rules the layout file gave the bubble, leaving only
		// wrap-content size and one alignment rule: right for the current user's messages, left
		// for others.
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth,
				viewHeight);
		if (forCurrentUser) {
			params.addRule(ALIGN_PARENT_RIGHT);
		} else {
			params.addRule(ALIGN_PARENT_LEFT);
		}

		rl_message_content_container.setLayoutParams(params);
	}
	
	/**
	 * Each margin is a 1-pixel-wide spacer view whose height is the margin converted from dp to
	 * pixels; a margin of 0 gives a spacer of zero height.
	 */
	public void setMargins(int marginAboveInDp, int marginBelowInDp){
		//above
		int width = 1;
		int height = marginAboveInDp;
		height = Utils.dpToPx(BaseApplication.getAppContext(), height);
		
		RelativeLayout.LayoutParams aboveParams = new RelativeLayout.LayoutParams(width, height);
		v_top_margin.setLayoutParams(aboveParams);
		
		//below
		width = 1;
		height = marginBelowInDp;
		height = Utils.dpToPx(BaseApplication.getAppContext(), height);
		
		RelativeLayout.LayoutParams belowParams = new RelativeLayout.LayoutParams(width, height);
		// The bottom spacer is placed below the seen-users row; the top spacer gets no rule, and
		// both lose any rules set in the layout file.
		belowParams.addRule(RelativeLayout.BELOW, R.id.ll_seen_users);
		v_bottom_margin.setLayoutParams(belowParams);
		
	}
	
	
	/**
	 * Pass instance of underlying inflated 'messageView'
	 * @param messageView
	 */
	public void setMessageView(View messageView){
		// Anything but a MessageView is only logged and ignored, leaving the current content in
		// place; a valid view replaces all existing children, so the bubble holds at most one.
		if(messageView instanceof MessageView){
			rl_message_content_container.removeAllViews();
			rl_message_content_container.addView(messageView);
		}
		else{
			MyLog.quickLog("Must pass MessageView into setMessageView()");
		}
	}
	
	protected MessageView getMessageView(View view){
		// Returns the bubble's first child, which setMessageView keeps as its only one, or null if
		// none has been set.
		return (MessageView)rl_message_content_container.getChildAt(0);
	}
	protected void setTimestampString(String timestampString){
		tv_timestamp.setText(timestampString);
	}
	protected void setSeenUsers(ArrayList<User> seenUsers){
		
	}	
	protected void setSeenUsersVisibility(Boolean includeSeenUsers){
		
	}
	protected void setTimestampVisibility(Boolean includeTimeAbove){ // null hides the timestamp
		// GONE removes the timestamp's space entirely, so hiding it closes the gap it would take,
		// unlike the avatar, which stays INVISIBLE.
		includeTimeAbove = (includeTimeAbove == null) ? false : includeTimeAbove;
		int visibility = View.VISIBLE;
		if(!includeTimeAbove){
			visibility = View.GONE;
		}
		
		tv_timestamp.setVisibility(visibility);
	}
	
	/**
	 * transitState 1 shows the chat bubble in gray, anything else uses the template's bubble color
	 * @param transitState
	 */
	protected void setTransitState(int transitState){
		// Runs after the normal color has already been applied, so the non-1 branch repeats that
		// color; for example, state 1 followed later by state 0 puts the template color back on
		// the bubble.
		if(transitState == 1){
			// de-emphasis message
			// change to dark gray
			adjustChatBubbleColors(0xFF888888);
		}
		else{
			adjustChatBubbleColors(messageViewTemplate.getBubbleColor());
		}
	}

	public MessageViewTemplate getMessageViewTemplate() {
		return messageViewTemplate;
	}

	/**
	 * Only stores the reference; nothing is redrawn until notifyMessageViewTemplateChanged runs.
	 */
	public void setMessageViewTemplate(MessageViewTemplate messageViewTemplate) {
		this.messageViewTemplate = messageViewTemplate;
	}
}
