/*
 * Declares an order screen's presenter and view: the presenter reads or sends a picked contact,
 * imports contacts and uploads files to a URL with a command, and the view gets upload results,
 * picked-contact JSON, toasts and loading state.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import android.content.Intent;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

public interface OrderContract {
    interface OrderPresenter {
        void readPickedContact(Intent intent);
        void sendPickedContact(String phone, String name);
        void uploadFiles(LinkedHashMap<String, File> files, String uploadUrl, String command);
        void importContacts(List<ContactToOrder> contacts);
    }

    interface OrderView {
        void onUploadSuccess(String command, String result);
        void onUploadResponse(String response, String command, String openMode);
        void onContactPicked(String json);
        void showToast(String msg);
        void hideLoading();
        void showLoading();
    }
}
