package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;

/**
 * Page-loading dialog of the legacy web tabs (CustomWebViewSettings); the same box as LoadingDialog.
 */
public class CustomProgressDialog extends LoadingDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}
