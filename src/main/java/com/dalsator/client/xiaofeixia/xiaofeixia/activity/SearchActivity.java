/*
 * Searches posts by keyword within the channel passed by the launching intent and lists the
 * results. initViews sets up a LearnContentLvAdapter sized to the screen width. It starts a search
 * when the keyboard's send or done action, or Enter, is used on a non-empty query. search sends
 * the channel code and keyword through PostSearchRequest, parses the JSON reply with Gson, and
 * either fills the list or shows the empty-results view. EventBus favour, collect and remove
 * events received while the activity is registered are passed to the adapter.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PostSearchRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuSearchListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.rl_search_empty)
    RelativeLayout rlSearchEmpty;
    private LearnContentLvAdapter contentAdapter;
    private String channelCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events only during the activity's lifetime.
        EventBus.getDefault().registerSticky(this);
        initViews();
    }

    private void initViews() {
        channelCode=null;
        // getStringExtra returns null when the intent has no channelCode extra, and that null is
        // then passed to every search.
        channelCode=getIntent().getStringExtra("channelCode");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adapter receives the default display's width in pixels together with the tag
        // "search".
        contentAdapter = new LearnContentLvAdapter(this, "search",displayMetrics.widthPixels);
        lvSearch.setAdapter(contentAdapter);
        // Tapping a row opens TopicDetailActivity with that row's post under the extra key
        // postdetail.
        contentAdapter.setClickListener(new Click() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
                intent.putExtra("postdetail", contentAdapter.getPost(position));
                startActivity(intent);
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // send/done action or an Enter key press starts the search
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // An empty query never reaches search; the user gets a toast instead.
                    // Whitespace-only text counts as non-empty and is searched as is.
                    if (editSearch.getText() != null && editSearch.getText().length() != 0) {
                        search(editSearch.getText().toString());
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入查询内容", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // of it still runs afterwards.
                return false;
            }
        });

    }

    /**
     * Clicks on this screen's bound views go to onClickView instead, so this override does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.tv_cancel, R.id.edit_search, R.id.iv_search, R.id.iv_cancel})
    public void onClickView(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.edit_search:
                break;
            // The clear icon empties the search box but leaves the current results in the list.
            case R.id.iv_cancel:
                editSearch.setText("");
                break;
            case R.id.iv_search:
                break;
        }
    }

    private void search(String keyword) {
        // Builds a request from the stored channel code and the keyword; the callback below
        // decides what the screen shows.
        new PostSearchRequest(channelCode,keyword, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                JianghuSearchListEntity jianghuSearchListEntity = gson.fromJson(response, JianghuSearchListEntity.class);
                // Only errorCode 10000 counts as a usable reply, and any other code shows the same
                // failure toast as a network error. In a usable reply, a null or empty post list
                // switches to the empty state: for example, zero posts hides lvSearch and shows
                // rlSearchEmpty.
                if (jianghuSearchListEntity.getErrorCode() == 10000) {
                    if (jianghuSearchListEntity.getPostList() != null
                            && jianghuSearchListEntity.getPostList().size() > 0) {
                        contentAdapter.replaceItems(jianghuSearchListEntity.getPostList());
                        // Showing the list and hiding the empty view undoes the state left by an
                        // earlier empty result.
                        lvSearch.setVisibility(View.VISIBLE);
                        rlSearchEmpty.setVisibility(View.GONE);
                    } else {
                        lvSearch.setVisibility(View.GONE);
                        rlSearchEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each PostCarrier posted, and the adapter's favour
     * handler applies it.
     */
    public void onEventMainThread(PostCarrier mPostCarrier) {
        contentAdapter.onFavourEvent(mPostCarrier);
    }

    /**
     * Same dispatch for PostHolder events, which go to the adapter's collect handler.
     */
    public void onEventMainThread(PostHolder mPostHolder) {
        contentAdapter.onCollectEvent(mPostHolder);
    }

    /**
     * Removes the deleted post, whose id is the event's second value.
     */
    public void onEventMainThread(PairIntBean event) {
        contentAdapter.removePost(event.getSecondValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling back into, and keeping a reference to, the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
