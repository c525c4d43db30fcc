/*
 * Shows a summary after a live push ends: onCreate inflates the layout and binds the views, then
 * fills the duration and viewer count from a VideoLiveFinish passed in the launching intent; the
 * stop button closes the screen.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.VideoLiveFinish;

public class VideoLivePushStopActivity extends BaseActivity {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_viewer)
    TextView tvViewer;
    @Bind(R.id.btn_stop)
    Button btnStop;
    private VideoLiveFinish liveFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolivepushstop);
        // Binding must come before showFinishInfo, which writes into tvTime and tvViewer.
        ButterKnife.bind(this);
        showFinishInfo();
        doNothing();
    }

    private void doNothing() {
    }

    private void showFinishInfo() {
        // The launching intent must carry a VideoLiveFinish under the key livefinish; without it
        // getSerializableExtra returns null, and the next line dereferences it.
        liveFinish = (VideoLiveFinish) getIntent().getSerializableExtra("livefinish");
        tvTime.setText(liveFinish.getDuringTime());
        tvViewer.setText(liveFinish.getViewersCount());
    }

    @OnClick(R.id.btn_stop)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stop:
                finish();
                break;
            default:
                break;
        }
    }
}
