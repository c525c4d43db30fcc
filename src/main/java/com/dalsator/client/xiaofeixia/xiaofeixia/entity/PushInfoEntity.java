/*
 * Read-only push payload: the notification title and body, plus a Params block holding the targets
 * for both push types.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Payload of a push message, read for every type: params.url serves type 1, params.postId type 2.
 */
public class PushInfoEntity {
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
        /**
         * Boxed Boolean, so it stays null when the payload leaves it out; check for null before
         * unboxing.
         */
        private Boolean usesWebNavbar;
        /**
         * An int, so it reads as 0 when absent, for example in a url-type push.
         */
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
