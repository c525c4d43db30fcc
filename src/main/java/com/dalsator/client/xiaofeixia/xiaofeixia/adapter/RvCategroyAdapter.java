/*
 * RecyclerView adapter that shows categories as rows, each with a picture and a name, inflated
 * from item_gv_channelcategroy. onCreateViewHolder and onBindViewHolder only delegate to the
 * public inflateViewHolder and bindViewHolder, which take the typed ViewHolder.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class RvCategroyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept as the caller's list, not copied, and must not be null because getItemCount calls size
     * on it.
     */
    private List<CategoryList> categories;

    public RvCategroyAdapter(Context context, List<CategoryList> data) {
        this.context = context;
        this.categories = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the view gets the parent's layout params while the
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gv_channelcategroy, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Loading the picture from the category's picUrl is left to MyUniversalImageLoaderUtil.
        MyUniversalImageLoaderUtil.initImage(categories.get(position).getPicUrl(), holder.ivCategroy);

        holder.tvCategroy.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_categroy)
        ImageView ivCategroy;
        @Bind(R.id.tv_categroy)
        TextView tvCategroy;

        ViewHolder(View view) {
            super(view);
            // Fills ivCategroy and tvCategroy from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
