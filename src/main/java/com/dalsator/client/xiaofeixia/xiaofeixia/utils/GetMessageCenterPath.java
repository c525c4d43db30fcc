/*
 * Lazily created singleton whose getPath builds the message-center page address by passing the
 * "#/message-center" route to LoadResources.getWebLoadUrl.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

/**
 * 消息中心页面地址
 */
public class GetMessageCenterPath {

    private static GetMessageCenterPath instance;

    private GetMessageCenterPath() {
    }

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized GetMessageCenterPath getInstance() {
        if (instance == null) {
            instance = new GetMessageCenterPath();
        }
        return instance;
    }

    public String getPath() {
        return LoadResources.getWebLoadUrl("#/message-center");
    }
}
