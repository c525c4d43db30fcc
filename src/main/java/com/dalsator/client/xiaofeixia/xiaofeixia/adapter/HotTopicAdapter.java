/*
 * Lists topic excerpts from a TopicExcerptList in one of two layouts that share the same row. A
 * flags value of exactly 1 shows only the top bar with the title. Any other value shows the common
 * block with the title, excerpt, author nickname, last-reply time, and view and reply counts. Rows
 * are inflated from item_hot_topic only when none is recycled, and they are reused through a
 * holder kept in the view tag.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.TopicExcerptList;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;

public class HotTopicAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared scratch slot across getView calls; it holds only the holder of the row bound last.
     */
    private HotTopicViewHolder holder;
    private int screenWidth;
    private TopicExcerptList topicList;


    public HotTopicAdapter(Context context, TopicExcerptList topicList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        DisplayMetrics dm = new DisplayMetrics();
        screenWidth = dm.widthPixels;
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        // A null TopicExcerptList or a null inner list counts as zero rows.
        if (topicList != null) {
            if (topicList.getTopicExcerptList() != null) {
                if (topicList.getTopicExcerptList() != null) {
                    return topicList.getTopicExcerptList().size();
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below a nonzero getCount; the null checks there are not
        // repeated.
        return topicList.getTopicExcerptList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_topic, null);
            holder = new HotTopicViewHolder();
            holder.llTop = (LinearLayout) convertView.findViewById(R.id.ll_top);
            holder.tvTop = (TextView) convertView.findViewById(R.id.tv_top);
            holder.llCommon = (LinearLayout) convertView.findViewById(R.id.ll_common);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.imgRead = (ImageView) convertView.findViewById(R.id.img_read);
            holder.tvReadCount = (TextView) convertView.findViewById(R.id.tv_read_count);
            holder.imgReply = (ImageView) convertView.findViewById(R.id.img_reply);
            holder.tvReplyCount = (TextView) convertView.findViewById(R.id.tv_reply_count);
            convertView.setTag(holder);
        } else {
            holder = (HotTopicViewHolder) convertView.getTag();
        }

        // Every row contains both blocks, so each branch sets both visibilities; otherwise a
        // recycled row that showed the other layout would keep it.
        if (topicList.getTopicExcerptList().get(position).getFlags() == 1) {
            holder.llCommon.setVisibility(View.GONE);
            holder.llTop.setVisibility(View.VISIBLE);
            // Only the top text is set here; the common block keeps whatever a recycled row last
            // showed, but stays hidden.
            holder.tvTop.setText(topicList.getTopicExcerptList().get(position).getTitle());
        } else {
            holder.llCommon.setVisibility(View.VISIBLE);
            holder.llTop.setVisibility(View.GONE);
            holder.tvTitle.setText(topicList.getTopicExcerptList().get(position).getTitle());
            holder.tvContent.setText(topicList.getTopicExcerptList().get(position).getExcerpt());
            holder.tvName.setText(topicList.getTopicExcerptList().get(position).getNickName());
            // The raw last-reply time is passed through MyDateTime.getShortTime before display.
            holder.tvTime.setText(MyDateTime.getShortTime(topicList.getTopicExcerptList().get(position).getLastReplyTime()));
            // Counts get an empty string appended, because setText with an int would be taken as a
            // resource id rather than a number.
            holder.tvReadCount.setText(topicList.getTopicExcerptList().get(position).getViewCount() + "");
            holder.tvReplyCount.setText(topicList.getTopicExcerptList().get(position).getReplyCount() + "");
        }

        return convertView;
    }

    /**
     * Views of one row, filled once by findViewById at inflation; imgRead and imgReply are looked
     * up but never changed here.
     */
    private static class HotTopicViewHolder {
        public LinearLayout llTop;
        public TextView tvTop;
        public LinearLayout llCommon;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvName;
        public TextView tvTime;
        public ImageView imgRead;
        public TextView tvReadCount;
        public ImageView imgReply;
        public TextView tvReplyCount;
    }

}
