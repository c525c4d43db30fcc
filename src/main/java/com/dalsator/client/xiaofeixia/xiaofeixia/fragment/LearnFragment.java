/*
 * Shows a tabbed screen of three content pages under a title bar with message, live and customer
 * service badges, and reacts to EventBus events. onCreateView binds the views and registers for
 * events. onViewCreated then runs initViews, which creates the lists and the presenter, and then
 * refreshTabs, which fills the titles and builds a fresh pager adapter; initViews must come first.
 * On resume and whenever it becomes visible, the fragment asks the presenter for the message count
 * and the live list. Events can switch tabs, mark the tabs for a rebuild, or open OtherActivity
 * screens.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LiveChannelActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.NameBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.TotalBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.LiveChannelPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.LiveContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.GetMessageCenterPath;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Tab host with three content pages and title bar badges; its getLoadUrl value "JHFM" marks
 * the BankEntity events meant for it.
 */
public class LearnFragment extends BaseWebviewFragment
    implements View.OnClickListener, LiveContract.LiveView, ActivityType {

  View rootView;
  @Bind(R.id.btn_left) Button btnLeft;
  @Bind(R.id.ll_left) LinearLayout llLeft;
  @Bind(R.id.iv_barcancel) ImageView ivBarcancel;
  @Bind(R.id.ll_cancel) LinearLayout llCancel;
  @Bind(R.id.tv_title_name) TextView tvTitleName;
  @Bind(R.id.tv_right) TextView tvRight;
  @Bind(R.id.iv_iconshare) ImageView ivIconshare;
  @Bind(R.id.ll_right) LinearLayout llRight;
  @Bind(R.id.rl_title_bar) RelativeLayout rlTitleBar;
  @Bind(R.id.tl_jianghu) TabLayout tlJianghu;
  @Bind(R.id.vp_jianghu) ViewPager vpJianghu;
  @Bind(R.id.ll_jianghu) LinearLayout llJianghu;
  @Bind(R.id.tv_newmessage) TextView tvNewmessage;
  @Bind(R.id.tv_liveinmiji) TextView tvLiveinmiji;
  @Bind(R.id.tv_addcontact) TextView tvAddcontact;
  @Bind(R.id.iv_customerservice) ImageView ivCustomerservice;
  @Bind(R.id.tv_customerservice) TextView tvCustomerservice;
  @Bind(R.id.ll_customerservice) LinearLayout llCustomerservice;

  /**
   * Created in initViews, and used from onResume, setUserVisibleHint and the live label click.
   */
  private LiveChannelPresenter dataManager;

  private LearnVpAdapter pagerAdapter;
  /**
   * These are parallel lists: the fragment at index i is built from the title at index i. Both are
   * handed to the adapter and rebuilt by refreshTabs.
   */
  private List<Fragment> pageFragments;
  private List<String> pageTitles;

  /**
   * refreshTabs adds these in this order, so they become tabs 0, 1 and 2, the indices a TotalBean
   * event selects.
   */
  private String activityTitle = "活动";
  private String trainingTitle = "培训";
  private String qaTitle = "问答";
  /**
   * Set by an OffsetBean with offset 3, and cleared once setUserVisibleHint has rebuilt the tabs.
   */
  private boolean needRefresh;

  /**
   * Milliseconds from the stored timestamp to now. The value is negative while that timestamp is
   * still ahead of the clock.
   */
  private Long timeDiff;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_jianghu_new, container, false);
    ButterKnife.bind(this, rootView);
    EventBus.getDefault().register(this);
    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    refreshTabs();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Must run before refreshTabs, because it creates the two lists refreshTabs adds to and the
   * presenter the other callbacks use.
   */
  protected void initViews() {
    llLeft.setVisibility(View.GONE);
    tvTitleName.setText(R.string.jianghu_title_name);
    tvTitleName.getPaint().setFakeBoldText(true);
    tvRight.setVisibility(View.INVISIBLE);
    tvLiveinmiji.setText("直播");

    pageFragments = new ArrayList<>();
    pageTitles = new ArrayList<>();

    dataManager = new LiveChannelPresenter(this, context);

  }

  public void refreshTabs() {
    // Clearing first keeps repeated refreshes from stacking; without it, a second call would leave
    // six titles and six fragments.
    if (pageFragments != null) pageFragments.clear();
    if (pageTitles != null) pageTitles.clear();

    timeDiff = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
    tvRight.setVisibility(View.VISIBLE);
    ivIconshare.setVisibility(View.VISIBLE);
    ivCustomerservice.setVisibility(View.VISIBLE);
    pageTitles.add(activityTitle);
    pageTitles.add(trainingTitle);
    pageTitles.add(qaTitle);
    // The old adapter is told its data changed before setupViewPager replaces it with a new one
    // over the refilled lists.
    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    setupViewPager();

  }

  private void setupViewPager() {
    int size = pageTitles.size();
    // With three titles, this creates three content fragments, each built from its title.
    for (int i = 0; i < size; i++) {
      pageFragments.add(LearnContentFragment.newInstance(pageTitles.get(i)));
    }
    pagerAdapter = new LearnVpAdapter(getChildFragmentManager(), getActivity(), pageFragments, pageTitles);
    vpJianghu.setAdapter(pagerAdapter);
    // The limit is the size minus one, so with three pages it is 2, and every page stays alive
    // whichever one is shown.
    vpJianghu.setOffscreenPageLimit(pageTitles.size() - 1);
    tlJianghu.setupWithViewPager(vpJianghu);

  }

  /**
   * As in the next two setters, 0 hides and 1 shows; any other value leaves the view as it was.
   */
  @Override public void setLeftVisible(int type) {
    switch (type) {
      case 0:
        llLeft.setVisibility(View.GONE);
        break;
      case 1:
        llLeft.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override public void setLiveVisible(int type) {
    switch (type) {
      case 0:
        tvLiveinmiji.setVisibility(View.GONE);
        break;
      case 1:
        tvLiveinmiji.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override public void setNewMessageVisible(int type) {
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
   * The count arrives as text ready to show and is set unchanged.
   */
  @Override public void setNewMessageText(String messageCount) {
    tvNewmessage.setText(messageCount);
  }

  /**
   * Refreshes both presenter loads and the customer service label each time the fragment resumes,
   * in addition to the refresh in setUserVisibleHint.
   */
  @Override public void onResume() {
    super.onResume();
    updateCustomerService();
    dataManager.loadMessageNumber();
    dataManager.loadLiveList();
  }

  @Override protected void reloadPage() {

  }

  @Override public WebView getWebView() {
    return null;
  }

  @Override public LinearLayout getWebContainer() {
    // No WebView, so no container either.
    return null;
  }

  @Override public String getLoadUrl() {
    return "JHFM";
  }

  @Override public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // A non-null tvNewmessage shows the views are bound; before that, the loads and the label
    // update are skipped.
    if (visible && tvNewmessage != null) {
      dataManager.loadMessageNumber();
      dataManager.loadLiveList();
      updateCustomerService();
    }
    if (visible && needRefresh) {
      // needRefresh is cleared only after the rebuild, so a refresh requested while hidden waits
      // until the next visible hint.
      refreshTabs();
      L.d("isloginStateChanged is = " + needRefresh);
      needRefresh = false;
    }
  }

  private void updateCustomerService() {
    // Only the exact string "true" shows the label. The default "" or a stored "false" leaves its
    // visibility unchanged; hiding happens in onClick.
    String hasCustomerService = Spf.getAsString(SpfKey.hasCustomerService, "");
    if (hasCustomerService.equals("true")) {
      tvCustomerservice.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }

  private void goToLogin() {
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    // Started on the host activity, so the result goes to the activity's onActivityResult rather
    // than to this fragment's.
    getActivity().startActivityForResult(intent, 5001);
  }

  private void openMessageCenter() {
    Intent intent = new Intent(getActivity(), OtherActivity.class);
    // Tagged "JHFM" like getLoadUrl, and passed under the same "help" extra the BankEntity handler
    // uses.
    BankEntity bankEntity =
        new BankEntity(GetMessageCenterPath.getInstance().getPath(), "消息中心", true, "JHFM");
    intent.putExtra("help", bankEntity);
    startActivity(intent);
  }

  public void onEventMainThread(OffsetBean event) {
    if (event.getOffset() == 3) {
      // Only marks the tabs stale; refreshTabs runs the next time setUserVisibleHint(true) is called.
      needRefresh = true;
    }
  }

  public void onEventMainThread(BankEntity event) {
    // Must match getLoadUrl, or the event is ignored here.
    if (event.getActivityType().equals("JHFM")) {
      Intent intent = new Intent(getActivity(), OtherActivity.class);
      intent.putExtra("help", event);
      startActivity(intent);
    }
  }

  public void onEventMainThread(NameBean event) {
    // Unlike the ll_right click, this opens the message center without checking the stored token
    // or timestamp.
    if (event.getName().equals("jianghu")) {
      openMessageCenter();
    }
  }

  public void onEventMainThread(TotalBean event) {
    if (event != null) {
      int index = event.getTotal();
      switchTab(index);
    }
  }

  /**
   * Only an upper bound is checked: with three titles, index 2 selects the last tab and an index
   * of 3 or more is ignored.
   */
  private void switchTab(int index) {
    if (pageTitles.size() > index) {
      vpJianghu.setCurrentItem(index);
    }

  }

  @OnClick({ R.id.tv_liveinmiji, R.id.ll_right, R.id.ll_customerservice }) @Override
  public void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.tv_liveinmiji:
        intent = new Intent(getActivity(), LiveChannelActivity.class);
        // The cast requires the presenter's list to implement Serializable, or it throws before
        // the activity starts.
        intent.putExtra("livelist", (Serializable) dataManager.getLiveList());
        startActivity(intent);
        break;
      case R.id.ll_right:
        // Example: a stored timestamp 60000 ms ahead gives timeDiff -60000 and, with a token,
        // opens the message center. The default of 0 gives a positive difference and goes to
        // login.
        timeDiff = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
        // logged in only while a token exists and the stored timestamp still lies in the future
        if (!Spf.getAsString(SpfKey.token, "").equals("") && timeDiff < 0L) {
          openMessageCenter();
        } else {
          goToLogin();
        }
        break;
      case R.id.ll_customerservice:
        // Storing "false" keeps updateCustomerService from showing the label again on the next
        // resume or visible hint.
        Spf.put(SpfKey.hasCustomerService, "false");
        tvCustomerservice.setVisibility(View.GONE);
        intent = new Intent(getActivity(), OtherActivity.class);
        BankEntity bankEntity = new BankEntity("https://service.example/v4/#/jump-kefu-transfer", "", null, "");
        intent.putExtra("help", bankEntity);
        startActivity(intent);
        break;
    }
  }

  @Override public void afterCustomerServiceNotice() {
    super.afterCustomerServiceNotice();
    // Shown after the customer service notice whatever the stored hasCustomerService value is.
    tvCustomerservice.setVisibility(View.VISIBLE);
  }
}
