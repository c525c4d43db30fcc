package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * postInfo is null when the post is not found.
 */
public class PostInfoByIdEntity {
    private JianghuPostListInfo postInfo;
    private String errorMsg;

    public JianghuPostListInfo getPostInfo() {
        return postInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
