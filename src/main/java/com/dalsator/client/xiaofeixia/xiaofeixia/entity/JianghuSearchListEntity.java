/*
 * Search result of the community: an integer errorCode plus the matching posts in the same
 * JianghuPostListInfo shape used by the normal lists.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class JianghuSearchListEntity {
    private int errorCode;
    private List<JianghuPostListInfo> postList;

    public int getErrorCode() {
        return errorCode;
    }

    public List<JianghuPostListInfo> getPostList() {
        return postList;
    }
}
