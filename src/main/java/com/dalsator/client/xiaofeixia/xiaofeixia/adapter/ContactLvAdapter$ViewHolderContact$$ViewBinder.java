/*
 * Binds a contact row's check box, name text and clickable check area to a
 * ContactLvAdapter.ViewHolderContact by looking up each required view by id and casting it to the
 * field's type; unbind clears all three fields so the holder no longer points at the row's views.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class ContactLvAdapter$ViewHolderContact$$ViewBinder<T extends ContactLvAdapter.ViewHolderContact> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error raised when the view is absent or of the
        // wrong type.
        view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
        target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rl_check, "field 'rlCheck'");
        target.rlCheck = finder.castView(view, R.id.rl_check, "field 'rlCheck'");
    }

    @Override public void unbind(T target) {
        target.cbSelect = null;
        target.tvName = null;
        target.rlCheck = null;
    }
}
