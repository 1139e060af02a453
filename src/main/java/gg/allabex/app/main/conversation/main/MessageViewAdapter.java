/*
 * Shows a list of prebuilt message views in a RecyclerView, each hosted inside a plain row layout.
 * Rows bind in the reverse of the list order, so the last list entry appears at position 0.
 * Binding moves the already built view into the row, so each message view sits in at most one row
 * at a time.
 */
package gg.allabex.app.main.conversation.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.main.conversation.main.message.view.MessageViewContainer;

import java.util.ArrayList;

public class MessageViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class MessageViewViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_root) RelativeLayout rl_root;

        public MessageViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    private ArrayList<MessageViewContainer> messageViewContainers= new ArrayList<>();

    private MessageViewAdapterOnItemClick messageViewAdapterOnItemClick;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.misc_message_view_holder, parent, false);

        return new MessageViewViewHolder(view);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //ITEMS ARE SHOWN IN REVERSE ORDER//
        int reversedPosition=getItemCount()-position-1;
        final MessageViewContainer messageViewContainer=getMessageViewContainers().get(reversedPosition);
        MessageViewViewHolder messageViewHolder= (MessageViewViewHolder) holder;

        // Android lets a view have only one parent, so the row is emptied and the container is
        // detached from any earlier row before it is added here.
        messageViewHolder.rl_root.removeAllViews();
        if(messageViewContainer.getParent()!=null) ((ViewGroup) messageViewContainer.getParent()).removeView(messageViewContainer);
        messageViewHolder.rl_root.addView(messageViewContainer);
    }

    @Override public int getItemCount() {
        return getMessageViewContainers().size();
    }

    public ArrayList<MessageViewContainer> getMessageViewContainers() {
        return messageViewContainers;
    }

    /**
     * The adapter keeps this list itself, so later changes to it show after a notify call.
     */
    public void setMessageViewContainers(ArrayList<MessageViewContainer> messageViewContainers) {
        this.messageViewContainers = messageViewContainers;
    }

    public MessageViewAdapterOnItemClick getMessageViewAdapterOnItemClick() {
        return messageViewAdapterOnItemClick;
    }

    public void setMessageViewAdapterOnItemClick(MessageViewAdapterOnItemClick messageViewAdapterOnItemClick) {
        this.messageViewAdapterOnItemClick = messageViewAdapterOnItemClick;
    }

    /**
     * Reverses the given list in place by recursion and returns it. For [A, B, C], A is removed,
     * [B, C] becomes [C, B], and A is appended to give [C, B, A]. Lists of zero or one element
     * come back unchanged.
     */
    public ArrayList<MessageViewContainer> reverseArrayList(ArrayList<MessageViewContainer> arrayList) {
        if(arrayList.size() > 1) {
            MessageViewContainer topElement=arrayList.remove(0);
            reverseArrayList(arrayList);
            arrayList.add(topElement);
        }
        return arrayList;
    }
}
