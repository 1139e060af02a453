/*
 * Shows one conversation and keeps it in step with local storage, the server and MQTT. The
 * conversation arrives as JSON in the launching intent, is parsed once, and is then changed in
 * place. Every change goes through addConversationUserInput or updateConversationUserInput, which
 * write it to local storage and rebuild or patch messageViewContainers for the RecyclerView
 * adapter. New inputs come from three sources: the input bar (sent over MQTT), EventBus events
 * (MQTT downstream and network changes), and server fetches on resume, on reconnect and while
 * scrolling back. EventBus delivery is active only between onResume and onPause.
 */
package gg.allabex.app.main.conversation.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.main.conversation.input.ConversationInputView;
import gg.allabex.app.main.conversation.input.OnMessageSentListener;
import gg.allabex.app.main.conversation.input.message.ConversationMessage;
import gg.allabex.app.main.conversation.input.message.TextConversationMessage;
import gg.allabex.app.main.conversation.main.message.view.MessageViewContainer;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.model.ConversationModel;
import gg.allabex.app.model.ConversationUserInputModel;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.external.EndlessRecyclerOnScrollListener;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyColorHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.fcm.MyNotificationSpecificGroupHelper;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.mqtt.MyMqttActionCallback;
import gg.allabex.app.util.internal.mqtt.MyMqttModel;
import gg.allabex.app.util.internal.network.NetworkModel;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConversationActivity extends BaseActivity {
    /**
     * Set from the intent in _receiveConversationFromBundle before any other init step. It is
     * mutated in place by the model calls and persisted after each change.
     */
    private Conversation conversation;
    @InjectView(R.id.tv_toolbar_title) WyaTextView tv_toolbar_title;
    @InjectView(R.id.tv_toolbar_subtitle) TextView tv_toolbar_subtitle;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.rl_toolbar_conversation) RelativeLayout rl_toolbar_conversation;
    @InjectView(R.id.v_line_toolbar_bottom) View v_line_toolbar_bottom;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_input_container) RelativeLayout rl_input_container;
    @InjectView(R.id.wyaiv_avatar) WyaImageView wyaiv_avatar;
    @InjectView(R.id.rv_messages) RecyclerView rv_messages;
    private MessageViewAdapter messageViewAdapter;
    /**
     * Always replaced by the list a ConversationModel call returns, then handed back to the
     * adapter. The adapter and this field must be kept in sync by every update method.
     */
    private ArrayList<MessageViewContainer> messageViewContainers = new ArrayList<>();
    /**
     * Request counter for checkForConversationUpdates. Each call takes the next value, and a
     * parsed response is applied only if no newer call has started since.
     */
    int currentCheck = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        init();
    }

    /**
     * The order matters. Views must be injected before the toolbar and input bar use them. The
     * conversation must be parsed before anything reads it. _initMessages must create the adapter
     * before sendConversationOpenedIfNecessary, because adding an input updates the adapter.
     */
    private void init() {
        ButterKnife.inject(this);

        _receiveConversationFromBundle();
        _initToolbar();
        _initInputBar();
        _initMessages();

        _subscribeToFirebaseAndMqttTopic();
        sendConversationOpenedIfNecessary();
    }

    private void _subscribeToFirebaseAndMqttTopic() {
        ConversationModel.subscribeToConversationFirebaseAndMqttTopic(conversation.getId(), (BaseApplication) getApplication());
    }

    /**
     * With null, the whole container list is rebuilt from the conversation. With an input, the
     * model adjusts the existing list for that one new input. Either way the adapter is then told
     * that everything changed.
     */
    private void updateMessageViews(ConversationUserInput conversationUserInput) {
        if (conversationUserInput == null) {
            messageViewContainers = ConversationModel.generateMessageViewContainerArray(conversation);
        } else {
            messageViewContainers = ConversationModel.modifyMessageViewContainersWithNewConversationUserInput(messageViewContainers, conversation, conversationUserInput);
        }
        messageViewAdapter.setMessageViewContainers(messageViewContainers);
        messageViewAdapter.notifyDataSetChanged();
    }

    private void updateMessageViews() {
        updateMessageViews(null);
    }

    /**
     * Used by paging. The model merges the older inputs into the existing container list instead
     * of rebuilding it.
     */
    private void updateMessageViewsWithConversationUserInputsToPrepend(ArrayList<ConversationUserInput> conversationUserInputs) {
        messageViewContainers = ConversationModel.addNewlyLoadedOldConversationUserInputsToMessageViewContainerArray(messageViewContainers, conversationUserInputs, conversation);
        messageViewAdapter.setMessageViewContainers(messageViewContainers);
        messageViewAdapter.notifyDataSetChanged();
    }

    /**
     * Used when an input already on screen changes, such as its transit state after the server
     * accepts it.
     */
    private void updateMessageViewsWithConversationUserInputToUpdate(ConversationUserInput conversationUserInput) {
        messageViewContainers = ConversationModel.modifyMessageViewContainersWithExistingConversationUserInput(messageViewContainers, conversation, conversationUserInput);
        messageViewAdapter.setMessageViewContainers(messageViewContainers);
        messageViewAdapter.notifyDataSetChanged();
    }

    private void _receiveConversationFromBundle() {
        // The "conversationJson" key must match the extra written in openForConversation.
        conversation = (Conversation) MyJSONParse.syncParse(getIntent().getExtras().getString("conversationJson"), Conversation.class);
    }

    /**
     * When the model reports new messages, an opened-conversation input is made for the signed-in
     * user. It is added locally first, which also persists it and updates the views, and is then
     * published on the MQTT topic "wya/conversation/<id>". The send result is ignored. Returns
     * whether such an input was created.
     */
    private Boolean sendConversationOpenedIfNecessary() {
        Boolean hasNewMessages = ConversationModel.doesConversationHaveAnyNewMessages(conversation, true);

        if (hasNewMessages) {
            ConversationUserInput conversationOpenedUserInput = ConversationUserInputModel.createConversationOpenedUserInput(MyMemory.getAuthenticatedUser().getUser().getCoreId(), conversation.getId());
            addConversationUserInput(conversationOpenedUserInput);
            ConversationModel.sendConversationUserInputToServer((BaseApplication) getApplication(), conversationOpenedUserInput, this.conversation, "wya/conversation/" + conversation.getId(), new MyMqttActionCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
        }

        return hasNewMessages;
    }

    private void _initToolbar() {
        rl_toolbar_conversation.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));

        // On Lollipop and later, the status bar is drawn by the app and tinted from the toolbar
        // color. The translucent flag is cleared so the color set here is used.
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            //clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(MyColorHelper.toolbarColorToStatusBarColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color)));
        }

        // Only for a conversation with no channel and exactly two participants. The loop skips the
        // signed-in user, so only the other participant sets the avatar and links the title and
        // avatar to itself. This happens only when that participant has a non-empty avatar URL;
        // otherwise the avatar view keeps its layout visibility.
        if (conversation.getChannel() == null && conversation.getParticipantUsers().size() == 2) {
            for (CoreObject c : conversation.getParticipantUsers()) {
                if (c.getCoreId() == MyMemory.getAuthenticatedUser().getUser().getCoreId()) {
                    continue;
                }
                String avatar = CoreObjectModel.getAvatar(c, null);
                if (avatar != null && !avatar.isEmpty()) {
                    wyaiv_avatar.setVisibility(View.VISIBLE);
                    MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatar), wyaiv_avatar);
                    tv_toolbar_title.setCoreObject(c);
                    wyaiv_avatar.setCoreObject(c);
                }
            }
        }

        // The title, subtitle and bottom divider all use the configured conversation text color,
        // each at a different alpha value passed to getColorWithAlpha.
        tv_toolbar_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 87));
        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        tv_toolbar_title.setTypeface(typeface);
        tv_toolbar_title.setText(ConversationModel.getConversationName(conversation, MyMemory.getAuthenticatedUser().getUser()));

        tv_toolbar_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 54));
        Typeface typeface2 = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        tv_toolbar_subtitle.setTypeface(typeface2);
        tv_toolbar_subtitle.setText(ConversationModel.getConversationLastActiveString(conversation, MyMemory.getAuthenticatedUser().getUser()));
        // GONE rather than INVISIBLE, so an empty last-active string takes no room in the toolbar.
        if (tv_toolbar_subtitle.getText().toString().isEmpty()) {
            tv_toolbar_subtitle.setVisibility(View.GONE);
        }

        // The back arrow is tinted with the primary palette color, and its container closes the
        // screen when tapped.
        Drawable arrowLeft = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        arrowLeft = MyMiscUtil.getDrawableWithTint(arrowLeft, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        iv_toolbar_logo.setImageDrawable(arrowLeft);
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resolves the theme's selectableItemBackground so the back button gives touch feedback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            TypedValue value = new TypedValue();
            BaseApplication.getAppContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            rl_toolbar_logo.setBackgroundResource(value.resourceId);
        }

        v_line_toolbar_bottom.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 5));
    }

    /**
     * Sending adds the message locally with TRANSIT_SENT before the network call, so it shows at
     * once. If MQTT reports success, it is marked TRANSIT_RECEIVED_BY_SERVER and the stored copy
     * and its view are updated. If MQTT fails, only a toast is shown and the input keeps its sent
     * state. Non-text messages are sent with an empty text.
     */
    private void _initInputBar() {
        final ConversationInputView conversationInputView = new ConversationInputView(this);
        conversationInputView.setOnMessageSentListener(new OnMessageSentListener() {

            @Override
            public void onMessageSent(ConversationMessage message) {
                String textMessage = "";
                if (message instanceof TextConversationMessage)
                    textMessage = ((TextConversationMessage) message).getTextMessage();

                final ConversationUserInput conversationUserInput = ConversationUserInputModel.createSelfMessageConversationUserInput(conversation.getId(), textMessage);
                conversationUserInput.setTransitState(ConversationUserInput.TRANSIT_SENT);
                addConversationUserInput(conversationUserInput);

                BaseApplication baseApplication = (BaseApplication) getApplication();
                ConversationModel.sendConversationUserInputToServer(baseApplication, conversationUserInput, conversation, "wya/conversation/" + conversation.getId(),
                        new MyMqttActionCallback() {
                            @Override
                            public void onSuccess() {
                                conversationUserInput.setTransitState(ConversationUserInput.TRANSIT_RECEIVED_BY_SERVER);
                                updateConversationUserInput(conversationUserInput);
                            }

                            @Override
                            public void onFailure() {
                                MyLog.quickToast("Failed to send message");

                            }
                        });
                // For message inputs in a conversation whose type contains "from", the
                // conversation is stored again with the flag set to true.
                if (ConversationModel.isConversationUserInputMessage(conversationUserInput) && conversation.getType().contains("from")) {
                    ConversationLocalStorageModel.addOrUpdateConversation(baseApplication, conversation, true);
                }
            }

        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        rl_input_container.addView(conversationInputView, layoutParams);
    }

    /**
     * Reverse layout places adapter position 0 at the bottom of the list.
     */
    private void _initMessages() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        rv_messages.setLayoutManager(layoutManager);

        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring.
        rv_messages.setHasFixedSize(true);

        messageViewAdapter = new MessageViewAdapter();
        // The adapter starts with the empty list; updateMessageViews then builds the real list
        // from the parsed conversation.
        messageViewAdapter.setMessageViewContainers(messageViewContainers);
        rv_messages.setAdapter(messageViewAdapter);

        updateMessageViews();

        // Paging back: the id of the oldest stored input is the cursor sent to the server. If
        // there is no oldest input, or its id is 0, no request is made. A failed request or parse
        // calls loadingFailed; a successful one merges the inputs, stores the conversation and
        // prepends them to the views.
        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                ConversationUserInput oldestConversationUserInput = ConversationModel.getOldestConversationUserInput(conversation);
                if (oldestConversationUserInput == null) return;
                int startingId = oldestConversationUserInput.getId();
                if (oldestConversationUserInput.getId() == 0) {
                    return;
                }
                ConversationModel.getConversationUserInputs(conversation.getId(), startingId, new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        loadingFailed();
                        MyLog.quickToast("Failed to load more messages");
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String json) {
                        // Parsing is asynchronous. The conversation and views are changed only in
                        // onParseFinished.
                        MyJSONParse.asyncParseToArrayList(json, ConversationUserInput.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object o) {
                                ArrayList<ConversationUserInput> conversationUserInputs = (ArrayList<ConversationUserInput>) o;
                                ConversationModel.addToConversation(conversation, conversationUserInputs);
                                ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getApplication(), conversation, false);
                                updateMessageViewsWithConversationUserInputsToPrepend(conversationUserInputs);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                loadingFailed();
                                MyLog.quickLog("JSONException when loading ConversationUserInputs: " + e.toString());
                            }
                        });
                    }
                });
            }
        };
        rv_messages.addOnScrollListener(onScrollListener);
    }

    private void addConversationUserInput(ConversationUserInput conversationUserInput) {
        addConversationUserInput(conversationUserInput, true);
    }

    /**
     * An input is ignored when its random id string matches a stored input's, or when both its
     * timestamp and its message text match one. For example, the server's echo of a message this
     * screen already added carries the same random id and is dropped. Otherwise the input is
     * added, the conversation is persisted with the flag true, and the views are updated for that
     * single input when updateViews is true.
     */
    private void addConversationUserInput(ConversationUserInput conversationUserInput, Boolean updateViews) {
        for (ConversationUserInput existingConversationUserInput : conversation.getConversationUserInputs()) {
            if (existingConversationUserInput.getRandomIdString().equals(conversationUserInput.getRandomIdString()))
                return;

            if (conversationUserInput.getConvertedTimestamp().equals(existingConversationUserInput.getConvertedTimestamp()) &&
                    ConversationModel.getMessageFromConversationUserInputIfMessage(conversationUserInput).equals(ConversationModel.getMessageFromConversationUserInputIfMessage(existingConversationUserInput)))
                return;
        }

        ConversationModel.addToConversation(conversation, conversationUserInput);

        ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getApplication(), conversation, true);

        if (updateViews)
            updateMessageViews(conversationUserInput);
    }

    /**
     * The model reports whether the input was applied; nothing is persisted or redrawn when it
     * returns false.
     */
    private void updateConversationUserInput(ConversationUserInput conversationUserInput) {
        if (!ConversationModel.updateConversation(conversation, conversationUserInput))
            return;

        ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getApplication(), conversation, false);

        updateMessageViewsWithConversationUserInputToUpdate(conversationUserInput);
    }

    private void _hideSoftKeyboard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Started from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * required. The conversation is trimmed before serialization, so the JSON extra is smaller.
     */
    public static void openForConversation(Conversation conversation) {
        Intent intent = new Intent(BaseApplication.getAppContext(), ConversationActivity.class);
        ConversationModel.trimConversation(conversation);
        intent.putExtra("conversationJson", MyJSONWrite.writeAsString(conversation));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    /**
     * Uses the locally stored copy when the application instance exists and has the conversation.
     * Otherwise it fetches the conversation from the server and opens the screen once the response
     * has been parsed. Failures only show a toast.
     */
    public static void openForConversationId(int conversationId) {
        if (BaseApplication.getInstance() != null) {
            final Conversation conversation = ConversationLocalStorageModel.getConversation(conversationId, BaseApplication.getInstance());
            if (conversation != null) {
                openForConversation(conversation);
                return;
            }
        }

        ConversationModel.getConversation(conversationId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                MyLog.quickToast("Failed to update conversation. Are you connected to the internet?");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String json) {
                MyJSONParse.asyncParse(json, Conversation.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object o) {
                        Conversation conversation1 = (Conversation) o;
                        openForConversation(conversation1);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickToast("Something went wrong");
                    }
                });
            }
        });
    }

    /**
     * Gets the updated conversationUserInputs from the server, iterates to find the first
     * conversationUserInput newer than our most recently stored one, then updates the
     * conversation with the server's inputs and updates the adapter
     */
    protected void checkForConversationUpdates() {
        // Example: two calls take values 1 and 2. If the first response is parsed after the second
        // call started, 1 no longer equals currentCheck and that response is discarded.
        currentCheck++;
        final int currentCheckThisRequest = currentCheck;
        ConversationModel.getConversationUserInputs(conversation.getId(), -1, new MyRequestCallback() {
            @Override
            public void onSuccess(MyResponse myResponse, String json) {
                MyJSONParse.asyncParseToArrayList(json, ConversationUserInput.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object o) {
                        if (currentCheckThisRequest != currentCheck) return;
                        ArrayList<ConversationUserInput> serverUserInputs = (ArrayList<ConversationUserInput>) o;
                        ArrayList<ConversationUserInput> newUserInputs = new ArrayList<>();

                        // With no stored inputs there is nothing to compare against, so the server
                        // list is not applied and no opened-conversation input is sent.
                        if (conversation.getConversationUserInputs().size() == 0)
                            return;
                        ConversationUserInput mostRecentlyStoredConversationUserInput = conversation.getConversationUserInputs().get(conversation.getConversationUserInputs().size() - 1);

                        boolean clearAndSetAllConversations = false;

                        int numNewMessages = 0;
                        // Walks the server inputs in order and counts messages until the first
                        // input newer than the last stored one. Example: server list [A old
                        // message, B new]. A counts as one message, so B does not trigger
                        // replacement and everything is merged. Server list [B new, ...]: B comes
                        // before any message, so the flag is set and the walk stops.
                        for (ConversationUserInput serverUserInput : serverUserInputs) {
                            if (serverUserInput.getConvertedTimestamp().after(mostRecentlyStoredConversationUserInput.getConvertedTimestamp())) {
                                newUserInputs.add(serverUserInput);
                                if (numNewMessages == 0) {
                                    // newer input found before any message: replace the whole list
                                    clearAndSetAllConversations = true;
                                    break;
                                }
                            }

                            if (ConversationModel.isConversationUserInputMessage(serverUserInput)) {
                                numNewMessages++;
                            }
                        }

                        // Merge path: each server input goes through the duplicate checks without
                        // its own view update, then the list is rebuilt once.
                        if (!clearAndSetAllConversations) {
                            for (ConversationUserInput conversationUserInput : serverUserInputs) {
                                addConversationUserInput(conversationUserInput, false);
                            }

                            updateMessageViews();
                        } else {
                            // Replace path: the stored inputs become the server's list, which is
                            // persisted with the flag false and then redrawn in full.
                            ArrayList<ConversationUserInput> conversationUserInputs = serverUserInputs;
                            conversation.setConversationUserInputs(conversationUserInputs);

                            ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getApplication(), conversation, false);

                            updateMessageViews();
                        }

                        sendConversationOpenedIfNecessary();
                    }

                    @Override
                    public void onParseFailed(Exception e) {

                    }
                });
            }

            @Override
            public void onFailure(MyResponse myResponse, IOException e) {

            }
        });
    }

    @Subscribe
    public void onEvent(MyEvent event){
        // A downstream conversation is only written to local storage; this screen's conversation
        // and views are not touched.
        if(event.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_DOWNSTREAM_ACTION) {
            Conversation conversation = (Conversation) event.getObject();
            ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getApplication(), conversation, true);
        } else if (event.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_USER_INPUT_MQTT) {
            ArrayList<ConversationUserInput> conversationUserInputs = (ArrayList<ConversationUserInput>) event.getObject();

            // Inputs for this conversation from other users are added and may trigger an
            // opened-conversation input. The user's own inputs are skipped, since sending already
            // added them. Inputs for other conversations go to local storage only.
            for (ConversationUserInput conversationUserInput : conversationUserInputs) {
                if (conversationUserInput.getCvId() == conversation.getId()) {
                    if (conversationUserInput.getuId() != MyMemory.getAuthenticatedUser().getUser().getCoreId()) {
                        addConversationUserInput(conversationUserInput);

                        sendConversationOpenedIfNecessary();
                    }
                } else {
                    ConversationLocalStorageModel.addConversationUserInput(conversationUserInput, (BaseApplication) getApplication());
                }
            }
        } else if (event.getEventId() == MyEvent.KEY_EVENT_NETWORK_INFO_UPDATE) {
            // On a network change, the screen resyncs with the server only when a connection
            // exists.
            if (NetworkModel.haveNetworkConnection()) {
                checkForConversationUpdates();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Notifications for this conversation are cleared while it is on screen.
        if (conversation != null) {
            MyNotificationSpecificGroupHelper.clearNotificationsForConversation(conversation.getId());
        }


        checkForConversationUpdates();

        // Registering here and unregistering in onPause keeps registration balanced, so events
        // reach this screen only while it is resumed. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        updateMessageViews();
        // Makes sure live MQTT updates can arrive while the screen is shown, when a network
        // connection exists.
        MyMqttModel.ensureMqttIsConnectedIfNetworkConnectionExists((BaseApplication) getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
