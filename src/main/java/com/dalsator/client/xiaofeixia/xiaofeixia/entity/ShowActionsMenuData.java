/*
 * Mutable share data of a page: the link, separate texts for a WeChat chat share and a WeChat
 * moments share, a thumbnail url, and a general title.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Share data of a page's actions menu.
 */
public class ShowActionsMenuData {
    private String url;
    /**
     * Chat sharing uses a title and a content line, while the moments share below has only a
     * title.
     */
    private String wxSessionTitle;
    private String wxSessionContent;
    private String wxTimelineTitle;
    /**
     * Url of the preview image; it is stored as given, not as downloaded image data.
     */
    private String thumbUrl;
    /**
     * General title, kept apart from the two WeChat-specific titles.
     */
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxSessionTitle() {
        return wxSessionTitle;
    }

    public void setWxSessionTitle(String wxSessionTitle) {
        this.wxSessionTitle = wxSessionTitle;
    }

    public String getWxSessionContent() {
        return wxSessionContent;
    }

    public void setWxSessionContent(String wxSessionContent) {
        this.wxSessionContent = wxSessionContent;
    }

    public String getWxTimelineTitle() {
        return wxTimelineTitle;
    }

    public void setWxTimelineTitle(String wxTimelineTitle) {
        this.wxTimelineTitle = wxTimelineTitle;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
