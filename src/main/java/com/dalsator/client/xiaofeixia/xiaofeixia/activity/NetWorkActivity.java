/*
 * Offline screen that finishes with RESULT_OK and the network type in the string extra key. It
 * does so as soon as a connection returns, when reload is tapped, or when back is pressed. Reload
 * and back report the current type even when it is still -1.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * 无网络页面：网络恢复、点击重新加载或返回时，把当前网络类型以 extra "key" 返回
 * （"-1" 无网络，"1" WiFi，"3" 移动网络，"0" 其他）
 */
public class NetWorkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        findViewById(R.id.btn_network_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_network_reload:
                returnNetType(getNetworkType());
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Losing the connection does not close the screen; only a usable type does.
        if (netMobile != -1) {
            returnNetType(netMobile);
        }
    }

    @Override
    public void onBackPressed() {
        returnNetType(getNetworkType());
    }

    private void returnNetType(int netType) {
        Intent data = new Intent();
        // The type is sent as text, so 3 becomes "3" and callers must read it with getStringExtra.
        data.putExtra("key", "" + netType);
        setResult(RESULT_OK, data);
        finish();
    }
}
