/*
 * Shows the settings screen: a title, the current notification state, and rows to clear the cache
 * or open the about page. After binding, initViews registers the activity itself as click listener
 * on the back, about and clear-cache views. onClick then dispatches on the view id. The bound view
 * fields are dropped in onDestroy.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.DataClearManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.NotificationsUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

public class SettingActivity extends BaseActivity{
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.rl_settingsabout)
    RelativeLayout rlSettingsabout;
    @Bind(R.id.rl_clearcache)
    RelativeLayout rlClearcache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Passing this works because the activity is used as a View.OnClickListener; each of these
        // views then reaches onClick below.
        rlSettingsabout.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        rlClearcache.setOnClickListener(this);
        tvTitleName.setText("更多");
        // The state is read only once, when the screen is created, so a change made in system
        // settings while this activity stays open is not shown until it is recreated.
        if (!NotificationsUtils.isNotificationEnabled(this)){
            tvMsg.setText("已关闭");
        }else{
            tvMsg.setText("已开启");
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_clearcache:
                try {
                    // The size is read before clearAllCache runs, so the toast reports what is
                    // about to be removed. If reading the size throws, the exception is only
                    // printed and the cache is still cleared.
                    Toast.makeText(context, "共清除"+DataClearManager.getTotalCacheSize(this)+"的缓存", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataClearManager.clearAllCache(this);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_settingsabout:
                Intent aboutIntent=new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }

    private void logout() {
        Spf.put(SpfKey.agentId, "");
        Spf.put(SpfKey.account, "");
        Spf.put(SpfKey.token, "");
        Spf.put(SpfKey.timestamp, 0l);
        CookieManager.getInstance().removeAllCookie();
        finish();
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binder's unbind once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
