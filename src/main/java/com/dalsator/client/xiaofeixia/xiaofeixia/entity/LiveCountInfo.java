/*
 * Plain holder for per-live counters: share count, current online users and peak online users,
 * each an int tied to a liveId. Nothing here keeps maxOnlineUsers at or above onlineUsers, so
 * callers must not assume that.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class LiveCountInfo {
	private int liveId;
	private int shareCount;
	private int onlineUsers;
	private int maxOnlineUsers;

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getOnlineUsers() {
		return onlineUsers;
	}

	public void setOnlineUsers(int onlineUsers) {
		this.onlineUsers = onlineUsers;
	}

	public int getMaxOnlineUsers() {
		return maxOnlineUsers;
	}

	public void setMaxOnlineUsers(int maxOnlineUsers) {
		this.maxOnlineUsers = maxOnlineUsers;
	}
}
