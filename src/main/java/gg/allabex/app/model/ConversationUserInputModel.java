/*
 * Builds ConversationUserInput objects for messages and conversation events created on this
 * device. Each public factory fills a small config map and picks a header id, then passes them to
 * createConversationUserInput. That method marks the object as created locally and stamps it with
 * the current time and a fresh random UUID string.
 */
package gg.allabex.app.model;

import gg.allabex.app.core.core.User;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMemory;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class ConversationUserInputModel {

    /**
     * Header ids passed to setCvuihId: the factories below use 1 for a sent message and 2 for an
     * opened conversation.
     */
    public static int KEY_MESSAGE_SENT_HEADER_ID = 1;
    public static int KEY_CONVERSATION_OPENED_HEADER_ID = 2;
    public static int KEY_CONVERSATION_UPDATES_RECEIVED_ID = 3;

    /**
     * Reads the sender's core id, display name and thumbnail avatar from the authenticated user in
     * MyMemory, so a user must be logged in. The text is stored under the "message_content" key.
     */
    public static ConversationUserInput createSelfMessageConversationUserInput(int cvId, String messageContent) {

        User currentUser = MyMemory.getAuthenticatedUser().getUser();

        int uId = currentUser.getCoreId();
        String sendingUserName = CoreObjectModel.getDisplayName(currentUser, null);
        String sendingUserImage = MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(currentUser, null));

        HashMap<String, String> configValues = new HashMap<>();
        configValues.put("message_content", messageContent);

        return createConversationUserInput(uId, cvId, KEY_MESSAGE_SENT_HEADER_ID, configValues, sendingUserName, sendingUserImage);

    }

    /**
     * Unlike the self variant, takes the sender id from the caller and sets sender name and image
     * to empty strings.
     */
    public static ConversationUserInput createMessageConversationUserInput(int uId, int cvId, String messageContent) {

        HashMap<String, String> configValues = new HashMap<>();
        configValues.put("message_content", messageContent);

        return createConversationUserInput(uId, cvId, KEY_MESSAGE_SENT_HEADER_ID, configValues, "", "");

    }

    public static ConversationUserInput createConversationOpenedUserInput(int uId, int cvId) {

        HashMap<String, String> configValues = new HashMap<>();

        return createConversationUserInput(uId, cvId, KEY_CONVERSATION_OPENED_HEADER_ID, configValues, "", "");

    }

    /**
     * The millisecond Unix time and the Date come from separate clock reads. The random UUID
     * string gives each locally created input its own id.
     */
    public static ConversationUserInput createConversationUserInput(int uId, int cvId, int cvuihId, HashMap<String, String> configValues, String senderName, String senderImage) {

        ConversationUserInput cvui = new ConversationUserInput();

        cvui.setuId(uId);
        cvui.setCvId(cvId);
        cvui.setCvuihId(cvuihId);
        cvui.setConfigValues(configValues);

        cvui.setCreatedLocally(true);
        cvui.setUnixTimeCreated(System.currentTimeMillis());

        cvui.setTimestamp(new Date());

        cvui.setRandomIdString(UUID.randomUUID().toString());

        cvui.setSendingUserImage(senderImage);
        cvui.setSendingUserName(senderName);

        return cvui;

    }

}
