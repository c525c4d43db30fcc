/*
 * Lists groups from a GroupList. Each row shows the group icon, loaded by Glide with rounded
 * corners, its name, its topic and reply counts, and a recommended label. The follow button does
 * no work here: it posts a GroupSelection event carrying the group and its position on the default
 * EventBus, for subscribers to handle.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.GroupSelection;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RoundedCornerTransform;

import de.greenrobot.event.EventBus;

public class GroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared scratch slot across getView calls; it holds only the holder of the row bound last.
     */
    private GroupViewHolder holder;
    private int screenWidth;
    private GroupList groupList;

    public GroupAdapter(Context context, GroupList groupList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        DisplayMetrics dm = new DisplayMetrics();
        screenWidth = dm.widthPixels;
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        // A null GroupList or a null inner list counts as zero rows.
        if (groupList != null) {
            if (groupList.getGroupList() != null) {
                if (groupList.getGroupList() != null) {
                    return groupList.getGroupList().size();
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
        return groupList.getGroupList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_no_follow, null);
            holder = new GroupViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTopicCount = (TextView) convertView.findViewById(R.id.tv_topic_count);
            holder.tvReplyCount = (TextView) convertView.findViewById(R.id.tv_reply_count);
            holder.ivGuanzhu = (ImageView) convertView.findViewById(R.id.btn_guanzhu);
            holder.tvTuijian = (TextView) convertView.findViewById(R.id.tv_tuijian);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The recommended label shows when flags is a positive odd number: 3 shows it, while 2 or
        // a negative value hides it.
        if (groupList.getGroupList().get(position).getFlags() % 2 == 1) {
            holder.tvTuijian.setVisibility(View.VISIBLE);
        } else {
            holder.tvTuijian.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row posts the position it shows
        // now.
        holder.ivGuanzhu.setOnClickListener(new FollowClickListener(position));
        holder.tvName.setText(groupList.getGroupList().get(position).getGroupName());
        // Counts are turned into text by appending an empty string, because setText with an int
        // would be read as a resource id.
        holder.tvTopicCount.setText(groupList.getGroupList().get(position).getTopicCount() + "");
        holder.tvReplyCount.setText(groupList.getGroupList().get(position).getReplyCount() + "");
        Glide.with(context)
                .load(groupList.getGroupList().get(position).getIco())
                .placeholder(R.mipmap.img_empty_round)
                .transform(new RoundedCornerTransform(context, 10))
                .into(holder.ivImage);
        return convertView;
    }

    private static class GroupViewHolder {
        public ImageView ivImage;
        public TextView tvName;
        public TextView tvTopicCount;
        public TextView tvReplyCount;
        public ImageView ivGuanzhu;
        public TextView tvTuijian;
    }

    /**
     * Keeps a row position; onClick looks up the group at that position in the list as it is at
     * click time.
     */
    private class FollowClickListener implements View.OnClickListener {
        int position = 0;

        public FollowClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new GroupSelection(groupList.getGroupList().get(position), position));
        }
    }

}
