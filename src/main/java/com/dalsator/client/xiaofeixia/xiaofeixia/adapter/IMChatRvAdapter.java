/*
 * Shows chat messages in a RecyclerView, one row per IMChatContent with a sender name and message
 * text. The caller owns the list passed to the constructor, and addMessage appends to it in place,
 * tells the RecyclerView about the new last row and asks the ChatScrollListener to scroll there.
 * Rows are inflated once per holder and filled in bindViewHolder, which names and colours a row as
 * the user's own when its nickname equals the value given to setMyNickName. Until setMyNickName is
 * called, every row is styled as another sender's.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.IMChatContent;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.List;

public class IMChatRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IMChatContent> contents;
    private String myNickName;
    /**
     * Receives the index to scroll to after each addMessage, which calls it without a null check,
     * so it must be set before messages are added.
     */
    private ChatScrollListener scrollListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        bindViewHolder((ViewHolder) holder,position);
    }

    /**
     * Read on every bind and no refresh is sent, so rows already on screen keep their old look
     * until they are bound again.
     */
    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public IMChatRvAdapter(Context context, List<IMChatContent> contents,ChatScrollListener scrollListener) {
        this.context = context;
        this.contents = contents;
        this.scrollListener = scrollListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //去填充一个自定义viewHolder的视图布局：
        final  View view = LayoutInflater.from(context).inflate(R.layout.item_rv_imchat,parent,false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // With no nickname set, control goes to the outer else branch and every row takes the
        // other-sender name and colours.
        if(myNickName != null){
            // A message whose nickname exactly equals myNickName is shown as "我" in the
            // own-message colour. A message with a null nickname is someone else's.
            if(myNickName.equals(contents.get(position).getNickName())){
                holder.tvChatname.setTextColor(context.getResources().getColor(R.color.imchatmyself));
                holder.tvImcontent.setTextColor(context.getResources().getColor(R.color.imchatmyself));
                // Own messages show this fixed label instead of the nickname.
                holder.tvChatname.setText("我");
            }else{
                holder.tvChatname.setTextColor(context.getResources().getColor(R.color.imchatname));
                holder.tvImcontent.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvChatname.setText(contents.get(position).getNickName());
            }
        }else{
            holder.tvChatname.setTextColor(context.getResources().getColor(R.color.imchatname));
            holder.tvImcontent.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvChatname.setText(contents.get(position).getNickName());
        }
        // Name, colour and text are all set on every bind because a holder is reused for other
        // rows and would otherwise keep the previous message's styling.
        holder.tvImcontent.setText(contents.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is requested for it.
        return contents != null ? contents.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chatname)
        TextView tvChatname;
        @Bind(R.id.tv_imcontent)
        TextView tvImcontent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends to the shared list and signals only the new last index, e.g. with 4 messages the new
     * one lands at index 4, which is both inserted and scrolled to; the list must be non-null and
     * accept add.
     */
    public void addMessage(IMChatContent content){
            contents.add(content);
            notifyItemInserted(contents.size() - 1);
            scrollListener.scrollToPosition(contents.size()-1);
            L.d("IMChatRvAdapter:" + contents.size());
    }

    /**
     * Implemented by the RecyclerView's owner to move the list to a row index after a message is
     * added.
     */
    public interface ChatScrollListener{
        void scrollToPosition(int position);
    }
}
