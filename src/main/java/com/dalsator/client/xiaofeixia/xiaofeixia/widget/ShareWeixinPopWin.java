/*
 * Shows a full-width popup of share and post actions for TopicDetailActivity, with its views and
 * clicks wired by ButterKnife in initView. Entry visibility is set in layers: initView applies the
 * shareMode layout, then the post's shareable flag and collected state adjust it. Clicks go to
 * onClick. For most actions it checks login on the activity, then posts an EventBus event, sends a
 * server request through the api classes, or uses the clipboard or a browser chooser. Server
 * replies are parsed with Gson and reported as toasts on the activity, and collect results are
 * also handed back through activity.setCollected.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.AddPostShareCount;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.CollectPost;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ReportPost;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.MarkBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.ToggleBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * Bottom popup for a post with WeChat friend and moments sharing, copy link, collect, open in
 * browser and report. shareMode 1 hides the sticky entry; mode 2 (no post) also hides collect, copy
 * link, open and report.
 */
public class ShareWeixinPopWin extends PopupWindow implements View.OnClickListener {

    private View rootView;
    @Bind(R.id.ll_weixin_friend)
    LinearLayout llWeixinFriend;
    @Bind(R.id.ll_weixin_friends)
    LinearLayout llWeixinFriends;
    @Bind(R.id.ll_copy_link)
    LinearLayout llCopyLink;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.img_shareopenoruncollect)
    ImageView imgShareopenoruncollect;
    @Bind(R.id.tv_shareopenoruncollect)
    TextView tvShareopenoruncollect;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.ll_inform)
    LinearLayout llInform;
    @Bind(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @Bind(R.id.rl_share_devide)
    RelativeLayout rlShareDevide;
    @Bind(R.id.ll_share_common)
    LinearLayout llShareCommon;
    @Bind(R.id.ll_sticky)
    LinearLayout llSticky;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    private Context context;
    /**
     * Link used by the copy-link and open-in-browser entries.
     */
    private String shareUrl;

    /**
     * Used for login checks, toasts, starting activities and reporting collect results. It is null
     * when the popup is built with the Context constructor.
     */
    private TopicDetailActivity activity;
    /**
     * Read by initView for the layout. In onClick, mode 2 turns WeChat taps into ToggleBean events
     * instead of the login and share flow.
     */
    private int shareMode;
    /**
     * Supplies the post id and the shareable and collectedByUser flags. The first constructor
     * dereferences it, so that constructor needs a non-null post.
     */
    private JianghuPostListInfo postInfo;

    /**
     * 分享，复制链接等功能
     */
    public ShareWeixinPopWin(TopicDetailActivity activity, boolean isWeixinInstall, String shareUrl, JianghuPostListInfo postInfo, int shareMode) {
        super(activity);
        this.activity = activity;
        this.postInfo = postInfo;
        this.shareUrl = shareUrl;
        this.shareMode = shareMode;
        // Must run before the visibility changes below, because ButterKnife fills the view fields
        // there.
        initView(activity);
        // Only the friend entry depends on WeChat being installed. The moments entry keeps its
        // mode-based visibility.
        if (isWeixinInstall) {
            llWeixinFriend.setVisibility(View.VISIBLE);
        } else {
            llWeixinFriend.setVisibility(View.GONE);
        }
        // A shareable value of 0 hides the common share row and the divider, whatever shareMode
        // set.
        if (Integer.valueOf(postInfo.getShareable()) != null && postInfo.getShareable() == 0) {
            llShareCommon.setVisibility(View.GONE);
            rlShareDevide.setVisibility(View.GONE);
        }
        // collectedByUser 1 offers un-collecting and 0 offers collecting. Any other value keeps
        // the layout's label and icon.
        if (postInfo.getCollectedByUser() == 1) {
            tvCollect.setText("取消收藏");
            ivCollect.setBackgroundResource(R.mipmap.uncollect);
        } else if (postInfo.getCollectedByUser() == 0) {
            tvCollect.setText("加入收藏");
            ivCollect.setBackgroundResource(R.mipmap.sharecollect);
        }
    }

    /**
     * activity, postInfo and shareUrl stay null here. Under shareMode 2, initView hides every
     * entry that reads them except the two WeChat ones, whose mode 2 path only posts a ToggleBean.
     */
    public ShareWeixinPopWin(Context context, int shareMode) {
        super(context);
        this.shareMode = shareMode;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pop_share_weixin, null);
        // Runs ShareWeixinPopWin$$ViewBinder, which fills the fields and routes the seven
        // clickable entries to onClick. It must precede the mode checks below, which use those
        // fields.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // mode 1 hides the sticky entry, mode 2 also hides collect, copy link, open and report
        if (shareMode == 1) {
            rlShareDevide.setVisibility(View.GONE);
            llSticky.setVisibility(View.GONE);
        } else if (shareMode == 2) {
            llCollect.setVisibility(View.GONE);
            llCopyLink.setVisibility(View.GONE);
            llOpen.setVisibility(View.GONE);
            llInform.setVisibility(View.GONE);
            rlShareDevide.setVisibility(View.GONE);
            llSticky.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_weixin_friend, R.id.ll_weixin_friends, R.id.ll_copy_link, R.id.ll_collect, R.id.ll_open,
            R.id.ll_inform, R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin_friend:// 微信
                // Mode 2 posts ToggleBean(0) on the default EventBus and closes, with no login or
                // post checks.
                if (shareMode == 2) {
                    EventBus.getDefault().post(new ToggleBean(0));
                    dismiss();
                } else {
                    // When login is needed, the break skips dismiss, so the popup stays open while
                    // login starts.
                    if (activity.needsLogin()) {
                        activity.startLogin();
                        break;
                    } else {
                        // Only shareable 1 posts MarkBean(0) and sends AddPostShareCount for the
                        // post id. Any other value shows the not-shareable toast.
                        if (postInfo.getShareable() == 1) {
                            EventBus.getDefault().post(new MarkBean(0));
                            addShareCount(String.valueOf(postInfo.getPostId()));
                        } else {
                            Toast.makeText(activity, "该帖子不可分享哦~", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.ll_weixin_friends: // 朋友圈
                // Same flow as the friend entry with index 1: ToggleBean(1) in mode 2, MarkBean(1)
                // otherwise.
                if (shareMode == 2) {
                    EventBus.getDefault().post(new ToggleBean(1));
                    dismiss();
                } else {
                    if (activity.needsLogin()) {
                        activity.startLogin();
                        break;
                    } else {
                        if (postInfo.getShareable() == 1) {
                            EventBus.getDefault().post(new MarkBean(1));
                            addShareCount(String.valueOf(postInfo.getPostId()));
                        } else {
                            Toast.makeText(activity, "该帖子不可分享哦~", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.ll_copy_link: // 复制链接
                // Needs no login. The clip carries shareUrl as plain text under a fixed label.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("xfx", shareUrl);
                cm.setPrimaryClip(clip);
                Toast.makeText(activity, "链接成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.ll_collect: //收藏
                if (activity.needsLogin()) {
                    activity.startLogin();
                    break;
                } else {
                    // Sends the opposite of the current state: collectedByUser 0 sends flag "1"
                    // and 1 sends "0". Other values send no request.
                    if (postInfo.getCollectedByUser() == 0) {
                        setCollected(String.valueOf(postInfo.getPostId()), "1");
                    }
                    if (postInfo.getCollectedByUser() == 1) {
                        setCollected(String.valueOf(postInfo.getPostId()), "0");
                    }
                }
                // Dismisses right away. The result arrives later as a toast and a call to
                // activity.setCollected.
                dismiss();
                break;

            case R.id.ll_open: // 浏览器打开
                // Wraps an ACTION_VIEW intent for shareUrl in a chooser, so the user picks the app
                // each time.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(shareUrl));
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                dismiss();
                break;
            case R.id.ll_inform: // 举报
                if (activity.needsLogin()) {
                    activity.startLogin();
                    break;
                } else {
                    // Only errorCode 10000 counts as a successful report. The popup is already
                    // dismissed by then, so the toasts use the activity as context.
                    new ReportPost(String.valueOf(postInfo.getPostId()), new StringCallback() {
                        @Override
                        public void onFailure(Request request, Exception e) {
                            Toast.makeText(activity, "举报失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            // A response that is not valid JSON for AddPostShareEntity makes Gson
                            // throw inside this callback.
                            AddPostShareEntity mAddPostShareEntity = new Gson().fromJson(response, AddPostShareEntity.class);
                            if (mAddPostShareEntity.getErrorCode() == 10000) {
                                Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "举报失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * 分享
     */
    private void addShareCount(String postId) {
        // Sends the post id to AddPostShareCount. Only a request failure is shown to the user, as
        // a toast.
        new AddPostShareCount(postId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                AddPostShareEntity mAddPostShareEntity = new Gson().fromJson(response, AddPostShareEntity.class);
                mAddPostShareEntity.getErrorCode();
            }
        });
    }

    /**
     * 收藏
     */
    private void setCollected(String postId, final String collectFlag) {
        // collectFlag "1" collects and "0" uncollects. On errorCode 10000 the activity gets the
        // matching int; for example, flag "1" leads to activity.setCollected(1) and the success
        // toast.
        new CollectPost(postId, collectFlag, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                AddPostShareEntity mAddPostShareEntity = new Gson().fromJson(response, AddPostShareEntity.class);
                if (mAddPostShareEntity.getErrorCode() == 10000) {
                    if (collectFlag.equals("0")) {
                        activity.setCollected(0);
                        Toast.makeText(activity, "取消收藏", Toast.LENGTH_SHORT).show();
                    }
                    if (collectFlag.equals("1")) {
                        activity.setCollected(1);
                        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
