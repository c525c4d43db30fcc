/*
 * Shows the post list for one channel, picked by the channel string given to newInstance, with
 * banner, search and category headers above it. A presenter loads the data and calls back into the
 * view methods at the bottom of the class. onCreateView reads the channel, binds views, builds the
 * headers and then calls setupViews, which creates the presenter, adds the headers and calls
 * setupChannelAdapter. setupChannelAdapter picks the adapter and the type code, then starts a
 * refresh whose pull listener calls the presenter. EventBus events, received from attach to
 * detach, update the adapter in place or rebuild it.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InputTopicActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.SearchActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TrainTypeActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.CategroyGvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.PostListContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostWrapper;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.JianghuPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyOwnClickListener;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.Kanner;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.StationaryGridview;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

/*
资讯 活动 问答 培训中的fragment
 */

public class LearnContentFragment extends BaseFragment implements View.OnClickListener,PostListContract.PostListView{
    /**
     * Assigned only in setupChannelAdapter, and only when the channel is one of its four names.
     * The presenter callbacks and the event handlers all use it.
     */
    private LearnContentLvAdapter adapter;
    /**
     * Current time minus the stored timestamp, which defaults to 0. onButterKnifeClick opens the
     * editor only when this is negative. For example, with now 1000 and stored 5000 the value is
     * -4000, so the editor opens; with no stored value it is positive, so login opens.
     */
    private Long timeDiff;
    /**
     * Stays null unless a search tap in the 问答 channel sets it to "qa". It is passed to
     * SearchActivity as is.
     */
    private String channelCode;
    @Bind(R.id.btn_new)
    FloatingActionButton btnNew;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private Kanner bannerView;
    @Bind(R.id.fl_btn_new)
    FrameLayout flBtnNew;
    private LinearLayout bannerContainer;
    private LinearLayout categoryHeader;
    private StationaryGridview categoryGrid;
    private CategroyGvAdapter categoryAdapter;
    private RelativeLayout searchContainer;
    private LinearLayout searchHeader;
    private ListView listView;
    private TextView searchText;
    private String channel;//所属的栏目  值 如 资讯 什么的
    private JianghuPresenter presenter;

    /**
     * Stores the channel in the arguments under "channel", where onCreateView reads it back.
     */
    public static LearnContentFragment newInstance(String channel){
        LearnContentFragment fragment=new LearnContentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("channel",channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts until onDetach. A sticky registration also delivers the latest sticky
        // event of each handled type at once.
        EventBus.getDefault().registerSticky(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Must be read before setupViews, since setupChannelAdapter branches on it.
       channel=getArguments().getString("channel");//这里是所属 资讯 还是 活动 什么的的字符串
        View v=inflater.inflate(R.layout.fragment_jianghucontent,container,false);
        // Binding has to come first, because initHeaderViews takes listView from the bound
        // refreshView.
        ButterKnife.bind(this,v);
        initHeaderViews();
        setupViews();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    protected void initViews() {

    }

    private void initHeaderViews() {
        // The headers are inflated without a parent; setupViews attaches them to the list.
        bannerContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_kanner,null);
        bannerView= (Kanner) bannerContainer.findViewById(R.id.kanner);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width=windowManager.getDefaultDisplay().getWidth();
        // Keeps a 375:150 ratio using integer math. For example, 1080 px wide gives 1080*150/375 =
        // 432 px high.
        layoutParams.height=layoutParams.width*150/375;
        bannerView.setLayoutParams(layoutParams);

        categoryHeader= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_header_train_type,null);
        categoryGrid= (StationaryGridview) categoryHeader.findViewById(R.id.gv_categroy);

        searchHeader= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_lv_search_header,null);
        searchContainer= (RelativeLayout) searchHeader.findViewById(R.id.rl_container);
        searchText= (TextView) searchHeader.findViewById(R.id.tv_search);

        // The list is the pullable child of the refresh layout, so headers and adapter go on it
        // rather than on refreshView.
        listView= (ListView) refreshView.getPullableView();
        listView.setDividerHeight(0);
    }

    private void setupViews() {
        // The presenter gets this fragment as its view and calls the show/append/finish methods
        // below.
        presenter=new JianghuPresenter(this, context);

        // The order of these calls sets the order on screen: banner, then search bar, then
        // category grid.
        listView.addHeaderView(bannerContainer);
        listView.addHeaderView(searchHeader);
        listView.addHeaderView(categoryHeader);

        // All headers start hidden. setBannerVisible(1) shows the banner, showCategories shows the
        // category grid, and only the 问答 channel shows the search bar.
        bannerView.setVisibility(View.GONE);
        searchContainer.setVisibility(View.GONE);
        categoryHeader.setVisibility(View.GONE);

        channelCode = null;

        categoryAdapter=new CategroyGvAdapter(getActivity());
        categoryGrid.setAdapter(categoryAdapter);

        // Also sets the refresh listener and starts the first load, so the presenter must already
        // exist.
        setupChannelAdapter();
        searchContainer.setOnClickListener(this);
        bannerView.setMyOwnClickListener(new MyOwnClickListener() {
            @Override
            public void onClick(int position) {
                //最左面和最右面的是最后一张和第一张的重复，重复部分点击效果和第一张和最后一张重复
                int index=0;
                // With three banners, position 0 maps to index 2, position 4 maps to index 0, and
                // position 2 maps to index 1.
                if(position==0){
                    index=presenter.getBannerUrls().size()-1;
                }else{
                    if(position==presenter.getBannerUrls().size()+1){
                        index=0;
                    }else{
                        index=position-1;
                    }
                }
                // Type 2 opens the post by its id, and type 1 opens the URL in
                // OtherActivity. Null entries and other types do nothing.
                if(presenter.getBanners().get(index)!=null&&presenter.getBanners().get(index).getType()==2){
                    presenter.openPost(String.valueOf(presenter.getBanners().get(index).getData().getPostId()));
                }else if(presenter.getBanners().get(index)!=null&&presenter.getBanners().get(index).getType()==1){
                    Intent intent=new Intent(getActivity(), OtherActivity.class);
                    BankEntity bankEntity=new BankEntity();
                    bankEntity.setTitle(null);
                    bankEntity.setUrl(presenter.getBanners().get(index).getData().getUrl());
                    intent.putExtra("help", bankEntity);
                    startActivity(intent);
                }
            }
        });
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,TrainTypeActivity.class);
                // The chosen category is passed under the key "categroy", spelled as
                // TrainTypeActivity expects to read it.
                intent.putExtra("categroy", categoryAdapter.getCategory(position));
                startActivity(intent);
            }
        });
    }

    private void setupChannelAdapter() {
        // Recomputed on each rebuild, so the login check uses the timestamp as it stood at the
        // last setup.
        timeDiff = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Four separate checks map the display name to the type code sent to the presenter: 资讯 to
        // info, 活动 to event, 问答 to qa, 培训 to training.
        if (channel.equals("资讯")) {
            adapter=new LearnContentLvAdapter(getActivity(),"资讯",dm.widthPixels);
            listView.setAdapter(adapter);
            setRefreshListener("info");
         }
        if (channel.equals("活动")) {
             adapter=new LearnContentLvAdapter(getActivity(),"活动",dm.widthPixels);
             listView.setAdapter(adapter);
             setRefreshListener("event");
        }
         if (channel.equals("问答")) {
             adapter=new LearnContentLvAdapter(getActivity(),"问答",dm.widthPixels);
             listView.setAdapter(adapter);
             // Only this channel shows the search bar and the frame holding the new-post button.
             searchContainer.setVisibility(View.VISIBLE);
             flBtnNew.setVisibility(View.VISIBLE);
             setRefreshListener("qa");
         }
        if (channel.equals("培训")) {
            adapter=new LearnContentLvAdapter(getActivity(),"培训",dm.widthPixels);
            listView.setAdapter(adapter);
            setRefreshListener("training");
        }
        // Asks the layout to refresh at once, so the first page loads without the user pulling.
        refreshView.autoRefresh();

        // Each rebuild makes a new adapter, so the listener is set again. A tap opens the post at
        // that list position.
        adapter.setClickListener(new Click() {
            @Override
            public void onClick(int i) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("postdetail", adapter.getPost(i));
                startActivity(intent);


            }
        });

    }

    /**
     * The type code is captured in the listener. A rebuild replaces the listener with one holding
     * the current channel's code.
     */
    private void setRefreshListener(final String type) {
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshLayout) {
                // The first callback restarts at offset "0" and also reloads the banners and
                // categories.
                presenter.loadPosts(type, "0", true, refreshLayout);
                presenter.loadBanners(type);
                presenter.loadCategories(type);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshLayout) {
                // The offset is the number of posts already loaded; with 20 loaded it requests
                // from "20". false marks this as a page to add on.
                presenter.loadPosts(type, String.valueOf(presenter.getPostCount()), false, refreshLayout);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so they must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the search container registers this listener, so other ids are ignored.
        if (v.getId() == R.id.rl_container) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            if (channel.equals("问答")) {
                // In other channels channelCode stays null, and SearchActivity receives a null
                // extra.
                channelCode = "qa";
            }
           intent.putExtra("channelCode", channelCode);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_new)
    public void onButterKnifeClick(View view){
        if(view.getId()==R.id.btn_new){
            // Both checks must hold: a non-empty stored token and a negative timeDiff. Otherwise
            // the user is sent to login.
            if (!Spf.getAsString(SpfKey.token, "").equals("") && timeDiff < 0) {
                openInputTopic();
            }else {
                openLogin();
            }

        }

    }

    private void openInputTopic() {
        Intent intent = new Intent(getActivity(), InputTopicActivity.class);
        if (channel.equals("问答")) {
            intent.putExtra("title", "提问");
        }
        startActivity(intent);
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Started through the activity with request code 5002, so the result reaches the
        // activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 5002);
    }

    /**
     * Favour, collect and reply events are handed to the adapter, which updates the matching post
     * in place.
     */
    public void onEventMainThread(PostCarrier postCarrier) {
        adapter.onFavourEvent(postCarrier);
    }

    public void onEventMainThread(PostHolder postHolder) {
        adapter.onCollectEvent(postHolder);
    }

    public void onEventMainThread(PostWrapper postWrapper) {
        adapter.onReplyEvent(postWrapper);
    }

    public void onEventMainThread(OffsetBean offsetBean) {
        // Only offset 5 rebuilds the adapter and reloads; other offsets are ignored.
        if (offsetBean.getOffset() == 5) {
            setupChannelAdapter();
        }
    }

    public void onEventMainThread(PairIntBean pairIntBean) {
        // The second value of the pair is passed to the adapter as the post to remove.
        adapter.removePost(pairIntBean.getSecondValue());
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onAttach, so events stop reaching a detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPostDetail(JianghuPostListInfo post) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Uses the same "postdetail" extra key as a list item tap.
        intent.putExtra("postdetail", post);
        startActivity(intent);

    }

    @Override
    public void showPosts(List<JianghuPostListInfo> posts) {
        // Replaces the whole list. appendPosts below adds to the end instead.
        adapter.replaceItems(posts);
    }

    @Override
    public void appendPosts(List<JianghuPostListInfo> posts) {
        adapter.appendItems(posts);
    }

    @Override
    public void finishRefresh() {
        // Ends the loading state through the base class's hideLoading.
        hideLoading();
    }

    @Override
    public void setBannerVisible(int visible) {
        // Values other than 0 and 1 leave the banner as it is.
        switch (visible){
            case 0:
                bannerView.setVisibility(View.GONE);
                break;
            case 1:
                bannerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showBanners(List<String> urls) {
        bannerView.setImagesUrl(urls);
    }

    @Override
    public void showCategories(List<CategoryList> categories,int columeNum) {
        // Nothing in this class hides the category header again once it has been shown.
        categoryHeader.setVisibility(View.VISIBLE);
        categoryAdapter.replaceItems(categories);
        // The column count comes from the presenter along with the categories.
        categoryGrid.setNumColumns(columeNum);
    }
}
