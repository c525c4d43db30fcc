/*
 * Declares a contact-picker screen's view and presenter: the presenter loads, searches and selects
 * contacts and submits the selection, while the view takes list and search adapters, index letters
 * and a result intent.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import android.content.Intent;
import android.widget.ListAdapter;

import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import java.util.List;

public interface ContactContract {
    interface ContactView {
        ListAdapter getListAdapter();
        void finishLoading();
        void showIndexBar();
        void showNoPermission();
        void setAdapter(ContactLvAdapter adapter);
        void setSearchAdapter(SearchContactLvAdapter adapter);
        void showLetters(String[] letters);
        void finishWithResult(Intent intent);
        /**
         * setConfirmColor receives whether any contact is currently selected.
         */
        void setConfirmColor(boolean hasSelection);
    }

    interface ContactPresenter {
        /**
         * findPosition and getSectionAt map index-bar letters to list positions and back.
         */
        int findPosition(String letter);
        String getSectionAt(int position);
        void loadContacts();
        void clearSearch();
        void search(String query);
        void setSelectAll(boolean selected);
        List<ContactToOrder> getSelectedContacts();
        void submitContacts();
    }
}
