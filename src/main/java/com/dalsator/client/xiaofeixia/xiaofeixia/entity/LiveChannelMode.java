/*
 * Serializable holder for one live broadcast channel: its int and string ids, upstream address,
 * chat room id, begin time, int flags for chat, status and orientation, topic, picture link, and a
 * nested DownstreamAddress object. Every field goes through plain accessors with no validation, so
 * unset ints and longs read as zero and unset references as null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * Because this class is Serializable, the object in downstreamAddress must also be serializable
 * whenever that field is non-null, or writing an instance throws NotSerializableException at
 * runtime.
 */
public class LiveChannelMode implements Serializable {

	private int liveId;
	private String liveChannelId;
	private String upstreamAddress;
	private String chatRoomId;
	private long beginTime;
	private int canChat;
	private int liveStatus;
	private String hostUserId;
	private int isHorizontal;
	private String liveTopic;
	private String picUrl;
	
	private DownstreamAddress downstreamAddress;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getIsHorizontal() {
		return isHorizontal;
	}

	public void setIsHorizontal(int isHorizontal) {
		this.isHorizontal = isHorizontal;
	}

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public String getLiveChannelId() {
		return liveChannelId;
	}

	public void setLiveChannelId(String liveChannelId) {
		this.liveChannelId = liveChannelId;
	}

	public String getUpstreamAddress() {
		return upstreamAddress;
	}

	public void setUpstreamAddress(String upstreamAddress) {
		this.upstreamAddress = upstreamAddress;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public int getCanChat() {
		return canChat;
	}

	public void setCanChat(int canChat) {
		this.canChat = canChat;
	}

	public int getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public String getChatRoomId() {
		return chatRoomId;
	}

	public void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public String getHostUserId() {
		return hostUserId;
	}

	public void setHostUserId(String hostUserId) {
		this.hostUserId = hostUserId;
	}

	public String getLiveTopic() {
		return liveTopic;
	}

	public void setLiveTopic(String liveTopic) {
		this.liveTopic = liveTopic;
	}

	public DownstreamAddress getDownstreamAddress() {
		return downstreamAddress;
	}

	public void setDownstreamAddress(DownstreamAddress downstreamAddress) {
		this.downstreamAddress = downstreamAddress;
	}

}
