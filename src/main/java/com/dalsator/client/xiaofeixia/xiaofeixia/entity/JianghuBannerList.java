/*
 * One banner: the image to show, a type that picks what a tap opens, and a Data block holding the
 * target.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Banner: type 1 opens data.url, type 2 opens the post data.postId.
 */
public class JianghuBannerList {
    private String imageUrl;
    private int type;
    private Data data;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    /**
     * postId is an int, so a missing id reads as 0, while a missing url reads as null.
     */
    public static class Data {
        private int postId;
        private String url;

        public int getPostId() {
            return postId;
        }

        public String getUrl() {
            return url;
        }
    }
}
