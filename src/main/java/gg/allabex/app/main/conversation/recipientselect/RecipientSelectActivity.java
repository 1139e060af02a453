package gg.allabex.app.main.conversation.recipientselect;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.main.conversation.input.ConversationInputView;
import gg.allabex.app.main.conversation.input.OnMessageSentListener;
import gg.allabex.app.main.conversation.input.message.ConversationMessage;
import gg.allabex.app.main.conversation.input.message.TextConversationMessage;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyDividerItemDecoration;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for picking message recipients and sending a first message, which creates a new
 * conversation. The selected users are kept in currentlySelectedRecipients and shown as chips in
 * fl_recipient_chips. The input bar is visible while at least one chip exists.
 */
public class RecipientSelectActivity extends BaseActivity {
    @InjectView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;

    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;

    @InjectView(R.id.rl_toolbar_recipient_select)
    RelativeLayout rl_toolbar_recipient_select;

    @InjectView(R.id.v_line_toolbar_bottom)
    View v_line_toolbar_bottom;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.met_search_recipients)
    MaterialEditText met_search_recipients;

    @InjectView(R.id.rv_recipients)
    RecyclerView rv_recipients;

    @InjectView(R.id.fl_recipient_chips)
    FlowLayout fl_recipient_chips;

    @InjectView(R.id.rl_loading_container)
    RelativeLayout rl_loading_container;

    @InjectView(R.id.cpb_loading)
    CircularProgressBar cpb_loading;

    @InjectView(R.id.rl_input_container)
    RelativeLayout rl_input_container;

    @InjectView(R.id.lmv_main)
    LoadingMaskView lmv_main;

    RecipientAdapter recipientAdapter;
    RecipientSelectAdapterOnItemClick recipientSelectAdapterOnItemClick;
    /**
     * Always change this together with the chips in fl_recipient_chips. After each removal it is
     * passed to the adapter again through setCurrentlySelectedUsers.
     */
    private ArrayList<CoreObject> currentlySelectedRecipients = new ArrayList<>();
    /**
     * Each debounced search increments this code. A response is applied only if the code still
     * equals the value captured when its request was sent. For example, with searches 1 and 2 in
     * flight, a late reply to search 1 is dropped because the code is already 2.
     */
    private int currentSearchRequestCode = 0;
    /**
     * The runnable reads this when it fires, not when it is posted, so the request uses the text
     * as of the last change.
     */
    private String currentRequestString = "";

    /**
     * setContentView must run before ButterKnife.inject, because injection looks views up in the
     * inflated layout. init relies on the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the view
        this.setContentView(R.layout.activity_recipient_select);

        //Inject the view
        ButterKnife.inject(this);

        //Initialize the activity
        this.init();
    }

    /**
     * _initInputBar runs first so the input view is already in rl_input_container when a chip
     * makes that container visible. The preload runs last and adds the passed-in user to
     * currentlySelectedRecipients. The adapter receives that list when the suggestions response
     * creates it.
     */
    private void init() {
        this._initToolbar();
        this._initInputBar();

        //Set the background color of the root layout
        this.rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));

        //Get the typeface that we'll be using
        Typeface readableContentTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        this.met_search_recipients.setTypeface(readableContentTypeFace);

        //Init the circular progress bar that sits in the middle of the screen
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable
                .Builder(this)
                .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary))
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build();
        this.cpb_loading.setIndeterminateDrawable(circularProgressDrawable);

        //Set the hint of the edit text
        this.met_search_recipients.setHint("Search Recipients...");

        //Create a LayoutManager for the Recipients RecyclerView
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //Add a divider to the RecyclerView item rows
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(this, 1);
        myDividerItemDecoration.setLeft(MyMiscUtil.dpToPx(this, 66));
        this.rv_recipients.addItemDecoration(myDividerItemDecoration);

        //Attach the LayoutManager of the RecyclerView
        this.rv_recipients.setLayoutManager(layoutManager);

        //Set the rv_recipients has fixed size to true since the size doesn't change
        this.rv_recipients.setHasFixedSize(true);

        //Get the initial user suggestions
        this.getNewMessageUserSuggestions();

        //Create a Handler and runnable for a debouncer so we don't send too many search requests to the server. This way we just get one request per 1000ms period
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                //Set the loading view visible, the recipient rv non visible
                RecipientSelectActivity.this.rl_loading_container.setVisibility(View.VISIBLE);
                RecipientSelectActivity.this.rv_recipients.setVisibility(View.GONE);

                //Increase the search request code so we can ensure that this is the freshest request
                RecipientSelectActivity.this.currentSearchRequestCode++;
                // This is captured in a final local so both callbacks compare against the code as
                // it was at send time.
                final int requestCode = RecipientSelectActivity.this.currentSearchRequestCode;

                //Query for the users with the query
                MyRequestHelper myRequestHelper = new MyRequestHelper();
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("profileDetailId", MyMemory.getProfileSystemForType("USER").getConfigValue("display_name"));
                requestParams.put("query", RecipientSelectActivity.this.currentRequestString);
                myRequestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.QUERY_USERS))
                        .setPostPairs(requestParams)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse failureReason, IOException exception) {
                                // Stale failures are ignored silently so that an older request
                                // can't hide the spinner while a newer one is still running.
                                if (RecipientSelectActivity.this.currentSearchRequestCode == requestCode) {
                                    MyLog.quickToast("Failed to run search.");

                                    //Set the loading view and the recipient rv views appropriately
                                    RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                                    RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onSuccess(MyResponse response, final String result) {
                                // Only the latest request's response is parsed; an older one is
                                // discarded without touching the list.
                                if (RecipientSelectActivity.this.currentSearchRequestCode == requestCode) {
                                    MyJSONParse.asyncParseToArrayList(result, CoreObject.class, new MyAdvancedJSONParseCallback() {
                                        @Override
                                        public void onParseFinished(Object object) {
                                            if (RecipientSelectActivity.this.currentSearchRequestCode != requestCode) {
                                                return;
                                            }
                                            ArrayList users = (ArrayList) object;
                                            RecipientSelectActivity.this._showUsers(users);

                                            //Set the loading view and the recipient rv views appropriately
                                            RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                                            RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onParseFailed(Exception e) {
                                            MyLog.quickToast("Something went wrong.");
                                            RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                                            RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });
            }
        };

        //Add a text change listener to EditText Search view
        this.met_search_recipients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Get rid of any runnables that are currently pending so we don't send multiple requests for one character change, thus speeding up the request
                handler.removeCallbacks(runnable);

                //Update the current request string
                RecipientSelectActivity.this.currentRequestString = s.toString();
                // Whitespace-only input counts as empty. It reloads the default suggestions at
                // once instead of sending a search.
                if (RecipientSelectActivity.this.currentRequestString.trim().isEmpty()) {

                    /**
                     * The String is empty, so we can just populate the RecyclerView with the default user suggestions without a
                     * request.
                     **/
                    RecipientSelectActivity.this.currentSearchRequestCode++;
                    RecipientSelectActivity.this.getNewMessageUserSuggestions();
                } else {
                    //Delay running the runnable by 1000ms
                    handler.postDelayed(runnable, 1000);
                }

                //Set the loading view visible, the recipient rv non visible
                RecipientSelectActivity.this.rl_loading_container.setVisibility(View.VISIBLE);
                RecipientSelectActivity.this.rv_recipients.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Check if we have any users that were passed into this activity, and preload it if so
        this._preloadUserIfAnyPassedIn();
    }

    /**
     * Builds the the Adapter that handles the recipient selections and calls the API to populate the adapter. Then we tell the RecyclerView to show the Adapter
     */
    private void getNewMessageUserSuggestions() {
        //Initialize the RecipientSelectAdapterOnItemClick that we'll use in the RecipientAdapter
        this.recipientSelectAdapterOnItemClick = new RecipientSelectAdapterOnItemClick() {
            // The checkbox is toggled here by hand, not by the view. A row can be checked only
            // while nothing is selected, so this path never selects more than one recipient.
            @Override
            public void onRecipientClick(RecipientAdapter.RecipiantRowViewHolder recipiantRowViewHolder, CoreObject coreObject) {
                /**
                 * We get the checked state of the RecipientRowViewHolder checkbox. If the existing state is checked, then
                 * we're going to uncheck it and vice versa
                 */
                Boolean checkedState = !recipiantRowViewHolder.cb_recipient.isChecked();

                //If we checked the checkbox, then we want to add a recipient chip associated with the user
                if (checkedState) {
                    // Any existing selection, a preloaded user included, blocks checking another
                    // row. The checkbox is left unchecked and no chip is added.
                    if (RecipientSelectActivity.this.currentlySelectedRecipients.size() >= 1) {
                        MyLog.quickToast("Group messaging is currently disabled. As of right now, you can only send messages to one user at a time.");
                    } else {
                        //Set the CheckBox Checked
                        recipiantRowViewHolder.cb_recipient.setChecked(checkedState);

                        RecipientSelectActivity.this.addRecipientChip(coreObject);

                        //Add the User to the list of currently selected recipients
                        RecipientSelectActivity.this.currentlySelectedRecipients.add(coreObject);
                    }
                }
                //If we unchecked the checkbox, then we want the remove the recipient chip associated with the user
                else {
                    //Uncheck the Checkbox Checked
                    recipiantRowViewHolder.cb_recipient.setChecked(checkedState);

                    // false is passed because this row's checkbox was just updated here, so a full
                    // adapter refresh isn't needed.
                    RecipientSelectActivity.this.removeRecipientChip(coreObject, false);

                    //Remove the User from the list of currently selected recipients
                    RecipientSelectActivity.this.currentlySelectedRecipients.remove(coreObject);
                }
            }
        };

        //Set the loading view and the recipient rv views appropriately
        this.rl_loading_container.setVisibility(View.VISIBLE);
        this.rv_recipients.setVisibility(View.GONE);
        // The search field is re-enabled when the suggestions are shown or the request fails.
        this.met_search_recipients.setEnabled(false);

        //Populate the default values to the RecipientAdapter
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> params = new HashMap<>();
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_NEW_MESSAGE_USER_SUGGESTIONS))
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse failureReason, IOException exception) {
                        MyLog.quickToast("Failed to load user suggestions");

                        //Set the loading view and the recipient rv views appropriately
                        RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                        RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                        RecipientSelectActivity.this.met_search_recipients.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(MyResponse response, final String result) {
                        MyJSONParse.asyncParseToArrayList(result, User.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object object) {
                                ArrayList users = (ArrayList) object;
                                RecipientSelectActivity.this._showUsers(users);

                                //Set the loading view and the recipient rv views appropriately
                                RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                                RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                                RecipientSelectActivity.this.met_search_recipients.setEnabled(true);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                MyLog.quickToast("Something went wrong.");
                                RecipientSelectActivity.this.rl_loading_container.setVisibility(View.GONE);
                                RecipientSelectActivity.this.rv_recipients.setVisibility(View.VISIBLE);
                                RecipientSelectActivity.this.met_search_recipients.setEnabled(true);
                            }
                        });
                    }
                });
    }

    /**
     * Adds a chip for the user and shows the input bar. It does not touch
     * currentlySelectedRecipients, so callers add the user to that list themselves. Clicking the
     * chip removes it with notifyAdapter true, so the matching row's checkbox gets refreshed.
     */
    private void addRecipientChip(CoreObject coreObject) {
        final RecipientChipView recipientChipView = new RecipientChipView(this);
        recipientChipView.setUser(coreObject);
        recipientChipView.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        recipientChipView.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT
        );
        int chipMargin = MyMiscUtil.dpToPx(this, 8);
        // Margins go only on the top and left, so neighbouring chips and rows are separated by a
        // single 8dp gap.
        layoutParams.setMargins(chipMargin, chipMargin, 0, 0);
        recipientChipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecipientSelectActivity.this.removeRecipientChip(recipientChipView.getUser(), true);
            }
        });
        this.fl_recipient_chips.addView(recipientChipView, layoutParams);

        //Show the RecipientSelectActivity input bar at the bottom of the activity
        this.showInputBar(true);
    }

    /**
     * Populates the RecipientAdapter and sets its onRecipientClicks, creating the adapter the
     * first time; later calls only replace its users.
     */
    private void _showUsers(ArrayList users) {
        if (this.recipientAdapter == null) {
            //Initialize the Adapter only if it hasn't been already
            this.recipientAdapter = new RecipientAdapter(users, this);
            this.recipientAdapter.setRecipientSelectAdapterOnItemClick(this.recipientSelectAdapterOnItemClick);

            //Set the currently selected users in the Adapter before we add it to the RecyclerView
            this.recipientAdapter.setCurrentlySelectedUsers(this.currentlySelectedRecipients);

            //Populate the Adapter to the RecyclerView
            this.rv_recipients.setAdapter(this.recipientAdapter);
        } else {
            this.recipientAdapter.setUsers(users);
            this.recipientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by getCoreId rather than object identity, so a chip and a list entry built from
     * different parsed objects for the same user are still found. It removes at most one chip and
     * one list entry. Every child of fl_recipient_chips must be a RecipientChipView because each
     * one is cast. The adapter is updated only if it already exists. Pass notifyAdapter true when the
     * caller hasn't updated the row's checkbox itself.
     */
    private void removeRecipientChip(CoreObject coreObject, Boolean notifyAdapter) {
        //Remove the RecipientChip from the FlowLayout
        int childCount = this.fl_recipient_chips.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecipientChipView recipientChipView = ((RecipientChipView) this.fl_recipient_chips.getChildAt(i));

            //If the id of the core object matches the id of the core object for the recipient chip view, we got the right one. So remove it.
            if (coreObject.getCoreId() == recipientChipView.getUser().getCoreId()) {
                this.fl_recipient_chips.removeView(recipientChipView);
                break;
            }
        }

        //Remove the user from the list of selected user recipients
        for (CoreObject user : this.currentlySelectedRecipients) {
            if (user.getCoreId() == coreObject.getCoreId()) {
                //Remove the selected user
                this.currentlySelectedRecipients.remove(user);
                break;
            }
        }

        //Set the updated currently selected users for the RecipientAdapter
        if (this.recipientAdapter != null) {
            this.recipientAdapter.setCurrentlySelectedUsers(this.currentlySelectedRecipients);
        }

        //Update the appropriate RecyclerView list item row if told to do so
        if (notifyAdapter && this.recipientAdapter != null) {
            this.recipientAdapter.notifyDataSetChanged();
        }

        //If the number of children in the flow layout is 0, then we hide the activity input because the user doesn't have any recipient chips
        if (this.fl_recipient_chips.getChildCount() == 0) {
            this.showInputBar(false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    protected void showInputBar(Boolean show) {
        if (show) {
            this.rl_input_container.setVisibility(View.VISIBLE);
        } else {
            this.rl_input_container.setVisibility(View.GONE);
        }
    }

    private void _initToolbar() {
        //Set Toolbar properties
        this.rl_toolbar_recipient_select.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));
        this.tv_toolbar_title.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color),
                87
        ));

        Typeface headerTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        this.tv_toolbar_title.setTypeface(headerTypeFace);
        this.tv_toolbar_title.setText("New Message");

        Drawable toolbarLogoDrawable = this.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        toolbarLogoDrawable = MyMiscUtil.getDrawableWithTint(toolbarLogoDrawable, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        this.iv_toolbar_logo.setImageDrawable(toolbarLogoDrawable);

        TypedValue mTypedValue = new TypedValue();
        //Check if the android version is Honeycomb or greater
        if (Build.VERSION.SDK_INT >= 11) {
            //Get the actual theme of the application
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, mTypedValue, true);
            this.rl_toolbar_logo.setBackgroundResource(mTypedValue.resourceId);
        }
        //Click listener for the rl_toolbar_logo
        this.rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecipientSelectActivity.this.finish();
            }
        });

        this.v_line_toolbar_bottom.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 5));

    }

    /**
     * The input view is added once. A message can only be sent while the container is visible,
     * that is, while a chip exists. Sending posts the text and the selected ids to
     * SEND_INITIAL_MESSAGE, which answers with the new conversation.
     */
    protected void _initInputBar() {
        //Create the ConversationInputView and add it to the container rl_input_container
        ConversationInputView conversationInputView = new ConversationInputView(this);
        //Add a listener for when a message is sent
        conversationInputView.setOnMessageSentListener(new OnMessageSentListener() {
            @Override
            public void onMessageSent(ConversationMessage conversationMessage) {
                //Active the LoadingMaskView and set it to loading : true
                RecipientSelectActivity.this.lmv_main.activateMask();
                RecipientSelectActivity.this.lmv_main.loading(true);

                // Messages other than TextConversationMessage are sent with an empty message
                // string.
                String message = "";
                if (conversationMessage instanceof TextConversationMessage) {
                    //Get the TextConversationMessage
                    TextConversationMessage textConversationMessage = (TextConversationMessage) conversationMessage;
                    message = textConversationMessage.getTextMessage();
                }

                //Get the recipient ids for the other users we want to send it to
                ArrayList<Integer> recipientIds = new ArrayList<>();
                for (CoreObject user : RecipientSelectActivity.this.currentlySelectedRecipients) {
                    recipientIds.add(user.getCoreId());
                }
                // Gson writes the ids as a JSON array; for example, ids 7 and 12 become "[7,12]".
                String recipientIdsJson = new Gson().toJson(recipientIds);

                //Send the initial message by creating a new conversation
                MyRequestHelper myRequestHelper = new MyRequestHelper();
                Map<String, String> params = new HashMap<>();
                params.put("message", message);
                params.put("recipientIdsJson", recipientIdsJson);
                myRequestHelper
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SEND_INITIAL_MESSAGE))
                        .setPostPairs(params)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse failureReason, IOException exception) {
                                RecipientSelectActivity.this.lmv_main.loading(false);
                                MyLog.quickToast("Failed to send message.");
                            }

                            @Override
                            public void onSuccess(MyResponse response, final String result) {
                                // The conversation is stored locally before ConversationActivity
                                // is opened for it.
                                MyJSONParse.asyncParse(result, Conversation.class, new MyAdvancedJSONParseCallback() {
                                    @Override
                                    public void onParseFinished(Object object) {
                                        Conversation conversation = (Conversation) object;
                                        ConversationLocalStorageModel.
                                                addOrUpdateConversation((BaseApplication) RecipientSelectActivity.this.getApplication(),
                                                        conversation, false);
                                        ConversationActivity.openForConversation(conversation);
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        // A body that is not a Conversation is read as a JSON
                                        // string and shown as the toast text, then this screen
                                        // closes.
                                        try {
                                            MyLog.quickToast(new Gson().fromJson(result, String.class));
                                        } catch (JsonSyntaxException jse) {
                                            MyLog.quickLog("Could not parse conversation response.");
                                        }
                                        RecipientSelectActivity.this.finish();
                                    }
                                });
                            }
                        });
            }
        });
        this.rl_input_container.addView(conversationInputView);
    }

    /**
     * Reads back the "coreJson" extra written by openWithUser. A missing extra or a failed parse
     * leaves the screen with no selection. The preloaded user skips the one-recipient check in the
     * click listener.
     */
    protected void _preloadUserIfAnyPassedIn() {
        //Get the passed in information
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            return;
        }

        //Get the User JSON
        String userJson = extras.getString("coreJson");
        if (userJson == null) {
            return;
        }

        //Prepopulate the user into the RecipientChip List
        CoreObject user = (CoreObject) MyJSONParse.syncParse(userJson, User.class);
        if (user == null) {
            return;
        }
        this.addRecipientChip(user);

        //Add it to the list of selected users
        this.currentlySelectedRecipients.add(user);
    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since no activity task
     * is available. The user goes along as JSON under "coreJson" and is parsed back as a User.
     */
    public static void openWithUser(CoreObject user) {
        Intent intent = new Intent(BaseApplication.getAppContext(), RecipientSelectActivity.class);

        String userJson = MyJSONWrite.writeAsString(user);
        intent.putExtra("coreJson", userJson);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    /**
     * Events arrive only between onResume and onPause. Incoming conversation data is still stored
     * locally while this screen is in front.
     */
    @Subscribe
    public void onEvent(MyEvent myEvent) {
        if (myEvent.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_DOWNSTREAM_ACTION) {
            MyLog.quickLog("Receive Conversation received");
        } else if (myEvent.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_USER_INPUT_MQTT) {
            // For this event id the object must be an ArrayList of ConversationUserInput, because
            // the cast is unchecked.
            ArrayList<ConversationUserInput> conversationUserInputs = (ArrayList<ConversationUserInput>) myEvent.getObject();
            for (ConversationUserInput conversationUserInput : conversationUserInputs) {
                ConversationLocalStorageModel.addConversationUserInput(conversationUserInput, (BaseApplication) RecipientSelectActivity.this.getApplication());
            }
        } else if (myEvent.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_MQTT) {
            Conversation conversation = (Conversation) myEvent.getObject();
            ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) RecipientSelectActivity.this.getApplication(),
                    conversation, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause so it never happens twice; EventBus throws if the
        // same subscriber registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
