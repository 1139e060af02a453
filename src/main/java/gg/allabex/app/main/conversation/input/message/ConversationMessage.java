/*
 * Empty base type passed to OnMessageSentListener; subclasses carry the content.
 */
package gg.allabex.app.main.conversation.input.message;

public class ConversationMessage {

}
