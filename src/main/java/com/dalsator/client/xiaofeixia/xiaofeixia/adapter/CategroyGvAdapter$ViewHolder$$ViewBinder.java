/*
 * Binds the two views of a category grid cell to a CategroyGvAdapter.ViewHolder: bind looks up
 * each required view by id in the source and casts it into the holder's field, and unbind clears
 * both fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class CategroyGvAdapter$ViewHolder$$ViewBinder<T extends CategroyGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_categroy, "field 'ivCategroy'");
        target.ivCategroy = finder.castView(view, R.id.iv_categroy, "field 'ivCategroy'");
        view = finder.findRequiredView(source, R.id.tv_categroy, "field 'tvCategroy'");
        target.tvCategroy = finder.castView(view, R.id.tv_categroy, "field 'tvCategroy'");
    }

    /**
     * Setting the fields to null drops the holder's references to the cell's views, so the holder
     * no longer keeps them reachable.
     */
    @Override public void unbind(T target) {
        target.ivCategroy = null;
        target.tvCategroy = null;
    }
}
