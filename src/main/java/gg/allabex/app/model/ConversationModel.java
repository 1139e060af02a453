package gg.allabex.app.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationChannel;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.main.conversation.main.message.Message;
import gg.allabex.app.main.conversation.main.message.MessageViewTemplate;
import gg.allabex.app.main.conversation.main.message.TextMessage;
import gg.allabex.app.main.conversation.main.message.view.MessageView;
import gg.allabex.app.main.conversation.main.message.view.MessageViewContainer;
import gg.allabex.app.main.conversation.main.message.view.TextMessageView;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.fcm.MyFirebaseHelper;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.mqtt.MyMqttActionCallback;
import gg.allabex.app.util.internal.mqtt.MyMqttActionHelper;
import gg.allabex.app.util.internal.mqtt.MyMqttMessage;
import gg.allabex.app.util.internal.mqtt.MyMqttModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for conversations: fetching, naming and previews, building and patching message
 * view containers in display order, and sending inputs over MQTT.
 */
public class ConversationModel {


    // Helper function to get old conversation user inputs via get conversation user inputs api

    public static void getConversationUserInputs(int conversationId, int oldestConversationUserInputId, MyRequestCallback myRequestCallback) {

        // Instantiate my request helper
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        // Create map
        Map<String, String> postPairs = new HashMap<String, String>();

        // Add post pairs
        postPairs.put("conversationId", Integer.toString(conversationId));
        // Both ids go in the POST body as decimal strings.
        postPairs.put("oldestConversationUserInputId", Integer.toString(oldestConversationUserInputId));

        // Set url
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_CONVERSATION_USER_INPUTS))
                .setPostPairs(postPairs);

        // Make request
        myRequestHelper.request(new MyRequestCallback() {
            // Both results pass through unchanged. The captured callback parameter must stay
            // effectively final for the anonymous class to use it.
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {

                // Pass through to parent callback
                myRequestCallback.onFailure(myResponse, e);

            }
            @Override
            public void onSuccess(MyResponse myResponse, String responseStr) {

                // Pass through to parent callback
                myRequestCallback.onSuccess(myResponse, responseStr);

            }
        });

    }


    // Helper function to get the oldest conversation user input in a conversation

    public static ConversationUserInput getOldestConversationUserInput(Conversation conversation) {

        // Sort conversation user inputs by timestamp
        Collections.sort(conversation.getConversationUserInputs(), new ConversationUserInputTimestampComparator());

        // Return oldest item if size > 0, return null otherwise
        if (conversation.getConversationUserInputs().size() > 0) return conversation.getConversationUserInputs().get(0);
        else return null;

    }


    // Helper function to get a conversation's name

    public static String getConversationName(Conversation conversation, User user) {

        // Setup conversation name var
        String conversationName = "";

        // Loop through participants
        int count = 0;
        // Only other users are counted, so at most 5 names appear. For example, seven participants
        // including self give the first five others in list order.
        for (CoreObject participantUser : conversation.getParticipantUsers()) {

            // Stop at 5 people
            if (count >= 5) break;

            // Add to conversation name if not current user
            if (participantUser.getCoreId() != user.getCoreId()) {
                // Every name ends with ", ", and the trim below cuts the last two characters,
                // turning "A, B, " into "A, B". With no other participants the result stays empty.
                conversationName += CoreObjectModel.getDisplayName(participantUser, null) + ", ";
                count++;
            }

        }

        // Trim conversation name
        if (conversationName.contains(", ")) conversationName = conversationName.substring(0, conversationName.length() - 2);

        // Return result
        return conversationName;

    }


    // Helper function to get a user's last active string

    public static String getConversationLastActiveString(Conversation conversation, User user) {

        // Return empty string if there are more than two participants (this is a group chat)
        if (conversation.getParticipantUsers().size() > 2) return "";

        // Setup temp last active date
        Date lastActiveDate = new Date(1);

        // Loop through conversation user inputs
        for (ConversationUserInput conversationUserInput : conversation.getConversationUserInputs()) {
            // Considers every input, not only messages. Each timestamp must be non-null for
            // before(). With no inputs, Date(1), just after the epoch, is formatted.
            if (lastActiveDate.before(conversationUserInput.getConvertedTimestamp())) lastActiveDate = conversationUserInput.getConvertedTimestamp();
        }

        // Return formatted date
        return new PrettyTime().format(lastActiveDate);

    }


    // Helper function to get a last messaged string for a conversation

    public static String getLastMessageTimestampString(Conversation conversation) {

        // Return formatted date
        return new PrettyTime().format(getLastMessageTimestamp(conversation));

    }


    // Helper function to get a last message timestamp from conversation

    public static Date getLastMessageTimestamp(Conversation conversation) {

        // Setup temp last active date
        Date lastMessageSentDate = new Date(1);

        // Loop through messages
        for (ConversationUserInput conversationUserInput : conversation.getConversationUserInputs()) {
            // Only message inputs count. Date(1) is returned when there are none, which puts such
            // conversations last in ConversationTimestampComparator.
            if (isConversationUserInputMessage(conversationUserInput) && lastMessageSentDate.before(conversationUserInput.getConvertedTimestamp()))
                lastMessageSentDate = conversationUserInput.getConvertedTimestamp();
        }

        // Return date
        return lastMessageSentDate;

    }


    // Helper function to get a conversation's preview message

    public static String getConversationPreviewMessage(Conversation conversation, User user) {

        // Setup conversation user input var
        ConversationUserInput conversationUserInput = null;

        // Loop through conversation user inputs
        for (ConversationUserInput item : conversation.getConversationUserInputs()) {

            // Get most recent conversation user input if it's a message
            if (isConversationUserInputMessage(item)) {

                // The first message found seeds the pick so the after() call below has something
                // to compare against.
                if (conversationUserInput == null) conversationUserInput = item;

                // Only a strictly later timestamp replaces the pick, so on a tie the earliest in
                // list order wins.
                if (item.getConvertedTimestamp().after(conversationUserInput.getConvertedTimestamp())) {
                    conversationUserInput = item;
                }

            }

        }

        // Return empty string if no conversation user inputs
        if (conversationUserInput == null) return "";

        // Setup temp subtitle var
        String subtitle = (String) conversationUserInput.getConfigValues().get("message_content");

        // Add name
        if (conversationUserInput.getuId() == MyMemory.getCurrentCoreId()) subtitle = "You: " + subtitle;
        else {

            // Add name if more than 2 participants
            if (conversation.getParticipantUsers().size() > 2) {

                // Add sending user name if available
                if (conversationUserInput.getSendingUserName() != null && !conversationUserInput.getSendingUserName().isEmpty()) {
                    // Sender names are added only in group chats. In a two-person chat another
                    // user's message shows without a prefix.
                    subtitle = conversationUserInput.getSendingUserName() + ": " + subtitle;
                }

                // Find participant user that matches the sender id and get display name from that
                else {
                    // Falls back to the participant's display name. With no matching participant,
                    // the message is returned without a name.
                    for (CoreObject participantUser : conversation.getParticipantUsers()) {
                        if (participantUser.getCoreId() == conversationUserInput.getuId()) {
                            subtitle = CoreObjectModel.getDisplayName(participantUser, null) + ": " + subtitle;
                            return subtitle;
                        }
                    }
                }

            }

        }

        // Return result
        return subtitle;

    }


    // Helper function to get a conversation's preview images

    public static String[] getConversationPreviewUrls(Conversation conversation, User user) {

        // Setup array of url obj
        ArrayList<String> urls = new ArrayList<>();

        // Add urls (not of current user)
        for (CoreObject participantUser : conversation.getParticipantUsers()) {
            // URLs follow participant order with the given user left out, so they line up with the
            // names from getConversationName.
            if (participantUser.getCoreId() != user.getCoreId()) {
                urls.add(CoreObjectModel.getAvatar(participantUser, null));
            }
        }

        // Return url obj
        return urls.toArray(new String[urls.size()]);

    }


    // Helper function to check if conversation user input is a message

    public static Boolean isConversationUserInputMessage(ConversationUserInput conversationUserInput) {

        // cvuihId 1 marks a message everywhere in this class, and every other id is treated as
        // non-message.
        if (conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID) return true;
        return false;

    }


    // Helper function to generate message view container array

    public static ArrayList<MessageViewContainer> generateMessageViewContainerArray(Conversation conversation, ArrayList<ConversationUserInput> loadedUnsortedConversationUserInputs) {

        // Create arraylist of messageviewcontainer objs
        ArrayList<MessageViewContainer> messageViewContainers = new ArrayList<>();

        // Get conversation user input array list from conversation
        if (loadedUnsortedConversationUserInputs == null) loadedUnsortedConversationUserInputs = conversation.getConversationUserInputs();

        // Sort the array
        Collections.sort(loadedUnsortedConversationUserInputs, new ConversationUserInputTimestampComparator());

        // Setup unadjusted message view templates arraylist
        ArrayList<MessageViewTemplate> messageViewTemplates = new ArrayList<>();

        // Get self user id
        int selfUserId = MyMemory.getAuthenticatedUser().getUser().getCoreId();

        // Setup temp unadjusted message view template
        MessageViewTemplate unadjustedMessageViewTemplate = null;

        // Loop from oldest to newest
        for (ConversationUserInput conversationUserInput : loadedUnsortedConversationUserInputs) {

            // Skip if not message
            if (!isConversationUserInputMessage(conversationUserInput)) continue;

            // Get unadjusted message view template
            unadjustedMessageViewTemplate = getUnadjustedMessageViewTemplate(conversationUserInput, unadjustedMessageViewTemplate, conversation, selfUserId);
            // Each template gets the previous one so its time flag can be set from the gap. Avatar
            // and margins wait for the adjust pass, which needs both neighbors.
            messageViewTemplates.add(unadjustedMessageViewTemplate);

        }

        // Loop through all unadjusted message view templates and adjust them
        MessageViewTemplate oldMessageViewTemplate = null;
        MessageViewTemplate adjacentMessageViewTemplate;
        for (int i = 0; i < messageViewTemplates.size(); i++) {

            // Setup message view templates to use
            MessageViewTemplate messageViewTemplate = messageViewTemplates.get(i);
            if (i != 0) oldMessageViewTemplate = messageViewTemplates.get(i - 1);
            // The last template gets a null below neighbor, which gives it a bottom margin of 4.
            adjacentMessageViewTemplate = i != messageViewTemplates.size() - 1 ? messageViewTemplates.get(i + 1) : null;

            // Adjust message view template
            adjustMessageViewTemplate(messageViewTemplate, oldMessageViewTemplate, adjacentMessageViewTemplate, conversation);

        }

        // Initialize and assign message view for each message view template
        for (MessageViewTemplate messageViewTemplate : messageViewTemplates) {
            // Containers are built only after every template is adjusted, so each view starts from
            // final flags.
            MessageViewContainer messageViewContainer = new MessageViewContainer(BaseApplication.getAppContext(), messageViewTemplate);
            messageViewContainer.setMessageView(generateMessageView(messageViewTemplate));
            messageViewContainers.add(messageViewContainer);
        }

        // Return result
        return messageViewContainers;

    }


    // Helper function to generate message view container array

    public static ArrayList<MessageViewContainer> generateMessageViewContainerArray(Conversation conversation) {
        // Passing null makes the overload sort the conversation's own list in place and build from
        // it.
        return generateMessageViewContainerArray(conversation, null);
    }


    // Helper function to add old conversation user inputs to existing message view container array

    public static ArrayList<MessageViewContainer> addNewlyLoadedOldConversationUserInputsToMessageViewContainerArray(ArrayList<MessageViewContainer> messageViewContainers, ArrayList<ConversationUserInput> loadedUnsortedConversationUserInputs, Conversation conversation) {

        // Generate messageviewcontainers
        ArrayList<MessageViewContainer> tempMessageViewContainers = generateMessageViewContainerArray(conversation, loadedUnsortedConversationUserInputs);

        // Joins the seam between the older batch, whose newest item is last, and the existing
        // list, whose oldest item is first. Fewer than two containers on either side makes a get
        // throw, and the catch then skips the seam, but the batch is still prepended below.
        try {

            // Get message view templates and a copy to mess with
            MessageViewContainer messageViewContainerToRepair = messageViewContainers.get(0);
            MessageViewTemplate messageViewTemplateToRepair = messageViewContainerToRepair.getMessageViewTemplate();
            // Despite its name, this is the second existing container's template, and it serves as
            // the below neighbor of the first.
            MessageViewTemplate messageViewTemplateToRepairACopy = messageViewContainers.get(1).getMessageViewTemplate();
            MessageViewContainer messageViewContainerToEdit = tempMessageViewContainers.get(tempMessageViewContainers.size() - 1);
            MessageViewTemplate messageViewTemplateToEdit = messageViewContainerToEdit.getMessageViewTemplate();
            // The older batch's second-to-last template serves as the above neighbor of the
            // batch's last one.
            MessageViewTemplate alsoMessageViewTemplateToEdit = tempMessageViewContainers.get(tempMessageViewContainers.size() - 2).getMessageViewTemplate();

            // Edit them
            adjustMessageViewTemplate(messageViewTemplateToRepair, messageViewTemplateToEdit, messageViewTemplateToRepairACopy, conversation);
            // The first existing template is adjusted before the new last one because this call
            // reads its includeTimeAbove flag to decide the new last template's avatar and bottom
            // margin.
            adjustMessageViewTemplate(messageViewTemplateToEdit, alsoMessageViewTemplateToEdit, messageViewTemplateToRepair, conversation);

            // Update views
            messageViewContainerToRepair.setMessageViewTemplate(messageViewTemplateToRepair);
            messageViewContainerToRepair.notifyMessageViewTemplateChanged();
            messageViewContainerToEdit.setMessageViewTemplate(messageViewTemplateToEdit);
            messageViewContainerToEdit.notifyMessageViewTemplateChanged();

        } catch (Exception e) {

            // Not enough messages on either side to adjust

        }

        // Add temp message view containers to beginning of message view container arrays
        messageViewContainers.addAll(0, tempMessageViewContainers);

        // Return messageview container
        return messageViewContainers;

    }


    // Helper function to get a unadjusted message view template object from a conversation user input

    public static MessageViewTemplate getUnadjustedMessageViewTemplate(ConversationUserInput conversationUserInput, MessageViewTemplate previousMessageViewTemplate, Conversation conversation, int selfUserId) {

        // Initialize new message view template object
        MessageViewTemplate messageViewTemplate = new MessageViewTemplate();

        // Make new message view template object out of conversation user input
        if (isConversationUserInputMessage(conversationUserInput)) {

            // Set sent by user id
            messageViewTemplate.setSentByUserId(conversationUserInput.getuId());

            // Set timestamp
            messageViewTemplate.setTimestamp(conversationUserInput.getConvertedTimestamp());

            // Set message
            messageViewTemplate.setMessage(generateMessage(conversationUserInput));

            // Set current user flag
            messageViewTemplate.setForCurrentUser(conversationUserInput.getuId() == selfUserId);

            // Is it in transit
            messageViewTemplate.setTransitState(conversationUserInput.getTransitState());

            // Set id for adjusting later
            messageViewTemplate.setConversationUserInputRandomIdString(conversationUserInput.getRandomIdString());

            // Set avatar if sent by user is a participant in conversation
            CoreObject coreObject = getUserFromConversation(conversation, messageViewTemplate.getSentByUserId());
            // Only participants get an avatar, taken from the profile system for their core type.
            // Otherwise the template keeps its default avatar.
            if (coreObject != null) {
                String avatarUrl = CoreObjectModel.getAvatar(coreObject, MyMemory.getProfileSystemForType(coreObject.getCoreType()));
                if (avatarUrl != null) messageViewTemplate.setSentByUserAvatarUrl(avatarUrl);
            }

            // Set palette
            int bubbleColor = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 10);
            int defaultTextColor = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 87);
            // Other users' bubble and text colors both come from the conversation text color at
            // different alpha values, while own messages switch to the primary and on-primary
            // pair.
            if (messageViewTemplate.getForCurrentUser()) {
                bubbleColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary);
                defaultTextColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary);
            }
            messageViewTemplate.setBubbleColor(bubbleColor);
            messageViewTemplate.setDefaultTextColor(defaultTextColor);

            // Set include time above depending on previous message
            if (previousMessageViewTemplate != null) {
                Date dateA = messageViewTemplate.getTimestamp();
                Date dateB = previousMessageViewTemplate.getTimestamp();
                // Shows a time header when at least 30 minutes passed since the previous message.
                // For example, 10:00 then 10:31 gives 31 and shows it, while 10:00 then 10:29 does
                // not.
                messageViewTemplate.setIncludeTimeAbove(MyMiscUtil.getDateDiff(dateB, dateA, TimeUnit.MINUTES) >= 30);
            } else {
                // The first message of a list always shows its time.
                messageViewTemplate.setIncludeTimeAbove(true);
            }

        }

        // Return result
        return messageViewTemplate;

    }


    // Helper function to adjust a message view template (relative to adjacent message view templates)

    public static void adjustMessageViewTemplate(MessageViewTemplate messageViewTemplateToEdit, MessageViewTemplate aboveMessageViewTemplate, MessageViewTemplate belowMessageViewTemplate, Conversation conversation) {

        // Set include time above depending on previous message
        if (aboveMessageViewTemplate != null) {
            // The time flag is set first because the avatar and margin rules below read it. Avatar
            // rule: own messages never get one. Another user's message gets one when nothing is
            // below it, the sender changes below, or the message below starts a new time block.
            // For example, three quick messages from one user show the avatar only on the third.
            Date dateA = messageViewTemplateToEdit.getTimestamp();
            Date dateB = aboveMessageViewTemplate.getTimestamp();
            // Recomputed here with the same 30-minute rule so the flag stays right after a
            // neighbor changes.
            messageViewTemplateToEdit.setIncludeTimeAbove(MyMiscUtil.getDateDiff(dateB, dateA, TimeUnit.MINUTES) >= 30);
        } else {
            messageViewTemplateToEdit.setIncludeTimeAbove(true);
        }

        // Set include avatar depending on next message (only on the last message of another user's run)
        if ((belowMessageViewTemplate == null || belowMessageViewTemplate.getSentByUserId() == messageViewTemplateToEdit.getSentByUserId() || messageViewTemplateToEdit.getSentByUserId() == MyMemory.getCurrentCoreId()) && (messageViewTemplateToEdit.getSentByUserId() == MyMemory.getCurrentCoreId() || belowMessageViewTemplate != null && !belowMessageViewTemplate.getIncludeTimeAbove()))
            messageViewTemplateToEdit.setIncludeAvatar(false);
        else
            messageViewTemplateToEdit.setIncludeAvatar(true);

        // Set margin above
        if (messageViewTemplateToEdit.getIncludeTimeAbove()) messageViewTemplateToEdit.setMarginAbove(0);
        else {
            // Top margin is 0 under a time header, 2 after the same sender and 4 after a sender
            // change.
            if (aboveMessageViewTemplate != null && messageViewTemplateToEdit.getSentByUserId() == aboveMessageViewTemplate.getSentByUserId()) messageViewTemplateToEdit.setMarginAbove(2);
            else if (aboveMessageViewTemplate != null && messageViewTemplateToEdit.getSentByUserId() != aboveMessageViewTemplate.getSentByUserId()) messageViewTemplateToEdit.setMarginAbove(4);
            else messageViewTemplateToEdit.setMarginAbove(2);
        }
        // Bottom margin is 0 when the next message shows a time header, 2 before the same sender,
        // and 4 before a sender change or after the last message.
        if (belowMessageViewTemplate != null && belowMessageViewTemplate.getIncludeTimeAbove()) messageViewTemplateToEdit.setMarginBelow(0);
        else {
            if (belowMessageViewTemplate != null && messageViewTemplateToEdit.getSentByUserId() == belowMessageViewTemplate.getSentByUserId()) messageViewTemplateToEdit.setMarginBelow(2);
            else if (belowMessageViewTemplate != null && messageViewTemplateToEdit.getSentByUserId() != belowMessageViewTemplate.getSentByUserId()) messageViewTemplateToEdit.setMarginBelow(4);
            else if (belowMessageViewTemplate == null) messageViewTemplateToEdit.setMarginBelow(4);
            else messageViewTemplateToEdit.setMarginBelow(2);
        }

    }


    // Helper function to modify existing message view containers array list, including the addition of new message at the end

    public static ArrayList<MessageViewContainer> modifyMessageViewContainersWithNewConversationUserInput(ArrayList<MessageViewContainer> messageViewContainers, Conversation conversation, ConversationUserInput newConversationUserInput) {

        // Return if it's not a message
        if (!isConversationUserInputMessage(newConversationUserInput)) return messageViewContainers;

        // Get self user id
        int selfUserId = MyMemory.getAuthenticatedUser().getUser().getCoreId();

        // Get current last message view template and container (second to last once the new one is added)
        MessageViewContainer secondToLastMessageViewContainer = null;
        // The current last template becomes the above neighbor of the new one, and stays null for
        // an empty list.
        MessageViewTemplate secondToLastMessageViewTemplate = null;
        if (messageViewContainers.size() > 0) {
            secondToLastMessageViewContainer = messageViewContainers.get(messageViewContainers.size() - 1);
            secondToLastMessageViewTemplate = secondToLastMessageViewContainer.getMessageViewTemplate();
        }

        // Generate unadjusted message view template from new user input
        MessageViewTemplate messageViewTemplateToAdd = getUnadjustedMessageViewTemplate(newConversationUserInput, secondToLastMessageViewTemplate, conversation, selfUserId);

        // Generate adjusted message view template
        adjustMessageViewTemplate(messageViewTemplateToAdd, secondToLastMessageViewTemplate, null, conversation);

        // Generate message view container
        MessageViewContainer messageViewContainerToAdd = new MessageViewContainer(BaseApplication.getAppContext(), messageViewTemplateToAdd);
        messageViewContainerToAdd.setMessageView(generateMessageView(messageViewTemplateToAdd));

        // Adjust second-to-last view
        if (messageViewContainers.size() > 0) {

            // Adjust
            MessageViewTemplate thirdToLastMessageViewTemplate = messageViewContainers.size() > 1 ? messageViewContainers.get(messageViewContainers.size() - 2).getMessageViewTemplate() : null;
            // Runs whenever a container exists, so the old last one is re-adjusted with the new
            // one below it.
            adjustMessageViewTemplate(secondToLastMessageViewTemplate, thirdToLastMessageViewTemplate, messageViewTemplateToAdd, conversation);

            // Notify views
            if (secondToLastMessageViewContainer != null) secondToLastMessageViewContainer.notifyMessageViewTemplateChanged();

        }

        // Add new container
        messageViewContainers.add(messageViewContainerToAdd);

        // The same list is returned, now with the new container appended.
        return messageViewContainers;

    }


    // Helper function to modify existing message view containers array list

    public static ArrayList<MessageViewContainer> modifyMessageViewContainersWithExistingConversationUserInput(ArrayList<MessageViewContainer> messageViewContainers, Conversation conversation, ConversationUserInput existingConversationUserInput) {

        // Return if it's not a message
        if (!isConversationUserInputMessage(existingConversationUserInput)) return messageViewContainers;

        // Get self user id
        int selfUserId = MyMemory.getAuthenticatedUser().getUser().getCoreId();

        // Setup position tracker
        int position = -1;

        // Get the index
        for (int i = messageViewContainers.size() - 1; i >= 0; --i) {
            // Searches from the end and stops at the first hit, so with duplicate random ids only
            // the newest container is replaced.
            MessageViewContainer messageViewContainer = messageViewContainers.get(i);
            MessageViewTemplate messageViewTemplate = messageViewContainer.getMessageViewTemplate();
            if (messageViewTemplate.getConversationUserInputRandomIdString().equals(existingConversationUserInput.getRandomIdString())) {
                position = i;
                break;
            }
        }

        // Return if not found
        if (position == -1) return messageViewContainers;

        // Establish relative message view templates to previous and next templates
        MessageViewTemplate previousMessageViewTemplate = null;
        MessageViewTemplate nextMessageViewTemplate = null;
        MessageViewTemplate existingMessageViewTemplate = null;
        if (position > 0) previousMessageViewTemplate = messageViewContainers.get(position - 1).getMessageViewTemplate();
        // The neighbors supply context only and are not re-adjusted themselves.
        if (position < messageViewContainers.size() - 1) nextMessageViewTemplate = messageViewContainers.get(position + 1).getMessageViewTemplate();

        // Replace existing message view template
        existingMessageViewTemplate = getUnadjustedMessageViewTemplate(existingConversationUserInput, previousMessageViewTemplate, conversation, selfUserId);
        adjustMessageViewTemplate(existingMessageViewTemplate, previousMessageViewTemplate, nextMessageViewTemplate, conversation);
        // The container keeps its index and view, and only its template is swapped before the
        // refresh.
        messageViewContainers.get(position).setMessageViewTemplate(existingMessageViewTemplate);
        messageViewContainers.get(position).notifyMessageViewTemplateChanged();

        return messageViewContainers;

    }


    // Helper function to check if conversation has any new messages

    public static Boolean doesConversationHaveAnyNewMessages(Conversation conversation, Boolean performSort) {

        // Get conversation user inputs
        ArrayList<ConversationUserInput> conversationUserInputs = conversation.getConversationUserInputs();

        // Sort if requested
        if (performSort) Collections.sort(conversationUserInputs, new ConversationUserInputTimestampComparator());

        // Setup flags
        Boolean newMessagesFlag = false;

        // Get self user id
        int selfUserId = MyMemory.getAuthenticatedUser().getUser().getCoreId();

        // Loop conversation user inputs
        for (int i = conversationUserInputs.size() - 1; i >= 0; i--) {

            // Get conversation user input
            ConversationUserInput conversationUserInput = conversationUserInputs.get(i);

            // Break if hit own input of type 2
            if (conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_CONVERSATION_OPENED_HEADER_ID && conversationUserInput.getuId() == selfUserId) {
                // Scans newest to oldest, so the list must already be in timestamp order, either
                // through performSort or from the caller. The first own input with cvuihId 2 or
                // own message ends the scan with false. The first message from anyone else ends it
                // with true. Other inputs are skipped.
                break;
            }

            // Break out if the latest message is from your user
            if (conversationUserInput.getuId() == selfUserId && conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID) {
                newMessagesFlag = false;
                break;
            }

            // Break out if there are messages from other user
            if (conversationUserInput.getuId() != selfUserId && conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID) {
                newMessagesFlag = true;
                break;
            }

        }

        // Return result
        return newMessagesFlag;

    }


    // Helper function to get the last message id

    public static int getLastConversationMessageId(Conversation conversation, Boolean performSort, int userId) {

        // Get conversation user inputs
        ArrayList<ConversationUserInput> conversationUserInputs = conversation.getConversationUserInputs();

        // Sort if requested
        if (performSort) Collections.sort(conversationUserInputs, new ConversationUserInputTimestampComparator());

        // Loop conversation user inputs
        for (int i = conversationUserInputs.size() - 1; i >= 0; i--) {

            // Get conversation user input
            ConversationUserInput conversationUserInput = conversationUserInputs.get(i);

            // Return if there are messages from other user
            if (conversationUserInput.getuId() != userId && conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID) {
                // Assumes the list is in order, and returns the newest message not sent by userId.
                // It returns -1 when there is none.
                return conversationUserInput.getId();
            }

        }

        // Return -1
        return -1;

    }


    // Helper function to send conversation user input to server

    public static void sendConversationUserInputToServer(BaseApplication baseApplication, ConversationUserInput conversationUserInput, Conversation conversation, String conversationTopic, MyMqttActionCallback myMqttActionCallback) {

        // Add to arraylist
        ArrayList<ConversationUserInput> conversationUserInputs = new ArrayList<>();
        conversationUserInputs.add(conversationUserInput);

        // Send to server
        sendConversationUserInputsToServer(baseApplication, conversationUserInputs, conversationTopic, conversation, myMqttActionCallback);

    }


    // Helper function to send conversation user inputs to server

    public static void sendConversationUserInputsToServer(BaseApplication baseApplication, ArrayList<ConversationUserInput> conversationUserInputs, String conversationTopic, Conversation conversation, MyMqttActionCallback myMqttActionCallback) {

        // Check if permission to read only
        for (ConversationUserInput conversationUserInput : conversationUserInputs) {
            // One refused input cancels the whole batch. Only a toast is shown, and the MQTT
            // callback is never invoked.
            if (!canUserSendMessageToConversation(conversationUserInput, conversation)) {
                MyLog.quickToast("You can't message this conversation.");
                return;
            }
        }

        // Serialize to json
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Dates are written as "yyyy-MM-dd HH:mm:ss", and the whole list goes out as one JSON
        // array in a single message.
        String payload = gson.toJson(conversationUserInputs);

        // Submit mqtt message
        MyMqttMessage myMqttMessage = new MyMqttMessage(Integer.toString(MyMqttModel.getClientId()), 1, payload, false);
        // Publishes on the given conversation topic, and the outcome reaches the caller only
        // through myMqttActionCallback.
        MyMqttActionHelper.publish(baseApplication, conversationTopic, myMqttMessage, myMqttActionCallback);

    }


    // Helper function to check channel read only state

    public static Boolean canUserSendMessageToConversation(ConversationUserInput conversationUserInput, Conversation conversation) {

        // Initialize channel
        ConversationChannel channel = conversation.getChannel();

        // Return true if it's not a message or there's no channel set
        if (conversationUserInput.getCvuihId() != ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID || channel == null) return true;

        // Check channel readonly
        String readOnly = channel.getReadOnly();
        // readOnly holds comma-separated user ids that may still send. Matching is by exact
        // string, so "12,34" admits ids 12 and 34, but " 34" with a space would not match. A null
        // or empty value admits everyone.
        if (readOnly != null && !readOnly.isEmpty()) {

            // Check if there are multiple user ids
            String[] userIds = readOnly.split(",");

            // Check if current user id is included
            Boolean match = false;
            for (String userId : userIds) {
                if (Integer.toString(conversationUserInput.getuId()).equals(userId)) {
                    match = true;
                    break;
                }
            }
            // A sender missing from the list is refused.
            if (!match) return match;

        }

        // Else return true
        return true;

    }


    // Helper function to generate message

    public static Message generateMessage(ConversationUserInput conversationUserInput) {

        // Predetermine if it's a message of any type
        if (conversationUserInput.getCvuihId() == ConversationUserInputModel.KEY_MESSAGE_SENT_HEADER_ID) {

            // Generate text message
            TextMessage textMessage = new TextMessage();
            // Only cvuihId 1 yields a TextMessage, with message_content cast to String. Everything
            // else gets null.
            textMessage.setMessage((String) conversationUserInput.getConfigValues().get("message_content"));
            return textMessage;

        }

        // Return null
        return null;

    }


    // Helper function to generate message view

    public static MessageView generateMessageView(MessageViewTemplate messageViewTemplate) {

        // Only text messages get a view, and any other message leaves the container without one.
        if (messageViewTemplate.getMessage() instanceof TextMessage) return new TextMessageView(BaseApplication.getAppContext(), messageViewTemplate);
        return null;

    }


    // Helper function to get a profile object from a conversation

    public static ProfileObject getProfileFromConversation(Conversation conversation, int userId) {

        for (CoreObject coreObject : conversation.getParticipantUsers()) {
            // The first participant with this core id wins. A non-participant gives null.
            if (coreObject.getCoreId() == userId) return coreObject.getCoreProfile();
        }

        return null;

    }


    // Helper function to get a user object from a conversation

    public static CoreObject getUserFromConversation(Conversation conversation, int userId) {

        for (CoreObject coreObject : conversation.getParticipantUsers()) {
            // The first participant with this core id wins. A non-participant gives null.
            if (coreObject.getCoreId() == userId) return coreObject;
        }

        return null;

    }


    // Helper function to trim conversation

    public static void trimConversation(Conversation conversation) {

        // Get conversation user input arraylist
        ArrayList<ConversationUserInput> conversationUserInputs = conversation.getConversationUserInputs();

        // Sort
        Collections.sort(conversationUserInputs, new ConversationUserInputTimestampComparator());

        // Number of newest messages to retain
        int howMany = 20;
        // Walks from newest to oldest. Once more than 20 messages have been seen, the current
        // input and every older one are removed, whatever their type. Non-message inputs newer
        // than the 21st-newest message are kept. For example, with 25 messages, the 5 oldest
        // messages and everything before the 20th-newest are dropped.
        ListIterator<ConversationUserInput> iter = conversationUserInputs.listIterator(conversationUserInputs.size());
        int count = 0;
        while (iter.hasPrevious()) {
            ConversationUserInput conversationUserInput = iter.previous();
            if (isConversationUserInputMessage(conversationUserInput)) count++;
            if (count > howMany) iter.remove();
        }

    }


    // Helper function to subscribe to firebase and mqtt topic

    public static void subscribeToConversationFirebaseAndMqttTopic(int conversationId, BaseApplication baseApplication) {

        // Subscribe to conversation topic
        MyFirebaseHelper.subscribeToTopic("wya-conversation-" + conversationId);
        // The two topics use different separators. Firebase topic names do not allow "/", while
        // MQTT uses "/" between topic levels.
        MyMqttActionHelper.subscribeIfNotAlreadySubscribed(baseApplication, "wya/conversation/" + conversationId);

    }


    // Helper function to get a conversation

    public static void getConversation(int conversationId, MyRequestCallback myRequestCallback) {

        // Instantiate my request helper
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        // Create map
        Map<String, String> postPairs = new HashMap<String, String>();

        // Add post pairs
        postPairs.put("conversationId", Integer.toString(conversationId));

        // Set url
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_CONVERSATION))
                .setPostPairs(postPairs);

        // Make request
        myRequestHelper.request(new MyRequestCallback() {
            // Both results pass through unchanged. The captured callback parameter must stay
            // effectively final for the anonymous class to use it.
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {

                // Pass through to parent callback
                myRequestCallback.onFailure(myResponse, e);

            }
            @Override
            public void onSuccess(MyResponse myResponse, String responseStr) {

                // Pass through to parent callback
                myRequestCallback.onSuccess(myResponse, responseStr);

            }
        });

    }


    // Helper function to add to conversation

    public static void addToConversation(Conversation conversation, ConversationUserInput conversationUserInput) {

        // Counts existing inputs older than the new one. Inserting at that index keeps a
        // timestamp-sorted list sorted, and equal timestamps place the new input before the
        // existing ones. A matching random id returns early, so duplicates are never added.
        int counter = 0;

        // Iterate through user inputs
        for (ConversationUserInput existingConversationUserInput : conversation.getConversationUserInputs()) {

            // Don't add if it's there already
            if (conversationUserInput.getRandomIdString().equals(existingConversationUserInput.getRandomIdString())) return;

            // Count existing inputs older than the new one
            if (existingConversationUserInput.getConvertedTimestamp().before(conversationUserInput.getConvertedTimestamp())) counter++;

        }

        // Add at whatever spot
        try {
            // The index never exceeds the list size. On any exception the input is appended at the
            // end instead.
            conversation.getConversationUserInputs().add(counter, conversationUserInput);
        } catch (Exception e) {
            conversation.getConversationUserInputs().add(conversationUserInput);
        }

    }


    // Helper function to update in conversation

    public static Boolean updateConversation(Conversation conversation, ConversationUserInput conversationUserInput) {

        // Iterate through user inputs
        for (int i = 0; i < conversation.getConversationUserInputs().size(); i++) {

            // Replace if random id matches
            ConversationUserInput existingConversationUserInput = conversation.getConversationUserInputs().get(i);
            String randomIdString = conversationUserInput.getRandomIdString();
            // Two null random ids count as a match. Only the first match is replaced, and false
            // tells the caller nothing was found.
            if (randomIdString == null ? existingConversationUserInput.getRandomIdString() == null : randomIdString.equals(existingConversationUserInput.getRandomIdString())) {
                conversation.getConversationUserInputs().set(i, conversationUserInput);
                return true;
            }

        }

        return false;

    }


    // Helper function to add to conversation

    public static void addToConversation(Conversation conversation, ArrayList<ConversationUserInput> conversationUserInputs) {

        // Iterate through user inputs
        for (ConversationUserInput conversationUserInput : conversationUserInputs) {

            // Add conversation user input
            addToConversation(conversation, conversationUserInput);

        }

    }


    // Helper function to get message from conversation user input if it's a message

    public static String getMessageFromConversationUserInputIfMessage(ConversationUserInput conversationUserInput) {

        // Return if not a message
        if (!isConversationUserInputMessage(conversationUserInput)) return null;

        // Generate message
        Message message = generateMessage(conversationUserInput);

        // If message is text message then return message
        return ((TextMessage) message).getMessage();

    }


    // Helper function to log conversation

    public static void conversationLog(Conversation conversation, int style, String prefix) {

        // Style 1 logs the conversation as JSON, style 2 logs one line per input, and any other
        // value logs nothing.
        if (style == 1) {
            MyLog.quickLog(prefix + MyJSONWrite.writeAsString(conversation));
        } else if (style == 2) {
            for (ConversationUserInput conversationUserInput : conversation.getConversationUserInputs()) {
                conversationUserInputLog(conversationUserInput, 2, prefix);
            }
        }

    }


    // Helper function to log conversation user input

    public static void conversationUserInputLog(ConversationUserInput conversationUserInput, int style, String prefix) {

        // Style 1 ignores the prefix, and any style other than 1 or 2 logs nothing.
        if (style == 1) {
            MyLog.quickLog(MyJSONWrite.writeAsString(conversationUserInput));
        } else if (style == 2) {
            MyLog.quickLog(prefix + "cUI: " + getMessageFromConversationUserInputIfMessage(conversationUserInput) + "(" + MyJSONWrite.writeAsString(conversationUserInput.getConvertedTimestamp()) + ")");
        }

    }


    // Comparator class to order conversation arraylist based on latest messages

    public static class ConversationTimestampComparator implements Comparator<Conversation> {
        /**
         * Orders newest last message first. The timestamp is recomputed on every comparison.
         */
        public int compare(Conversation a, Conversation b) {
            Date aDate = getLastMessageTimestamp(a);
            Date bDate = getLastMessageTimestamp(b);
            return bDate.compareTo(aDate);
        }
    }


    // Comparator class to order conversation user input oldest to latest, locally created ones last

    public static class ConversationUserInputTimestampComparator implements Comparator<ConversationUserInput> {

        /**
         * Locally created inputs always sort after server ones, whatever their timestamps. Within
         * each group the order is oldest first. For example, a local input stamped 09:00 still
         * sorts after a server input stamped 10:00.
         */
        @Override
        public int compare(ConversationUserInput a, ConversationUserInput b) {

            // Locally created ones go last
            if (a.getCreatedLocally() && !b.getCreatedLocally()) return 1;
            if (!a.getCreatedLocally() && b.getCreatedLocally()) return -1;

            // Oldest on top
            return a.getConvertedTimestamp().compareTo(b.getConvertedTimestamp());

        }

    }


}
