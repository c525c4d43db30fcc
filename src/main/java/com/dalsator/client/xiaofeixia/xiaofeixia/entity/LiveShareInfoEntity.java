/*
 * Serializable holder for the text, link and thumbnail link used when sharing. It keeps a title
 * and content for the session share and a separate title for the timeline share, has accessors
 * only, and unset fields read as null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class LiveShareInfoEntity implements Serializable {

	/**
	 * 分享标题
	 */
	private String wxSessionTitle;
	/**
	 * 分享内容
	 */
	private String wxSessionContent;
	/**
	 * 朋友圈标题
	 */
	private String wxTimelineTitle;
	/**
	 * 跳转url
	 */
	private String url;
	/**
	 * 缩略图链接
	 */
	private String thumbUrl;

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

	/**
	 * Returned exactly as stored; no parsing or URL check is done here.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

}
