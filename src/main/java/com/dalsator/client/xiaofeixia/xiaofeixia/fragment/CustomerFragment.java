/*
 * Shows the customer list page in a WebView under a native title bar, loading it lazily the first
 * time the fragment becomes visible. Each later visible call and each resume with a page loaded
 * pushes a "webviewReappear" event into the page. Those calls also make the presenter reload the
 * message count and let a stored flag show the customer-service label. Title-bar taps open a
 * contact picker, the message center or a service page. Refresh events of type 2 reload the list,
 * and BankEntity events tagged "KEHUFM" open a page in OtherActivity. customerListUrl stays
 * relative for as long as firstShow is true.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.ContactActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.LiveRoomPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ChannelContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.GetMessageCenterPath;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import de.greenrobot.event.EventBus;

/**
 * 客户页面的 Fragment .
 */

public class CustomerFragment extends BaseWebviewFragment implements ChannelContract.ChannelView,ActivityType {

    /**
     * getWebContainer casts this to LinearLayout, so the layout's root must be one.
     */
    private View rootView;
    /**
     * Set to true in initView and cleared by the first visible setUserVisibleHint with the WebView
     * bound.
     */
    private boolean firstShow;

    /*将控件和其视图绑定*/
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.tv_liveinmiji)
    TextView tvLiveinmiji;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.iv_barcancel)
    ImageView ivBarcancel;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_iconshare)
    ImageView ivIconshare;
    @Bind(R.id.tv_newmessage)
    TextView tvNewmessage;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.iv_customerservice)
    ImageView ivCustomerservice;
    @Bind(R.id.tv_customerservice)
    TextView tvCustomerservice;
    @Bind(R.id.ll_customerservice)
    LinearLayout llCustomerservice;

    private JavaScriptUtils jsUtils; // js与Android 互动交流的方式
    /**
     * Created in initView with this fragment as its view. onResume and setUserVisibleHint call
     * loadMessageNumber on it, and the ChannelView methods below update the message label.
     */
    private LiveRoomPresenter badgeController;

    /**
     * This holds a relative path until the first visible call rewrites it through LoadResources.
     * The type 2 refresh loads its full address.
     */
    public String customerListUrl = "v4/#/customer-list";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound here, before onViewCreated runs initView, which touches them straight
        // away.
        rootView = inflater.inflate(R.layout.fragment_miji, container, false);
        ButterKnife.bind(this, rootView);//绑定fragment
        // This is unregistered in onDestroyView(), so keep the two calls paired.
        EventBus.getDefault().register(this);//绑定该Fragment的事件处理

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();// 控件初始化
        initExtra();//额外的初始化
    }

    /**
     * Sets up the title bar, creates the presenter and the WebView and then raises firstShow; no
     * page loads here, because the first load waits for a visible setUserVisibleHint.
     */
    public void initView() {
        tvLiveinmiji.setVisibility(View.VISIBLE);//显示“一键添加”按钮
        tvLiveinmiji.setText("一键添加");

        llLeft.setVisibility(View.GONE);//标题左边设置为不可见

        tvTitleName.setText(R.string.miji_title_name);
        tvTitleName.getPaint().setFakeBoldText(true);
        tvRight.setVisibility(View.INVISIBLE);// 右边的文字设置为不可见,还占位置
        ivIconshare.setVisibility(View.VISIBLE);//显示标题右边的图标
        ivCustomerservice.setVisibility(View.VISIBLE);//显示客服图标

        badgeController = new LiveRoomPresenter(this, context);
        initWebView();
        //先将该标志位设置为true
        firstShow = true;
    }

    public void initExtra() {

    }

    /**
     * 可见时通知网页重新显示，并刷新消息和客服提示
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reappear event is sent and both badges refreshed only when the hint holds and a page is
        // already loaded.
        if (getUserVisibleHint() && mWebView.getUrl() != null) {
            mWebView.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
            L.d("kehuView可见onResume" + mWebView.getUrl());
            // onResume also runs when the user returns from another activity, where the visibility
            // hint does not change, so the badges are refreshed here too.
            badgeController.loadMessageNumber();

            refreshServiceBadge();

        }
    }

    /**
     * @param isVisibleToUser 如果该fragment可见则更改徽章
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips badge work when the hint arrives before the views are bound, which
        // happens with fragments held in a pager.
        if (isVisibleToUser && tvNewmessage != null) {
            badgeController.loadMessageNumber();
            refreshServiceBadge();
        }
        // This runs only once, with the views bound. Clearing firstShow keeps the resolved URL from
        // going through getSourcesUrl a second time.
        if (isVisibleToUser && firstShow && mWebView != null) {//在第一次显示的时候加载客户列表

            // For example, "v4/#/customer-list" is replaced by whatever getSourcesUrl returns for
            // it, and later type 2 refreshes reuse that result.
            customerListUrl = LoadResources.getSourcesUrl(customerListUrl);
            mWebView.loadUrl(customerListUrl);

            L.d("keZhanWebView第一次可见VisibleHint" + mWebView.getUrl());
            firstShow = false;
        }

        // This block runs after the first-load block, so any later visible call sends the same
        // event that onResume sends.
        if (isVisibleToUser && mWebView != null && mWebView.getUrl() != null) {

            mWebView.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");

            L.d("keZhanWebView可见VisibleHint" + mWebView.getUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the label only when the stored flag equals "true"; with any other value, or none
     * (default ""), the visibility stays as it is.
     */
    private void refreshServiceBadge() {

        if (Spf.getAsString(SpfKey.hasCustomerService,"").equals("true")) {
            tvCustomerservice.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Reloads whatever page the WebView currently holds, which may no longer be customerListUrl
     * after navigation inside the page.
     */
    @Override
    protected void reloadPage() {
        mWebView.reload();
    }


    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public LinearLayout getWebContainer() {
        return (LinearLayout) rootView;
    }

    /**
     * This is the same tag that onEventMainThread(BankEntity) checks.
     */
    @Override
    public String getLoadUrl() {
        return "KEHUFM";
    }

    @Override
    public void onDestroyView() { // 解绑ButterKnife框架，使用完成后清空ButterKnife注销eventBus
        // Unregistering after unbind stops events from arriving while the view fields are null.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 客户页面中三个控件的点击事件具体实现
     * 1.一键添加（选择联系人）
     * 2.消息中心
     * 3.客服
     */
    @OnClick({R.id.tv_liveinmiji, R.id.ll_right, R.id.ll_customerservice})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_liveinmiji:
                intent = new Intent(getActivity(), ContactActivity.class);
                intent.putExtra("selectmode", "more");
                // The picker is started on the activity, not the fragment, so the result with
                // REQUEST_CODE_CONTACT reaches the activity's onActivityResult.
                getActivity().startActivityForResult(intent, BaseActivity.REQUEST_CODE_CONTACT);

                break;
            case R.id.ll_right:
                intent = new Intent(getActivity(), OtherActivity.class);
                // The entity carries the path from GetMessageCenterPath, the message-center title
                // and a true flag, passed under "help" like the other OtherActivity launches here.
                intent.putExtra("help", new BankEntity(GetMessageCenterPath.getInstance().getPath(), "消息中心",
                        true, ""));
                startActivity(intent);
                break;
            case R.id.ll_customerservice:
                // Clearing the flag before leaving stops refreshServiceBadge from showing the
                // label again on return until the flag is set back to "true".
                Spf.put(SpfKey.hasCustomerService, "false");//有客服为假
                tvCustomerservice.setVisibility(View.GONE);//隐藏客服
                intent = new Intent(getActivity(), OtherActivity.class);
                intent.putExtra("help", new BankEntity(LoadResources.getWebLoadUrl("#/jump-kefu-transfer"), "", null, ""));
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void onEventMainThread(OffsetBean event) {
        // Only type 2 reloads the customer list; other types are ignored here. Before the first
        // show the URL is still relative, so it is resolved for this load.
        if (event.getOffset() == 2) {

            // For example, a type 2 event before the first show loads
            // getSourcesUrl("v4/#/customer-list") without storing it, so firstShow stays true and
            // the first visible call still resolves the relative path.
            mWebView.loadUrl(firstShow ? LoadResources.getSourcesUrl(customerListUrl) : customerListUrl);
        }
    }

    public void setLeftVisibility(int type) {
        // Type 0 hides and 1 shows the left title-bar area; any other value leaves it unchanged.
        switch (type) {
            case 0:
                llLeft.setVisibility(View.GONE);
                break;
            case 1:
                llLeft.setVisibility(View.VISIBLE);
                break;
        }

    }



    /**
     * 根据参数显示或隐藏“一键添加”按钮
     */
    @Override
    public void setLiveVisible(int type) {
        // Any type other than 0 or 1 leaves the button as it is.
        switch (type) {
            case 0:
                tvLiveinmiji.setVisibility(View.GONE);
                break;
            case 1:
                tvLiveinmiji.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setNewMessageVisible(int type) {
        // Here 0 hides and 1 shows the new-message label; other values change nothing.
        switch (type) {
            case 0:
                tvNewmessage.setVisibility(View.GONE);
                break;
            case 1:
                tvNewmessage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @param bankEntity Activity跳转的相关task
     */
    public void onEventMainThread(BankEntity bankEntity) {
        // Only the KEHUFM tag is handled, so BankEntity events meant for other tags, such as
        // BusinessFragment's BUSFM, open nothing here.
        if (bankEntity.getActivityType().equals("KEHUFM")) {

            Intent intent = new Intent(getActivity(), OtherActivity.class);
            intent.putExtra("help", bankEntity);
            startActivity(intent);

        }
    }

    @Override
    public void setNewMessageText(String msg) {
        // Only the text is set; whether the label shows is decided by setNewMessageVisible.
        tvNewmessage.setText(msg);
    }

    @Override
    public void afterCustomerServiceNotice() {
        super.afterCustomerServiceNotice();
        // The label is shown without reading or changing the stored hasCustomerService flag.
        tvCustomerservice.setVisibility(View.VISIBLE);

    }

}
