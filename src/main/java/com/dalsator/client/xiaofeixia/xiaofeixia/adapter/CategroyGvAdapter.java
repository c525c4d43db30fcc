/*
 * Fills a grid of categories. getView inflates the item_gv_channelcategroy cell only when no
 * recycled view is given, keeps a ViewHolder in the view's tag, then sets the category name and
 * loads its picture URL into the image view. The data lives in the items list inherited from
 * MBaseAdapter, which getView and getCategory both index by position.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;

public class CategroyGvAdapter extends MBaseAdapter<CategoryList> {
    private Context context;

    public CategroyGvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to reuse; otherwise the holder saved in its
        // tag is used again, so the views are not looked up a second time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_channelcategroy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCategroy.setText(items.get(position).getName());
        MyUniversalImageLoaderUtil.initImage(items.get(position).getPicUrl(),holder.ivCategroy);
        return convertView;
    }

    public CategoryList getCategory(int position) {
        return items.get(position);
    }

    class ViewHolder {
        @Bind(R.id.iv_categroy)
        ImageView ivCategroy;
        @Bind(R.id.tv_categroy)
        TextView tvCategroy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
