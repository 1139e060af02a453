/*
 * Lets the user join a conversation channel found by its code, or create a new one, using three
 * frames on a single screen: check, join and create. onCreate parses the ConversationSystem sent
 * as intent JSON, injects the views and runs init, which styles them, wires the listeners and
 * shows the check frame. checkChannel and createChannel post to the server and pass the parsed
 * channel to setJoinChannelFrameWithChannel, whose button subscribes, stores the conversation
 * through ConversationLocalStorageModel and finishes the activity. currentFrameKey, kept by
 * setFrame, decides which frame is shown and where the back button goes.
 */
package gg.allabex.app.main.conversation.channelsmanagement;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationChannel;
import gg.allabex.app.main.conversation.ConversationSystem;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ChannelsManagementActivity extends BaseActivity {

    /* Propagated from ConversationSystem intent */
    protected ConversationSystem conversationSystem;


    /* Configuration flags */
    private Boolean createChannelEnabled = true;

    /* Injected views */
    /**Root layout*/
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * init paints this container with the primary colour; the text, inputs and buttons inside it
     * use the on-primary colour.
     */
    @InjectView(R.id.rl_root_container)
    RelativeLayout rl_root_container;

    /**Send ChannelCode Frame*/
    @InjectView(R.id.rl_frame_check_channel)
    RelativeLayout rl_frame_check_channel;
    @InjectView(R.id.tv_check_channel_header)
    TextView tv_check_channel_header;
    @InjectView(R.id.tv_check_channel_subheader)
    TextView tv_check_channel_subheader;
    /**
     * Its text is the code that checkChannel sends as the code field, read either on the button
     * click or on the keyboard action.
     */
    @InjectView(R.id.met_check_channel)
    MaterialEditText met_check_channel;
    @InjectView(R.id.cpb_check_channel_loading)
    CircularProgressBar cpb_check_channel_loading;
    @InjectView(R.id.fab_check_channel)
    FloatingActionButton fab_check_channel;
    @InjectView(R.id.tv_check_channel_feedback)
    TextView tv_check_channel_feedback;
    /**
     * Made visible only when createChannelEnabled is true; a click on it switches to the create
     * frame.
     */
    @InjectView(R.id.rl_create_channel_button)
    RelativeLayout rl_create_channel_button;
    @InjectView(R.id.tv_create_channel_button)
    TextView tv_create_channel_button;

    /**Request to join frame*/
    @InjectView(R.id.rl_frame_join_channel)
    RelativeLayout rl_frame_join_channel;
    @InjectView(R.id.tv_join_channel_header)
    TextView tv_join_channel_header;

    @InjectView(R.id.tv_join_channel_channel_name_header)
    TextView tv_join_channel_channel_name_header;
    @InjectView(R.id.tv_join_channel_channel_name_content)
    TextView tv_join_channel_channel_name_content;
    @InjectView(R.id.tv_join_channel_channel_description_header)
    TextView tv_join_channel_channel_description_header;
    @InjectView(R.id.tv_join_channel_channel_description_content)
    TextView tv_join_channel_channel_description_content;

    @InjectView(R.id.rl_join_channel_fab_container)
    RelativeLayout rl_join_channel_fab_container;
    @InjectView(R.id.cpb_join_channel_loading)
    CircularProgressBar cpb_join_channel_loading;
    /**
     * Its click listener is set in setJoinChannelFrameWithChannel rather than in init, and it is
     * replaced each time a channel is shown, so it always subscribes to the most recently shown
     * channel.
     */
    @InjectView(R.id.fab_join_channel)
    FloatingActionButton fab_join_channel;
    @InjectView(R.id.tv_join_channel_go_back_message)
    TextView tv_join_channel_go_back_message;

    /**Request to add new channel frame*/
    @InjectView(R.id.rl_frame_create_channel)
    RelativeLayout rl_frame_create_channel;
    @InjectView(R.id.tv_create_channel_header)
    TextView tv_create_channel_header;
    @InjectView(R.id.tv_create_channel_subheader)
    TextView tv_create_channel_subheader;

    @InjectView(R.id.met_code_input)
    MaterialEditText met_code_input;
    @InjectView(R.id.met_name_input)
    MaterialEditText met_name_input;
    @InjectView(R.id.met_description_input)
    MaterialEditText met_description_input;

    @InjectView(R.id.rl_create_channel_fab_container)
    RelativeLayout rl_create_channel_fab_container;
    @InjectView(R.id.cpb_create_channel_loading)
    CircularProgressBar cpb_create_channel_loading;
    @InjectView(R.id.fab_create_channel)
    FloatingActionButton fab_create_channel;
    @InjectView(R.id.tv_create_channel_feedback)
    TextView tv_create_channel_feedback;

    /*Management for frames*/
    int currentFrameKey = -1;
    /**
     * Frame keys start at 1 because setFrame reads frames[key - 1]: 1 is the check frame, 2 join
     * and 3 create. currentFrameKey stays -1 until the first setFrame call, which is how setFrame
     * tells the first display apart from a switch.
     */
    int KEY_FRAME_CHECK_CHANNEL = 1;
    int KEY_FRAME_JOIN_CHANNEL = 2;
    int KEY_FRAME_CREATE_CHANNEL = 3;


    //Will run on activity creation
    private void init(){
        //Sort out frame
        if (createChannelEnabled) {
            // When the flag is false this branch is skipped and the button keeps whatever
            // visibility the layout gives it.
            rl_create_channel_button.setVisibility(View.VISIBLE);
        }

        //Get colour scheme
        String iconColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);
        // The colour strings come from the community config and go to Color.parseColor below,
        // which throws IllegalArgumentException for a string it cannot parse, so one bad value
        // stops init.
        String primaryColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);
        String onPrimaryColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary);

        //Set colour scheme
        rl_root_container.setBackgroundColor(Color.parseColor(primaryColor));
        //Select a channel frame
        MyMiscUtil.styleTextView(tv_check_channel_header, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_check_channel_subheader, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, onPrimaryColor, 54);
        MyMiscUtil.styleTextView(tv_check_channel_feedback, MyTheme.KEY_CONTENT_TYPEFACE, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_create_channel_button, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, primaryColor, 87);
        //Join channel frame
        MyMiscUtil.styleTextView(tv_join_channel_header, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_join_channel_channel_name_header, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, onPrimaryColor, 54);
        MyMiscUtil.styleTextView(tv_join_channel_channel_name_content, MyTheme.KEY_CONTENT_TYPEFACE, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_join_channel_channel_description_header, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, onPrimaryColor, 54);
        MyMiscUtil.styleTextView(tv_join_channel_channel_description_content, MyTheme.KEY_CONTENT_TYPEFACE, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_join_channel_go_back_message, MyTheme.KEY_CONTENT_TYPEFACE, onPrimaryColor, 87);
        //Create channel frame
        MyMiscUtil.styleTextView(tv_create_channel_header, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, onPrimaryColor, 87);
        MyMiscUtil.styleTextView(tv_create_channel_subheader, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, onPrimaryColor, 54);
        MyMiscUtil.styleTextView(tv_create_channel_feedback, MyTheme.KEY_CONTENT_TYPEFACE, onPrimaryColor, 54);

        // The create button's rounded background uses the on-primary colour while its label uses
        // the primary colour, so the label stands out against its own background.
        rl_create_channel_button.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(onPrimaryColor)));

        //Set typeface on edit texts
        met_check_channel.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        met_check_channel.setTextColor(Color.parseColor(onPrimaryColor));

        met_code_input.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        met_code_input.setTextColor(Color.parseColor(onPrimaryColor));
        met_name_input.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        met_name_input.setTextColor(Color.parseColor(onPrimaryColor));
        met_description_input.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        met_description_input.setTextColor(Color.parseColor(onPrimaryColor));

        //FloatingActionButtons
        MyMiscUtil.setFabColor(fab_check_channel, Color.parseColor(onPrimaryColor));
        MyMiscUtil.setFabColor(fab_join_channel, Color.parseColor(onPrimaryColor));
        MyMiscUtil.setFabColor(fab_create_channel, Color.parseColor(onPrimaryColor));

        //Icons for fab
        fab_check_channel.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_arrow_forward_white_24dp, iconColor));
        fab_join_channel.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_check_white_24dp, iconColor));
        fab_create_channel.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_arrow_forward_white_24dp, iconColor));

        //Set default text
        tv_check_channel_header.setText("Join a Channel.");
        tv_check_channel_subheader.setText("Enter a channel to join below.");
        tv_create_channel_button.setText("Create Channel".toUpperCase());

        tv_join_channel_header.setText("Join this Channel?");
        tv_join_channel_channel_name_header.setText("Name");
        tv_join_channel_channel_description_header.setText("Description");
        tv_join_channel_go_back_message.setText("Tap the back button to go back.");

        tv_create_channel_header.setText("Create a Channel.");
        tv_create_channel_subheader.setText("Enter channel details below.");


        //Activate the default views
        fab_check_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on untrimmed; checkChannel rejects only an empty string, so a
                // code made only of spaces is still sent.
                String channelCode = met_check_channel.getText().toString();
                checkChannel(channelCode);
            }
        });

        met_check_channel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an event that is not a key press consumes it without
                // submitting. A hardware Enter key produces both a down and an up event, so it
                // submits once; a soft-keyboard action arrives with a null event and goes straight
                // through.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                //Close keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(met_check_channel.getWindowToken(), 0);

                String channelCode = met_check_channel.getText().toString();
                checkChannel(channelCode);
                return true;
            }
        });
        met_check_channel.setImeActionLabel("Submit", KeyEvent.KEYCODE_ENTER);

        rl_create_channel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFrame resets the frame it switches to, so opening the create frame clears its
                // inputs and its feedback text.
                setFrame(KEY_FRAME_CREATE_CHANNEL);
            }
        });

        fab_create_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time in the same code, name, description order as createChannel's
                // parameters.
                String channelCode = met_code_input.getText().toString();
                String channelName = met_name_input.getText().toString();
                String channelDescription = met_description_input.getText().toString();
                createChannel(channelCode, channelName, channelDescription);
            }
        });

        //Force first frame to load
        setFrame(KEY_FRAME_CHECK_CHANNEL);
    }

    /**
     * Checks code, then name, then description, and reports only the first empty one; for example,
     * code "abc" with an empty name shows "Channel Name must not be empty." and sends nothing.
     * Otherwise it starts the button's loading animation and posts code, name, description and
     * pmcsId. A reply that parses as a Conversation moves to the join frame with that
     * conversation's channel; a reply that does not parse is shown as-is, and a network failure
     * shows a connectivity message.
     */
    public void createChannel(String channelCode, String channelName, String channelDescription){
        if (channelCode.isEmpty()){
            _createChannelFeedbackMessage("Channel Code must not be empty.");
            return;
        } else if (channelName.isEmpty()){
            _createChannelFeedbackMessage("Channel Name must not be empty.");
            return;
        } else if (channelDescription.isEmpty()){
            _createChannelFeedbackMessage("Channel Description must not be empty.");
            return;
        }

        startLoading(fab_create_channel);

        MyRequestHelper reqHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("code", channelCode);
        postPairs.put("name", channelName);
        postPairs.put("description", channelDescription);
        // pmcsId is the id of the ConversationSystem parsed in onCreate, so _retrieveFromBundle
        // must run before any request is sent.
        postPairs.put("pmcsId", Integer.toString(conversationSystem.getId()));

        reqHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.CREATE_CHANNEL))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        stopLoading(fab_create_channel);
                        _createChannelFeedbackMessage("Something went wrong. Are you connected to the internet?");
                    }

                    @Override
                    public void onSuccess(MyResponse response, final String responseString) {
                        MyJSONParse.asyncParse(responseString, Conversation.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object parsedData) {
                                Conversation conversation = (Conversation)parsedData;
                                //Go to join channel frame
                                setJoinChannelFrameWithChannel(conversation.getChannel());
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                // When the body does not parse as a Conversation, the body text
                                // itself becomes the feedback message shown to the user.
                                _createChannelFeedbackMessage(responseString);
                            }
                        });
                        stopLoading(fab_create_channel);
                    }
                });
    }

    /**
     * Follows the same request pattern as createChannel, but sends only the code and pmcsId to the
     * GET_CHANNEL URL and parses the reply straight into a ConversationChannel. An empty code
     * shows a prompt in the check feedback without starting the loading animation.
     */
    public void checkChannel(String channelCode){
        if (channelCode.isEmpty()){
            _checkChannelFeedbackMessage("Please enter a channel name to join.");
            return;
        }

        startLoading(fab_check_channel);

        MyRequestHelper reqHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("code", channelCode);
        postPairs.put("pmcsId", Integer.toString(conversationSystem.getId()));
        reqHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_CHANNEL))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        stopLoading(fab_check_channel);
                        _checkChannelFeedbackMessage("Something went wrong. Are you connected to the internet?");
                    }

                    @Override
                    public void onSuccess(MyResponse response, final String responseString) {
                        MyJSONParse.asyncParse(responseString, ConversationChannel.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object parsedData) {
                                ConversationChannel conversationChannel = (ConversationChannel)parsedData;
                                setJoinChannelFrameWithChannel(conversationChannel);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                _checkChannelFeedbackMessage(responseString);
                            }
                        });
                        stopLoading(fab_check_channel);
                    }
                });

    }

    /**
     * Fills the join frame with the channel's name and description, rebinds the join button to
     * this channel and then switches to the join frame. The subscribe request sends the channel id
     * as cvcId and the ConversationSystem id as csId. A parsed Conversation is stored locally, a
     * toast names the channel and the activity finishes. Network and parse failures go only to
     * MyLog.quickLog, so the user stays on the join frame.
     */
    public void setJoinChannelFrameWithChannel(final ConversationChannel conversationChannel){
        //The next view will be the JOIN channel frame
        tv_join_channel_channel_name_content.setText(conversationChannel.getName());
        tv_join_channel_channel_description_content.setText(conversationChannel.getDescription());

        //Now listen for join channel
        fab_join_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading(fab_join_channel);

                MyRequestHelper reqHelper = new MyRequestHelper();
                Map<String, String> postPairs = new HashMap<>();
                // The listener captures conversationChannel, which is why the parameter is final.
                postPairs.put("cvcId", Integer.toString(conversationChannel.getId()));
                postPairs.put("csId", Integer.toString(conversationSystem.getId()));

                reqHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBSCRIBE_TO_CHANNEL))
                        .setPostPairs(postPairs)
                        .request(new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse response, IOException e) {
                                stopLoading(fab_join_channel);
                                MyLog.quickLog("Something went wrong. Are you connected to the internet?");
                            }

                            @Override
                            public void onSuccess(MyResponse response, String responseString) {
                                MyJSONParse.asyncParse(responseString, Conversation.class, new MyAdvancedJSONParseCallback() {
                                    @Override
                                    public void onParseFinished(Object parsedData) {
                                        Conversation conversation = (Conversation) parsedData;
                                        //Now add it to local storage
                                        ConversationLocalStorageModel.addOrUpdateConversation(
                                                (BaseApplication) getApplication(), conversation, true);
                                        //Close this activity
                                        MyLog.quickToast("Successfully joined channel: " + conversationChannel.getName());
                                        // finish runs after the local store call, so the
                                        // conversation is saved before the activity closes.
                                        finish();
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        MyLog.quickLog("Server side error: " + e.toString());
                                    }
                                });
                                stopLoading(fab_join_channel);
                            }
                        });
            }
        });


        //Now set frame to join channel
        setFrame(KEY_FRAME_JOIN_CHANNEL);
    }

    /**
     * Shows the frame for a key: 1 check, 2 join, 3 create. The first call, while currentFrameKey
     * is -1, just fades that frame in; a call for the frame already shown does nothing. Otherwise
     * it records the new key, clears that frame via resetFrame and fades out the current frame.
     * When the fade ends, all three frames are hidden and the frame for the key current at that
     * moment fades in. Example: going from create (3) to check (1), frames[2] fades out, the check
     * input is emptied, then frames[0] appears.
     */
    public void setFrame(int frameToSetIndex){
        final View[] frames = {rl_frame_check_channel, rl_frame_join_channel, rl_frame_create_channel};

        if (currentFrameKey == -1){
            //If current frame key is -1, just do a regular load
            View newFrame = frames[frameToSetIndex -1];
            newFrame.setVisibility(View.VISIBLE);
            newFrame.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_in));
            currentFrameKey = frameToSetIndex;
            return;
        } else if (currentFrameKey == frameToSetIndex){
            return;
        }


        final View currentView = frames[currentFrameKey - 1];
        final View newView = frames[frameToSetIndex -1];

        // The key is updated before the animation starts, so a second call during the fade
        // compares against the new key, and onBackPressed sees the new frame at once.
        currentFrameKey = frameToSetIndex;

        // This receives the key just set, so it clears the frame being shown next, not the one
        // leaving; the join frame has nothing to reset.
        resetFrame(currentFrameKey);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The old frame stays visible until its fade-out ends. Only then is the frame for
                // the current key made visible and faded in.
                for (View frame : frames) {
                    frame.setVisibility(View.GONE);
                }
                // Reads currentFrameKey when the fade ends, so if setFrame ran again during the
                // fade, the latest requested frame is the one shown.
                View shownView = frames[currentFrameKey - 1];
                shownView.setVisibility(View.VISIBLE);

                Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.anim_fade_in);
                shownView.startAnimation(animFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        currentView.startAnimation(animation);
    }

    /**
     * Clears the feedback and inputs of the check frame or the create frame; any other key, the
     * join key included, changes nothing.
     */
    public void resetFrame(int frameToReset){
        if (frameToReset == KEY_FRAME_CHECK_CHANNEL){
            tv_check_channel_feedback.setVisibility(View.GONE);
            met_check_channel.setText("");
        } else if (frameToReset == KEY_FRAME_CREATE_CHANNEL){
            tv_create_channel_feedback.setVisibility(View.GONE);
            met_name_input.setText("");
            met_code_input.setText("");
            met_description_input.setText("");
        }
    }

    /**
     * Each call replaces the previous text and restarts the fade-in; the create variant below does
     * the same for the create frame.
     */
    public void _checkChannelFeedbackMessage(String message){
        tv_check_channel_feedback.setVisibility(View.VISIBLE);
        tv_check_channel_feedback.setText(message);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_in);
        tv_check_channel_feedback.startAnimation(animation);
    }

    public void _createChannelFeedbackMessage(String message){
        tv_create_channel_feedback.setVisibility(View.VISIBLE);
        tv_create_channel_feedback.setText(message);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_in);
        tv_create_channel_feedback.startAnimation(animation);
    }

    /**
     * Shrinks the button to its centre and then hides it. Clicks are blocked while the shrink
     * runs, and clickable is restored only when it ends. INVISIBLE keeps the button's layout
     * space, so nearby views do not move, and an invisible view receives no touches while hidden.
     */
    public void startLoading(final FloatingActionButton fab){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_shrink_to_center);
        fab.setClickable(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fab.setVisibility(View.INVISIBLE);
                fab.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fab.startAnimation(animation);
    }

    /**
     * Shows the button at once and grows it from its centre, keeping clicks blocked until the
     * growth ends. The request callbacks shown call it with the same button in both their failure
     * and success paths.
     */
    public void stopLoading(final FloatingActionButton fab){
        fab.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_grow_from_center);
        fab.setClickable(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fab.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fab.startAnimation(animation);
    }


    //System calls

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, whose required lookups need the
        // inflated layout; injection in turn must come before init, which uses the bound fields.
        setContentView(R.layout.activity_channels_management);
        ButterKnife.inject(this);

        // Reads the ConversationSystem before init, so its id is available to every request the
        // listeners send.
        _retrieveFromBundle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // From the join or create frame, back returns to the check frame instead of leaving; from
        // the check frame, the superclass handling runs.
        if (currentFrameKey == KEY_FRAME_JOIN_CHANNEL || currentFrameKey == KEY_FRAME_CREATE_CHANNEL){
            //Back to main frame
            setFrame(KEY_FRAME_CHECK_CHANNEL);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Expects the extra conversationSystemJson to hold a ConversationSystem as JSON, which Gson
     * maps onto that class by field name. If the extra is absent, fromJson receives null and
     * returns null, so conversationSystem stays null.
     */
    private void _retrieveFromBundle(){
        Bundle extras = getIntent().getExtras();
        String conversationSystemJson = extras.getString("conversationSystemJson");
        Gson gson = new Gson();
        conversationSystem = gson.fromJson(conversationSystemJson, ConversationSystem.class);
    }
}
