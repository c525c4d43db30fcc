/*
 * Single-method callback that CustomerServiceReceiver invokes on each broadcast it receives.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.receiver;

public interface CustomerServiceListener {

    void onCustomerService();
}
