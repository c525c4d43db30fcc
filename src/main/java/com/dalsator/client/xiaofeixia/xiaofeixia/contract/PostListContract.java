/*
 * Declares a channel's post-list screen: each presenter load method takes a channel code, and the
 * view receives posts, categories with a column count, and banner image URLs.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.util.List;

public interface PostListContract {

    interface PostListView {
        void showPostDetail(JianghuPostListInfo post);
        void showPosts(List<JianghuPostListInfo> posts);
        void showCategories(List<CategoryList> categories, int numColumns);
        void finishRefresh();
        void appendPosts(List<JianghuPostListInfo> posts);
        void showBanners(List<String> imageUrls);
        void setBannerVisible(int visible);
    }

    interface PostListPresenter {
        /**
         * loadPosts pairs with the view's showPosts, appendPosts and finishRefresh; pageOffset is
         * passed as a string.
         */
        void loadPosts(String channelCode, String pageOffset, boolean isRefresh, PullToRefreshLayout pullToRefreshLayout);
        void openPost(String postId);
        void loadCategories(String channelCode);

        void loadBanners(String channelCode);
    }
}
