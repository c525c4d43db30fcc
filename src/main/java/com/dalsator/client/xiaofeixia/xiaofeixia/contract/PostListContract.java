package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.util.List;

public interface PostListContract {

    interface PostListView {
        void showPostDetail(JianghuPostListInfo post);
        void showPosts(List<JianghuPostListInfo> posts);
        void showCategories(List<CategoryList> categories, int position);
        void finishRefresh();
        void appendPosts(List<JianghuPostListInfo> posts);
        void showTags(List<String> tags);
        void setTabPosition(int position);
    }

    interface PostListPresenter {
        void refreshPosts(String categoryId, String keyword, boolean isLoadMore, PullToRefreshLayout pullToRefreshLayout);
        void openCategory(String categoryId);
        void selectTag(String tag);

        void searchPosts(String keyword);
    }
}
