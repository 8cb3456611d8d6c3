/*
 * Lists conversations in a RecyclerView, each row being a ConversationView built in code rather
 * than inflated. Binding hands the Conversation to that view, and a row tap goes to an optional
 * ItemListener.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.imjiuji.ConversationView;
import com.ch999.imjiuji.model.Conversation;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {

    private Context context;

    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    private List<Conversation> conversations;

    public ConversationAdapter(Context context, List<Conversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }


    public interface ItemListener {

        /**
         * 点击
         *
         * @param conversation
         */
        void itemClick(Conversation conversation);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a fresh ConversationView with no parent, and onBindViewHolder relies on
        // this when it casts itemView back.
        ConversationView itemView = new ConversationView(context);

        return new MyViewHolder(itemView);
    }


    private ItemListener itemListener;

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured as final so the click listener reports the conversation bound at this moment,
        // not one bound to the holder later.
        final Conversation conv = this.conversations.get(position);

        ConversationView conversationView = (ConversationView) holder.itemView;

        conversationView.setConversation(conv);


        // Replaced on each bind; a null itemListener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(conv);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return this.conversations.size();
    }


    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
