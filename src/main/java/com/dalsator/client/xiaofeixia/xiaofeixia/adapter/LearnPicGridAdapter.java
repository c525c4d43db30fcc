/*
 * Fills a GridView with at most three attachment thumbnails, loading each through
 * MyUniversalImageLoaderUtil. When a post has more than three attachments, the third cell also
 * shows a label with the total count. Every getView call also switches off the grid's clickable,
 * pressed and enabled states.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostAttachments;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;

import java.util.List;

public class LearnPicGridAdapter extends MBaseAdapter {

    private List<PostAttachments> attachments;
    private Context context;
    private GridView gridView;

    /**
     * The raw List goes to the base class too; this class keeps its own reference to the same
     * list, which stays null if null was passed.
     */
    public LearnPicGridAdapter(Context context, List attachments,GridView gridView) {
        super(context,attachments);
        this.context = context;
        this.attachments = attachments;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // Caps the grid at three cells: 7 attachments give 3, while 2 give the base count of 2,
        // and a null list gives 0.
        if(attachments!=null&&attachments.size()>3){
            return 3;
        }else{
            return super.getCount();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_jianghu_img,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        MyUniversalImageLoaderUtil.initImage(attachments.get(position).getThumbnail(), holder.ivJianghuGv);
        // With 5 attachments, the cell at position 2 reads "共5张" and positions 0 and 1 hide the
        // label; every branch sets visibility because cells are recycled.
        if(attachments.size()>3){
            holder.tvPiccount.setVisibility(View.VISIBLE);
            if(position==2){
                holder.tvPiccount.setText("共"+attachments.size()+"张");
            }else{
                holder.tvPiccount.setVisibility(View.INVISIBLE);
            }
        }else if(attachments.size()<=3){
            // INVISIBLE, not GONE, so the label still takes its space in the cell.
            holder.tvPiccount.setVisibility(View.INVISIBLE);
        }

        // Repeated on each cell bind, leaving the grid itself disabled for touch and press.
        gridView.setClickable(false);
        gridView.setPressed(false);
        gridView.setEnabled(false);
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.iv_jianghu_gv)
        ImageView ivJianghuGv;
        @Bind(R.id.tv_piccount)
        TextView tvPiccount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
