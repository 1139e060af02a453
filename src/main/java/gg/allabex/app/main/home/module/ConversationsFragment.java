/*
 * Shows a community's conversations as tabbed lists, one list fragment per configured list type,
 * and keeps them filled from the server and from local storage. Once the view exists, init builds
 * the tabs from configuration, wires the three floating buttons and starts a fetch. A fetched
 * reply is merged into local storage and read back into the conversations field. Each conversation
 * is subscribed to, and delegateConversationsToListsAndNotify then places it in the first list
 * type, in configured order, that it carries. The shared requestLock counter ensures that only the
 * newest fetch's reply is applied. EventBus events, received between onResume and onPause, and
 * returns to the screen trigger either a local reload or a new fetch.
 */
package gg.allabex.app.main.home.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.ConversationConfig;
import gg.allabex.app.main.conversation.ConversationSystem;
import gg.allabex.app.main.conversation.ConversationUserInput;
import gg.allabex.app.main.conversation.channelsmanagement.ChannelsManagementActivity;
import gg.allabex.app.main.conversation.list.ConversationListFragment;
import gg.allabex.app.main.conversation.recipientselect.RecipientSelectActivity;
import gg.allabex.app.main.home.module.settings.SettingsModel;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.model.ConversationModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.fcm.MyNotificationSpecificGroupHelper;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.mqtt.MyMqttModel;
import gg.allabex.app.util.internal.network.NetworkModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ConversationsFragment.java
 * <p/>
 * This conversations fragment handles the top-level conversation lists of the community's conversation system.
 */
public class ConversationsFragment extends ModuleFragment {

    //  Layout ============================================================================================
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.psts_conversations)
    PagerSlidingTabStrip psts_conversations;
    @InjectView(R.id.vp_conversations)
    ViewPager vp_conversations;
    @InjectView(R.id.rl_toolbar_conversations)
    RelativeLayout rl_toolbar_conversations;
    @InjectView(R.id.v_line_toolbar_conversations_bottom)
    View v_line_toolbar_conversations_bottom;
    @InjectView(R.id.v_divider_toolbar_conversations_left)
    View v_divider_toolbar_conversations_left;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.fab_new_message)
    FloatingActionButton fab_new_message;
    @InjectView(R.id.fab_channels)
    FloatingActionButton fab_channels;
    @InjectView(R.id.fab_refresh)
    FloatingActionButton fab_refresh;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.tb_conversations)
    Toolbar tb_conversations;
    /**
     * The inflated layout from onCreateView, which onViewCreated passes to the injector.
     */
    View rootView;
    //  Core ==============================================================================================
    protected ConversationSystem conversationSystem;
    /**
     * One fragment per configured list type, in tab order. The pager adapter holds the same array,
     * and the loading and delegation loops walk it.
     */
    ConversationListFragment[] conversationListFragments;
    /**
     * The latest list read from local storage. It is replaced as a whole by setConversations
     * rather than edited in place.
     */
    ArrayList<Conversation> conversations = new ArrayList<>();
    /**
     * Each fetch increments this value and captures it. A callback whose captured value no longer
     * matches has been superseded and does nothing.
     */
    int requestLock = 0;
    /**
     * Set true in onPause and false at the end of onResume. onReturnToScreen reloads only while it
     * is true, that is, when the screen comes back after a pause.
     */
    Boolean paused = false;

    /**
     * Creates the fragment. All setup waits for onViewCreated, because it needs the injected
     * views.
     */
    public static ConversationsFragment newInstance() {
        ConversationsFragment fragment = new ConversationsFragment();
        Bundle args = new Bundle();
        args.putString("", "");
        return fragment;
    }

    @Override
    public String getModuleCurrentCommunityPrefixKey() {
        // Supplies the config key for this module, built from the conversation module's resource
        // string.
        return CurrentCommunityModel.getConfigKey(R.string.core_cosmetic_module_conversation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the framework attaches the returned
        // view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_conversations, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before init, which uses the injected views immediately.
        ButterKnife.inject(this, rootView);
        init();
    }

    /**
     * This method runs once per created view. The order matters: the toolbar and buttons are set
     * up first, then the tab fragments are built from config, then the pager is wired, and only
     * then is the first fetch started, so the fetch has fragments to show loading on and to fill.
     */
    private void init() {



        //  Get the community's conversation system:
        conversationSystem = MyMemory.getCommunity().getConversationSystem();


        //  Init layout:
        _initToolbar();
        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));
        //  Floating Action Button: to message someone
        MyMiscUtil.setFabColor(fab_new_message, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        // Opens the recipient chooser to start a new message.
        fab_new_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecipientSelectActivity.class);
                startActivity(intent);
            }
        });
        MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_nav_drawer_icon_url_on_accent),
                fab_new_message);


        //  Floating Action Button: to set channels
        MyMiscUtil.setFabColor(fab_channels, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        fab_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChannelsManagementActivity.class);
                // The whole conversation system is serialized with Gson into the
                // "conversationSystemJson" extra, so the channels screen can rebuild it from the
                // intent.
                intent.putExtra("conversationSystemJson", new Gson().toJson(conversationSystem, ConversationSystem.class));
                startActivity(intent);
            }
        });

        //  Floating Action Button: to refresh messages
        MyMiscUtil.setFabColor(fab_refresh, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        fab_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual refresh shows the loading state and passes add as false, so local
                // storage is trimmed after the merge.
                getConversationsFromServer("all", false);
            }
        });



        //  Get simple or bespoke list types for the community:
        String listTypesKey = !Boolean.parseBoolean(SettingsModel.getSettingValue(SettingsModel.KEY_ENABLE_ADVANCED_CHAT_LISTS))
                ? "simple_list_types"
                : "list_types";
        // The chosen config value is a comma-separated list, for example "to,from,channels", which
        // gives three tabs in that order. The value must be present, because a null value throws
        // on split.
        String[] listTypes = ((String) conversationSystem.getConfigValues().get(listTypesKey)).split(",");
        ArrayList<ConversationListFragment> conversationListFragmentArrayList = new ArrayList<>();

        for (String listType : listTypes) {
            // Every tab receives the same empty-state message and icon. Only the filter type
            // differs between tabs.
            ConversationListFragment conversationListFragment = ConversationListFragment.newInstance(listType, conversationSystem.getId(),
                    ConversationConfig.getString(conversationSystem, "empty_message"),
                    ConversationConfig.getString(conversationSystem, "empty_icon"));
            conversationListFragmentArrayList.add(conversationListFragment);
        }
        // The array keeps the order of listTypes, and tab positions follow it.
        conversationListFragments = conversationListFragmentArrayList.toArray(new ConversationListFragment[conversationListFragmentArrayList.size()]);
        final ConversationListFragmentPagerAdapter conversationListFragmentPagerAdapter = new ConversationListFragmentPagerAdapter(getChildFragmentManager(), conversationListFragments);


        //  Init viewPager & pagerSlidingTabStrip, with OnPageChangeListener to hide/show FABs depending on the page being viewed
        vp_conversations.setAdapter(conversationListFragmentPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby list fragments
        // are not torn down when the user switches tabs.
        vp_conversations.setOffscreenPageLimit(3);
        psts_conversations.setViewPager(vp_conversations);
        // Only page selection matters here. It switches the floating buttons to suit the newly
        // selected tab's filter type.
        vp_conversations.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                ConversationListFragment conversationListFragment = conversationListFragmentPagerAdapter.getItem(i);
                String listFragmentFilterType = conversationListFragment.getFilterType();
                updateUIForListType(listFragmentFilterType);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // The page listener does not fire for the initial page, so the first tab's buttons are set
        // by hand. Split always yields at least one entry, so item 0 exists.
        updateUIForListType(conversationListFragmentPagerAdapter.getItem(0).getFilterType());

        //  Get conversations from server
        getConversationsFromServer("all", false);
    }

    //  Get Conversations From Server ========================================================================================================================================================
    public void getConversationsFromServer(String type, final Boolean add) {
        // Shows the loading state by default.
        getConversationsFromServer(type, add, true);
    }

    /**
     * Worked example: fetch A sets requestLock to 1 and fetch B sets it to 2. When A's reply
     * arrives, 1 does not equal 2, so A's result is dropped and only B updates the lists and stops
     * the loading state.
     */
    public void getConversationsFromServer(String type, final Boolean add, Boolean showLoading) {

        requestLock++;
        final int currentRequestLock = requestLock;

        // Callers that refresh in the background, such as on reconnect or on return to the screen,
        // pass false so the lists do not flash a loading state.
        if (showLoading) {
            startLoadingForConversationListFragments();
        }

        // The server receives two form fields: the list type to fetch and the id of the
        // conversation system.
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put("type", type);
        postPairs.put("csId", Integer.toString(conversationSystem.getId()));


        new MyRequestHelper()
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_CONVERSATIONS))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    // A failure toasts and clears loading only for the current request. An older
                    // failing request leaves a newer request's loading state alone.
                    @Override
                    public void onFailure(MyResponse r, IOException e) {
                        //  Ignore responses of requests that were superseded by a newer one
                        if (currentRequestLock != requestLock) {
                            return;
                        }
                        MyLog.quickToast("Failed to get your conversations.");
                        stopLoadingForConversationListFragments();
                    }

                    @Override
                    public void onSuccess(MyResponse r, String responseString) {
                        if (currentRequestLock != requestLock) {
                            return;
                        }

                        MyJSONParse.asyncParseToArrayList(responseString, Conversation.class, new MyJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object o) {
                                // Parsing is asynchronous, so the request lock is checked again
                                // here. The activity check also guards the application lookups
                                // below, because the fragment may have been detached by now.
                                if (currentRequestLock != requestLock || getActivity() == null) {
                                    return;
                                }
                                ArrayList<Conversation> arrayList = (ArrayList<Conversation>) o;
                                for (Conversation conversation : arrayList) {
                                    // Every fetched conversation is merged into local storage,
                                    // with the final flag false. The event path passes true for
                                    // the same call.
                                    ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getActivity().getApplication(), conversation, false);
                                }

                                // When add is false, local storage is trimmed after the merge.
                                // With add true, the trim is skipped.
                                if (!add) {
                                    ConversationLocalStorageModel.trimConversationsList((BaseApplication) getActivity().getApplication());
                                }
                                // These steps must stay in this order. The field is reloaded from
                                // storage first, because both the subscription step and the
                                // delegation step read this.conversations, and loading stops only
                                // after the lists have been notified.
                                setConversationsFromLocalStorage();
                                updateConversationSubscriptions();
                                delegateConversationsToListsAndNotify();
                                stopLoadingForConversationListFragments();
                            }
                        });
                    }
                });
    }

    /**
     * On the "channels" tab, the channels and refresh buttons show and the new-message button
     * hides. On any other tab, the new-message and refresh buttons show and the channels button
     * hides.
     */
    public void updateUIForListType(String listFragmentFilterType) {
        //  FAB visibility based on current tab:
        if (listFragmentFilterType.equals("channels")) {
            fab_channels.setVisibility(View.VISIBLE);
            fab_channels.show();
            fab_refresh.show();
            fab_new_message.hide();
        } else {
            fab_new_message.setVisibility(View.VISIBLE);
            fab_channels.hide();
            fab_refresh.show();
            fab_new_message.show();
        }
    }

    //  Delegate Conversations To Lists And Notify ===========================================================================================================================================
    public void refreshConversations(Boolean fromServer, Boolean preventClear) {

        // With fromServer true, preventClear becomes the add flag, so true skips the storage trim.
        // Otherwise the lists are rebuilt only from local storage, without subscribing or showing
        // loading.
        if (fromServer) {
            getConversationsFromServer("all", preventClear);
        } else {
            setConversationsFromLocalStorage();
            delegateConversationsToListsAndNotify();
        }
    }

    /**
     * Splits this.conversations across the tab fragments so that each conversation appears in one
     * list only. A conversation goes to the first list type, in the computed order, whose name is
     * among its own comma-separated types and which has a tab. Worked example: the order "from"
     * with list types "to,from,channels" gives [from, to, channels]. A conversation typed
     * "to,from," therefore shows only under "from".
     */
    public void delegateConversationsToListsAndNotify() {
        ArrayList<Integer> conversationsAlreadyAdded = new ArrayList<>();
        String listTypesOrder;
        String listTypes;


        //  Get list_types order and list_types properties from settings:
        if (Boolean.parseBoolean(SettingsModel.getSettingValue(SettingsModel.KEY_ENABLE_ADVANCED_CHAT_LISTS))) {
            listTypesOrder = ConversationConfig.getString(conversationSystem, "list_types_by_add_order");
            listTypes = ConversationConfig.getString(conversationSystem, "list_types");
        } else {
            listTypesOrder = ConversationConfig.getString(conversationSystem, "simple_list_types_by_add_order");
            listTypes = ConversationConfig.getString(conversationSystem, "simple_list_types");
        }

        //  Store both of these properties in an ordered array. If the order is empty, use the default list types to create the order.
        ArrayList<String> listTypeArray = new ArrayList<>();
        // An empty add-order falls back to the plain list types in their configured order.
        if (listTypesOrder.isEmpty()) {
            //  Add order array based on default list_types:
            listTypeArray.addAll(Arrays.asList(listTypes.trim().split(",")));
        } else {
            //  Otherwise, add order array based on current list type order:
            listTypeArray.addAll(Arrays.asList(listTypesOrder.trim().split(",")));

            //  Append list types that are missing from the order:
            List<String> configListTypesArray = Arrays.asList(listTypes.trim().split(","));
            // Types that appear in list_types but not in the order are appended at the end, so
            // each configured type is still visited once.
            for (String configListType : configListTypesArray) {
                if (!listTypeArray.contains(configListType)) {
                    listTypeArray.add(configListType);
                }
            }
        }


        //  Loop through all list types to add content to each list type:
        for (String listType : listTypeArray) {
            // The fragment is found by its filter type. If several fragments share a type, the
            // last one wins.
            ConversationListFragment conversationListFragment = null;
            for (ConversationListFragment tempConversationListFragment : conversationListFragments) {
                String listFragmentFilterType = tempConversationListFragment.getFilterType();
                if (listType.equals(listFragmentFilterType)) {
                    conversationListFragment = tempConversationListFragment;
                }
            }
            // A type without a tab is skipped before any conversation is claimed, so its
            // conversations remain free for later types.
            if (conversationListFragment == null) {
                continue;
            }


            //  Create filtered array for this list type:
            ArrayList<Conversation> conversations = new ArrayList<>();
            // This loop reads the field, not the local list of the same name that the loop fills.
            for (Conversation conversation : this.conversations) {
                int conversationId = conversation.getId();
                if (conversationsAlreadyAdded.contains(conversationId)) {
                    continue;
                }
                // A type string such as "to,from," splits to [to, from], because split drops
                // trailing empty strings.
                String[] listTypesOfConversation = conversation.getType().split(",");
                List<String> listTypesArray = Arrays.asList(listTypesOfConversation);
                if (listTypesArray.contains(listType)) {
                    conversations.add(conversation);
                    conversationsAlreadyAdded.add(conversationId);
                }
            }
            // Every tab that is found is notified, even with an empty list, so a list that lost
            // all its items is cleared.
            conversationListFragment.notifyUpdatedConversations(conversations);
        }
    }

    public void setConversationsFromLocalStorage() {
        // Requires an attached activity for the application lookup.
        setConversations(ConversationLocalStorageModel.getConversationList(false, (BaseApplication) getActivity().getApplication()));
    }

    //  Start & Stop Loading =================================================================================================================================================================
    public void startLoadingForConversationListFragments() {
        // Both loops cover every tab fragment, so the lists always start and stop loading
        // together.
        for (ConversationListFragment conversationListFragment : conversationListFragments) {
            conversationListFragment.startLoading();
        }
    }

    public void stopLoadingForConversationListFragments() {
        for (ConversationListFragment conversationListFragment : conversationListFragments) {
            conversationListFragment.stopLoading();
        }
    }

    @Override
    public void onShowNotAfterOnCreate() {
        // Each time the screen is shown again, the toolbar is handed back to the host activity.
        homeActivity.setToolbar(tb_conversations, 0, 0, "");
    }

    public void updateConversationSubscriptions() {
        // Guards against a null value stored through setConversations.
        if (conversations == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            // Subscribes each conversation in the current list to its Firebase and MQTT topic, by
            // conversation id.
            ConversationModel.subscribeToConversationFirebaseAndMqttTopic(conversation.getId(), ((BaseApplication) getActivity().getApplication()));
        }
    }

    public void _initToolbar() {

        rl_toolbar_conversations.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));

        //  Set toolbar main icon:
        int myCommunityOnAccentTextColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary);
        Drawable baseDrawable = getResources().getDrawable(R.drawable.ic_menu_white_24dp);
        Drawable drawable = MyMiscUtil.getDrawableWithTint(baseDrawable, myCommunityOnAccentTextColor);
        iv_toolbar_logo.setImageDrawable(drawable);
        // The selectableItemBackground attribute is resolved only on Honeycomb and later, giving
        // the logo area touch feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        //  Update colors for PSTS:
        psts_conversations.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        psts_conversations.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        psts_conversations.setUnderlineColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        psts_conversations.setDividerColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 5));


        //  Update colors on the line under the PSTS:
        v_line_toolbar_conversations_bottom.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 5));

        //  Update colors on the divider left of the PSTS:
        v_divider_toolbar_conversations_left.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 5));


        //  Set PSTS measurements:
        psts_conversations.setDividerWidth(MyMiscUtil.dpToPx(getActivity(), 3));
        psts_conversations.setDividerPadding(MyMiscUtil.dpToPx(getActivity(), 14));
        psts_conversations.setIndicatorHeight(Utils.dpToPx(getActivity(), 5));
        // The toolbar is handed to the host activity at setup. onShowNotAfterOnCreate repeats this
        // on later shows.
        homeActivity.setToolbar(tb_conversations, 0, 0, "");

    }

    // Event Bus ========================================================================================================================================================================
    @Subscribe
    public void onEvent(MyEvent event) {
        // The downstream-action event is only logged and leaves the lists unchanged.
        if (event.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_DOWNSTREAM_ACTION) {
            MyLog.quickLog("Receive Conversation received");
        } else if (event.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_USER_INPUT_MQTT) {
            //  Add conversationUserInputs to local storage
            //  Refresh
            ArrayList<ConversationUserInput> conversationUserInputs = (ArrayList<ConversationUserInput>) event.getObject();
            // Incoming user inputs are stored first, then the lists are rebuilt from storage
            // without contacting the server.
            for (ConversationUserInput conversationUserInput : conversationUserInputs) {
                ConversationLocalStorageModel.addConversationUserInput(conversationUserInput, (BaseApplication) getActivity().getApplication());
            }
            refreshConversations(false, false);
        } else if (event.getEventId() == MyEvent.KEY_EVENT_RECEIVE_CONVERSATION_MQTT) {
            //  Add conversation to local storage
            //  Load conversations locally
            //  Delegate to lists, notify
            //  Refresh
            Conversation conversation = (Conversation) event.getObject();
            // Appends the "from" type so that the conversation is listed under "from". For
            // example, "to," becomes "to,from,". This relies on the existing type ending with a
            // comma or being empty.
            conversation.setType(conversation.getType() + "from,");
            // The conversation is stored with the final flag true before the local reload, so the
            // reload sees it. It is then subscribed to by its id.
            ConversationLocalStorageModel.addOrUpdateConversation((BaseApplication) getActivity().getApplication(), conversation, true);
            refreshConversations(false, false);
            ConversationModel.subscribeToConversationFirebaseAndMqttTopic(conversation.getId(), ((BaseApplication) getActivity().getApplication()));
        } else if (event.getEventId() == MyEvent.KEY_EVENT_NETWORK_INFO_UPDATE) {
            // On reconnect, a full replacing fetch runs without a loading indicator. A disconnect
            // does nothing.
            if (NetworkModel.isNetworkConnected((NetworkInfo) event.getObject())) {
                //  Refresh conversations on reconnect.
                getConversationsFromServer("all", false, false);
            }
        }
    }

    //  Lifecycle Methods ================================================================================================================================================================
    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so events are handled only
        // while the fragment is resumed.
        EventBus.getDefault().register(this);
        // The reload runs only if the fragment is currently visible. A hidden fragment reloads
        // later, through onHiddenChanged.
        if (isVisible()) {
            onReturnToScreen();
        }
        // The pause flag is cleared only after onReturnToScreen, so that method still sees that a
        // pause happened.
        paused = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the fragment being shown again through a hide and show without a pause. In that
        // case paused is false, so only the notification clearing and the MQTT check run.
        if (!hidden) {
            onReturnToScreen();
        }
    }

    /**
     * After a pause, the force flag from MyMemory chooses a replacing fetch. Otherwise, local data
     * is shown at once and then merged with a fetch that uses add true, which skips the trim.
     * Without a pause, no reload happens. Notifications are cleared and the MQTT connection is
     * checked on every call.
     */
    public void onReturnToScreen() {
        MyNotificationSpecificGroupHelper.clearConversationNotifications();
        if (MyMemory.getForceRefreshConversationsFromServer() && paused == true) {
            getConversationsFromServer("all", false, false);
        } else if (paused == true) {
            refreshConversations(false, false);
            getConversationsFromServer("all", true, false);
        }
        MyMqttModel.ensureMqttIsConnectedIfNetworkConnectionExists((BaseApplication) getActivity().getApplication());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are missed while the fragment is paused. The reload in onReturnToScreen catches
        // up on return.
        EventBus.getDefault().unregister(this);
        paused = true;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<Conversation> getConversations() {
        return conversations;
    }

    public void setConversations(ArrayList<Conversation> conversations) {
        this.conversations = conversations;
    }

    //  Pager Adapter
    public class ConversationListFragmentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        /**
         * This is the same array as the outer field, so tab positions match the fragment order
         * used for delegation.
         */
        ConversationListFragment[] conversationListFragments;

        public ConversationListFragmentPagerAdapter(FragmentManager fm, ConversationListFragment[] conversationListFragments) {
            super(fm);
            this.conversationListFragments = conversationListFragments;
        }

        @Override
        public int getCount() {
            return conversationListFragments.length;
        }

        @Override
        public ConversationListFragment getItem(int position) {
            // Returns the existing instance instead of creating one. FragmentPagerAdapter asks for
            // it only when that page's fragment is not already in the manager.
            return conversationListFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The filter type is lowercased and mapped to its configured display name. Any unknown
            // type uses the "all" name.
            switch (conversationListFragments[position].getFilterType().toLowerCase()) {
                case "to":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_to");
                case "from":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_from");
                case "premade":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_premade");
                case "channels":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_channels");
                case "conversations":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_conversations");
                case "all":
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_all");
                default:
                    return ConversationConfig.getString(conversationSystem, "rename_list_type_all");
            }
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // Builds each tab from a custom layout. The text starts in the dimmed unselected
            // color, and tabSelected switches it to the primary color.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View view = inflater.inflate(R.layout.misc_conversation_type_pager_icon, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_conversation_type_pager_icon);
                textView.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));

                textView.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 54));
                textView.setAllCaps(true);

                // Only the first tab gets a minimum width of 150dp.
                if (position == 0) {
                    textView.setMinWidth(MyMiscUtil.dpToPx(getActivity(), 150));
                }
                textView.setText(getPageTitle(position));

                return view;
            }
            return null;
        }

        @Override
        public void tabSelected(View tab) {
            // The selected tab's text takes the palette's primary color.
            TextView textView = (TextView) tab.findViewById(R.id.tv_conversation_type_pager_icon);
            textView.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        }

        @Override
        public void tabUnselected(View tab) {
            // The unselected color matches the dimmed color that getCustomTabView starts each tab
            // with.
            TextView textView = (TextView) tab.findViewById(R.id.tv_conversation_type_pager_icon);
            textView.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 54));
        }
    }
}
