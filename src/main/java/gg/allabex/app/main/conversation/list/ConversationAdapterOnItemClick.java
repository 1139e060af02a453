/*
 * Callback for a tap on a conversation row, given both the row's holder and its conversation.
 */
package gg.allabex.app.main.conversation.list;

import gg.allabex.app.main.conversation.Conversation;

public interface ConversationAdapterOnItemClick {
	void onConversationClick(ConversationAdapter.ConversationRowViewHolder conversationRowViewHolder, Conversation conversation);
}
