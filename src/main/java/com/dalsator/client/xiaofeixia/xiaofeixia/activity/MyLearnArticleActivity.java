/*
 * Shows two fragment pages behind a tab strip, under a title bar whose right side is hidden.
 * onCreate inflates the layout, binds the views through ButterKnife and then runs initViews.
 * initViews builds one LearnQaFragment per tab title and gives fragments and titles to a
 * LearnVpAdapter on the pager. It then links the TabLayout to the pager.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.LearnQaFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLearnArticleActivity extends BaseActivity {
    private LearnVpAdapter pagerAdapter;
    private List<String> titles;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.iv_barcancel)
    ImageView ivBarcancel;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_iconshare)
    ImageView ivIconshare;
    @Bind(R.id.tv_newmessage)
    TextView tvNewmessage;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tl_jianghu)
    TabLayout tlJianghu;
    @Bind(R.id.vp_jianghu)
    ViewPager vpJianghu;
    @Bind(R.id.ll_jianghu)
    LinearLayout llJianghu;
    private String askTitle = "提问";
    private String answerTitle = "回答";
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_jianghu_new);
        // bind must follow setContentView so the ids resolve in the inflated layout. It must also
        // come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitleName.setText("我的问答");
        llRight.setVisibility(View.INVISIBLE);
        titles = new ArrayList<String>();
        if (titles != null) {
            titles.clear();
        }
        titles.add(askTitle);
        titles.add(answerTitle);
        fragments = new ArrayList<Fragment>();
        // The count of 2 matches the two titles added above. Fragment i is created from
        // titles.get(i), so page i and title i refer to the same entry when both lists go to the
        // adapter.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = LearnQaFragment.newInstance(titles.get(i));
            fragments.add(fragment);
        }
        pagerAdapter = new LearnVpAdapter(getSupportFragmentManager(), this, fragments, titles);
        vpJianghu.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tlJianghu.setupWithViewPager(vpJianghu);
    }

    @Override
    @OnClick({R.id.ll_left, R.id.ll_cancel})
    public void onClick(View v) {
        // Only ll_left has a case, and it finishes the activity; a click on ll_cancel reaches here
        // but matches no case.
        int id = v.getId();
        switch (id) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
