/*
 * Callback receiving a tapped recipient row's view holder and its CoreObject.
 */
package gg.allabex.app.main.conversation.recipientselect;

import gg.allabex.app.core.core.CoreObject;

public interface RecipientSelectAdapterOnItemClick {
  void onRecipientClick(RecipientAdapter.RecipiantRowViewHolder vh, CoreObject coreObject);
}
