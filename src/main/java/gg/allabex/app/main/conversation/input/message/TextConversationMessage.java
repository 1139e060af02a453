/*
 * Carries a message's text; the input view stores trimmed field text here.
 */
package gg.allabex.app.main.conversation.input.message;

public class TextConversationMessage extends ConversationMessage {
	/**
	 * Null until setTextMessage is called.
	 */
	protected String textMessage;

	public String getTextMessage() {
		return textMessage;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}
}
