/*
 * Keeps the app's conversations in the list held by BaseApplication and provides lookups,
 * insert-or-replace, message de-duplication and trimming on that list. Every read goes through
 * getConversationList, which sorts the shared list in place with ConversationTimestampComparator,
 * so callers see and change the same sorted instance. getOldestConversation and
 * trimConversationsList depend on that order and take from or cut its tail.
 */
package gg.allabex.app.model;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.util.internal.MyMemory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ConversationLocalStorageModel {
    public static Conversation getConversation(int conversationId, BaseApplication baseApplication) {
        // A linear search that returns the first conversation with the given id, or null.
        ArrayList<Conversation> conversations = getConversationList(false, baseApplication);
        for(Conversation conversation : conversations) {
            if(conversation.getId() == conversationId) {
                return conversation;
            }
        }
        return null;
    }

    public static ArrayList<Conversation> getConversationList(Boolean shouldTrim, BaseApplication baseApplication) {
        // trimConversationsList calls back into this method with false, so the list is sorted
        // before it is cut and sorted again afterwards.
        if(shouldTrim == true) trimConversationsList(baseApplication);

        //Always sort the conversations list before pulling data from it.
        Collections.sort(baseApplication.getConversations(), new ConversationModel.ConversationTimestampComparator());

        return baseApplication.getConversations();
    }

    public static void addOrUpdateConversation(BaseApplication baseApplication, Conversation conversation, Boolean doConvertConversationTypeToOutboxIfSender) {
        //Replace "to"/"from" in the conversation type with "conversations" when a matching message is found
        if(doConvertConversationTypeToOutboxIfSender == true) {
            // Type conversion runs only when requested, and it needs an authenticated user in
            // MyMemory.
            int authUserCoreId = MyMemory.getAuthenticatedUser().getUser().getCoreId();
            String convoType = conversation.getType();
            // convoType is read once, so the branch chosen stays fixed while the loop may rewrite
            // the stored type. Non-message inputs are ignored, and replace swaps every occurrence:
            // a type "to" becomes "conversations" as soon as one message from another user is
            // found.
            if (convoType.contains("to") || convoType.contains("from")) {
                Iterator<ConversationUserInput> conversationUserInputsIterator = conversation.getConversationUserInputs().iterator();
                while (conversationUserInputsIterator.hasNext()) {
                    ConversationUserInput conversationUserInput = conversationUserInputsIterator.next();
                    if (convoType.contains("to")) {
                        if (ConversationModel.isConversationUserInputMessage(conversationUserInput)) {
                            if (conversationUserInput.getuId() != authUserCoreId) {
                                conversation.setType(conversation.getType().replace("to", "conversations"));
                            }
                        }
                    } else if (convoType.contains("from")) {
                        if (ConversationModel.isConversationUserInputMessage(conversationUserInput)) {
                            // For "from" types, the trigger is a message sent by the authenticated
                            // user.
                            if (conversationUserInput.getuId() == authUserCoreId) {
                                conversation.setType(conversation.getType().replace("from", "conversations"));
                            }
                        }
                    }
                }
            }
        }

        //Add or update conversation
        ArrayList<Conversation> conversations = baseApplication.getConversations();
        Boolean replaced = false;
        // Matching is by id. An existing entry is replaced in place by the new object; otherwise
        // the conversation is appended and placed by the next sort.
        for(int i=0; i < conversations.size(); i++) {
            Conversation conversationInList = conversations.get(i);
            if(conversation.getId() == conversationInList.getId()) {
                conversations.set(i, conversation);
                replaced = true;
                break;
            }
        }
        if(!replaced) {
            conversations.add(conversation);
        }
    }

    public static void addConversationUserInput(ConversationUserInput conversationUserInput, BaseApplication baseApplication) {
        //Update Conversation if present
        ArrayList<Conversation> conversations = getConversationList(false, baseApplication);
        for (Conversation conversation : conversations) {
            if (conversation.getId() == conversationUserInput.getCvId()) {
                Iterator<ConversationUserInput> conversationUserInputsIterator = conversation.getConversationUserInputs().iterator();
                while (conversationUserInputsIterator.hasNext()) {
                    ConversationUserInput existingConversationUserInput = conversationUserInputsIterator.next();
                    //Exact conversationUserInput has already been added
                    if (existingConversationUserInput.getRandomIdString().equals(conversationUserInput.getRandomIdString())) {
                        return;
                    }
                    //Similar conversationUserInput (same timestamp and message) has already been added
                    if (conversationUserInput.getConvertedTimestamp().equals(existingConversationUserInput.getConvertedTimestamp()) &&
                            ConversationModel.getMessageFromConversationUserInputIfMessage(conversationUserInput).equals(ConversationModel.getMessageFromConversationUserInputIfMessage(existingConversationUserInput))) {
                        return;
                    }
                }
                //conversationUserInput wasn't found. Else, it would have already returned
                ConversationModel.addToConversation(conversation, conversationUserInput);
            }
        }
    }

    public static Conversation getConversationWithUserId(int userId, BaseApplication baseApplication) {
        ArrayList<Conversation> conversations = ConversationLocalStorageModel.getConversationList(false, baseApplication);
        for(Conversation conversation : conversations) {
            // Only two-participant conversations are considered, so a group conversation that
            // includes the user is never returned; the first match in sorted order wins.
            if(conversation.getParticipantUsers().size() == 2) {
                for(CoreObject participant : conversation.getParticipantUsers()) {
                    if(participant.getCoreId() == userId) {
                        return conversation;
                    }
                }
            }
        }
        return null;
    }

    public static Conversation getOldestConversation(BaseApplication baseApplication) {
        ArrayList<Conversation> conversations = getConversationList(false, baseApplication);

        if(conversations.isEmpty()) {
            return null;
        } else {
            // Returns the last element after sorting, which this method treats as the oldest, or
            // null when the list is empty.
            return conversations.get(conversations.size()-1);
        }
    }

    public static void trimConversationsList(BaseApplication baseApplication) {
        // Keeps the first 20 conversations in sorted order. With 23 stored, for example, the last
        // 3 are removed through the iterator, which lets the list shrink during the loop.
        int maxNumConvos = 20;

        int count = 0;
        Iterator<Conversation> iter = ConversationLocalStorageModel.getConversationList(false, baseApplication).iterator();
        while(iter.hasNext()) {
            iter.next();
            if(++count > maxNumConvos) {
                iter.remove();
            }
        }
    }
}
