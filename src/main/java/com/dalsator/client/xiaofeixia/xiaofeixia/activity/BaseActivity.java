/*
 * Common base for the app's activities. It keeps the current network type up to date through a
 * connectivity receiver that is registered in onCreate and removed in onDestroy. It also offers
 * shared toast and loading-dialog helpers, and holds the page bridge that subclasses hand in
 * through setJavaScriptUtils. Photo picks and contact picks that come back to onActivityResult go
 * to ContactImportPresenter. The OrderView callbacks here then send those results to the web page
 * through the bridge, or drop them when no bridge was set. saveAccount, onLoginSuccess and
 * onLoginSucceeded form a chain that subclasses hook into.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.dalsator.client.xiaofeixia.xiaofeixia.contract.OrderContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.IndexBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.ContactImportPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.NetEvevt;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有页面的基类：加载框、提示、网络状态回调、网页JS接口、登录回调、账号信息，
 * 以及选图上传和通讯录导入的结果（经 ContactImportPresenter 回给网页）
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetEvevt,
        OrderContract.OrderView {

    /** ContactActivity 选择联系人的请求码（CustomerFragment） */
    public static final int REQUEST_CODE_CONTACT = 1702;

    /**
     * Both context fields are set to the activity itself in onCreate, so they are null until
     * super.onCreate has run.
     */
    protected Context context;
    protected Context hostContext;
    protected JavaScriptUtils jsUtils;
    /** -1 无网络，0 其他，1 WiFi，3 移动网络 */
    protected int currentNetType;
    protected LoadingDialog loadingDialog;
    protected Toast toast;
    /**
     * Built in onCreate with this activity for both arguments; this class also implements the
     * OrderView callbacks that report upload and contact results.
     */
    private ContactImportPresenter contactImportPresenter;

    /**
     * Runs on every connectivity broadcast but forwards only real changes. The fresh type is
     * compared with currentNetType, which onNetChange updates. A subclass that overrides
     * onNetChange without calling super would therefore see the same type reported again on each
     * later broadcast.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int type = getNetworkType();
            if (type != currentNetType) {
                onNetChange(type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        hostContext = this;
        // Read before the receiver is registered, so an immediate broadcast carrying the same type
        // is not treated as a change.
        currentNetType = getNetworkType();
        contactImportPresenter = new ContactImportPresenter(this, this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
    }

    @Override
    public void onClick(View v) {
    }

    /** 让没有自己事件方法的子类也能注册EventBus */
    public void onEventMainThread(IndexBean indexBean) {
    }

    public void onLifecycleStep() {
    }

    /**
     * 设置JsInterface对象，用作android通知h5
     */
    public void setJavaScriptUtils(JavaScriptUtils jsUtils) {
        this.jsUtils = jsUtils;
    }

    public void showToast(String msg) {
        // Cancelling the previous toast makes a new message replace it at once instead of queuing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropped after dismissing so the next showLoading builds a fresh dialog; calling
            // hideLoading when no dialog exists does nothing.
            loadingDialog = null;
        }
    }

    /**
     * 网络变化回调
     */
    @Override
    public void onNetChange(int netMobile) {
        currentNetType = netMobile;
    }

    public boolean isNetworkConnected() {
        return getNetworkType() != -1;
    }

    protected int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, and one that exists but is not yet connected, both count as -1, so
        // isNetworkConnected is false in either case.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any connected type other than WiFi or mobile, for example ethernet, yields 0.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 3 : 0;
    }

    /**
     * 网页保存账号（saveAccount 命令）
     */
    public void saveAccount(LoginForUsersData data) {
        // Saving an account from the page runs the same hooks as a login callback, ending in
        // onLoginSucceeded.
        onLoginSuccess(data);
    }

    /**
     * 登录成功回调，子类复写
     */
    public void onLoginSuccess(LoginForUsersData data) {
        // Subclasses that override onLoginSuccess must call super, or onLoginSucceeded never runs.
        onLoginSucceeded();
    }

    public void onLoginSucceeded() {
    }

    /**
     * 打开页面，bankEntity 以 key 放入 Intent
     */
    public void openPage(Class<?> cls, BankEntity bankEntity, String key) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, bankEntity);
        startActivity(intent);
    }

    public String getAgentId() {
        return Spf.getAsString(SpfKey.agentId, "");
    }

    public String getAccount() {
        return Spf.getAsString(SpfKey.account, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == JavaScriptUtils.REQUEST_CODE_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null || photos.isEmpty()) {
                return;
            }
            // The LinkedHashMap keeps pick order in the part names: the first and second picked
            // paths become parts file0 and file1.
            LinkedHashMap<String, File> files = new LinkedHashMap<>();
            for (int i = 0; i < photos.size(); i++) {
                files.put("file" + i, new File(photos.get(i)));
            }
            // The upload target is the url stored under imgurl (an empty string when unset), and
            // uploadImage is the command passed along for the reply.
            contactImportPresenter.uploadFiles(files, Spf.getAsString("imgurl", ""), "uploadImage");
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            // Whatever the picker stored under the contact extra is cast to a contact list and
            // passed straight to importContacts.
            contactImportPresenter.importContacts((List<ContactToOrder>) data.getSerializableExtra("contact"));
        }
    }

    /**
     * 上传结果回给网页
     */
    @Override
    public void onUploadSuccess(String command, String result) {
        if (jsUtils != null) {
            jsUtils.respond(command, result);
        }
    }

    /**
     * 文件上传的服务器应答（response）按命令（command）回给网页
     */
    @Override
    public void onUploadResponse(String response, String command, String openMode) {
        if (jsUtils != null) {
            try {
                // A reply that parses as a JSON object is sent as an object; anything else, such
                // as plain text or a JSON array, is sent as the raw string.
                jsUtils.respond(command, new JSONObject(response));
            } catch (JSONException e) {
                jsUtils.respond(command, response);
            }
        }
    }

    /**
     * 选中的联系人回给网页
     */
    @Override
    public void onContactPicked(String json) {
        if (jsUtils != null) {
            try {
                // Picked contacts always go out under the pickContact command; text that is not a
                // JSON object is only printed, and the page gets no reply.
                jsUtils.respond("pickContact", new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
