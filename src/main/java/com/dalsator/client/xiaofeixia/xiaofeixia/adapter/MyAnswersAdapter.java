/*
 * Lists the user's answers, one row per MyAnswersList item, showing solved state, a best-answer
 * badge, the excerpt, reply time, favour count and post title. Rows come from the base class's
 * items list, which must be non-null here since every method reads it directly.
 * markDeletedByPostId retitles every row of a given post, and removeByReplyId drops rows by reply
 * id.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MyAnswersList;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;

public class MyAnswersAdapter extends MBaseAdapter<MyAnswersList> {

    private Context context;

    public MyAnswersAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // Inflated with a null parent, so layout params from the row's root element are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.item_lv_myanswer,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only 1 counts as solved; any other value shows the unsolved label and colour.
        if(items.get(position).getIsSolved()==1){
            holder.tvIsanswer.setText("已解决");
            holder.tvIsanswer.setTextColor(context.getResources().getColor(R.color.title_right));
        }else{
            holder.tvIsanswer.setText("未解决");
            holder.tvIsanswer.setTextColor(context.getResources().getColor(R.color.title_right_enable));
        }
        // Only 1 shows the badge, and GONE removes it from the row layout otherwise.
        if(items.get(position).getIsBest()==1){
            holder.ivBestanswer.setVisibility(View.VISIBLE);
        }else{
            holder.ivBestanswer.setVisibility(View.GONE);
        }
        holder.tvMyanswer.setText(items.get(position).getExcerpt());
        holder.tvTime.setText(MyDateTime.getInstance().getShortTime(items.get(position).getReplyTime()));
        // The "" prefix makes this a string, e.g. 12 becomes "12"; setText with a bare int would
        // treat it as a resource id.
        holder.tvPraiseCount.setText(""+items.get(position).getFavourCount());
        holder.tvPosttitle.setText(items.get(position).getTitle());
        return convertView;
    }



    class ViewHolder{
        @Bind(R.id.view)
        View view;
        @Bind(R.id.tv_myanswer)
        TextView tvMyanswer;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_bestanswer)
        ImageView ivBestanswer;
        @Bind(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @Bind(R.id.img_reply)
        ImageView imgReply;
        @Bind(R.id.tv_isanswer)
        TextView tvIsanswer;
        @Bind(R.id.tv_posttitle)
        TextView tvPosttitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the row's post id as its decimal string.
     */
    public String getPostIdText(int position){
        return "" + items.get(position).getPostId();
    }

    /**
     * Several answers can belong to one post, so the loop checks every row and retitles each
     * match, notifying once per match.
     */
    public void markDeletedByPostId(int postId){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getPostId() == postId){
                items.get(i).setTitle("该问题已被删除");
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes rows whose reply id matches, notifying after each removal.
     */
    public void removeByReplyId(int replyId){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getReplyId() == replyId){
                items.remove(i);
                this.notifyDataSetChanged();
            }
        }
    }
}
