/*
 * Shows the settings of a live channel before streaming starts, then hands the channel on to the
 * push screen. onCreate sets the layout and binds the views. It then fills the title and reads the
 * channel from the intent extra "livechannelmode", which showChannelInfo renders as topic,
 * formatted begin time and yes/no labels. onClick either forwards the channel to
 * VideoLivePushActivity and closes, or just closes.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;

/**
 * 直播属性（在直播推流之前提供的属性）
 */
public class LivePushAttrActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_begintime)
    TextView tvBegintime;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.btn_playorstop)
    RelativeLayout btnPlayorstop;

    private LiveChannelMode liveChannelMode;
    @Bind(R.id.tv_h)
    TextView tvH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livepushattr);
        // Binding must follow setContentView and come before initTitle and loadChannel, because
        // both write to the bound text views.
        ButterKnife.bind(this);
        initTitle();
        loadChannel();
    }

    private void initTitle() {
        tvTitleName.setText("直播推流");
    }

    /*
    * 获取传递过来的直播频道
    */
    private void loadChannel() {
        liveChannelMode = new LiveChannelMode();
        // showChannelInfo reads this object right away, so the starting intent must carry a
        // LiveChannelMode under this key.
        liveChannelMode = (LiveChannelMode) getIntent().getSerializableExtra("livechannelmode");
        showChannelInfo();
    }

    /*
    * 显示直播频道的基本信息
    */
    private void showChannelInfo() {
        tvTitle.setText(liveChannelMode.getLiveTopic());
        tvBegintime.setText(MyDateTime.getInstance().times(liveChannelMode.getBeginTime()));
        // Only 0 and 1 are mapped; any other flag value leaves the label as the layout set it.
        if (liveChannelMode.getCanChat() == 0) {
            tvComment.setText("否");
        } else if (liveChannelMode.getCanChat() == 1) {
            tvComment.setText("是");
        }

        if (liveChannelMode.getIsHorizontal() == 0) {
            tvH.setText("否");
        } else if (liveChannelMode.getIsHorizontal() == 1) {
            tvH.setText("是");
        }

    }

    @Override
    @OnClick({R.id.ll_left, R.id.btn_playorstop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_playorstop:
                /*
                 * 开始直播, 跳转直播推流页面
                 * */
                Intent intent = new Intent(this, VideoLivePushActivity.class);
                // With no channel the button does nothing. Otherwise the push screen receives the
                // channel as "livemodeforpush" and this screen finishes, so going back from
                // streaming does not return here.
                if (liveChannelMode != null) {
                    intent.putExtra("livemodeforpush", liveChannelMode);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
