/*
 * Runs login through a WebView page and finishes the session setup natively once login succeeds.
 * initViews loads the login URL and exposes a JavaScriptUtils bridge to the page as
 * "xfxForAndroid". onLoginSuccess stores the account data in Spf, puts the token into a WebView
 * cookie and sets RESULT_OK. It then starts the agent fetch and device upload requests, posts
 * seven OffsetBean events and finishes, opening MainActivity first unless a caller awaits a
 * result. The activity is registered with EventBus from onCreate until onDestroy, and two back
 * presses within two seconds exit the process.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.JianghuLogin;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.UpdateAgentDevice;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.Agent;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.NewBaseResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements ActivityType {
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.webView_login)
    WebView webViewLogin;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime;

    protected WebViewHelper webHelper;

    /**
     * Resolved once per activity instance, when the field is initialized.
     */
    private String loginUrl = LoadResources.getWebLoadUrl("#/login?isApp=1");
    private Agent agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        rlTitleBar.setVisibility(View.GONE);
        webHelper = new WebViewHelper(LoginActivity.this, llParent);
        webHelper.setupWebView(webViewLogin);
        jsUtils = new JavaScriptUtils(this, webViewLogin, "LOGINACT");
        setJavaScriptUtils(jsUtils);
        // The bridge is added before loadUrl because WebView exposes an added interface only to
        // pages loaded after the call, so the login page's scripts can reach it from the first
        // load.
        webViewLogin.addJavascriptInterface(jsUtils, "xfxForAndroid");
        webViewLogin.loadUrl(loginUrl);
    }

    @Override
    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        // The switch has only a default branch, so a click on ll_left, the only bound click, does
        // nothing here.
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 收起输入法
     */
    private void hideInputMethod() {
        // Hides the keyboard if it is open; a closed keyboard stays closed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * 获取当前用户信息
     */
    public void fetchAgent() {
        new JianghuLogin(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Both the exception and its message may be absent, so only a present message is
                // logged; the user sees the network-error toast either way.
                if (e != null && e.getMessage() != null) {
                    L.w("Exception = " + e.getMessage().toString());
                }
                showToast(context.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response) {
                agent = new Gson().fromJson(response, Agent.class);
                if (agent.getErrorCode().equals("10000")) {
                    String oldAgentName = Spf.getAsString(SpfKey.agentId, "");
                    oldAgentName.equals(agent.getAgent());
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginForUsersData data) {
        super.onLoginSuccess(data);

        // The numeric agent id is stored as a string by concatenation, matching how it is read
        // back with getAsString.
        Spf.put(SpfKey.agentId, data.getAgentId() + "");
        Spf.put(SpfKey.account, data.getAccount());
        Spf.put(SpfKey.checks, data.getChecks());
        Spf.put(SpfKey.token, data.getToken());
        Spf.put(SpfKey.timestamp, data.getTimestamp());

        L.d("loginEntity.getData().getTimestamp() is " + data.getTimestamp());

        //内置cookie，用于与web交互
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "feixia_userToken=" + data.getToken();
        // Pages under the environment URL then receive feixia_userToken with each WebView request.
        cookieManager.setCookie(LoadResources.getEnvironment(), cookie);
        // The result is set before finish so a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        //拉取当前用户信息
        fetchAgent();
        //收起键盘
        hideInputMethod();

        // 上传设备数据
        uploadDeviceInfo();

        // One OffsetBean is posted for each value from 1 through 7, in that order, to every
        // registered subscriber of that event type.
        EventBus.getDefault().post(new OffsetBean(1));
        EventBus.getDefault().post(new OffsetBean(2));
        EventBus.getDefault().post(new OffsetBean(3));
        EventBus.getDefault().post(new OffsetBean(4));
        EventBus.getDefault().post(new OffsetBean(5));
        EventBus.getDefault().post(new OffsetBean(6));
        EventBus.getDefault().post(new OffsetBean(7));

        // MainActivity is started before finish(), so the task is not left without a screen. A
        // caller that started this for a result gets it back instead.
        if (getCallingActivity() == null) gotoMainActivity();
        finish();
    }


    /**
     * 登录时上传设备信息
     */
    private void uploadDeviceInfo() {
        // A missing or empty stored clientId skips the upload; login still completes, because this
        // runs after the credentials are saved.
        if (Spf.getAsString(SpfKey.clientId, "") == null || Spf.getAsString(SpfKey.clientId, "").length() <= 0) {
            L.i("登录时不上传设备信息,因为clientid缺失");
            return;
        }
        new UpdateAgentDevice(1, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                L.i("登录时上传设备信息失败 error---" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                NewBaseResultCode baseResultCode = new Gson().fromJson(response, NewBaseResultCode.class);
                // Code 10000 means the server accepted the device data; any other code logs the
                // server message. Either way the outcome is only logged.
                if (baseResultCode.getCode() == 10000) {
                    L.i("登录时上传设备信息成功");
                } else {
                    L.i("登录时上传设备信息失败" + baseResultCode.getMsg());
                }
            }
        });
    }

    /**
     * 进入主界面
     */
    private void gotoMainActivity() {
        Intent startIntent = new Intent(this, MainActivity.class);
        startActivity(startIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with lastBackPressTime at 0, a press at 10,000 ms shows the hint and
            // records 10,000. A second press at 11,500 ms is only 1,500 ms later, which is not
            // over 2000, so the activity finishes and the process exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {//如果 两次按键时间间隔大于2秒，则不退出
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();//更新lastBackPressTime
            } else {//否则退出程序
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key so the default back handling does not also
            // close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
