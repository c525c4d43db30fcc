/*
 * Connects a web page to native actions. Every constructor chains to one that registers a Function
 * per command name in the inherited map; each Function builds the matching handler or acts
 * directly. Replies go back by injecting JavaScript: respond wraps a command and its result for
 * window.xfxBridge.respond, and loadJs posts the script to the WebView's thread, dropping it when
 * there is no WebView. showActionsMenu parses a menu description, shows PopRvShareWin and routes a
 * clicked item's label to a share action: WeChat chat or timeline, clipboard, SMS, QR window,
 * browser or image save.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ShowActionsMenuData;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.UploadImageDTO;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.Function;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.WebViewJSBridge;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.LiveShareHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.OpenTopicHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.OpenWebviewHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.SaveAccountHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.ShareMenuParser;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.StorageHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.UploadImageHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.PopRvShareWin;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.QrShareWindow;
import com.dalsator.client.xiaofeixia.xiaofeixia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页调用原生的接口 "xfxForAndroid"：页面以 sendCommand({"command":..,"params":{..}}) 发命令，
 * 每个命令由 webviewjsbridge/handlers 中对应的处理类执行，结果经 window.xfxBridge 回给页面
 */
public class JavaScriptUtils extends WebViewJSBridge {

    /** 选图页面的请求码，结果由 BaseActivity.onActivityResult 接收 */
    public static final int REQUEST_CODE_PHOTO = 1801;

    /**
     * Host activity for popups, intents and the photo picker.
     */
    private Activity activity;
    private WebView webView;
    /**
     * Passed to OpenWebviewHandler for pages opened from this one.
     */
    private String pageTag;
    /**
     * Optional popup anchor; see anchorView.
     */
    private View rootView;
    /**
     * Either passed to the last constructor or created on the first WeChat share.
     */
    private IWXAPI wxApi;

    public JavaScriptUtils(Activity activity, WebView webView, String pageTag) {
        super(activity, webView);
        this.activity = activity;
        this.webView = webView;
        this.pageTag = pageTag;
        // Every constructor chains here, so commands are registered whatever constructor is used.
        registerCommands();
    }

    /**
     * Without a WebView, every reply and event built through loadJs is dropped.
     */
    public JavaScriptUtils(Activity activity, String pageTag) {
        this(activity, null, pageTag);
    }

    public JavaScriptUtils(BaseActivity activity, View rootView, WebView webView, String pageTag) {
        this(activity, webView, pageTag);
        this.rootView = rootView;
    }

    /**
     * pageTag is empty here; besides the activity, only rootView and wxApi are kept.
     */
    public JavaScriptUtils(Gson gson, Handler handler, Activity activity, View rootView, IWXAPI wxApi) {
        this(activity, null, "");
        this.rootView = rootView;
        this.wxApi = wxApi;
    }

    private void registerCommands() {
        map.put("openNewWebview", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                new OpenWebviewHandler(activity, pageTag).handle(json);
            }
        });
        map.put("saveAccount", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                new SaveAccountHandler(activity).handle(json);
            }
        });
        // One instance serves both openTopic and makeComment, so the two commands behave the same.
        Function openTopic = new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                new OpenTopicHandler(JavaScriptUtils.this.activity).handle(json);
            }
        };
        map.put("openTopic", openTopic);
        map.put("makeComment", openTopic);
        map.put("setInMemoryValue", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                // The mode string selects the StorageHandler operation, and the call's webView is
                // passed along.
                new StorageHandler(JavaScriptUtils.this.activity, "set", webView).handle(json);
            }
        });
        map.put("getInMemoryValue", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                new StorageHandler(JavaScriptUtils.this.activity, "get", webView).handle(json);
            }
        });
        map.put("uploadImage", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                // The handler receives this bridge, which owns openPhotoPickerActivity and
                // respond.
                new UploadImageHandler(JavaScriptUtils.this.activity, JavaScriptUtils.this).handle(json);
            }
        });
        map.put("showActionsMenu", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                ShareMenuParser parser = new ShareMenuParser(JavaScriptUtils.this.activity);
                // The parser must read the json before showShareMenu asks it for items, menu data
                // and url.
                parser.parseJson(json);
                showShareMenu(parser);
            }
        });
        map.put("openLive", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                new LiveShareHandler(JavaScriptUtils.this.activity).handle(json);
            }
        });
        map.put("deletePost", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                // Ignored unless the calling activity implements MyJsDeletePostInterface.
                if (activity instanceof MyJsDeletePostInterface) {
                    ((MyJsDeletePostInterface) activity).deletePost(activity);
                }
            }
        });
        map.put("requestAccount", new Function() {
            @Override
            public void run(BaseActivity activity, WebView webView, String json) {
                try {
                    // Answers at once with the stored account; a JSON error is only printed.
                    setjsRequestAccount();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回复页面：window.xfxBridge.respond({command, response})
     */
    public void respond(String command, Object response) {
        try {
            // Example: respond("requestAccount", account) runs
            // window.xfxBridge.respond({"command":"requestAccount","response":{"agentId":…,"account":…,"token":…}});
            // a JSONObject response is nested as an object, a String as a quoted string.
            JSONObject result = new JSONObject();
            result.put("command", command);
            result.put("response", response);
            loadJs("window.xfxBridge.respond(" + result.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadJs(final String js) {
        if (webView == null) {
            return;
        }
        // loadUrl must run on the WebView's thread; post queues it there whatever thread called.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + js);
            }
        });
    }

    /**
     * 把当前账号回给页面（登录后调用）
     */
    public void setjsRequestAccount() throws JSONException {
        JSONObject account = new JSONObject();
        // Missing preferences are sent as empty strings, so the page always gets all three keys.
        account.put("agentId", Spf.getAsString(SpfKey.agentId, ""));
        account.put("account", Spf.getAsString(SpfKey.account, ""));
        account.put("token", Spf.getAsString(SpfKey.token, ""));
        respond("requestAccount", account);
    }

    /**
     * 收到客服消息广播时通知页面
     */
    public void noticeCustomerService() {
        // Sent as an event, not tied to any command the page issued.
        loadJs("window.xfxBridge.sendEvent({name: \"customerService\", data:1})");
    }

    /**
     * 打开选图页面；选中的图片由宿主 BaseActivity 上传到 uploadUrl（Spf "imgurl"），结果回给本页面
     */
    public void openPhotoPickerActivity(UploadImageDTO uploadImage) {
        // The host must hold this bridge before the picker returns, so it is set before the picker
        // starts.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setJavaScriptUtils(this);
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        // One photo per pick, with the camera offered as a source.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    private void showShareMenu(ShareMenuParser parser) {
        final List<PopRvShareEntity> items = parser.getShareEntities();
        // A default ShowActionsMenuData is used when the json had none, so share can call its
        // getters without null checks.
        final ShowActionsMenuData data = parser.getMenuData() != null ? parser.getMenuData() : new ShowActionsMenuData();
        final String url = parser.getUrl();
        PopRvShareWin shareWin = new PopRvShareWin(activity);
        shareWin.setClickListener(new Click() {
            @Override
            public void onClick(int pos) {
                // pos indexes the same list given to setShareData, so the item's label picks the
                // action.
                share(items.get(pos).getLabel(), data, url);
            }
        });
        shareWin.setShareData(items);
        shareWin.showAtLocation(anchorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Anchor preference is rootView, then webView, then the activity's decor view, so popups can
     * show even when neither view was given.
     */
    private View anchorView() {
        if (rootView != null) {
            return rootView;
        }
        return webView != null ? webView : activity.getWindow().getDecorView();
    }

    private void share(String label, ShowActionsMenuData data, String url) {
        // Unknown labels are ignored. Every branch but "bcdxc" uses the menu data's url; "bcdxc"
        // saves the image at the parser's url.
        switch (label) {
            case "wx":
                shareToWeixin(data, data.getWxSessionTitle(), SendMessageToWX.Req.WXSceneSession);
                break;
            case "pyq":
                shareToWeixin(data, data.getWxTimelineTitle(), SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "fzlj":
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", data.getUrl()));
                Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
                break;
            case "dxghy":
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                // The body is the chat content and the link, separated by a space.
                sms.putExtra("sms_body", data.getWxSessionContent() + " " + data.getUrl());
                activity.startActivity(sms);
                break;
            case "ewmyq":
                new QrShareWindow(activity, data.getUrl(), data.getTitle())
                        .showAtLocation(anchorView(), Gravity.CENTER, 0, 0);
                break;
            case "llqdk":
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                break;
            case "bcdxc":
                new MySaveImgFromWebview(activity, url).execute();
                break;
            default:
                break;
        }
    }

    private void shareToWeixin(ShowActionsMenuData data, String title, int scene) {
        if (wxApi == null) {
            // Created lazily and registered with WXEntryActivity.APP_ID when no API was injected.
            wxApi = WXAPIFactory.createWXAPI(activity, WXEntryActivity.APP_ID, true);
            wxApi.registerApp(WXEntryActivity.APP_ID);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // Both scenes use the chat content as description; only the title differs.
        msg.description = data.getWxSessionContent();
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_share);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }
}
