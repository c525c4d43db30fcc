/*
 * Shows one forum post as a web page in a WebView, with a native bar below it for liking, replying
 * and sharing. The post either comes whole in the intent or is fetched by id first. Either way,
 * once postInfo is set, buildPostUrl, setupViews, setupKeyboardListener and setupWebClient run in
 * that order. The activity calls the page's window.xfxBridge through javascript: URLs, and exposes
 * JavaScriptUtils to the page as xfxForAndroid. It also reacts to EventBus events that pick a
 * reply target, ask for sharing or report a login. Changes to likes, replies and the collected
 * state update the shared postInfo and are posted on EventBus. On leaving, the post goes back as
 * the activity result.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.FavouritePost;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetPostInfoById;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ReplyAddInFloor;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.FlagBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.MarkBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostWrapper;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.TripleStringBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyJsDeletePostInterface;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.ShareWeixinPopWin;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;
import com.dalsator.client.xiaofeixia.xiaofeixia.wxapi.WXEntryActivity;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;

/**
 * 帖子详情
 */

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, ActivityType, MyJsDeletePostInterface {




    /**
     * ButterKnife.bind in onCreate fills these views, so none of them may be used before
     * setContentView and bind have run.
     */
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.topProgressBar)
    ProgressBar topProgressBar;
    /**
     * Hosts the post page. Every call into the page's xfxBridge is a javascript: URL loaded here.
     */
    @Bind(R.id.myBaseWebview)
    WebView myBaseWebview;
    /**
     * Shows the reply count, rewritten by onReplyAdded after each successful reply.
     */
    @Bind(R.id.tv_text)
    TextView tvText;
    /**
     * Its background is the like icon: icon_price when liked, icon_noprice when not.
     */
    @Bind(R.id.img_message)
    ImageView imgMessage;
    /**
     * Shows the like count, set from postInfo in setupViews and again after each like or unlike
     * and after a login refresh.
     */
    @Bind(R.id.tv_input_remainder)
    TextView tvInputRemainder;
    /**
     * Bottom bar of the page. It is swapped with llReplyfloor, so at most one of the two is
     * visible after each swap.
     */
    @Bind(R.id.ll_input)
    LinearLayout llInput;
    @Bind(R.id.iv_iconshare)
    ImageView ivIconshare;
    @Bind(R.id.rl_reply)
    RelativeLayout rlReply;
    @Bind(R.id.et_replyfloor)
    EditText etReplyfloor;
    @Bind(R.id.tv_replysend)
    TextView tvReplysend;
    /**
     * Floor-reply box. Only the TripleStringBean handler shows it; cancel, a successful send or a
     * tap outside hides it again.
     */
    @Bind(R.id.ll_replyfloor)
    LinearLayout llReplyfloor;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    /**share*/
    @Bind(R.id.icon_share)
    ImageView iconShare;
    @Bind(R.id.ll_praise)
    LinearLayout llPraise;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * base
     */
    private String baseUrl = LoadResources.getWebEnvironment() + "new_jianghu/viewTopicDetail_new.html";
    /**
     * Request code for the comment page. Login uses 5000 instead, which onActivityResult does not
     * handle.
     */
    private static final int REQUEST_COMMENT = 1001;
    /**
     * The URL actually loaded, with insideXfx=1 and, when known, agent and account.
     * shouldOverrideUrlLoading also uses it to decide which links stay in this WebView.
     */
    private String requestUrl;
    /**
     * Public post link without insideXfx or credentials, used for WeChat sharing and the share
     * dialog.
     */
    private String postUrl;
    /**
     * Set by the TripleStringBean handler. Its subtitle is sent as the reply id by sendReply.
     */
    private TripleStringBean replyTarget;
    /**
     * These three event objects are created once in setupViews and reused for every post. So
     * requestPraise, onReplyAdded and setCollected need setupViews to have run, and each posting
     * carries the same postInfo reference.
     */
    private PostCarrier favourEvent;
    private PostHolder collectEvent;
    private PostWrapper replyCountEvent;
    private JavaScriptUtils jsUtils;
    /**
     * The single shared post state. It stays null until initData or loadPostInfo sets it, and most
     * handlers below read it without a check.
     */
    private JianghuPostListInfo postInfo;
    private IWXAPI wxApi;
    private String postId;
    /**
     * Milliseconds from the stored token timestamp to now, as last computed by needsLogin.
     */
    private Long timeDiff;
    private int statusBarHeight;
    /**
     * Keyboard height in pixels minus the status bar, as last sent to the page.
     */
    private int keyboardHeight;
    /**
     * Whether the layout listener last judged the soft keyboard open. It makes the page events
     * fire only when the state changes.
     */
    private boolean keyboardShown;
    private WebViewHelper webViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before initData so that events posted during setup reach
        // this activity. onDestroy undoes it. The status bar height is read here because the
        // keyboard listener subtracts it from every measurement.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        //订阅消息
        EventBus.getDefault().register(this);
        //初始化wx
        wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        // 将该app注册到微信
        wxApi.registerApp(WXEntryActivity.APP_ID);
        // 获取状态栏高度
        statusBarHeight = Device.getStatusBarHeight(getApplicationContext());
        initData();
    }

    /**
     * A full post under "postdetail" sets the screen up at once. A numeric string under "postid"
     * starts a fetch that runs the same setup when it returns. With neither extra, nothing is set
     * up and postInfo stays null.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("postdetail") != null) {

            postInfo = (JianghuPostListInfo) getIntent().getSerializableExtra("postdetail");
            L.d("post id is = " + postInfo.getPostId());
            postUrl = baseUrl + "?postId=" + postInfo.getPostId();
            /**构建request url*/
            buildPostUrl();
            /**设置*/
            setupViews();
            /**设置键盘监听事件*/
            setupKeyboardListener();
            setupWebClient();
        } else if (getIntent().getStringExtra("postid") != null) {
            postId = getIntent().getStringExtra("postid");
            // Integer.parseInt throws NumberFormatException if the extra is not a plain integer.
            loadPostInfo(Integer.parseInt(postId), "intent", this);
        }

    }

    private void buildPostUrl() {
        // Credentials go into the URL only when both agent id and account are non-empty. For post
        // 42 with agent A and account B, requestUrl is
        // baseUrl?insideXfx=1&postId=42&agentId=A&account=B; otherwise it ends at postId=42.
        if (getAgentId().length() > 0 && getAccount().length() > 0) {
            requestUrl = baseUrl + "?insideXfx=1&postId=" + postInfo.getPostId()
                    + "&agentId=" + getAgentId() + "&account=" + getAccount();
        } else {
            requestUrl = baseUrl + "?insideXfx=1&postId=" + postInfo.getPostId();
        }
        L.d(requestUrl);
    }

    public void setupViews() {
        // Needs postInfo and requestUrl to be set already. The helper created here is also the
        // source of the view that setupWebClient passes to the client, so setupWebClient must come
        // after this.
        webViewHelper = new WebViewHelper(this, llInput, llParent);
        /**************-----初始化webview*************************/
        webViewHelper.setupWebView(myBaseWebview);


        /**----加载url*/
        myBaseWebview.loadUrl(requestUrl);
        // The "TOPICACT" helper is handed to the base activity and exposed to the page under the
        // name xfxForAndroid.
        jsUtils = new JavaScriptUtils(this, myBaseWebview, "TOPICACT");
        setJavaScriptUtils(jsUtils);

        myBaseWebview.addJavascriptInterface(jsUtils, "xfxForAndroid");
        /************-------标题栏设置*******************/
        tvTitleName.setText("帖子详情");
        /**
         * 标题栏右侧文字不可见
         */
        tvRight.setVisibility(View.GONE);

        // 给点赞按钮设置不同的状态
        updateFavourIcon();
        // 设置赞的个数
        tvInputRemainder.setText("" + postInfo.getFavourCount());
        // 设置回复的个数
        tvText.setText("已有" + postInfo.getReplyCount() + "人回复");

        // 通知相关组件点赞、收藏或回复变化的事件
        favourEvent = new PostCarrier();
        collectEvent = new PostHolder();
        replyCountEvent = new PostWrapper();

        /**
         * 不显示滚动条
         */
        myBaseWebview.setHorizontalScrollBarEnabled(false);
        myBaseWebview.setVerticalScrollBarEnabled(false);
        //打开阻止图片，解决两次访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, images load with the page. On older versions they stay off
            // until onPageFinished turns them on.
            myBaseWebview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            myBaseWebview.getSettings().setLoadsImagesAutomatically(false);
        }
        // The send text takes the title_right color while the box is edited, and goes back to
        // editoperate once the box is left empty, for example after typing one letter and deleting
        // it.
        etReplyfloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etReplyfloor.getText() != null) {
                    tvReplysend.setTextColor(getResources().getColor(R.color.title_right));
                } else {
                    tvReplysend.setTextColor(getResources().getColor(R.color.editoperate));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etReplyfloor.getText() == null || etReplyfloor.getText().length() == 0) {
                    tvReplysend.setTextColor(getResources().getColor(R.color.editoperate));
                }

            }
        });
    }

    /**
     * 设定点赞的Icon状态,点过还是没有点过。
     */
    private void updateFavourIcon() {
        // Only the values 1 and 0 change the icon; any other value leaves it as it was.
        if (postInfo.getFavouredByUser() == 1)
            imgMessage.setBackgroundResource(R.mipmap.icon_price);
        if (postInfo.getFavouredByUser() == 0)
            imgMessage.setBackgroundResource(R.mipmap.icon_noprice);
    }

    /**
     * 设置键盘监听事件
     */
    private void setupKeyboardListener() {

        // The listener runs on every layout pass. It takes the keyboard height as the root view's
        // height minus the visible window frame. For a 1920 px root with a visible frame from 60
        // to 1060, heightDiff is 920. With a 60 px status bar, the page is told the keyboard
        // covers 860 px.
        llReplyfloor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 获取当前界面可视部分
                TopicDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = TopicDetailActivity.this.getWindow().getDecorView().getRootView()
                        .getHeight();
                // 此处就是用来获取键盘的高度的
                int heightDiff = screenHeight - (r.bottom - r.top);
                L.d("heightDiff is = " + heightDiff);

                // 第一次设定高度（如果keyboardHeight为0，就还没有初始化）
                if (keyboardHeight == 0 && heightDiff > statusBarHeight) keyboardHeight = heightDiff - statusBarHeight;

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                L.d("statusBarHeight is = " + statusBarHeight + "isShowKeyboard is +" + keyboardShown + "heightDiff is = " + heightDiff);
                // 阈值设置为250
                if (keyboardShown) { // 键盘已显示
                    // With the keyboard closed, heightDiff is about the status bar height, under
                    // the 250 px threshold. The page then gets a keyboardCover event with height
                    // 0, once per close.
                    if (heightDiff <= 250) {
                        keyboardShown = false;
                        myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"keyboardCover\", data:{height:0}})");
                    }
                } else { // 键盘未显示
                    // Crossing 250 px counts as opening. The height sent is heightDiff minus the
                    // status bar, and it is sent once per opening.
                    if (heightDiff > 250) {
                        keyboardShown = true;
                        keyboardHeight = heightDiff - statusBarHeight;
                        myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"keyboardCover\", data:{height:" + keyboardHeight + "}})");
                    }
                }

            }
        });
    }

    /**
     * 设置WebClient
     */
    public void setupWebClient() {
        // webViewHelper must already exist, so this runs after setupViews.
        myBaseWebview.setWebViewClient(new PostWebViewClient(TopicDetailActivity.this,
                llParent, webViewHelper.getView(), llInput));
        myBaseWebview.setWebChromeClient(new WebChromeClient());

    }


    /**
     * Adds post-page routing and bridge initialisation on top of the helper's base client.
     */
    class PostWebViewClient extends WebViewHelper.BaseWebViewClient {

        public PostWebViewClient(Context context, LinearLayout layout, View view, LinearLayout llInput) {
            super(context, layout, view, llInput);
        }

        /**
         * Give the host application a chance to take over the control when a
         * new url is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback. 当前WebView
         * @param url  The url to be loaded.要跳转得url
         * @return True if the host application wants to leave the current
         * WebView and handle the url itself, otherwise return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Other sites go to the browser (the base client), so no screen with xfxForAndroid shows them.
            if (super.shouldOverrideUrlLoading(view, url)) return true;

            L.i("-----shouldOverrideUrlLoading-----" + requestUrl);
            L.i("-----shouldOverrideUrlLoading-----" + url);
            // Any other page of the app that is not a substring of requestUrl opens in OtherActivity,
            // and returning true keeps it out of this WebView. The bare page URL without its query
            // also counts as contained.
            if (!requestUrl.contains(url)) {
                Intent intent = new Intent(TopicDetailActivity.this.context, OtherActivity.class);
                intent.putExtra("help", new BankEntity(url, null, false, "TOPICACT"));
                startActivity(intent);
                return true;
            }
            // A link inside requestUrl reloads the full requestUrl, so the page keeps its
            // insideXfx and account query.
            view.loadUrl(requestUrl);
            return false;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load initialises the page bridge with the platform name and device
            // info. It also turns image loading on where setupViews left it off.
            myBaseWebview.loadUrl("javascript:xfxBridge.init('Android'," + Device.getPhoneInfoNew() + ")");
            if (!myBaseWebview.getSettings().getLoadsImagesAutomatically())
                myBaseWebview.getSettings().setLoadsImagesAutomatically(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

    }


    @Override
    @OnClick({R.id.ll_left, R.id.rl_reply, R.id.ll_praise, R.id.tv_input_remainder, R.id.ll_input,
            R.id.iv_iconshare, R.id.ll_right, R.id.tv_replysend, R.id.icon_share, R.id.tv_cancel})
    public void onClick(View view) {

        // Handles six of the ten ids bound to this method. Taps on ll_right, tv_input_remainder,
        // ll_input and iv_iconshare reach no case and do nothing. Like, comment and send check
        // login first and open the login screen instead.
        int id = view.getId();
        switch (id) {

            case R.id.ll_left:
                prepareResult();
                finish();
                break;


            case R.id.icon_share:
                showShareDialog(0);
                break;

            case R.id.ll_praise:
                if (needsLogin()) {
                    startLogin();
                    return;
                }
                togglePraise();

                break;

            case R.id.rl_reply:
                if (needsLogin()) {
                    startLogin();
                    return;
                }
                openCommentPage();

                break;


            case R.id.tv_cancel:
                Device.hideSoftInput(etReplyfloor);
                llInput.setVisibility(View.VISIBLE);
                llReplyfloor.setVisibility(View.GONE);
                break;

            case R.id.tv_replysend:
                if (needsLogin()) {
                    startLogin();
                    return;
                }
                sendReply();
                break;
        }
    }


    public boolean needsLogin() {
        // Login is needed when there is no token, or when the current time has reached the stored
        // timestamp. With no stored timestamp the default 0 makes timeDiff positive, so login is
        // required.
        timeDiff = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);

        return Spf.getAsString(SpfKey.token, "").equals("") || timeDiff >= 0;
    }


    /**
     * 打开评论页面
     */
    private void openCommentPage() {
        Intent reply = new Intent();
        reply.setClass(this, CommentTopicActivity.class);
        // The comment page gets the whole post. A RESULT_OK with data comes back to
        // onActivityResult under REQUEST_COMMENT.
        reply.putExtra("inputreply", postInfo);

        startActivityForResult(reply, REQUEST_COMMENT);
    }

    public void startLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // This activity reacts to a completed login through the OffsetBean handler, not through
        // the result of this request.
        startActivityForResult(loginIntent, 5000);
    }

    /**
     * 赞
     */
    private void togglePraise() {
        // Asks for the opposite of the current state: liked (1) sends flag "0" to unlike, and not
        // liked (0) sends "1". Other values send nothing.
        if (postInfo.getFavouredByUser() == 1)
            requestPraise(String.valueOf(postInfo.getPostId()), "0");
        if (postInfo.getFavouredByUser() == 0)
            requestPraise(String.valueOf(postInfo.getPostId()), "1");

    }

    private void sendReply() {
        // replyTarget is set whenever the reply box has been opened, because only the
        // TripleStringBean handler shows the box.
        if (etReplyfloor.getText().toString() == null || etReplyfloor.getText().toString().length() == 0) {

            Toast.makeText(TopicDetailActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();

        } else {
            postReply(etReplyfloor.getText().toString(), replyTarget.getSubtitle());
        }
    }

    /**
     * 回复
     */
    private void postReply(String comments, String replyId) {
        // On failure the typed text is discarded.
        new ReplyAddInFloor(comments, replyId, postInfo.getPostId() + "", new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                etReplyfloor.setText("");

                Toast.makeText(TopicDetailActivity.this, "回复失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response) {
                AddPostShareEntity entity = new Gson().fromJson(response, AddPostShareEntity.class);
                // Error code 10000 marks success. The page is told the comment was made, the box
                // is cleared and closed, and the reply count goes up by one.
                if (entity.getErrorCode() == 10000) {

                    myBaseWebview.loadUrl("javascript:window.xfxBridge.respond({command:\"makeComment\", response: 1})");
                    etReplyfloor.setText("");
                    Device.hideSoftInput(etReplyfloor);
                    llInput.setVisibility(View.VISIBLE);
                    llReplyfloor.setVisibility(View.GONE);
                    //处理评论计数
                    onReplyAdded();

                    Toast.makeText(TopicDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(TopicDetailActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * 接口方式点赞
     */
    private void requestPraise(String postId, final String flag) {
        // The like icon, count and postInfo change only after the server confirms. For a count of
        // 5, flag "1" shows and stores 6, and flag "0" shows and stores 4. Each change is posted
        // with favourEvent.
        new FavouritePost(postId, flag, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(TopicDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                AddPostShareEntity entity = new Gson().fromJson(response, AddPostShareEntity.class);
                if (entity.getErrorCode() == 10000) {
                    if (flag.equals("0")) {
                        imgMessage.setBackgroundResource(R.mipmap.icon_noprice);
                        // The count shown is computed from the old value before it is stored, so
                        // the label and postInfo end up equal.
                        tvInputRemainder.setText("" + (postInfo.getFavourCount() - 1));
                        postInfo.setFavourCount(postInfo.getFavourCount() - 1);
                        postInfo.setFavouredByUser(0);
                        favourEvent.setPost(postInfo);
                        // 當取消點讚時，通知列表界面對應的數目也更新
                        EventBus.getDefault().post(favourEvent);

                        Toast.makeText(TopicDetailActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                    }
                    if (flag.equals("1")) {
                        imgMessage.setBackgroundResource(R.mipmap.icon_price);
                        tvInputRemainder.setText("" + (postInfo.getFavourCount() + 1));
                        postInfo.setFavourCount(postInfo.getFavourCount() + 1);
                        postInfo.setFavouredByUser(1);
                        favourEvent.setPost(postInfo);
                        EventBus.getDefault().post(favourEvent);
                        Toast.makeText(TopicDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(TopicDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the deleted post's id and closes the screen without setting a result.
     */
    @Override
    public void deletePost(Context context) {
        /**点击删除进行删除*/
        EventBus.getDefault().post(new PairIntBean(postInfo.getPostId()));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes. Every key, back included, then returns false.
        switch (keyCode)

        {
            case KeyEvent.KEYCODE_BACK:
                prepareResult();
                finish();
                break;
        }
        return false;
    }

    /**
     * 结果
     */
    private void prepareResult() {
        // Hands the possibly changed post back under "changeCollect", so a list screen can update
        // likes, replies and the collected state.
        Intent data = new Intent();
        data.putExtra("changeCollect", postInfo);
        setResult(RESULT_OK, data);
    }


    /*改变UserAgent*/
    public void applyUserAgentSuffix(WebView webView) {
        // Appends the suffix with no separator. Each call appends it again.
        String userAgent = webView.getSettings().getUserAgentString() + "xfx_android_";
        webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_COMMENT is handled. A written comment tells the page a new floor exists and
        // raises the native reply count.
        switch (requestCode) {
            case REQUEST_COMMENT: {
                if (resultCode == RESULT_OK && data != null) {
                    myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"newFloorWritten\", data:" + 1 + "})");
                    onReplyAdded();
                }
                break;
            }

        }
    }


    public void onEventMainThread(TripleStringBean bean) {
        L.d(bean.toString() + "ttttttttt-----------");
        // The event picks whom to reply to. The bottom bar is swapped for the reply box, which
        // gets focus and a hint built from the target's summary, and the soft keyboard is toggled.
        replyTarget = bean;
        llInput.setVisibility(View.GONE);
        llReplyfloor.setVisibility(View.VISIBLE);
        etReplyfloor.setFocusable(true);
        etReplyfloor.setFocusableInTouchMode(true);
        etReplyfloor.requestFocus();
        etReplyfloor.setHint("回复@ " + replyTarget.getSummary());
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 接收到分享事件
     */
    public void onEventMainThread(MarkBean bean) {
        L.d("ShareWeixinPopWin--收到分享event");
        // Shares postUrl to WeChat with the post's title and excerpt. The thumbnail comes from the
        // first attachment's thumbnail, or from the img_share resource when there are no
        // attachments.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = postUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = postInfo.getTitle();
        msg.description = postInfo.getExcerpt();
        if (postInfo.getAttachments() != null && postInfo.getAttachments().size() > 0) {
            msg.setThumbImage(MyUniversalImageLoaderUtil.initBitmap(postInfo.getAttachments().get(0).getThumbnail()));
        } else {

            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_share);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // Mark 0 sends to a chat session; any other mark sends to the timeline.
        req.scene = bean.getMark() == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;

        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes lifecycle changes to the WebView so the page pauses and resumes with the screen.
        myBaseWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myBaseWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no event handler runs on a destroyed activity, then
        // releases the WebView.
        super.onDestroy();
        //反注册消息
        EventBus.getDefault().unregister(this);
        myBaseWebview.destroy();
    }


    /**
     * 分享信息
     */
    private void showShareDialog(int mode) {
        // The share icon opens the dialog in mode 0, a FlagBean event in mode 1. Both use the
        // public postUrl.
        ShareWeixinPopWin pop_window = new ShareWeixinPopWin(this, true, postUrl, postInfo, mode);
        pop_window.showAtLocation(myBaseWebview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 通知回复有添加
     */
    public void onReplyAdded() {
        // 设置回复按钮上的个数
        postInfo.setReplyCount(postInfo.getReplyCount() + 1);
        // The count is raised before it is shown; 7 replies becomes 8 in the label and in
        // postInfo. The reused replyCountEvent is then posted.
        tvText.setText("已有" + postInfo.getReplyCount() + "人回复");
        replyCountEvent.setPost(postInfo);
        // 通知列表界面對應的回复數目也更新
        EventBus.getDefault().post(replyCountEvent);
    }

    /**
     * 收藏状态发生变化时，通知主界面数据需要改变。
     */
    public void setCollected(int collected) {
        // Stores the new collected state and posts it with collectEvent. It needs setupViews to
        // have created that event.
        postInfo.setCollectedByUser(collected);
        collectEvent.setPost(postInfo);
        EventBus.getDefault().post(collectEvent);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A press closes the reply box when focus is in an EditText and the touch lands outside
        // both the field and the send button. The press is still passed on normally. Other actions
        // go to the window first and then to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event) && isOutsideSendView(v, event)) {
                Device.hideSoftInput(v);
                llInput.setVisibility(View.VISIBLE);
                llReplyfloor.setVisibility(View.GONE); //隐藏输入框

            }
            return super.dispatchTouchEvent( event );
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断当前触摸的点是否在EditText外部
     *
     * @param view
     * @param event
     * @return
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, so only a
        // focused input can close the box. The bounds are strict, so a touch exactly on an edge
        // counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前触摸的点是否在发送按钮外部
     */
    public boolean isOutsideSendView(View view, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not a TextView.
        if (view != null && (view instanceof TextView)) {
            int[] l = {0, 0};
            // EditText is a TextView, so the focused input passes this check. The bounds are
            // those of the send button.
            tvReplysend.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + tvReplysend.getHeight(),
                    right = left + tvReplysend.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 直接分享
     */
    public void onEventMainThread(FlagBean bean) {
        /***判断是否允许分享*/
        if (Integer.valueOf(postInfo.getShareable()) != null && postInfo.getShareable() == 0) {
            // A shareable value of 0 blocks sharing with a message; any other value opens the
            // share dialog in mode 1.
            Toast.makeText(context, "该帖子无法分享", Toast.LENGTH_SHORT).show();
        } else {
            showShareDialog(1);
        }
    }

    public void onEventMainThread(OffsetBean bean) {
        // Offset 6 is handled as a completed login: the account is pushed to the page and the
        // favour state is fetched again. Without a post (not fetched yet, or none) there is
        // nothing to refresh.
        if (bean.getOffset() == 6 && postInfo != null) {
            try {
                // Pushes the new account to the page before the post is fetched again.
                jsUtils.setjsRequestAccount();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            L.d("detailactivity登录了");
            /*重新获取帖子信息*/
            loadPostInfo(postInfo.getPostId(), "login", this);
            // requestUrl is rebuilt with the new credentials for later loads; the current page is
            // not reloaded here.
            requestUrl = baseUrl + "?insideXfx=1&postId=" + postInfo.getPostId()
                    + "&agentId=" + getAgentId() + "&account=" + getAccount();
        }
    }

    /**
     * source chooses what a successful fetch does. "login" refreshes only the like state and count
     * of the existing post. "intent" adopts the fetched post and runs the full setup. Other values
     * only show the bottom bar.
     */
    private void loadPostInfo(final int id, final String source, final Context context) {
        new GetPostInfoById(id + "", new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(TopicDetailActivity.this.context, "网络不给力", Toast.LENGTH_SHORT).show();
                // When the screen was opened by id and the fetch fails, no post exists, so the
                // bottom bar is hidden.
                if (source.equals("intent")) {
                    llInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response) {
                L.d("帖子详情-----" + response);
                PostInfoByIdEntity entity = new Gson().fromJson(response, PostInfoByIdEntity.class);
                // A missing post in the response goes to the else branch, which still loads the
                // page by id but without the native like and reply features.
                if (entity.getPostInfo() != null) {
                    llInput.setVisibility(View.VISIBLE);
                    if (source.equals("login")) {
                        // Only the like state and count are copied, so local reply and collected
                        // changes on postInfo are kept.
                        postInfo.setFavouredByUser(entity.getPostInfo().getFavouredByUser());
                        postInfo.setFavourCount(entity.getPostInfo().getFavourCount());
                        tvInputRemainder.setText("" + entity.getPostInfo().getFavourCount());
                        updateFavourIcon();
                    } else if (source.equals("intent")) {
                        // Replaces postInfo, then runs the same order as initData: URLs, views,
                        // keyboard listener, then web client.
                        postInfo = entity.getPostInfo();
                        postUrl = baseUrl + "?postId=" + postInfo.getPostId();
                        /**构建request url*/
                        buildPostUrl();
                        /**设置*/
                        setupViews();
                        /**设置键盘监听事件*/
                        setupKeyboardListener();
                        setupWebClient();
                    }

                } else {
                    tvTitleName.setText("帖子详情");
                    // Without post data, the page is loaded by id alone, with no credentials.
                    requestUrl = baseUrl + "?insideXfx=1&postId=" + id;

                    // A local helper is used here, so the webViewHelper field stays unset on this
                    // path.
                    WebViewHelper webViewHelper = new WebViewHelper(context, llInput, llParent);
                    webViewHelper.setupWebView(myBaseWebview);
                    myBaseWebview.loadUrl(requestUrl);

                    if (source.equals("intent")) {
                        llInput.setVisibility(View.GONE);
                    }
                    // Shows the server's error message when it sent one, otherwise a generic
                    // parse-failure message.
                    if (entity.getErrorMsg() != null) {
                        Toast.makeText(TopicDetailActivity.this.context, entity.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TopicDetailActivity.this.context, "帖子解析失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

}
