package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import android.content.Intent;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

public interface OrderContract {
    interface OrderView {
        void openIntent(Intent intent);
        void showInfo(String uuid, String uploadInfo);
        void showFiles(LinkedHashMap<String, File> files, String directoryId, String uploadUrl);
        void showContacts(List<ContactToOrder> contacts);
    }

    interface OrderPresenter {
        void onUploadSuccess(String file, String url);
        void onUploadFailure(String file, String url, String reason);
        void onContactPicked(String json);
        void showToast(String msg);
        void hideLoading();
        void showLoading();
    }
}
