/*
 * Runs the broadcaster's side of a live session. onCreate reads the channel from the intent,
 * starts a TXLivePusher toward its upstream address with a camera preview, and starts a one-second
 * Timer. Each tick advances the duration text, sends a type-1 count message and sometimes reloads
 * viewer counts. Lifecycle callbacks, the close popup and the network dialog drive pause, resume
 * and stop through pauseLive, resumeLive and stopPusher. Chat input, beauty sliders and keyboard
 * visibility change the overlay views. Ending through the close popup reports duration and peak
 * viewers to the stop screen.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.IMChatContent;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveCountInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.VideoLiveFinish;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.BeautyPopupWindow;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.ImConfirmDialog;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.PausePopupWindow;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoLivePushActivity extends VideoBaseActivity implements BeautyPopupWindow.OnBeautyChangeListener, PausePopupWindow.PauseListener, ImConfirmDialog.ImConfirmListener {
    private static String TAG = "VideoLivePushActivity";
    // -------------直播器：live pusher
    private TXCloudVideoView videoView;
    /**
     * Created in initLiveViews; pauseLive, resumeLive, stopPusher and the beauty and camera
     * callbacks all assume it exists.
     */
    private TXLivePusher livePusher;
    private TXLivePushConfig pushConfig;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_rotate)
    ImageView imgRotate;
    @Bind(R.id.img_sharelive)
    ImageView imgSharelive;
    @Bind(R.id.img_beauty)
    ImageView imgBeauty;
    @Bind(R.id.img_comment)
    ImageView imgComment;
    @Bind(R.id.edit_chat)
    EditText editChat;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_input)
    LinearLayout llInput;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tv_pushtime)
    TextView tvPushtime;
    @Bind(R.id.tv_viewers_count)
    TextView tvViewersCount;
    @Bind(R.id.rv_im)
    RecyclerView rvIm;
    @Bind(R.id.rl_pushtime)
    RelativeLayout rlPushtime;
    @Bind(R.id.rl_func)
    RelativeLayout rlFunc;
    @Bind(R.id.img_pushcount)
    ImageView imgPushcount;
    @Bind(R.id.rl_rvchat)
    RelativeLayout rlRvchat;
    @Bind(R.id.tv_livetitle)
    TextView tvLivetitle;
    // -------------live logic:
    private int whiteLevel = 0;
    /**
     * Both levels start at 0 and are handed to each new beauty popup, so its sliders open at the
     * last chosen values.
     */
    private int beautyLevel = 0;
    /**
     * Written by updateUserCount and read on the timer thread in every tick; maxOnlineUsers
     * becomes the reported viewer count when the live is stopped.
     */
    private int maxOnlineUsers = 0;
    private int onlineUsers = 0;
    private BeautyPopupWindow beautyPopWindow;
    private PausePopupWindow stopPopWindow;
    private VideoLiveFinish liveFinish;

    //----------------------直播Time
    private int durationSeconds;
    /**
     * Stays null until the first tick one second after start, so a live stopped earlier passes
     * null to liveFinish.
     */
    private String durationText;

    ImConfirmDialog netBrokenDialog;

    /**
     * The Handler is built in a field initializer while the activity is constructed, so it uses
     * that thread's looper; this moves the text update from the Timer thread to the UI thread.
     * Returning false lets the Handler's own handleMessage run too.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10) {
                // Null after ButterKnife.unbind, and a tick can still be queued when that happens.
                if (tvPushtime != null) {
                    tvPushtime.setText(durationText);
                }
            }
            return false;
        }
    });
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread. After five ticks durationSeconds is 5 and durationText is
            // MyDateTime.int2Date(5).
            durationSeconds = durationSeconds + 1;
            durationText = MyDateTime.int2Date(durationSeconds);
            Message msg = new Message();
            msg.what = 10;
            timeHandler.sendMessage(msg);

            // Type 1 carries the current and peak online counts and goes out on every tick.
            IMChatContent content = new IMChatContent();
            content.setType(1);
            liveCountInfo.setOnlineUsers(onlineUsers);
            liveCountInfo.setMaxOnlineUsers(maxOnlineUsers);
            content.setLiveCountInfo(liveCountInfo);
            sendMessage(content);
            // When the base class flags a stop and counts can be loaded, this reloads at once and
            // clears the flag. Otherwise it reloads only on multiples of five, so at 5, 10 and 15
            // seconds but not at 6.
            if (liveStopped && isLiveCountReady) {
                setLiveStopped(false);
                loadLiveCount(liveChannel.getLiveId() + "");
            } else {
                if (durationSeconds % 5 == 0 && isLiveCountReady) {
                    loadLiveCount(liveChannel.getLiveId() + "");
                }
            }
        }
    };
    private LiveCountInfo liveCountInfo;

    //=====================================================================================重写的方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolive);
        // Must come before initLiveViews, which dereferences the bound views, and setLiveChannel
        // must come before it too, since liveChannel is read there.
        ButterKnife.bind(this);
        setLiveChannel((LiveChannelMode) getIntent().getSerializableExtra("livemodeforpush"));
        initLiveViews();
        // initData creates liveCountInfo before it starts the timer; the task dereferences it on
        // its first tick.
        initData();
    }

    private void initLiveViews() {
        registerLayoutListener();
        tvLivetitle.setText(liveChannel.getLiveTopic());
        imgSharelive.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIm.setLayoutManager(layoutManager);
        rvIm.setAdapter(chatAdapter);
        setCommentVisible(liveChannel.getCanChat());
        //--------------------直播推流
        livePusher = new TXLivePusher(this);
        pushConfig = new TXLivePushConfig();
        // applyWatermark only changes pushConfig, so it must run before setConfig for the
        // watermark to apply.
        pushConfig.setVideoResolution(0);
        pushConfig.setPauseImg(BitmapFactory.decodeResource(getResources(), R.mipmap.livepushstop));
        applyWatermark(liveChannel.getIsHorizontal());
        livePusher.setConfig(pushConfig);
        // Pushing starts before the preview is attached; the same pusher is paused and resumed
        // later rather than rebuilt.
        livePusher.startPusher(liveChannel.getUpstreamAddress());
        //----------------------------------------------------直播预览
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        livePusher.startCameraPreview(videoView);
    }

    private void initData() {
        liveFinish = new VideoLiveFinish();
        liveCountInfo = new LiveCountInfo();
        startDurationTimer();

        // Covers the case where the network is already down at start, before any onNetChange call
        // arrives.
        showNetBrokenDialogIfNeeded();
    }

    private void showNetBrokenDialogIfNeeded() {
        if (currentNetType == -1) {
            netBrokenDialog = new ImConfirmDialog(VideoLivePushActivity.this, null, "网络已断开,直播已暂停", this);
            netBrokenDialog.setCanceledOnTouchOutside(false);
            netBrokenDialog.show();
        }
    }

    // ========================================================================水印
    private void applyWatermark(int isHorizontal) {
        // Values other than 0 or 1 set no watermark; only 1 also changes the home orientation.
        switch (isHorizontal) {
            case 0: //竖
                pushConfig.setWatermark(BitmapFactory.decodeResource(getResources(), R.drawable.live_logo), 265, 81);
                break;
            case 1: //横
                pushConfig.setWatermark(BitmapFactory.decodeResource(getResources(), R.drawable.live_logo), 545, 75);
                pushConfig.setHomeOrientation(0);
                break;
        }
    }

    private void setCommentVisible(int canChat) {
        // Values other than 0 or 1 leave both views as the layout declares them.
        switch (canChat) {
            case 0:
                imgComment.setVisibility(View.GONE);
                rvIm.setVisibility(View.GONE);
                break;
            case 1:
                imgComment.setVisibility(View.VISIBLE);
                rvIm.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    void onChatError() {
        // The views are null once unbind has run, so a late chat error after onDestroy is ignored.
        if (imgComment != null&&rvIm!=null) {
            imgComment.setVisibility(View.GONE);
            rvIm.setVisibility(View.GONE);
        }
    }

    //==========================================================================直播器状态控制
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes what onStop paused unless the close popup is showing. While it shows,
        // onContinue does the resume instead.
        if (stopPopWindow == null || !stopPopWindow.isShowing()) {
            resumeLive();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        pauseLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels future ticks; a second cancel after onStopLive or onCloseClick has no effect.
        timer.cancel();
        stopPusher();
        ButterKnife.unbind(this);
    }

    //============================================================================回调
    @OnClick({R.id.img_close, R.id.img_rotate, R.id.img_beauty, R.id.img_comment, R.id.edit_chat, R.id.tv_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Pause before showing the popup; onContinue or onStopLive decides what follows.
                pauseLive();
                stopPopWindow = new PausePopupWindow(this);
                stopPopWindow.showAtLocation(rlParent, Gravity.NO_GRAVITY, 0, 0);
                stopPopWindow.setListener(this);
                break;
            case R.id.img_rotate:
                livePusher.switchCamera();
                break;
            case R.id.img_comment:
                showChatInput();
                break;
            case R.id.tv_send:
                sendChatMessage();
                break;
            case R.id.img_beauty:
                // A new popup is built on each tap and seeded with the current levels.
                beautyPopWindow = new BeautyPopupWindow(this, whiteLevel, beautyLevel);
                beautyPopWindow.showAtLocation(rlParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                beautyPopWindow.setListener(this);
                break;
        }
    }

    /**
     * Pausing keeps the pusher alive so resumeLive can continue the same stream. stopPusher is what
     * stops it for good.
     */
    private void pauseLive() {
        videoView.onPause();
        livePusher.stopCameraPreview(false);
        livePusher.pausePusher();
    }

    /**
     * The reverse of pauseLive: resume the view, then the pusher, then reattach the camera
     * preview.
     */
    private void resumeLive() {
        videoView.onResume();
        livePusher.resumePusher();
        livePusher.startCameraPreview(videoView);
    }

    /**
     * Stops the preview and push and drops the listener. Nothing restarts the pusher afterwards,
     * so callers also cancel the timer and finish.
     */
    public void stopPusher() {
        livePusher.stopCameraPreview(true);
        livePusher.stopPusher();
        livePusher.setPushListener(null);
    }

    private void sendChatMessage() {
        // Empty input sends nothing and leaves the input bar open.
        if (editChat.getText().toString() == null || editChat.getText().toString().length() == 0) {
            return;
        }
        IMChatContent content = new IMChatContent();
        // Type 0 is a text chat message. hideChatInput then clears the box, so each message is
        // sent once.
        content.setType(0);
        content.setText(editChat.getText().toString());
        sendMessage(content);
        hideChatInput();
    }

    /**
     * Focus is requested so dispatchTouchEvent can later see the EditText as the current focus and
     * close the bar on an outside tap.
     */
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
    void onLiveReady() {
    }

    @Override
    protected void onLiveEnded() {
    }

    @Override
    public void onStopLive() {
        IMChatContent content = new IMChatContent();
        content.setType(3);
        sendMessage(content);
        liveFinish.setDuringTime(durationText);
        liveFinish.setViewersCount(maxOnlineUsers + "");
        timer.cancel();
        stopPusher();
        Intent intent = new Intent(VideoLivePushActivity.this, VideoLivePushStopActivity.class);
        intent.putExtra("livefinish", liveFinish);
        startActivity(intent);
        finish();
    }

    @Override
    public void onContinue() {
        // Resumes what img_close paused, since onResume skips resuming while the popup is showing.
        resumeLive();
    }

    // ==========================================================美颜设置
    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both levels are sent each time, so moving one slider keeps the other slider's value.
        switch (seekBar.getId()) {
            case R.id.seekbar_beauty:
                beautyLevel = progress;
                break;
            case R.id.seekbar_white:
                whiteLevel = progress;
                break;
        }
        livePusher.setBeautyFilter(beautyLevel, whiteLevel);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back presses are consumed on both down and up, so the live ends only through the close
        // popup or the network dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //拦截返回键
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    //====================================================================
    //---------------------更新用户信息
    @Override
    protected void updateUserCount(int onlineCount, int maxOnlineCount) {
        if (tvViewersCount != null) {
            tvViewersCount.setText(onlineCount + "");
        }
        // onlineCount is the current count shown on screen. maxOnlineCount is the peak, later
        // reported as the viewer count when the live ends.
        onlineUsers = onlineCount;
        maxOnlineUsers = maxOnlineCount;
    }
    //--------------开始直播计时器

    private void startDurationTimer() {
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down with the chat box focused and the touch outside both the box and the
        // send button, the bar is cleared and hidden. With the box at left 20, top 1000, 600 wide
        // and 80 high, a touch at (300, 500) hides it; a touch at (300, 1040) keeps it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                if (isOutsideSendView(v, ev)) {
                    Device.hideSoftInput(v);
                    editChat.setText("");
                    llInput.setVisibility(View.GONE);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Non-down events take the window's normal path and fall back to onTouchEvent when nothing
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //判断触摸是否在输入框里
    public boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // 点击的是输入框以外区域
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    //判断触碰是否落在发送按钮区域
    public boolean isOutsideSendView(View v, MotionEvent event) {
        // Only called after isOutsideEditText returned true, so v is an EditText, which is also a
        // TextView. The bounds used are tvSend's, not v's.
        if (v != null && (v instanceof TextView)) {
            int[] l = {0, 0};
            tvSend.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + tvSend.getHeight(), right = left + tvSend.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是发送按钮，忽略它。
                return false;
            } else {
                // 点击的是发送按钮以外区域
                return true;
            }
        }
        // 如果焦点不是TextView则忽略
        return false;
    }

    //-----------------使recycleview滚动到某处
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Null after unbind, so late scroll requests are dropped.
        if (rvIm != null) {
            rvIm.scrollToPosition(position);
        }
    }

    @Override
    protected void onKeyboardHeightChanged(int height) {
        super.onKeyboardHeightChanged(height);
        if (rlRvchat != null && rlFunc != null) {
            // INVISIBLE rather than GONE keeps the space they take, so the layout does not shift
            // while the keyboard is up.
            rlRvchat.setVisibility(View.INVISIBLE);
            rlFunc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (rlRvchat != null && rlFunc != null) {
            rlRvchat.setVisibility(View.VISIBLE);
            rlFunc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netType) {
        super.onNetChange(netType);
        L.d(TAG + "当前网络状态是" + netType);
        // -1 shows the paused dialog; 2 and 3 show the same toast; 0, 1 and other values only log.
        switch (netType) {
            case -1:
                showNetBrokenDialog();
                break;
            case 0:
                break;
            case 1:
                break;
            case 2:
                showToast("正在使用移动网络直播,继续直播将消耗流量");
                break;
            case 3:
                showToast("正在使用移动网络直播,继续直播将消耗流量");
                break;
        }
    }

    private void showNetBrokenDialog() {
        // A new dialog is built each time and replaces the previous reference.
        netBrokenDialog = new ImConfirmDialog(VideoLivePushActivity.this, null, "网络已断开,直播已暂停", this);
        netBrokenDialog.setCanceledOnTouchOutside(false);
        netBrokenDialog.show();
    }

    @Override
    public void onCloseClick(View v) {
        // Ends without the type-3 message or the stop screen that onStopLive provides.
        if (v.getId() == R.id.xfx_im_login_close) {
            //结束直播
            timer.cancel();
            stopPusher();
            finish();
        }
    }
}
