/*
 * Declares no methods; MessageViewAdapter only stores and returns instances of it.
 */
package gg.allabex.app.main.conversation.main;

public interface MessageViewAdapterOnItemClick {
}
