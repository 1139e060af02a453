/*
 * Holds everything a MessageViewContainer and its MessageView need to draw one chat message: the
 * message payload, who sent it and when, display flags, spacing, colors and avatar URLs. A caller
 * fills it through the setters and passes it to the view constructors. It may change it later and
 * ask the container to redraw, since the views keep a reference to this same object rather than
 * copying its values. Only the constructor sets defaults that differ from Java's zero or null, and
 * only for the update-related fields.
 */
package gg.allabex.app.main.conversation.main.message;

import java.util.ArrayList;
import java.util.Date;

/**
 * Contains details for the creation of a MessageView
 */
public class MessageViewTemplate {
	/**
	 * Generic
	 */
	private int sentByUserId;
	
	/**
	 * Held as the base type; TextMessageView shows its text only when it is a TextMessage,
	 * otherwise the text view is left as the layout gave it.
	 */
	private Message message; // a TextMessage, etc
	private Date timestamp;
	/**
	 * The Boolean fields start as null; MessageViewContainer uses forCurrentUser and includeAvatar
	 * directly in if-conditions, so both must be set before a container is built, while a null
	 * includeTimeAbove is treated as false.
	 */
	private Boolean forCurrentUser;
	
	
	/**
	 * The lists are stored and returned by reference, so changes made through a getter's result
	 * are seen by every holder of this template.
	 */
	private ArrayList<Integer> seenUsers;
	
	/**
	 * For updating:
	 */
	private int conversationUserInputId;

	private String conversationUserInputRandomIdString;
	/**
	 * Read only for the current user's own messages; any value other than 1 puts bubbleColor back
	 * on the bubble.
	 */
	private int transitState; // 1 shows the chat bubble in gray
	
	/**
	 * Specific to messageViewContainer
	 */
	private int shape;
	/**
	 * Values for shape; the constructor never sets shape, so it starts at 0, which equals
	 * KEY_SHAPE_STANDALONE.
	 */
	public static final int KEY_SHAPE_STANDALONE = 0;
	public static final int KEY_SHAPE_FIRST = 1;
	public static final int KEY_SHAPE_MIDDLE = 2;
	public static final int KEY_SHAPE_LAST = 3;
	/**
	 * Both margins are in dp; MessageViewContainer converts them to pixels for its spacer views.
	 */
	private int marginAbove; //0...n
	private int marginBelow; //0...n
	private Boolean includeTimeAbove;
	private Boolean includeAvatar;
	private int bubbleColor;
	public int getDefaultTextColor() {
		return defaultTextColor;
	}

	public void setDefaultTextColor(int defaultTextColor) {
		this.defaultTextColor = defaultTextColor;
	}

	private int defaultTextColor;
	
	private String sentByUserAvatarUrl;
	private ArrayList<String> seenUsersAvatarUrls;
	
	
	private String timestampString;
	
	
	
	
	
	public MessageViewTemplate() {
		this.conversationUserInputId = -1;
		this.conversationUserInputRandomIdString = "";
		this.transitState = 0;
	}

	public int getBubbleColor() {
		return bubbleColor;
	}

	public void setBubbleColor(int bubbleColor) {
		this.bubbleColor = bubbleColor;
	}

	public Boolean getForCurrentUser() {
		return forCurrentUser;
	}

	public void setForCurrentUser(Boolean forCurrentUser) {
		this.forCurrentUser = forCurrentUser;
	}

	public ArrayList<Integer> getSeenUsers() {
		return seenUsers;
	}

	public void setSeenUsers(ArrayList<Integer> seenUsers) {
		this.seenUsers = seenUsers;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public int getSentByUserId() {
		return sentByUserId;
	}

	public void setSentByUserId(int sentByUserId) {
		this.sentByUserId = sentByUserId;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public int getShape() {
		return shape;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	public Boolean getIncludeAvatar() {
		return includeAvatar;
	}

	public void setIncludeAvatar(Boolean includeAvatar) {
		this.includeAvatar = includeAvatar;
	}

	public Boolean getIncludeTimeAbove() {
		return includeTimeAbove;
	}

	public void setIncludeTimeAbove(Boolean includeTimeAbove) {
		this.includeTimeAbove = includeTimeAbove;
	}


	public int getMarginAbove() {
		return marginAbove;
	}

	public void setMarginAbove(int marginAbove) {
		this.marginAbove = marginAbove;
	}

	public int getMarginBelow() {
		return marginBelow;
	}

	public void setMarginBelow(int marginBelow) {
		this.marginBelow = marginBelow;
	}

	public String getSentByUserAvatarUrl() {
		return sentByUserAvatarUrl;
	}

	public void setSentByUserAvatarUrl(String sentByUserAvatarUrl) {
		this.sentByUserAvatarUrl = sentByUserAvatarUrl;
	}

	public ArrayList<String> getSeenUsersAvatarUrls() {
		return seenUsersAvatarUrls;
	}

	public void setSeenUsersAvatarUrls(ArrayList<String> seenUsersAvatarUrls) {
		this.seenUsersAvatarUrls = seenUsersAvatarUrls;
	}

	public String getTimestampString() {
		return timestampString;
	}

	public void setTimestampString(String timestampString) {
		this.timestampString = timestampString;
	}
	

	public int getConversationUserInputId() {
		return conversationUserInputId;
	}

	public void setConversationUserInputId(int conversationUserInputId) {
		this.conversationUserInputId = conversationUserInputId;
	}

	public int getTransitState() {
		return transitState;
	}

	public void setTransitState(int transitState) {
		this.transitState = transitState;
	}

	public String getConversationUserInputRandomIdString() {
		return conversationUserInputRandomIdString;
	}

	public void setConversationUserInputRandomIdString(
			String conversationUserInputRandomIdString) {
		this.conversationUserInputRandomIdString = conversationUserInputRandomIdString;
	}
	
	
}
