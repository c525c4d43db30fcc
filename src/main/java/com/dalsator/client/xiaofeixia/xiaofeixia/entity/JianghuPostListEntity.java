/*
 * Holds the posts of a post-list answer; getPostList returns the stored list itself.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class JianghuPostListEntity {
    private List<JianghuPostListInfo> postList;

    public List<JianghuPostListInfo> getPostList() {
        return postList;
    }
}
