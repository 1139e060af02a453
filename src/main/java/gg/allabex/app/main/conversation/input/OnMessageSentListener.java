package gg.allabex.app.main.conversation.input;

import gg.allabex.app.main.conversation.input.message.ConversationMessage;

/**
 * Callback for when a message is sent from the input area.
 */
public interface OnMessageSentListener {
	/**
	 * Receives the base type. ConversationInputView passes a TextConversationMessage.
	 */
	void onMessageSent(ConversationMessage conversationMessage);
}
