/*
 * Lists the posts the user has collected in a pull-to-refresh list and keeps that list in step
 * with uncollect actions. loadPosts requests posts from a start offset: a refresh replaces the
 * adapter items and resets the offset, while a load-more appends items and advances it. Each
 * result finishes the pull animation that triggered it. Opening a post starts TopicDetailActivity
 * for a result, and a returned post that is no longer collected is removed; a PairIntBean event
 * also removes a post by id. The activity receives EventBus events between onCreate and onDestroy.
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
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMyCollectTopic;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @Bind(R.id.ll_replyempty)
    LinearLayout llReplyempty;

    private LearnContentLvAdapter adapter;
    private ListView listView;
    /**
     * Count of posts loaded so far, used as the start offset of the next load-more request. For
     * example, 10 posts from a refresh set it to 10, and a load-more sent with "10" that returns 5
     * raises it to 15.
     */
    private int pageNo;


    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initList();
    }

    private void initViews() {
        tvTitleName.setText("我的收藏");
        tvTitleName.getPaint().setFakeBoldText(true);
        // The ListView is the pullable child of refreshView, so it exists only after binding.
        listView = (ListView) refreshView.getPullableView();
        listView.setDividerHeight(0);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The adapter receives the screen width in pixels, taken from the default display.
        adapter = new LearnContentLvAdapter(MyCollectionActivity.this, "我的收藏", metrics.widthPixels);
    }

    private void initList() {
        //得到post列表
        loadPosts("0", true, null);
        //设置下拉刷新和上拉加载的监听事件
        initPullListener();
        listView.setAdapter(adapter);
        adapter.setClickListener(new Click() {
            @Override
            public void onClick(int position) {
                //调跳转到帖子详情
                Intent intent = new Intent(MyCollectionActivity.this,
                        TopicDetailActivity.class);
                intent.putExtra("postdetail", adapter.getPost(position));
                // Request code 5010 is the one onActivityResult checks before reading the changed
                // post.
                startActivityForResult(intent, 5010);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    //得到收藏的帖子列表
    private void loadPosts(String start, final boolean refresh,
                           final PullToRefreshLayout refreshLayout) {

        new GetMyCollectTopic(start, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // refresh selects which animation fails: the pull-down refresh or the load-more.
                if (refresh) {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JianghuPostListEntity jsonEntity;
                try {
                    jsonEntity = new Gson().fromJson(response,
                            JianghuPostListEntity.class);
                } catch (JsonParseException e) {
                    jsonEntity = null;
                }
                // An empty body or a reply that is not JSON fails the load like a network error.
                if (jsonEntity == null) {
                    onFailure(null, null);
                    return;
                }
                if (jsonEntity.getPostList() != null
                        && jsonEntity.getPostList().size() > 0) {
                    // 刷新数据
                    if (refresh) {
                        adapter.replaceItems(jsonEntity.getPostList());
                        // The offset is reset and then set to the size of the new page, so after a
                        // refresh it equals the number of posts shown.
                        setPageNo(0);
                        setPageNo(jsonEntity.getPostList().size());
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    } else {
                        adapter.appendItems(jsonEntity.getPostList());
                        setPageNo(getPageNo() + jsonEntity.getPostList().size());
                        if (refreshLayout != null) {
                            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                } else {
                    // An empty result from a pull-down refresh only finishes the animation and
                    // keeps the old items; an empty first load hides the list and shows the empty
                    // view.
                    if (refresh) {
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }else{
                            //当首次加载没有数据时，显示空页面
                            llReplyempty.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.INVISIBLE);
                        }
                    } else if (refreshLayout != null) {
                        refreshLayout.loadmoreFinish(6);
                    }
                }
            }

        });
    }

    // 刷新时的监听事件
	private void initPullListener() {
		refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                loadPosts("0", true, pullToRefreshLayout);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// The offset is sent as a string holding the count of posts already loaded.
				loadPosts(getPageNo() + "", false, pullToRefreshLayout);
			}
		});
	}

    /*
     * 更新收藏状态
     */
    private void updateCollectState(JianghuPostListInfo postListInfo) {
        // Only a post whose collected flag is 0 is removed; any other value leaves the list
        // unchanged. The result must carry the post under "changeCollect", because its flag is
        // read directly.
        if (postListInfo.getCollectedByUser() == 0) {
            adapter.removePost(postListInfo.getPostId());
            return;
        }
    }

    /**
     * 在收藏状态发生改变时，刷新页面
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass: a cancelled result, another request code or missing data
        // leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 5010 && data != null) {
            JianghuPostListInfo postListInfo = (JianghuPostListInfo) data.getSerializableExtra("changeCollect");
            updateCollectState(postListInfo);
        }
    }

    /**
     * EventBus calls this method on the main thread for each posted PairIntBean, so the adapter
     * can be changed here; the second value is taken as the id of the post to drop.
     */
    public void onEventMainThread(PairIntBean bean) {
        int postId = bean.getSecondValue();
        adapter.removePost(postId);
    }
}
