/*
 * Plays a live stream for a viewer and shows chat, a viewer count and WeChat sharing on top of it.
 * onCreate binds the views, registers with EventBus and reads the channel from the intent. It then
 * calls initPlayer, which builds the player, and initViews, which starts the stream, wires the
 * chat list, counts the viewer as online and sends a type-2 message with number 1. The close
 * button, the end-of-live popup and the network dialog all leave through stopPlayback and then
 * finish. onDestroy sends the matching number -1 message, takes the viewer off the online count,
 * unbinds the views and unregisters from EventBus. liveChannel, chatAdapter, chatAccount, context
 * and currentNetType come from VideoBaseActivity.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.IMChatRvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.AddLiveOnlineUsers;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.AddLiveShareCount;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ReduceLiveOnlineUsers;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.IMChatContent;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveShareInfoEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.ToggleBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.ImConfirmDialog;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.LiveEndPopWin;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.ShareWeixinPopWin;
import com.dalsator.client.xiaofeixia.xiaofeixia.wxapi.WXEntryActivity;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

/**
 * Acts as listener for the chat adapter's scrolling, the end popup, the confirm dialog and the
 * player. The player callbacks arrive only while this activity is still set as the player's
 * listener.
 */
public class VideoLiveActivity extends VideoBaseActivity implements IMChatRvAdapter.ChatScrollListener, LiveEndPopWin.LiveEndPopListener, ImConfirmDialog.ImConfirmListener, ITXLivePlayListener {
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_sharelive)
    ImageView imgSharelive;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.img_rotate)
    ImageView imgRotate;
    @Bind(R.id.img_beauty)
    ImageView imgBeauty;
    @Bind(R.id.img_comment)
    ImageView imgComment;
    @Bind(R.id.rl_func)
    RelativeLayout rlFunc;

    @Bind(R.id.edit_chat)
    EditText editChat;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_input)
    LinearLayout llInput;

    @Bind(R.id.tv_pushtime)
    TextView tvPushtime;
    @Bind(R.id.tv_viewers_count)
    TextView tvViewersCount;
    @Bind(R.id.rv_im)
    RecyclerView rvIm;

    @Bind(R.id.rl_pushtime)
    RelativeLayout rlPushtime;
    @Bind(R.id.rl_rvchat)
    RelativeLayout rlRvchat;
    /**
     * videoView is not bound by ButterKnife. initPlayer looks it up, and stopPlayback calls its
     * onDestroy.
     */
    private TXCloudVideoView videoView;
    private TXLivePlayer player;
    private static String TAG = VideoLiveActivity.class.getSimpleName();
    @Bind(R.id.tv_livetitle)
    TextView tvLivetitle;

    private String liveId2;
    /**
     * Created and registered in onCreate, and used only to send share requests in
     * onEventMainThread.
     */
    private IWXAPI wxApi;
    /**
     * Read from the "shareInfo" extra in initViews. onEventMainThread builds the share message
     * from its url, titles, content and thumbnail.
     */
    private LiveShareInfoEntity shareInfo;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolive);
        // Binding must follow setContentView, because the binder looks up each view in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Registering lets onEventMainThread(ToggleBean) receive the share choice. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // This must run before initPlayer() and initViews(), because both of them read liveChannel.
        setLiveChannel((LiveChannelMode)getIntent().getSerializableExtra("livemodeforview"));
        wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID,true);
        wxApi.registerApp(WXEntryActivity.APP_ID);
        initPlayer();
        initViews();
    }

    private void initPlayer() {
        registerLayoutListener();
        videoView = (TXCloudVideoView)findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        // These three views are hidden for the whole life of this activity.
        imgRotate.setVisibility(View.GONE);
        imgBeauty.setVisibility(View.GONE);
        rlPushtime.setVisibility(View.GONE);
        player = new TXLivePlayer(this);
        player.setPlayerView(videoView);
        player.setPlayListener(this);
        // Render mode 1 is the default. setPlayRenderMode in initViews may replace it, depending
        // on the channel's isHorizontal.
        player.setRenderMode(1);
        // The loading view stays up until onPlayEvent sees PLAY_EVT_PLAY_BEGIN or a disconnect, or
        // until onLiveEnded runs.
        showLoading();

        // 设置播放器缓存策略：自动调整，调整范围为1到5s
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1);
        config.setMaxAutoAdjustCacheTime(5);
        // The config is applied before initViews calls startPlay, so the first connection already
        // uses the 1 to 5 second cache range.
        player.setConfig(config);
    }
    private void initViews() {
        shareInfo = (LiveShareInfoEntity)getIntent().getSerializableExtra("shareInfo");
        // The player already exists here, because initPlayer() ran first.
        startPlayback(liveChannel);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(OrientationHelper.VERTICAL);
        rvIm.setLayoutManager(llm);
        // The adapter comes from the base class. This RecyclerView only displays it.
        rvIm.setAdapter(chatAdapter);
        setCommentVisible(liveChannel.getCanChat());
        setPlayRenderMode(liveChannel.getIsHorizontal());
        tvLivetitle.setText(liveChannel.getLiveTopic());
        // Concatenating with "" turns the numeric id into its decimal string, so id 1024 becomes
        // "1024".
        addOnlineUser("" + liveChannel.getLiveId());
        // The type-2 message carries number 1 here. onDestroy sends the same type with number -1,
        // so the two calls pair up.
        IMChatContent chat = new IMChatContent();
        chat.setNumber(1);
        chat.setType(2);
        sendMessage(chat);
        showMobileDataTip();
    }

    private void showMobileDataTip() {
        // Only type 3 shows the tip at startup. onNetChange shows the same text for types 2 and 3.
        if(currentNetType == 3) {
            showToast("正在使用移动网络,继续收看将消耗流量");
        }
    }

    /**
     * Any value other than 0 or 1 keeps the render mode that initPlayer() set.
     */
    private void setPlayRenderMode(int isHorizontal) {
        // For example, isHorizontal 0 switches the player to render mode 0, and 1 keeps the mode
        // initPlayer already set.
        switch (isHorizontal) {
            case 0:
                player.setRenderMode(0);
                break;
            case 1:
                player.setRenderMode(1);
                break;
            default:
                break;
        }
    }

    private void setCommentVisible(int canChat) {
        // Values other than 0 or 1 leave both views as the layout defined them.
        switch (canChat) {
            case 0:
                imgComment.setVisibility(View.GONE);
                rvIm.setVisibility(View.GONE);
                break;
            case 1:
                imgComment.setVisibility(View.VISIBLE);
                rvIm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    private void startPlayback(LiveChannelMode liveChannel) {
        // Tries RTMP first, then FLV, then HLS, and uses the first address that is non-null and
        // non-empty. For example, an empty RTMP address with an FLV address set plays FLV.
        // getDownstreamAddress() itself is not checked and must not be null.
        if (liveChannel.getDownstreamAddress().getRtmpAddress() != null && liveChannel.getDownstreamAddress().getRtmpAddress().length() > 0) {
            String playURL = liveChannel.getDownstreamAddress().getRtmpAddress();
            player.startPlay(playURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        }else if (liveChannel.getDownstreamAddress().getFlvAddress() != null && liveChannel.getDownstreamAddress().getFlvAddress().length() > 0) {
            String playURL = liveChannel.getDownstreamAddress().getFlvAddress();
            player.startPlay(playURL, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }else if (liveChannel.getDownstreamAddress().getHlsAddress() != null && liveChannel.getDownstreamAddress().getHlsAddress().length() > 0) {
            String playURL = liveChannel.getDownstreamAddress().getHlsAddress();
            // HLS addresses are started with the VOD HLS play type, unlike the two live types
            // above.
            player.startPlay(playURL, TXLivePlayer.PLAY_TYPE_VOD_HLS);
        }else {
            // With no address, only a toast appears. startPlay is never called, so no
            // PLAY_EVT_PLAY_BEGIN will arrive to hide the loading view.
            Toast.makeText(context, "无播放地址,请关闭直播间", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This departure message runs after super.onDestroy, so sendMessage must still work at
        // that point.
        IMChatContent chat = new IMChatContent();
        chat.setNumber(-1);
        chat.setType(2);
        sendMessage(chat);
        // Calls ReduceLiveOnlineUsers, the counterpart of addOnlineUser().
        reduceOnlineUser("" + liveChannel.getLiveId());
        // After unbind the bound fields are null. Any callback that arrives later must check them,
        // as onChatError and updateUserCount do.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * This can run more than once on one exit path. For example, onLiveEnded() stops playback, and
     * then onLeaveLive() from the end popup stops it again.
     */
    private void stopPlayback() {
        player.stopPlay(true);
        // Releases the video view after the player has stopped drawing into it.
        videoView.onDestroy();
    }

    private void addOnlineUser(String liveId) {
        // Fire-and-forget request. Both callbacks are empty, so a failure is neither reported nor
        // retried.
        new AddLiveOnlineUsers(liveId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    private void reduceOnlineUser(String liveId) {
        new ReduceLiveOnlineUsers(liveId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    // 监听腾讯视频播放事件
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Only these two events are handled. Every other event code, errors included, is ignored.
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                L.d(TAG + "直播断线");
                hideLoading();
                // A disconnect opens the end popup with closeType 0, while onLiveEnded passes 1.
                showLiveEndPop(0);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                L.d(TAG + "接收端开始直播");
                hideLoading();
                break;
        }
    }

    //腾讯视频网络状态通知
    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    @OnClick({R.id.img_close, R.id.img_comment, R.id.img_sharelive, R.id.edit_chat, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Uses the same stop-then-finish order as onLeaveLive and onCloseClick.
                stopPlayback();
                finish();
                break;
            case R.id.img_comment:
                showChatInput();
                break;
            case R.id.img_sharelive:
                // Share type 2 goes to the popup. The user's choice comes back as a ToggleBean
                // event, handled in onEventMainThread.
                showShareDialog(2);
                break;
            case R.id.tv_send:
                sendChatMessage();
                break;
        }
    }

    @Override
    void onChatError() {
        // The null check matters because this can run after unbind has cleared the fields.
        if (imgComment != null && rvIm != null) {
            imgComment.setVisibility(View.GONE);
            rvIm.setVisibility(View.GONE);
        }
    }

    @Override
    void onLiveReady() {
        L.d(TAG + chatAccount.getNickName());
    }

    @Override
    protected void onLiveEnded() {
        hideLoading();
        showLiveEndPop(1);
        L.d(TAG + "直播已结束");
        // The listener is cleared before stopping, so later player events such as
        // PLAY_ERR_NET_DISCONNECT can no longer open a second end popup.
        player.setPlayListener(null);
        stopPlayback();
    }

    /**
     * The popup is built at once but shown through post on rlParent. The isFinishing check skips
     * it if the activity is already closing, and a null rlParent after unbind skips it entirely.
     */
    private void showLiveEndPop(int closeType) {
        final LiveEndPopWin popWin = new LiveEndPopWin(VideoLiveActivity.this, this, closeType);
        if (rlParent != null) {
            rlParent.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        popWin.showAtLocation(rlParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });

        }
    }

    private void showShareDialog(int shareType) {
        ShareWeixinPopWin shareww = new ShareWeixinPopWin(VideoLiveActivity.this, shareType);
        // rlParent is used without a null check. This is reached only from the share button's
        // click.
        shareww.showAtLocation(rlParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Toggle 0
     * sends to a chat session with the session title, and any other value sends to the timeline
     * with the timeline title. The description always uses the session content.
     */
    public void onEventMainThread(ToggleBean toggle) {
        // The share count is incremented before the WeChat request is sent, whatever the outcome
        // of that request.
        addShareCount("" + liveChannel.getLiveId());
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (toggle.getToggle() == 0) {
            msg.title = shareInfo.getWxSessionTitle();
        }else {
            msg.title = shareInfo.getWxTimelineTitle();
        }
        msg.description = shareInfo.getWxSessionContent();
        if (shareInfo.getThumbUrl() != null && shareInfo.getThumbUrl().length() > 0) {
            // The bitmap is produced on the main thread from the thumbnail URL. Without a URL, the
            // bundled img_share image is used.
            msg.setThumbImage(MyUniversalImageLoaderUtil.initBitmap(shareInfo.getThumbUrl()));
        }else {
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_share));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = toggle.getToggle() == 0? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void addShareCount(String liveId) {
        new AddLiveShareCount(liveId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    private void sendChatMessage() {
        // toString() on the Editable does not return null here, so only the empty check ever stops
        // a send. Text made only of spaces is still sent.
        if (editChat.getText().toString() == null || editChat.getText().toString().length() == 0) {
            return;
        }
        IMChatContent chat = new IMChatContent();
        chat.setText(editChat.getText().toString());
        chat.setType(0);
        sendMessage(chat);
        // The input is hidden and cleared only after sendMessage has taken the text.
        hideChatInput();
    }

    private void showChatInput() {
        showKeyboard();
        llInput.setVisibility(View.VISIBLE);
        editChat.setFocusable(true);
        editChat.setFocusableInTouchMode(true);
        editChat.requestFocus();
    }

    private void hideChatInput() {
        editChat.setText("");
        llInput.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    protected void updateUserCount(int onlineCount, int maxOnlineCount) {
        // Only the online count is shown; the peak is ignored.
        if (tvViewersCount != null) {
            // Prefixing with "" makes the count a string, so 37 shows as "37".
            tvViewersCount.setText("" + onlineCount);
        }
    }

    @Override
    public void scrollToPosition(int mLastPosition) {
        super.scrollToPosition(mLastPosition);
        if (rvIm != null) {
            rvIm.scrollToPosition(mLastPosition);
        }
    }

    @Override
    public void onLeaveLive() {
        stopPlayback();
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for both down and up events and never reaches super. The only ways out
        // are the close button, the end popup and the network dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down touch, the input closes only when the focused view is an EditText and the
        // touch lands outside both it and the send button. In that case the keyboard is hidden,
        // the draft is cleared and the input bar is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev) && isOutsideSendView(view, ev)) {
                Device.hideSoftInput(view);
                editChat.setText("");
                llInput.setVisibility(View.GONE);
            }

            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window and then to onTouchEvent. That is the path
        // Activity.dispatchTouchEvent takes for non-down events.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);

    }

    /**
     * @return 判断view是否是监听view外部区域
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            // The bounds are strict, so a touch exactly on an edge counts as outside. With left
            // 100 and width 200, only x from 101 to 299 is inside.
            int left = 0 + leftTop[0];
            int top = 0 + leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * @return 判断view是否是监听view外部区域
     */
    public boolean isOutsideSendView(View v, MotionEvent event) {
        // EditText is a TextView, so this also applies when the edit field has focus. The bounds
        // are tvSend's.
        if (v != null && (v instanceof TextView)) {
            int[] leftTop = {0, 0};
            // Even though the type check is on v, the bounds measured are always tvSend's.
            tvSend.getLocationInWindow(leftTop);
            int left = 0 + leftTop[0];
            int top = 0 + leftTop[1];
            int bottom = top + tvSend.getHeight();
            int right = left + tvSend.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onKeyboardHeightChanged(int height) {
        super.onKeyboardHeightChanged(height);
        if (rlRvchat != null && rlFunc != null) {
            // INVISIBLE hides the chat list and function bar but keeps their space while the
            // keyboard is up.
            rlRvchat.setVisibility(View.INVISIBLE);
            rlFunc.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (rlRvchat != null && rlFunc != null) {
            // Shows both views again once the keyboard has gone.
            rlRvchat.setVisibility(View.VISIBLE);
            rlFunc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netType) {
        super.onNetChange(netType);
        // -1 opens the disconnect dialog, 2 and 3 show the mobile-data toast, and any other value
        // does nothing.
        switch (netType) {
            case -1:
                showNetworkDisconnected();
                break;
            case 2:
                showToast("正在使用移动网络,继续收看将消耗流量");
                break;
            case 3:
                showToast("正在使用移动网络,继续收看将消耗流量");
                break;
            default:
                break;
        }
    }

    private void showNetworkDisconnected() {
        // Touching outside does not dismiss the dialog. Because this activity is its listener,
        // closing it reaches onCloseClick and leaves the live room.
        ImConfirmDialog cd = new ImConfirmDialog(VideoLiveActivity.this, null, "网络已断开,请检查后重试", this);
        cd.setCanceledOnTouchOutside(false);
        cd.show();
    }

    @Override
    public void onCloseClick(View view) {
        stopPlayback();
        finish();
    }
}
