package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.KeZhanFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XiaoFeiXiaFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XuanShangFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.XfxMenuBar;

/**
 * 主页面
 *
 */
public class MainActivity extends BaseActivity {

    // 定义FragmentManager对象管理Fragment
    private FragmentManager fragmentManager;

    // 定义FragmentTransaction对象开启事务
    private FragmentTransaction fragmentTransaction;

    /**
     * Static, so it outlives this activity instance; setDefaultFragment sets it to the home
     * fragment, and onKeyDown chooses a handler by its runtime type.
     */
    public static Fragment feiXiaFragment;

    private long firstTime = 0; //第一次点击时间

    public static FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frameLayout = (FrameLayout) findViewById(R.id.xfx_fragment_layout);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        setDefaultFragment();
    }

    /**
     * 设置默认XiaoFeiXiaFragment
     */
    private void setDefaultFragment() {
        // A fragment left by another MainActivity instance belongs to that instance's
        // FragmentManager, so this one gets a new fragment; only its own is shown.
        if (XfxMenuBar.xiaoFeiXiaFragment == null || XfxMenuBar.xiaoFeiXiaFragment.getActivity() != this) {
            XfxMenuBar.xiaoFeiXiaFragment = new XiaoFeiXiaFragment();
            feiXiaFragment = XfxMenuBar.xiaoFeiXiaFragment;
            fragmentTransaction.add(R.id.xfx_fragment_layout, XfxMenuBar.xiaoFeiXiaFragment, "home");
        } else {
            fragmentTransaction.show(XfxMenuBar.xiaoFeiXiaFragment);
        }
        // The transaction begun in onCreate is committed here and cannot be reused afterwards.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (feiXiaFragment != null) {
            if (feiXiaFragment instanceof XiaoFeiXiaFragment) {
                XiaoFeiXiaFragment.onKeyDown(keyCode, event);
            } else if (feiXiaFragment instanceof KeZhanFragment) {
                KeZhanFragment.onKeyDown(keyCode, event);
            } else if (feiXiaFragment instanceof XuanShangFragment) {
                XuanShangFragment.onKeyDown(keyCode, event);
            }
        }
        // The handler's result is discarded; this method always returns false.
        return false;
    }
}
