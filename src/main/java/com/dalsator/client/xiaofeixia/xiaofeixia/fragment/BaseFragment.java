/*
 * Base for the app's fragments. It gives each one the hosting activity as its context, analytics
 * calls in onResume and onPause, a single reusable toast, a lazily created loading dialog, and
 * read access to the stored agent id and account. Subclasses must call through to onCreate so that
 * context is set before the toast, dialog or analytics code uses it.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected LoadingDialog loadingDialog;
    /**
     * Computed once when the class loads: every slash or colon in the environment string becomes
     * an underscore, so a value like a/b:c becomes a_b_c.
     */
    protected static String environmentTag = LoadResources.getEnvironment().replaceAll("/|:", "_");//当前环境标记

    protected Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }


    /**
     * 初始化View,由子类复写
     */
    protected abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    protected void showToast(String msg) {
        // Cancelling first means a new message replaces one still on screen instead of queuing
        // behind it.
        cancelToast();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 取消Toast
     */
    protected void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        // Nulling the field after dismiss makes the next showLoading build a fresh dialog instead
        // of reusing the dismissed one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected String getAgentId() {
        return Spf.getAsString(SpfKey.agentId, "");
    }

    protected String getAccount() {
        return Spf.getAsString(SpfKey.account, "");
    }


}
