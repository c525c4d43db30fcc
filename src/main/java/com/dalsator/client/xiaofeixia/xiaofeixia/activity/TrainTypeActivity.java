/*
 * Shows the training posts of one category, passed in the launching Intent, with pull-to-refresh
 * and load-more. onCreate binds the views, registers on the EventBus and shows a loading
 * indicator, then initData reads the category, builds the adapter, makes the first load and
 * installs the pull listener. Every load goes through loadPosts, whose callback either replaces or
 * appends adapter items and keeps page equal to the number of posts loaded so far. That count is
 * the offset for the next load-more. EventBus events update or remove posts in the adapter until
 * onDestroy unregisters.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PostListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class TrainTypeActivity extends BaseActivity {

    /**
     * page counts the posts already listed rather than a page index; load-more sends it as the
     * tid.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Bind(R.id.ll_left)
    LinearLayout llLeft;

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    private LearnContentLvAdapter adapter;
    private CategoryList category;
    private ListView listView;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_type);
        ButterKnife.bind(this);
        // Must be matched by the unregister in onDestroy; in between, the onEventMainThread
        // methods below receive events.
        EventBus.getDefault().register(this);
        showLoading();
        initData();
    }

    private void initData() {
        // The launching Intent must carry a CategoryList under exactly this key; its name sets the
        // title and its id selects the posts.
        category = (CategoryList) getIntent().getSerializableExtra("categroy");
        tvTitleName.setText(category.getName());
        // The pullable view inside refresh_view must be a ListView for this cast to succeed.
        listView = (ListView) refreshView.getPullableView();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        adapter = new LearnContentLvAdapter(this, metric.widthPixels);

        // The first load passes no layout, so only hideLoading ends its loading state; it sends
        // the same tid "0" as a pull-to-refresh.
        loadPosts(category.getId() + "", "0", true, null);
        bindRefresh(category.getId() + "");
        listView.setAdapter(adapter);
        adapter.setClickListener(new Click() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(TrainTypeActivity.this, TopicDetailActivity.class);
                intent.putExtra("postdetail", adapter.getPost(position));
                startActivity(intent);
            }
        });

    }


    /**
     * refresh chooses replace versus append; view is the layout whose indicator must be finished,
     * or null for the first load. Both callbacks hide the loading indicator, and a failure also
     * shows a short toast.
     */
    private void loadPosts(String categoryId, String tid, final boolean refresh, final PullToRefreshLayout view) {
        new PostListRequest("training", tid, categoryId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                if (refresh) {
                    if (view != null) view.refreshFinish(PullToRefreshLayout.FAIL);
                } else if (view != null) {
                    view.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JianghuPostListEntity postEntity;
                try {
                    postEntity = new Gson().fromJson(response, JianghuPostListEntity.class);
                } catch (JsonParseException e) {
                    postEntity = null;
                }
                // An empty body or a reply that is not JSON fails the load like a network error.
                if (postEntity == null) {
                    onFailure(null, null);
                    return;
                }

                hideLoading();
                if (postEntity.getPostList() != null && postEntity.getPostList().size() > 0) {
                    if (refresh) {

                        adapter.replaceItems(postEntity.getPostList());
                        // Example: a refresh returning 20 posts sets page to 20; a load-more then
                        // sends "20", and 15 more posts raise page to 35.
                        setPage(0);
                        setPage(postEntity.getPostList().size());
                        if (view != null) view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        adapter.appendItems(postEntity.getPostList());
                        setPage(getPage() + postEntity.getPostList().size());
                        if (view != null) view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    // An empty or missing list still counts as success and leaves the adapter and
                    // page unchanged; an empty load-more finishes the layout with code 6 instead
                    // of SUCCEED.
                    if (refresh) {
                        if (view != null) view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        if (view != null) view.loadmoreFinish(6);
                    }
                }
            }
        });
    }

    private void bindRefresh(final String categoryId) {
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadPosts(categoryId, "0", true, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends the current post count as tid, while refresh always sends "0"
                // and resets the count.
                loadPosts(categoryId, getPage() + "", false, pullToRefreshLayout);
            }
        });
    }

    @OnClick(R.id.ll_left)
    @Override
    public void onClick(View v) {
        // Only ll_left is bound to this handler, and its click closes the screen.
        int id = v.getId();
        if (id == R.id.ll_left) {
            finish();
        }
    }

    /**
     * These handlers run on the main thread, so they may touch the adapter directly; PairIntBean's
     * second value selects the post to remove.
     */
    public void onEventMainThread(PostCarrier event) {
        adapter.onFavourEvent(event);
    }

    public void onEventMainThread(PostHolder event) {
        adapter.onCollectEvent(event);
    }

    public void onEventMainThread(PairIntBean bean) {
        adapter.removePost(bean.getSecondValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
