/*
 * Shows the in-app help center as a web page inside a WebView with a back button in the title bar.
 * onCreate inflates the layout, registers with EventBus (onDestroy unregisters it), then runs
 * initViews before initWebView, since the latter uses the views the former looks up. The page gets
 * a JavaScriptUtils bridge so its scripts can call into the app.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;

import de.greenrobot.event.EventBus;

public class HelpActivity extends BaseActivity implements ActivityType{


    /**
     * Built once, when the class loads, from the configured web environment base plus the help
     * path; it is not final, so other code could replace it before the page loads.
     */
    public static String HELP_URL = LoadResources.getWebEnvironment()+"kezhan/helpCenter";


    private TextView titleName;
    private LinearLayout leftLayout;
    private WebView webView;
    private LinearLayout parentLayout;
    private JavaScriptUtils  javaScriptUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        EventBus.getDefault().register(this);
        initViews();
        initWebView();
    }



    private void initViews() {
        webView = (WebView)findViewById(R.id.wv_help);

        titleName = (TextView)findViewById(R.id.tv_title_name);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);

        parentLayout = (LinearLayout)findViewById(R.id.ll_parent);


    }

    private void initWebView() {

        leftLayout.setOnClickListener(this);

        // With a client set, links clicked in the help page open inside this WebView instead of an
        // external browser; setupWebView's client keeps only the app's own pages here.
        webView.setWebViewClient(new WebViewClient());
        new WebViewHelper(this, parentLayout).setupWebView(webView);

        // The same JavaScriptUtils instance goes to the base activity and to the page, where
        // scripts reach it as the global object xfxForAndroid.
        javaScriptUtils = new JavaScriptUtils(this, webView, "HELPACT");
        setJavaScriptUtils(javaScriptUtils);
        titleName.setText("帮助中心");
        webView.addJavascriptInterface(javaScriptUtils, "xfxForAndroid");
        webView.loadUrl(HELP_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left area is wired to this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
