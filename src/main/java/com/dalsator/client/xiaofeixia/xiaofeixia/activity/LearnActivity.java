/*
 * Hosts a tabbed screen with three fixed tab titles, plus a title bar with back, live, message and
 * customer-service entries. onCreate binds the views, registers with EventBus and with a broadcast
 * receiver, then builds one LearnContentFragment per tab title and links the ViewPager to the
 * TabLayout. On every resume, a LiveRoomPresenter reloads the live list and the message count; the
 * ChannelView methods here toggle the live and new-message views. The message entry opens login
 * unless a token is stored and the current time is still before the stored timestamp. The
 * customer-service entry clears a stored flag and opens a web page in OtherActivity.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.NameBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.TotalBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.LearnContentFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.LiveRoomPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ChannelContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceListener;
import com.dalsator.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceReceiver;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.GetMessageCenterPath;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements ChannelView so the presenter can change the title-bar views, and
 * CustomerServiceListener so the receiver can ask for the customer-service label to be checked
 * again.
 */
public class LearnActivity extends BaseActivity implements View.OnClickListener,
        ChannelContract.ChannelView, CustomerServiceListener, ActivityType {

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
    @Bind(R.id.tv_addcontact)
    TextView tvAddcontact;
    @Bind(R.id.tv_newmessage)
    TextView tvNewmessage;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.iv_customerservice)
    ImageView ivCustomerservice;
    @Bind(R.id.tv_customerservice)
    TextView tvCustomerservice;
    @Bind(R.id.ll_customerservice)
    LinearLayout llCustomerservice;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tl_learn)
    TabLayout tlLearn;
    @Bind(R.id.vp_learn)
    ViewPager vpLearn;
    @Bind(R.id.ll_learn)
    LinearLayout llLearn;

    /**
     * Milliseconds from the stored timestamp to now. The value is negative while the current time
     * is still before that timestamp, and the ll_right check treats only that case as a valid
     * session.
     */
    private Long timeOffset;
    private boolean needRefresh;
    /**
     * fragments and tabTitles are created in initViews and kept index-aligned: setupViewPager adds
     * fragment i for title i.
     */
    private List<Fragment> fragments;

    private List<String> tabTitles;
    private LearnVpAdapter vpAdapter;

    /**
     * refreshTabs adds these titles in this order, so a TotalBean index of 0, 1 or 2 selects them
     * in turn.
     */
    private String firstTabName = "活动";
    private String secondTabName = "培训";
    private String thirdTabName = "问答";

    private LiveRoomPresenter liveChannelPresenter;
    /**
     * Registered in onCreate and unregistered in onDestroy. These calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private CustomerServiceReceiver customerServiceReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        ButterKnife.bind(this);
        // Registering makes the onEventMainThread methods below receive posted OffsetBean,
        // NameBean and TotalBean events on the main thread.
        EventBus.getDefault().register(this);
        // A customer-service push (PushReceiver type 3) shows the entry at once.
        customerServiceReceiver = new CustomerServiceReceiver();
        customerServiceReceiver.setListener(this);
        registerReceiver(customerServiceReceiver, new IntentFilter("customerServiceAction"));
        initViews();
        // initViews must run first, because refreshTabs adds to the lists that initViews creates.
        refreshTabs();
    }


    private void initViews() {
        //先初始化标题
        tvTitleName.setText(R.string.jianghu_title_name);
        tvTitleName.getPaint().setFakeBoldText(true);
        tvRight.setVisibility(View.INVISIBLE);
        tvLiveinmiji.setText("直播");
        //初始化一些列表
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Created here so it already exists when onResume and the live click first use it.
        liveChannelPresenter = new LiveRoomPresenter(this,context);

    }


    /**
     * 刷新tabs
     */
    private void refreshTabs() {

        //清空数据源
        if (fragments != null) {
            fragments.clear();
        }
        if (tabTitles != null) {
            tabTitles.clear();
        }
        // For example, a stored timestamp of 1,000,000 and a current time of 999,000 give -1,000.
        // With no stored value, the default of 0 makes the offset equal to the current time, which
        // is positive.
        timeOffset = Calendar.getInstance().getTimeInMillis()
                - Spf.getAsLong(SpfKey.timestamp, 0L);
        //动态显示按钮
        tvRight.setVisibility(View.VISIBLE);
        ivIconshare.setVisibility(View.VISIBLE);
        ivCustomerservice.setVisibility(View.VISIBLE);

        tabTitles.add(firstTabName);
        tabTitles.add(secondTabName);
        tabTitles.add(thirdTabName);
        //更新vpAdapter展示
        if (vpAdapter != null) {
            // Null on the first call. On later calls, the old adapter is told that the lists
            // changed before setupViewPager replaces it.
            vpAdapter.notifyDataSetChanged();
        }
        setupViewPager();
    }


    /**
     * Appends to fragments, so it relies on refreshTabs clearing the list first; without that,
     * each title would get a second fragment.
     */
    private void setupViewPager() {
        for (int i = 0, j = tabTitles.size(); i < j; i++) {
            LearnContentFragment contentFragment =
                    LearnContentFragment.newInstance(tabTitles.get(i));
            fragments.add(contentFragment);
        }
        vpAdapter = new LearnVpAdapter(getSupportFragmentManager(), context, fragments, tabTitles);
        vpLearn.setAdapter(vpAdapter);
        // With three titles the limit is 2, so all three pages stay created while the user swipes.
        vpLearn.setOffscreenPageLimit(tabTitles.size() - 1);
        tlLearn.setupWithViewPager(vpLearn);
    }


    @OnClick({R.id.ll_left, R.id.tv_liveinmiji, R.id.ll_right, R.id.ll_customerservice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_liveinmiji:
                Intent toChannelIntent = new Intent(context, LiveChannelActivity.class);
                // The cast needs the presenter's list to be Serializable at runtime, or it throws
                // ClassCastException. LiveChannelActivity reads the list back under the same
                // "livelist" key.
                toChannelIntent.putExtra("livelist", (Serializable) liveChannelPresenter.getLiveList());
                startActivity(toChannelIntent);
                break;
            case R.id.ll_right:
                //判断是否登录,如果未登录
                timeOffset = Calendar.getInstance().getTimeInMillis()
                        - Spf.getAsLong(SpfKey.timestamp, 0L);
                // Login opens when no token is stored or when the offset is zero or more. Only a
                // stored token together with a negative offset reaches the message center.
                if (Spf.getAsString(SpfKey.token, "").equals("")
                        || timeOffset >= 0) {
                    //当偏移量大于0的时候,表示token过期了
                    //token失效
                    openLogin();
                } else {
                    openMessageCenter();
                }
                break;
            case R.id.ll_customerservice:
                //ll_customerservice是上级布局 对应的就要把这个标志位改为false
                Spf.put(SpfKey.hasCustomerService, "false");
                tvCustomerservice.setVisibility(View.GONE);
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("help",
                        new BankEntity(LoadResources.getWebLoadUrl("#/jump-kefu-transfer"), "", null, ""));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 0 hides the live entry and 1 shows it; any other value leaves it unchanged.
     */
    @Override
    public void setLiveVisible(int i) {
        switch (i) {
            case 0:
                tvLiveinmiji.setVisibility(View.GONE);
                break;
            case 1:
                tvLiveinmiji.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same 0/1 convention as setLiveVisible, applied to the new-message view.
     */
    @Override
    public void setNewMessageVisible(int i) {
        switch (i) {
            case 0:
                tvNewmessage.setVisibility(View.GONE);
                break;
            case 1:
                tvNewmessage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setNewMessageText(String title) {
        tvNewmessage.setText(title);
    }

    /**
     * Only ever shows the label. Hiding happens only in the customer-service click, so changing
     * the flag elsewhere does not hide a label that is already shown.
     */
    private void updateCustomerServiceVisibility() {
        // 客服标志位为true时显示客服入口
        if (Spf.getAsString(SpfKey.hasCustomerService, "").equals("true")) {
            tvCustomerservice.setVisibility(View.VISIBLE);
        }
    }

    //登录
    private void openLogin() {
        Intent i = new Intent(context, LoginActivity.class);
        startActivityForResult(i, 5001);
    }

    /**
     * 前往消息中心
     */
    private void openMessageCenter() {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("help",
                new BankEntity(GetMessageCenterPath.getInstance().getPath(), "消息中心",
                        true, "JHFM"));
        startActivity(intent);
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(OffsetBean offset) {
        // Only an offset of 3 sets needRefresh; other offsets are ignored.
        if (offset.getOffset() == 3) {
            needRefresh = true;
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(NameBean bean) {
        // The name "jianghu" opens the message center directly, without the token check done for
        // ll_right.
        if (bean.getName().equals("jianghu")) {
            openMessageCenter();
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(TotalBean total) {
        if (total != null) {
            selectTab(total.getTotal());
        }
    }

    /**
     * 选择tab
     * @param i tab的位置
     */
    private void selectTab(int i) {
        // Indices at or beyond the tab count (3 or more here) are ignored.
        if (tabTitles.size() <= i) return;
        vpLearn.setCurrentItem(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCustomerServiceVisibility();
        // Both loads run on every resume, not only the first, so returning from another screen
        // refreshes the count and the live list.
        liveChannelPresenter.loadMessageNumber();
        liveChannelPresenter.loadLiveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(customerServiceReceiver);
    }

    @Override
    public void onCustomerService() {
        updateCustomerServiceVisibility();
    }

    /**
     * After login, the customer-service label is shown whatever the stored flag says.
     */
    @Override
    public void onLoginSucceeded() {
        super.onLoginSucceeded();
        tvCustomerservice.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Besides finishing, moves the task to the background. With false, moveTaskToBack acts
        // only when this activity is the root of its task.
        moveTaskToBack(false);
    }
}
