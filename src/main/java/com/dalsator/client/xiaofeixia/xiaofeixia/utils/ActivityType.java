/*
 * Constant string keys, each equal to its own name, that identify the screen or fragment type an
 * activity was launched for. Callers compare or pass these values rather than typing the literal
 * text.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

/**
 * 用来记录启动activity的类型
 */
public interface ActivityType {
    String JHFM = "JHFM";
    String HELPACT = "HELPACT";
    String LEARNACT = "LEARNACT";
    String MAINACT = "MAINACT";
    String LOGINACT = "LOGINACT";
    String TOPICACT = "TOPICACT";
    String ABOUTACT = "ABOUTACT";
    String OTHACT = "OTHACT";
    String QUNYINGFM = "QUNYINGFM";

    String OTHERFMKEHU = "OTHERFMKEHU";

    String OTHERFMBANGPAI = "OTHERFMBANGPAI";

    String BUSFM = "BUSFM";
    String XFXFM = "XFXFM";
    String KEHUFM = "KEHUFM";
    String KEZHANFM = "KEZHANFM";
}
