/*
 * Lists the user's own posts, one row per JianghuPostListInfo, with an optional overlay image,
 * title, excerpt, creation time and reply count. Rows come from the base class's items list, which
 * must be non-null here since every method reads it directly. removeByPostId deletes posts by id
 * and refreshes once at the end.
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
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;

public class MyQuestionAdapter extends MBaseAdapter<JianghuPostListInfo> {

    private Context context;

    public MyQuestionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_lv_myquestion,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A null overlay clears the image with resource 0, so a recycled row does not keep the
        // previous post's picture.
        if(items.get(position).getOverlay()!=null){
            MyUniversalImageLoaderUtil.initImage(items.get(position).getOverlay(),holder.imgAnswer);
        }else{
            holder.imgAnswer.setImageResource(0);
        }
        // Hidden on every row; INVISIBLE keeps their space in the layout.
        holder.imgRead.setVisibility(View.INVISIBLE);
        holder.tvReadCount.setVisibility(View.INVISIBLE);
        holder.tvTitle.setText(items.get(position).getTitle());
        // A null or empty excerpt hides the line with GONE so the row collapses; any other excerpt
        // sets VISIBLE again because a recycled row may have been hidden.
        if(items.get(position).getExcerpt()!=null&&items.get(position).getExcerpt().length()>0){
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(items.get(position).getExcerpt());
        }else{
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvTime.setText(MyDateTime.getInstance().getShortTime(items.get(position).getCreationTime()));
        // The "" prefix passes a string; setText with a bare int would treat it as a resource id.
        holder.tvReplyCount.setText("" + items.get(position).getReplyCount());
        return convertView;
    }

    /**
     * Hands back the stored item itself, not a copy.
     */
    public JianghuPostListInfo getPost(int position){
        return items.get(position);
    }

    /**
     * Notifies once after the scan, whether or not any row matched.
     */
    public void removeByPostId(int id){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getPostId()==id){
                items.remove(i);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once per inflated row and reused through the view's tag.
     */
    class ViewHolder{
        @Bind(R.id.view)
        View view;
        @Bind(R.id.img_answer)
        ImageView imgAnswer;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_isnew)
        ImageView ivIsnew;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_reply_count)
        TextView tvReplyCount;
        @Bind(R.id.img_reply)
        ImageView imgReply;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read)
        ImageView imgRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
