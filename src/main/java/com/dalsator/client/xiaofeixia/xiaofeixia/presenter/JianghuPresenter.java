/*
 * Drives a channel's post list page: it loads pages of posts with pull-to-refresh, the channel's
 * banners and categories, and the detail of one post. Each request's callback parses the JSON
 * reply with Gson and pushes the result to the view. A refresh replaces the shown posts and a
 * load-more appends them, and postCount follows the same rule. Banner image URLs are kept in a
 * list parallel to the banner objects.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.BannerListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ChannelCategoryListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetPostInfoById;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PostListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.PostListContract.PostListPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.PostListContract.PostListView;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ChannelCategoryListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuBannerEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuBannerList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class JianghuPresenter implements PostListPresenter {
    private PostListView view;
    private Context context;
    //记录一共加载了多少条
    private int postCount;
    /**
     * Holds each banner's image URL in the same order as banners.
     */
    private List<String> bannerUrls;
    private List<JianghuBannerList> banners;
    public JianghuPresenter(PostListView view, Context context){
        this.view=view;
        this.context=context;
        bannerUrls = new ArrayList<>();
        banners = new ArrayList<>();
    }
    @Override
    public void openPost(String postId) {
        new GetPostInfoById(postId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
                // A reply without post info opens nothing.
                PostInfoByIdEntity entity = new Gson().fromJson(response, PostInfoByIdEntity.class);
                if (entity.getPostInfo() != null) {
                    view.showPostDetail(entity.getPostInfo());
                }
            }
        });
    }

    @Override
    public void loadPosts(String channelCode, String pageOffset, final boolean isRefresh, final PullToRefreshLayout pullToRefreshLayout) {
        new PostListRequest(channelCode, pageOffset, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // finishRefresh is called on every failure, whichever layout method follows.
                view.finishRefresh();
                // isRefresh selects refreshFinish or loadmoreFinish on the layout. The layout may be null, and then no
                // call is made.
                if (isRefresh) {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);

                } else {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                JianghuPostListEntity entity;
                try {
                    entity = new Gson().fromJson(response, JianghuPostListEntity.class);
                } catch (JsonParseException e) {
                    entity = null;
                }
                // An empty body or a reply that is not JSON fails the load like a network error.
                if (entity == null) {
                    // This onFailure reads neither argument, so nulls pass through to the same UI
                    // reset and toast.
                    onFailure(null, null);
                    return;
                }
                if (entity.getPostList() != null && entity.getPostList().size() > 0) {
                    if (isRefresh) {
                        view.showPosts(entity.getPostList());
                        // After a refresh the count equals the page size; for example a refresh of
                        // 10 posts sets 10, and a later load-more of 10 makes it 20.
                        setPostCount(0);
                        setPostCount(entity.getPostList().size());
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    } else {
                        view.appendPosts(entity.getPostList());
                        setPostCount(getPostCount() + entity.getPostList().size());
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                }else{
                    // An empty or missing list leaves the shown posts and postCount unchanged; a
                    // refresh still reports SUCCEED.
                    if (isRefresh) {
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        // An empty load-more passes 6 to loadmoreFinish, not 0.
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.loadmoreFinish(6);
                    }
                }


            }
        });
    }

    @Override
    public void loadBanners(String channelCode) {
        new BannerListRequest(channelCode,new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                JianghuBannerEntity entity = new Gson().fromJson(response, JianghuBannerEntity.class);
                // The banners and URLs are replaced only for a non-empty list; an empty reply or a
                // failure leaves the earlier banners and their visibility as they were.
                if (entity.getBanners() != null && entity.getBanners().size() > 0) {
                    banners = entity.getBanners();
                    bannerUrls.clear();
                    for (int i = 0; i < banners.size(); i++) {
                        bannerUrls.add(banners.get(i).getImageUrl());
                    }
                    // The banner is made visible before its images are set.
                    view.setBannerVisible(1);
                    view.showBanners(bannerUrls);
                }
            }
        });

    }

    @Override
    public void loadCategories(final String channelCode) {
        new ChannelCategoryListRequest(channelCode, new StringCallback() {
            @Override
            public void onResponse(String response) {
                ChannelCategoryListEntity entity = new Gson().fromJson(response, ChannelCategoryListEntity.class);
                if (entity.getCategoryList() != null && entity.getCategoryList().size() > 0){
                    // The view gets the list and its size; an empty list or a failed request shows
                    // nothing new.
                    view.showCategories(entity.getCategoryList(),entity.getCategoryList().size());
                }
            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    public int getPostCount() {
        return postCount;
    }
    /**
     * Set to the page size on refresh and increased by each load-more page.
     */
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }
    public List<String> getBannerUrls() {
        return bannerUrls;
    }
    /**
     * loadBanners clears and refills whatever list was set here.
     */
    public void setBannerUrls(List<String> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }
    public List<JianghuBannerList> getBanners() {
        return banners;
    }
    public void setBanners(List<JianghuBannerList> banners) {
        this.banners = banners;
    }
}
