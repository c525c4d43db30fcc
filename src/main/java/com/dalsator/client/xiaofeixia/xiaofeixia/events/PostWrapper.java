/*
 * Serializable holder for one JianghuPostListInfo, which is null until setPost is called. Java
 * serialization of this holder succeeds only if the stored post is null or itself serializable.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.io.Serializable;

public class PostWrapper implements Serializable {

    private JianghuPostListInfo post;

    public JianghuPostListInfo getPost() {
        return post;
    }

    public void setPost(JianghuPostListInfo post) {
        this.post = post;
    }

}
