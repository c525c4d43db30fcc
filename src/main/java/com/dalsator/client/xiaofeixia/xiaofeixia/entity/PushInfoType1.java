package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Payload of push message type 1.
 */
public class PushInfoType1 {
    private String title;
    private String body;
    private Params params;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String url;
        private Boolean usesWebNavbar;
        private int postId;

        public String getUrl() {
            return url;
        }

        public Boolean getUsesWebNavbar() {
            return usesWebNavbar;
        }

        public int getPostId() {
            return postId;
        }
    }
}
