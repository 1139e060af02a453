/*
 * Turns parsed MQTT messages into local storage writes or EventBus events. processMessage drops
 * the device's own echoes, then picks a handler from the topic parts and the message type number.
 * Each handler parses the JSON body asynchronously. User inputs and conversations are saved
 * locally when the app is in the background and posted as events when it is in the foreground,
 * while badge updates are always posted. A failed save is logged and sets MyMemory's force-refresh
 * flag instead of propagating.
 */
package gg.allabex.app.util.internal.mqtt;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.main.home.navigationdrawer.badge.Badge;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.model.ConversationModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyMqttMessageProcessor {

    /**
     * Dispatch accepts type 1 only on conversation topics, and types 2 and 3 only on the core
     * topic of the current core; every other combination is silently dropped, apart from test
     * topics, which are logged.
     */
    public static void processMessage(String[] topicParts, MyMqttMessage myMqttMessage, final BaseApplication baseApplication) {
        // 0:"wya" 1:"conversation" 2:Conversation ID
        // Or
        // 0:"wya" 1:"core" 2:Core ID
        // Or
        // 0:"test"

        if (myMqttMessage.getShouldSendingClientReceive() == false && myMqttMessage.getClientId().equals(Integer.toString(MyMqttModel.getClientId()))) {
            // Drops the device's own echoes: when the message says its sender should not receive
            // it and its client ID matches ours (for example both are "42"), nothing further runs.
            return;
        }

        // Wya topics are expected to have at least three parts, because the indexes below are read
        // without a length check.
        if (topicParts[0].equals("wya")) {
            if (topicParts[1].equals("conversation")) {
                //This is a Conversation related message

                if (myMqttMessage.getMessageType() == 1) {
                    //This is a Conversation User Input message
                    final int topicConversationId = Integer.parseInt(topicParts[2]);
                    // Part 2 must be a decimal integer here or parseInt throws; for example,
                    // wya/conversation/17 gives conversation ID 17.
                    processConversationUserInputsMessage(topicConversationId, myMqttMessage, baseApplication);
                }
            } else if (topicParts[1].equals("core") && topicParts[2].equals(Integer.toString(MyMemory.getCurrentCoreId()))) {
                //This is a Core related message

                if (myMqttMessage.getMessageType() == 2) {
                    //This is a Conversation message
                    processConversationMessage(myMqttMessage, baseApplication);
                } else if (myMqttMessage.getMessageType() == 3) {
                    //This is an Updated Badge message
                    processUpdatedBadgesMessage(myMqttMessage, baseApplication);
                }
            }
        }

        // Checked separately from the wya branch, so a test topic is logged whatever its message
        // type.
        if (topicParts[0].equals("test")) {
            MyLog.quickLog("Test message: " + myMqttMessage);
        }
    }

    public static void processConversationUserInputsMessage(final int topicConversationId, final MyMqttMessage myMqttMessage, final BaseApplication baseApplication) {
        // The message body is parsed as a JSON array of inputs; all further work happens in the
        // parser's callback, and a parse failure is only logged.
        MyJSONParse.asyncParseToArrayList(myMqttMessage.getMessage(), ConversationUserInput.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object retrieved) {
                final ArrayList<ConversationUserInput> conversationUserInputs = (ArrayList<ConversationUserInput>) retrieved;

                for (ConversationUserInput conversationUserInput : conversationUserInputs) {
                    //Set/override current time as when the conversationUserInput was stored
                    conversationUserInput.setUnixTimeStored(new Date().getTime());

                    // Both fields are set before the foreground check, so stored inputs and posted
                    // inputs carry the same receive time, in epoch milliseconds, and the same
                    // flag.
                    conversationUserInput.setCreatedLocally(false);
                }

                if (MyMiscUtil.isAppInForeground() == false) {
                    //App is not in foreground, so store the new content in local storage

                    for (ConversationUserInput conversationUserInput : conversationUserInputs) {
                        // Each input is stored in its own try, so one failure neither stops the
                        // rest nor propagates; it only logs and sets the force-refresh flag in
                        // MyMemory.
                        try {
                            ConversationLocalStorageModel.addConversationUserInput(conversationUserInput, baseApplication);
                        } catch (Exception e) {
                            MyLog.quickLog("Failed to add conversation user input from Mqtt callback: " + e.toString());
                            MyMemory.setForceRefreshConversationsFromServer(true);
                        }
                    }
                } else {
                    //App is in foreground, so post the data as an event

                    MyEvent event = new MyEvent(MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_USER_INPUT_MQTT, conversationUserInputs);
                    // Arg1 carries the conversation ID taken from the topic, not from the inputs
                    // themselves.
                    event.setArg1(topicConversationId);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onParseFailed(Exception exception) {
                MyLog.quickLog("Receiving Conversation User Inputs failed due to JSON parsing issue: " + exception.toString());
            }
        });
    }

    public static void processConversationMessage(final MyMqttMessage myMqttMessage, final BaseApplication baseApplication) {
        // Parses one Conversation. In the background it subscribes to the conversation's topics
        // and saves it; in the foreground it posts it as an event with its ID in arg1.
        MyJSONParse.asyncParse(myMqttMessage.getMessage(), Conversation.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object retrieved) {
                final Conversation conversation = (Conversation) retrieved;

                if (MyMiscUtil.isAppInForeground() == false) {
                    //App is not in foreground, so subscribe to the Conversation and store it in local storage
                    ConversationModel.subscribeToConversationFirebaseAndMqttTopic(conversation.getId(), baseApplication);

                    ConversationModel.subscribeToConversationFirebaseAndMqttTopic(conversation.getId(), baseApplication);

                    try {
                        // A failed save is logged and sets the force-refresh flag rather than
                        // propagating.
                        ConversationLocalStorageModel.addOrUpdateConversation(baseApplication, conversation, true);
                    } catch (Exception e) {
                        MyLog.quickLog("Failed to add conversation user input from Mqtt callback: " + e.toString());
                        MyMemory.setForceRefreshConversationsFromServer(true);
                    }
                } else {
                    //App is in foreground, so post the Conversation as an event
                    MyEvent event = new MyEvent(MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_MQTT, conversation);
                    event.setArg1(conversation.getId());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onParseFailed(Exception exception) {
                MyLog.quickLog("Receiving Conversation User Inputs failed due to JSON parsing issue: " + exception.toString());
            }
        });
    }

    public static void processUpdatedBadgesMessage(final MyMqttMessage myMqttMessage, final BaseApplication baseApplication) {
        // Badge updates are posted as an event whether or not the app is in the foreground, and
        // nothing is written to local storage.
        MyJSONParse.asyncParseToArrayList(myMqttMessage.getMessage(), Badge.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object retrieved) {
                final ArrayList<Badge> updatedBadges = (ArrayList<Badge>) retrieved;

                MyEvent event = new MyEvent(MyEvent.KEY_EVENT_RECEIVE_UPDATED_BADGES, updatedBadges);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onParseFailed(Exception exception) {
                MyLog.quickLog("Receiving Updated Badges failed due to JSON parsing issue: " + exception.toString());
            }
        });
    }
}
