/*
 * Base for live video screens that adds a group chat and an online-user count. onCreate creates
 * the chat adapter and starts a chain: fetch the user's chat account, log in to the TIM SDK, join
 * the live channel's chat room, open its group conversation and register for incoming messages.
 * Any failure along that chain calls onChatError. onStart reloads the viewer counts over HTTP, and
 * incoming custom messages carry chat lines, count updates and end-of-live signals that go to
 * subclass hooks. A global layout listener, once registered, estimates the soft keyboard height;
 * onDestroy leaves the chat room and removes that listener.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.IMChatRvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetUserChatAccount;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.LiveCountInfoRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ChatAccount;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ChatUserAccountEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.IMChatContent;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveCountEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.squareup.okhttp.Request;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoBaseActivity extends BaseActivity implements IMChatRvAdapter.ChatScrollListener, TIMMessageListener {

    /**
     * Must be set through setLiveChannel before the IM login succeeds, or the chat room is never
     * joined; onStart and onDestroy skip their work while it is null.
     */
    protected LiveChannelMode liveChannel;
    protected ChatAccount chatAccount;
    protected IMChatContent chatContent;
    protected IMChatRvAdapter chatAdapter;
    protected String liveId;
    /**
     * False only while a live count request is outstanding; both of its callbacks set it back to
     * true.
     */
    protected boolean isLiveCountReady = true;
    protected boolean imLoggedIn = false;
    /**
     * Set in joinGroup's success callback along with gson, chatContent and conversation, so
     * sendMessage and registerMessageListener, which check it, can use those fields. Cleared once
     * quitGroup succeeds.
     */
    protected boolean inChatRoom = false;
    /**
     * This class only sets it, from setLiveStopped or a type 2 message.
     */
    protected boolean liveStopped = false;

    /**
     * Used both as the SDK app id in login and, as a string, as the user's third-party app id.
     */
    protected static int IM_APP_ID = 1400015077;
    protected static String IM_ACCOUNT_TYPE = "YOUR_IM_ACCOUNT_TYPE";

    private static String TAG = "VideoBaseActivity";
    private ViewGroup contentLayout;
    private List<IMChatContent> messages;
    private TIMConversation conversation;
    private Gson gson;
    private boolean layoutListenerAdded = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            //这种方式用来获取虚拟按键栏的高度
            int navigationBarHeight = 0;
            // Both bar heights come from the platform's dimension resources; if a resource is not
            // found, that height stays 0.
            int rid = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (rid > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(rid);
            }

            //这种方式用来获取状态栏的高度
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);


            // Example: root height 1920, status bar 72, navigation bar 144 and a visible frame of
            // 1704 give 0, reported as hidden; a frame of 900 gives 804, reported as the keyboard
            // height. Any result of 0 or below counts as hidden.
            int keyBoardHeight = contentLayout.getRootView().getHeight() - (statusBarHeight + navigationBarHeight + r.height());

            if (keyBoardHeight <= 0) {
                onKeyboardHidden();
            } else {
                onKeyboardHeightChanged(keyBoardHeight);
            }
        }
    };

    public void setLiveChannel(LiveChannelMode liveChannel) {
        this.liveChannel = liveChannel;
    }

    public void setLiveStopped(boolean liveStopped) {
        this.liveStopped = liveStopped;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChat();
    }

    private void initChat() {
        messages = new ArrayList<>();
        chatAdapter = new IMChatRvAdapter(this, messages, this);
        // Starts the account, login and join chain; until it completes, sending and receiving
        // messages do nothing.
        loadChatAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refreshes the counts.
        if (liveChannel != null) {
            loadLiveCount(liveChannel.getLiveId() + "");
        }
    }

    protected void loadLiveCount(String liveId) {
        isLiveCountReady = false;
        new LiveCountInfoRequest(liveId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                isLiveCountReady = true;
            }

            @Override
            public void onResponse(String response) {
                isLiveCountReady = true;
                // Counts reach updateUserCount only when errorCode is 10000; other codes are
                // dropped without a retry.
                LiveCountEntity liveCountEntity = new Gson().fromJson(response, LiveCountEntity.class);
                if (liveCountEntity.getErrorCode() == 10000) {
                    updateUserCount(liveCountEntity.getLiveCountInfo().getOnlineUsers(), liveCountEntity.getLiveCountInfo().getMaxOnlineUsers());
                }
            }
        });
    }

    private void loadChatAccount() {
        new GetUserChatAccount(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                onChatError();
            }

            @Override
            public void onResponse(String response) {
                // The nickname is only logged; login proceeds when the entity is non-null and its
                // errorCode is 10000, otherwise onChatError is called.
                ChatUserAccountEntity chatUserAccountEntity = new Gson().fromJson(response, ChatUserAccountEntity.class);
                if (chatUserAccountEntity != null && chatUserAccountEntity.getChatAccount() != null) {
                    L.d(TAG + chatUserAccountEntity.getChatAccount().getNickName());
                }
                if (chatUserAccountEntity != null && chatUserAccountEntity.getErrorCode() == 10000) {
                    chatAccount = chatUserAccountEntity.getChatAccount();
                    chatAdapter.setMyNickName(chatAccount.getNickName());
                    login();
                } else {
                    onChatError();
                }
            }
        });

    }

    private void login() {
        TIMUser user = new TIMUser();
        user.setAccountType(IM_ACCOUNT_TYPE);
        user.setAppIdAt3rd(String.valueOf(IM_APP_ID));
        // The identifier and the user signature both come from the fetched chatAccount, so login
        // must follow loadChatAccount's success.
        user.setIdentifier(chatAccount.getUserId());
        TIMManager.getInstance().login(IM_APP_ID, user, chatAccount.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code 和错误描述desc，可用于定位请求失败原因
                onChatError();
                L.d(TAG + "im登录失败" + code + "失败原因" + desc);
            }

            @Override
            public void onSuccess() {
                L.d(TAG + "im登录成功");
                imLoggedIn = true;
                // Joining happens only if liveChannel is set by this moment; nothing retries the
                // join later.
                if (liveChannel != null) {
                    joinGroup(liveChannel.getChatRoomId());
                }
            }
        });
    }

    protected void sendMessage(final IMChatContent content) {
        // Messages are dropped silently outside the chat room. The content's nickname is
        // overwritten with the account's before it is serialized to JSON and sent as the data of
        // one custom element.
        if(inChatRoom) {
            final TIMMessage message = new TIMMessage();

            content.setNickName(chatAccount.getNickName());
            String msg = gson.toJson(content);
            TIMCustomElem e = new TIMCustomElem();
            e.setData(msg.getBytes());
            e.setDesc("text");
            final IMChatContent imChatContent = content;
            // A nonzero return from addElement ends the send without calling any hook.
            if (message.addElement(e) != 0) {
                L.d(TAG + "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                    L.d(TAG + "send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(Object arg) {
                    onSent((TIMMessage) arg);
                }

                public void onSent(TIMMessage arg) {
                    L.e(TAG + "发送消息成功");
                    // After a successful send only type 0 content is added to the local chat list;
                    // other types are sent but not shown, and send failures are only logged.
                    switch (imChatContent.getType()) {
                        case 0:
                            showMessage(imChatContent);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Does nothing outside the chat room; joinGroup calls it right after entering.
     */
    protected void registerMessageListener() {
        if(inChatRoom) {
            TIMManager.getInstance().addMessageListener(this);
        }
    }

    private void handleMessages(List<TIMMessage> list) {
        for (int i = 0; i < list.size(); i++) {
            // Only messages with exactly one element are read, so the inner loop runs once per
            // accepted message.
            if (list.get(i).getElementCount() == 1)
                for (int x = 0; x < list.get(i).getElementCount(); x++) {
                    TIMElem elem = list.get(i).getElement(x);
                    //消息元素
                    if (elem instanceof TIMCustomElem) {
                        TIMCustomElem customElem = (TIMCustomElem) elem;
                        // Decoded with the platform default charset, the same one getBytes uses in
                        // sendMessage.
                        String msg = new String(customElem.getData());
                        IMChatContent chatContent;
                        try {
                            chatContent = gson.fromJson(msg, IMChatContent.class);
                        } catch (JsonSyntaxException ex) {
                            chatContent = null;
                        }
                        // Data that is not such JSON is skipped. Type 0 adds a chat line, 1 updates
                        // the counts when it carries them, 2 only sets liveStopped, and 3 calls
                        // onLiveEnded. Other types are ignored.
                        if (chatContent == null) {
                            continue;
                        }
                        switch (chatContent.getType()) {
                            case 0:
                                showMessage(chatContent);
                                break;
                            case 1:
                                if (chatContent.getLiveCountInfo() != null)
                                    updateUserCount(chatContent.getLiveCountInfo().getOnlineUsers(), chatContent.getLiveCountInfo().getMaxOnlineUsers());
                                break;
                            case 2:
                                liveStopped = true;
                                break;
                            case 3:
                                onLiveEnded();
                                break;
                            default:
                                break;
                        }
                    }
                }
        }
    }

    private void showMessage(IMChatContent chatContent) {
        if (chatContent != null) {
            chatAdapter.addMessage(chatContent);
        }
    }

    private void joinGroup(final String groupId) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "加入直播群", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                onChatError();
            }

            @Override
            public void onSuccess() {
                L.d(TAG + "加入直播聊天室成功");
                inChatRoom = true;

                chatContent = new IMChatContent();
                gson = new Gson();

                initConversation(groupId);
                registerMessageListener();
            }
        });
    }

    private void initConversation(String groupId) {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    private void quitGroup(final String groupId) {
        // The listener is removed before the quit request, so messages stop being handled even if
        // quitting fails; quit errors are ignored.
        TIMManager.getInstance().removeMessageListener(this);
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                L.d(TAG + "退出直播聊天室成功");
                inChatRoom = false;
            }
        });
    }

    /**
     * Both helpers toggle the keyboard rather than force a state, so each assumes the keyboard is
     * currently in the opposite state.
     */
    protected void hideKeyboard() {
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showKeyboard() {
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitGroup is attempted whenever liveChannel is set, even if the join never succeeded.
        if (liveChannel != null) {
            quitGroup(liveChannel.getChatRoomId());
        }
        // The flag prevents removing a listener that was never added, while contentLayout would
        // still be null.
        if (layoutListenerAdded) {
            contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    /**
     * Called on a failure in the account, login or join steps.
     */
    abstract void onChatError();

    abstract void onLiveReady();

    protected abstract void onLiveEnded();

    /**
     * Receives the online and maximum online counts from the HTTP response or from a type 1
     * message.
     */
    protected abstract void updateUserCount(int onLineCount, int maxOnline);

    /**
     * Empty defaults; subclasses override them to react to the layout listener's keyboard
     * estimate.
     */
    protected void onKeyboardHidden() {

    }

    protected void onKeyboardHeightChanged(int height) {

    }

    /**
     * Call after the layout containing fl_parent has been set; repeated calls add the listener
     * only once.
     */
    protected void registerLayoutListener() {
        if (layoutListenerAdded) {
            return;
        }
        contentLayout = (ViewGroup) findViewById(R.id.fl_parent);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutListenerAdded = true;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        handleMessages(list);
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void scrollToPosition(int position) {

    }

}
