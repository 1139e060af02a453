/*
 * Shows a scrollable list of conversations of one filter type, with a loading spinner and an
 * empty-state message, and fetches older conversations as the user scrolls. Its settings travel in
 * the argument bundle from newInstance to onCreate. The view setup in init runs after that, so the
 * empty icon and message are already known. Callers supply the full list through
 * notifyUpdatedConversations and toggle the spinner with startLoading and stopLoading. Scrolling
 * posts a request starting at the oldest locally stored conversation, stores each result locally
 * and appends it to the same list the adapter shows.
 */
package gg.allabex.app.main.conversation.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.util.external.EndlessRecyclerOnScrollListener;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyDividerItemDecoration;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConversationListFragment extends Fragment {
    @InjectView(R.id.rv_conversations) RecyclerView rv_conversations;
    @InjectView(R.id.rl_loading_container) RelativeLayout rl_loading_container;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.ll_empty_container) LinearLayout ll_empty_container;
    @InjectView(R.id.iv_empty_message) ImageView iv_empty_message;
    @InjectView(R.id.tv_empty_message) TextView tv_empty_message;

    /**
     * Kept from onCreateView so onViewCreated can inject views into the same inflated layout.
     */
    View rootView;

    /**
     * Shared by the adapter and the paging callback: notifyUpdatedConversations replaces it, and
     * later pages are appended to whatever list it then holds, including a list passed in by a
     * caller.
     */
    private ArrayList<Conversation> conversationArrayList = new ArrayList<>();
    private ConversationAdapter conversationAdapter;

    private String filterType;
    private String emptyMessage;
    private String emptyIcon;
    /**
     * Sent as csId with every page request; it is 0 when the arguments carry no value for it.
     */
    private int csId;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_conversation_list, container, false);
        return rootView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before init, which dereferences every injected view.
        ButterKnife.inject(this, rootView);
        init();
    }

    private void init() {
        //LOADING//
        cpb_loading.setIndeterminateDrawable(
                new CircularProgressDrawable.Builder(getActivity())
                        .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary))
                        .sweepSpeed(1f)
                        .style(CircularProgressDrawable.STYLE_ROUNDED)
                        .build()
        );

        //EMPTY MESSAGING//
        tv_empty_message.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_empty_message.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        // Uses emptyIcon and emptyMessage, which onCreate read from the arguments before the view
        // existed.
        MyImageParser.urlToImageView(emptyIcon, iv_empty_message);
        tv_empty_message.setText(emptyMessage);

        ////RECYCLER////
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        //BASE DIVIDER//
        MyDividerItemDecoration dividerItemDecoration=new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // Starts each divider 86 dp from the left, converted to pixels for the current screen
        // density.
        dividerItemDecoration.setLeft(MyMiscUtil.dpToPx(getActivity(), 86));
        rv_conversations.addItemDecoration(dividerItemDecoration);

        ////-----//
        rv_conversations.setLayoutManager(linearLayoutManager);
        rv_conversations.setHasFixedSize(true);

        ////ADAPTER////
        conversationAdapter= new ConversationAdapter();
        // The list may already hold conversations handed to notifyUpdatedConversations before the
        // view was built; that method only stored them, so the adapter picks them up here.
        if(conversationArrayList == null) conversationArrayList = new ArrayList<>();
        conversationAdapter.setConversationArrayList(conversationArrayList);
        conversationAdapter.setConversationAdapterOnItemClick(new ConversationAdapterOnItemClick() {
            @Override public void onConversationClick(ConversationAdapter.ConversationRowViewHolder conversationRowViewHolder, Conversation conversation) {
                // Opening a conversation needs only the conversation; the row holder is not used.
                ConversationActivity.openForConversation(conversation);
            }
        });
        rv_conversations.setAdapter(conversationAdapter);

        ///SCROLL HANDLING///
        rv_conversations.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override public void onLoadMore(int currentPage) {
                final BaseApplication application= (BaseApplication) getActivity().getApplication();
                // The next page starts at the oldest conversation in local storage rather than the
                // last row shown; with nothing stored, id 0 is sent instead.
                Conversation oldestConversation= ConversationLocalStorageModel.getOldestConversation(application);
                int oldestConversationId=0;
                if(oldestConversation!=null) oldestConversationId= oldestConversation.getId();

                Map<String, String> postPairs= new HashMap<>();
                postPairs.put("type", filterType);
                postPairs.put("csId", Integer.toString(csId));
                postPairs.put("startAtConversationId", Integer.toString(oldestConversationId));
                new MyRequestHelper()
                        .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_CONVERSATIONS))
                        .setPostPairs(postPairs)
                        .request(new MyRequestCallback() {
                    @Override public void onFailure(MyResponse myResponse, IOException e) {
                        MyLog.quickLog("onLoadMore: Failed to retrieve more conversations.");
                        // A failed request appends nothing to the list and reports through
                        // loadingFailed.
                        loadingFailed();
                    }
                    @Override public void onSuccess(MyResponse myResponse, String responseString) {
                        MyJSONParse.asyncParseToArrayList(responseString, Conversation.class, new MyAdvancedJSONParseCallback() {
                            @Override public void onParseFinished(Object parsedObject) {
                                ArrayList <Conversation> loadedChannels=(ArrayList<Conversation>) parsedObject;

                                // Each result is saved locally before the list grows, so the next
                                // onLoadMore can read a new oldest conversation from storage.
                                for (Conversation conversation : loadedChannels) {
                                    ConversationLocalStorageModel.addOrUpdateConversation(application,conversation, false);
                                }

                                conversationArrayList.addAll(loadedChannels);
                                conversationAdapter.notifyDataSetChanged();
                            }

                            @Override public void onParseFailed(Exception e) {
                                // A parse failure is only logged; the list and adapter stay
                                // unchanged.
                                MyLog.quickLog("Failed to parse loaded conversations with exception: "+e.toString());
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * rv_conversations is null until views are injected, so calls made before the view exists
     * change nothing.
     */
    public void startLoading() {
        if(rv_conversations != null) {
            rv_conversations.setVisibility(View.GONE);
            ll_empty_container.setVisibility(View.GONE);
            rl_loading_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the empty container hidden; only notifyUpdatedConversations can show it again.
     */
    public void stopLoading() {
        if(rv_conversations != null) {
            rv_conversations.setVisibility(View.VISIBLE);
            rl_loading_container.setVisibility(View.GONE);
        }
    }

    public void notifyUpdatedConversations(ArrayList<Conversation> updatedConversations) {
        // The list is stored even when the adapter does not exist yet, so init can bind it later;
        // in that case the empty-state toggle below is skipped as well.
        conversationArrayList=updatedConversations;
        if(conversationAdapter==null) return;
        conversationAdapter.setConversationArrayList(conversationArrayList);
        conversationAdapter.notifyDataSetChanged();

        // With zero items the empty icon and message show; otherwise they are hidden. For example,
        // an update with an empty list shows the empty state.
        if(conversationAdapter != null && conversationAdapter.getItemCount() == 0)ll_empty_container.setVisibility(View.VISIBLE);
        else ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * The settings go into the argument bundle, which the framework restores with the fragment.
     * The direct setFilterType call only covers the time before onCreate copies the value back.
     */
    public static ConversationListFragment newInstance(String filterType, int csId, String emptyMessage, String emptyIcon) {
        ConversationListFragment conversationListFragment=new ConversationListFragment();
        conversationListFragment.setFilterType(filterType);

        Bundle args = new Bundle();
        args.putInt("csId", csId);
        args.putString("filterType", filterType);
        args.putString("emptyMessage", emptyMessage);
        args.putString("emptyIcon", emptyIcon);
        conversationListFragment.setArguments(args);

        return conversationListFragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the bundle from newInstance; all four settings are read from it each time the
        // fragment is created.
        Bundle args = getArguments();

        setFilterType(args.getString("filterType"));
        setEmptyIcon(args.getString("emptyIcon"));
        setEmptyMessage(args.getString("emptyMessage"));
        setCsId(args.getInt("csId"));
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public String getEmptyIcon() {
        return emptyIcon;
    }

    public void setEmptyIcon(String emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    public int getCsId() {
        return csId;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }
}
