/*
 * Base for fragments that host a web page. initWebView hands the subclass's WebView and container
 * to a WebViewHelper, exposes a JavaScriptUtils object to page scripts, installs a chrome client
 * that turns page file pickers into activity-result requests, and registers a customer-service
 * broadcast receiver. Results come back through onActivityResult, which passes the chosen URI to
 * the pending callback that matches the request code and then clears it. initWebView passes
 * getView() to JavaScriptUtils, so calling it before the fragment's view exists hands over null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.IndexBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceListener;
import com.dalsator.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceReceiver;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ImageFilePath;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;

public abstract class BaseWebviewFragment extends BaseFragment implements CustomerServiceListener {

    /**
     * The two request codes keep the two picker paths apart in onActivityResult: code 1 goes to
     * the array callback filePathCallback, code 2 to the single-URI uploadMessage.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1;
    protected static final int REQUEST_CODE_IMAGE = 2;

    private LinearLayout webContainer;
    protected WebView webView;
    protected JavaScriptUtils jsUtils;
    protected WebViewHelper webProgressHelper;
    protected ValueCallback<Uri[]> filePathCallback;
    /**
     * Read only when a chooser result comes back OK with no Intent data; a subclass must set it
     * for that case to deliver a URI, otherwise the callback receives null.
     */
    protected String cameraImageUri;
    protected ValueCallback<Uri> uploadMessage;
    protected CustomerServiceReceiver customerServiceReceiver;

    /**
     * 子类实现：获取加载网页的容器
     *
     * @return
     */
    public abstract LinearLayout getWebContainer();

    public abstract WebView getWebView();

    /**
     * 初始化WebView
     */
    protected void initWebView() {

        // If getWebView() returns null, webView keeps its current value, so a subclass returning
        // null must assign webView itself first; otherwise addJavascriptInterface below throws
        // NullPointerException.
        if (getWebView() != null) {//子类提供WebView时使用
            webView = getWebView();
        }
        webContainer = getWebContainer();
        webProgressHelper = new WebViewHelper(getActivity(), webContainer);
        webProgressHelper.setupWebView(webView);
        // The cast requires getActivity() to return a BaseActivity, otherwise it throws ClassCastException.
        jsUtils = new JavaScriptUtils((BaseActivity) getActivity(), getView(), webView, getLoadUrl());
        // Page scripts reach jsUtils under the global name xfxForAndroid, so renaming it breaks
        // every page that calls it.
        webView.addJavascriptInterface(jsUtils, "xfxForAndroid");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (BaseWebviewFragment.this.filePathCallback != null) {
                    // Answering the old callback with null before replacing it closes the earlier
                    // picker request as cancelled rather than leaving it waiting.
                    BaseWebviewFragment.this.filePathCallback.onReceiveValue(null);
                    BaseWebviewFragment.this.filePathCallback = null;
                }

                BaseWebviewFragment.this.filePathCallback = filePathCallback;

                Intent contentSelectionIntent = fileChooserParams.createIntent();
                try {
                    BaseWebviewFragment.this.startActivityForResult(contentSelectionIntent, REQUEST_CODE_FILE_CHOOSER);
                    return true;
                } catch (ActivityNotFoundException e) {
                    BaseWebviewFragment.this.filePathCallback = null;
                    return false;
                }
            }


            // 旧版WebView的图片选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // This is started from the activity, not the fragment, so the result reaches the
                // activity's onActivityResult first and arrives here only if the activity forwards
                // it.
                getActivity().startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_IMAGE);

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_IMAGE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_IMAGE);

            }
        });
        // Registered on every initWebView call and unregistered in onDestroyView(). The action string must
        // match the one the sender broadcasts.
        customerServiceReceiver = new CustomerServiceReceiver();
        customerServiceReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("customerServiceAction");
        getActivity().registerReceiver(customerServiceReceiver, intentFilter);
    }

    /**
     * 子类实现，返回加载webview的URL
     *
     * @return
     */
    public abstract String getLoadUrl();

    public JavaScriptUtils getJsUtils() {
        return jsUtils;
    }

    public void setJsUtils(JavaScriptUtils jsUtils) {
        this.jsUtils = jsUtils;
    }

    public WebViewHelper getWebProgressHelper() {
        return webProgressHelper;
    }

    public void setWebProgressHelper(WebViewHelper webProgressHelper) {
        this.webProgressHelper = webProgressHelper;
    }

    public void onEventMainThread(IndexBean indexBean) {
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE) {
            if (null == uploadMessage) {
                return;
            }
            // A URI is kept only when data is non-null and resultCode is RESULT_OK; a cancel or a
            // missing Intent yields null, which tells the page nothing was chosen.
            Uri result = data == null ? null
                    : Activity.RESULT_OK == resultCode ? data.getData() : null;
            if (result != null) {
                String filepath = ImageFilePath.getPath(getActivity(), result);
                result = Uri.parse("file:///" + filepath);
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else {
            if (requestCode != REQUEST_CODE_FILE_CHOOSER || null == filePathCallback) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK and no Intent, cameraImageUri is used if it is set; with an
                // Intent, its data string becomes a one-element array. Any other outcome leaves
                // results null.
                if (data == null) {
                    if (cameraImageUri != null) {
                        results = new Uri[]{Uri.parse(cameraImageUri)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Clearing the callback after it has been answered lets the next onShowFileChooser
            // start without cancelling a finished request.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers onDestroyView() running when initWebView never ran.
        if (customerServiceReceiver != null) {
            getActivity().unregisterReceiver(customerServiceReceiver);
        }
    }

    @Override
    public void onCustomerService() {
        // Acts only after initWebView has created jsUtils, so a broadcast that arrives earlier is
        // dropped; after notifying the page it calls the afterCustomerServiceNotice hook, which is
        // empty here for subclasses to extend.
        if (jsUtils != null) {
            L.d("客服收到广播,执行代码");
            jsUtils.noticeCustomerService();
            afterCustomerServiceNotice();
        }
    }

    public void afterCustomerServiceNotice() {

    }

    /**
     * Subclass hook that reloads the page; it does nothing by default.
     */
    protected void reloadPage() {
    }

    @Override
    protected void initViews() {
    }
}
