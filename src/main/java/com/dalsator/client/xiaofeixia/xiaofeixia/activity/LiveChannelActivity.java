/*
 * Lists the live channels passed in from LearnActivity and opens LivePushAttrActivity for the one
 * tapped. onCreate binds the views, sets a fixed title and fills the list from the "livelist"
 * extra through LiveChannelListLvAdapter. The same list backs both the adapter and the item click,
 * so a position in the list view is also an index into channels. The left title area closes the
 * screen.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LiveChannelListLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelActivity extends BaseActivity {

    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.lv_livechannel)
    ListView lvLivechannel;

    private LiveChannelListLvAdapter channelAdapter;
    /**
     * Holds the list read from the intent. The item listener indexes into it, so it must stay the
     * same list that was given to the adapter.
     */
    private List<LiveChannelMode>channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livechannel);
        ButterKnife.bind(this);
        initTitle();
        initChannelList();
    }

    private void initTitle() {
        tvTitleName.setText("选择直播频道");
    }

    private void initChannelList() {
        channels =new ArrayList<>();
        // The unchecked cast relies on LearnActivity storing a list of LiveChannelMode under this
        // key.
        channels = (List<LiveChannelMode>) getIntent().getSerializableExtra("livelist");
        L.d("liveList is "+channels.size());
        channelAdapter = new LiveChannelListLvAdapter(this);
        lvLivechannel.setAdapter(channelAdapter);
        channelAdapter.setData(channels);
        lvLivechannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentchannel = new Intent(LiveChannelActivity.this,LivePushAttrActivity.class);
                // Passes the tapped channel to the next screen. putExtra accepts it here only
                // because LiveChannelMode is Serializable or Parcelable.
                intentchannel.putExtra("livechannelmode", channels.get(position));
                startActivity(intentchannel);
            }
        });
    }

    /**
     * Only ll_left is routed here; any other id falls through with no action.
     */
    @OnClick(R.id.ll_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
