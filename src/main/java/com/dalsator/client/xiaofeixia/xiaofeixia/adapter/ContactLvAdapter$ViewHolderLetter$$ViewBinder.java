/*
 * Binds the single first-letter text of a section header row to a
 * ContactLvAdapter.ViewHolderLetter, and unbind sets that field back to null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class ContactLvAdapter$ViewHolderLetter$$ViewBinder<T extends ContactLvAdapter.ViewHolderLetter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Like the other bindings, a missing id or a view that is not a TextView fails here, and
        // the message names the field.
        view = finder.findRequiredView(source, R.id.tv_firstletter, "field 'tvFirstletter'");
        target.tvFirstletter = finder.castView(view, R.id.tv_firstletter, "field 'tvFirstletter'");
    }

    @Override public void unbind(T target) {
        target.tvFirstletter = null;
    }
}
