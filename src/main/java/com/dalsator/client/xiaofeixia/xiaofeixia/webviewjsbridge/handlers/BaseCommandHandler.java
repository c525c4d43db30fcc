/*
 * Base for handlers that parse one bridge command's JSON, keeping the construction Context for
 * subclasses.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;

import org.json.JSONException;

/**
 * js命令处理
 */

public abstract class BaseCommandHandler {
    public abstract void handle(String json) throws JSONException;

    protected Context context;
    public BaseCommandHandler(Context context) {
        this.context = context;
    }
}
