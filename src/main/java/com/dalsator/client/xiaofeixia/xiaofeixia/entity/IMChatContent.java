/*
 * Holds one chat entry. The type field sits beside up to three optional payloads (text, a
 * LiveCountInfo or a number), and each constructor fills one of them.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * 聊天内容
 */

public class IMChatContent {
    private String nickName;//昵称
    private int type;
    private String text;
    private LiveCountInfo liveCountInfo;
    private int number;
    public IMChatContent() {
    }

    /**
     * Text entry. liveCountInfo stays null and number stays 0.
     */
    public IMChatContent(String nickName, int type, String text) {
        this.nickName = nickName;
        this.type = type;
        this.text = text;
    }
    /**
     * This constructor takes nickName last, unlike the others. Passing a LiveCountInfo first picks
     * it, and text stays null.
     */
    public IMChatContent(LiveCountInfo liveCountInfo, int type,String nickName) {
        this.liveCountInfo = liveCountInfo;
        this.type = type;
        this.nickName = nickName;
    }

    /**
     * Overload resolution by the third argument's type chooses this constructor for an int and the
     * text constructor for a String. Here text stays null.
     */
    public IMChatContent(String nickName,int type,int number) {
        this.nickName = nickName;
        this.type = type;
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LiveCountInfo getLiveCountInfo() {
        return liveCountInfo;
    }

    public void setLiveCountInfo(LiveCountInfo liveCountInfo) {
        this.liveCountInfo = liveCountInfo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
