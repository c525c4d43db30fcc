/*
 * Broadcast receiver that forwards every broadcast it gets to one settable listener, then logs.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

public class CustomerServiceReceiver extends BroadcastReceiver {

    /**
     * Must be set before any broadcast arrives, because onReceive calls it directly.
     */
    private CustomerServiceListener listener;

    public CustomerServiceListener getListener() {
        return listener;
    }

    public void setListener(CustomerServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onCustomerService();
        L.d("收到客服,并发送广播");
    }
}
