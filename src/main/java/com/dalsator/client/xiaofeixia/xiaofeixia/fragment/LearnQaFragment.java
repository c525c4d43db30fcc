/*
 * Shows a paged list of either the user's questions or their answers, chosen by the "channel"
 * argument ("提问" or "回答"). onViewCreated builds the list view and both adapters, then loadChannel
 * fetches the first page and installs that channel's pull listener, adapter and row-click
 * listener. A pull-to-refresh reloads from offset "0" and replaces the rows. A load-more sends the
 * current pageOffset and appends the rows, advancing pageOffset by the batch size. Tapping a row
 * opens TopicDetailActivity, directly for a question and after fetching the post for an answer.
 * Sticky EventBus events, registered from onAttach to onDetach, remove or mark rows by the ids
 * they carry.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.MyAnswersAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.MyQuestionAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMyAnswers;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMyQuestions;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetPostInfoById;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MyAnswersEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MyQuestionEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.DualIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class LearnQaFragment extends BaseFragment {

    /**
     * Shown together with tvEmpty, in place of refreshView, when the initial load returns no
     * items.
     */
    @Bind(R.id.ll_replyempty)
    LinearLayout llReplyempty;


    /**
     * Set from the arguments in onCreateView. Any value other than "提问" or "回答" leaves the list
     * without an adapter and makes the event handlers do nothing.
     */
    String channel;


    private MyQuestionAdapter questionAdapter;
    private MyAnswersAdapter answerAdapter;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private ListView listView;


    /**
     * Number of rows loaded so far, sent as the offset of the next load-more request. A refresh
     * resets it to the size of the first page.
     */
    private int pageOffset;

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sticky registration also delivers the most recent event of each subscribed type that was
        // posted before this fragment attached.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void initViews() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set by newInstance; reading it from the arguments keeps it across fragment re-creation.
        channel = getArguments().getString("channel");

        View view = inflater.inflate(R.layout.fragment_jianghureply, container, false);
        // Fills the @Bind fields; they are cleared again in onDestroyView.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Puts the channel into the arguments bundle rather than a field, so it survives when the
     * framework recreates the fragment.
     */
    public static LearnQaFragment newInstance(String channel) {
        LearnQaFragment fragment = new LearnQaFragment();
        Bundle args = new Bundle();
        args.putString("channel", channel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListView must run first: loadChannel sets the adapters it creates on the list view it
        // fetches.
        initListView();
        initData();
    }

    private void initListView() {

        // Casts the pullable child of refreshView, so the layout must place a ListView there.
        listView  = (ListView) refreshView.getPullableView();
        listView.setDividerHeight(0);

        // Both adapters are created whatever the channel, but loadChannel attaches only one.
        questionAdapter = new MyQuestionAdapter(getActivity());

        answerAdapter = new MyAnswersAdapter(getActivity());

    }

    private void initData() {
        loadChannel();
    }

    /**
     * The first page is fetched with isPull true and a null layout. Rows therefore replace
     * anything present, no spinner is finished, and an empty result shows the empty message. The
     * two checks are exclusive because the channel matches at most one string.
     */
    private void loadChannel() {
        if (channel.equals("提问")) {
            loadQuestions("0", true,null);
            setPullListener("提问");

            listView.setAdapter(questionAdapter);
            listView.setOnItemClickListener(new ChannelItemClickListener("提问"));
        }
        if (channel.equals("回答")) {
            loadAnswers("0", true,null);
            setPullListener("回答");

            listView.setAdapter(answerAdapter);
            listView.setOnItemClickListener(new ChannelItemClickListener("回答"));
        }
    }
    /**
     * Keeps its own copy of the channel, which shadows the fragment's field inside this class.
     */
    private class ChannelItemClickListener implements AdapterView.OnItemClickListener {
        private String channel;

        ChannelItemClickListener(String channel) {
            this.channel = channel;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (channel.equals("提问")) {
                //提问页面
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // A question row already holds its full post, so it goes to the detail screen with
                // no extra request.
                intent.putExtra("postdetail", questionAdapter.getPost(position));
                startActivity(intent);
            } else if (channel.equals("回答")) {
                // An answer row only provides a post id, so the post must be fetched before the
                // detail screen can open.
                String postId = answerAdapter.getPostIdText(position);
                //回答页面
                openPostDetail(postId);
            }
        }
    }

    /**
     * isPull true replaces the rows (first load or refresh), false appends them (load-more).
     * pullToRefreshLayout is null only for the first load, which is why every call on it is
     * null-checked.
     */
    private void loadQuestions(String pageOffset, final boolean isPull, final PullToRefreshLayout
            pullToRefreshLayout) {
        new GetMyQuestions(pageOffset, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

                if (isPull) {
                    // 刷新
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }

                } else {
                    //加载更多
                    if (pullToRefreshLayout != null) {
                        //停止刷新，并显示失败
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);

                    }

                }
                // On failure, neither the rows nor pageOffset change, so a retry repeats the same
                // offset.
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                MyQuestionEntity myQuestionEntity=gson.fromJson(response,MyQuestionEntity.class);

                // A null or empty list falls through to the else branch, so an empty page never
                // touches the adapter or pageOffset.
                if (myQuestionEntity.getMyQuestions()!=null&&myQuestionEntity.getMyQuestions().size()>0) {
                    if (isPull) {
                        //                    清空原来所有内容，

                        questionAdapter.replaceItems(myQuestionEntity
                                .getMyQuestions());

                        // The net result is pageOffset equal to the page size. For example, a
                        // refresh returning 10 questions sets it to 10, and the next load-more
                        // requests offset "10".
                        setPageOffset(0);
                        setPageOffset(myQuestionEntity.getMyQuestions().size());
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                        }
                    } else {


                        questionAdapter.appendItems(myQuestionEntity
                                .getMyQuestions());

                        // For example, an offset of 10 plus a batch of 8 gives 18 for the next
                        // request.
                        setPageOffset(getPageOffset()+myQuestionEntity.getMyQuestions().size());

                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                }else{
                    // An empty refresh keeps the items already shown. Only the initial load
                    // switches to the empty message and hides the list, if the view still exists.
                    if (isPull) {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } else if (llReplyempty != null) {

                            llReplyempty.setVisibility(View.VISIBLE);
                            tvEmpty.setText("暂无提问");
                            refreshView.setVisibility(View
                                    .INVISIBLE);
                        }
                    } else {

                        if (pullToRefreshLayout != null) {

                            // An empty load-more leaves the rows and pageOffset unchanged and
                            // finishes with state 6 instead of SUCCEED.
                            pullToRefreshLayout.loadmoreFinish(6);
                        }
                    }
                }
            }
        });
    }

    /**
     * Works like loadQuestions, but parses MyAnswersEntity and feeds answerAdapter.
     */
    private void loadAnswers(String pageOffset, final boolean isPull, final PullToRefreshLayout
            pullToRefreshLayout) {
        //回答
        new GetMyAnswers(pageOffset, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (isPull) {
                    // 刷新
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }

                } else {
                    //加载更多
                    if (pullToRefreshLayout != null) {
                        //停止刷新，并显示失败
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);

                    }

                }
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                MyAnswersEntity myAnswersEntity=gson.fromJson(response,MyAnswersEntity.class);
                if (myAnswersEntity.getMyAnswers()!=null&&myAnswersEntity.getMyAnswers().size()>0) {
                    if (isPull) {
                        //                    清空原来所有内容，
                        answerAdapter.replaceItems(myAnswersEntity.getMyAnswers());
                        setPageOffset(0);
                        // As with questions, pageOffset ends up equal to the size of the refreshed
                        // page.
                        setPageOffset(myAnswersEntity.getMyAnswers().size());


                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                        }
                    } else {


                        answerAdapter.appendItems(myAnswersEntity
                                .getMyAnswers());
                        setPageOffset(getPageOffset() + myAnswersEntity
                                .getMyAnswers().size());

                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                }else{
                    // Uses the same empty-result handling as questions, with the "暂无回答" text.
                    if (isPull) {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } else if (llReplyempty != null) {

                            llReplyempty.setVisibility(View.VISIBLE);
                            tvEmpty.setText("暂无回答");
                            refreshView.setVisibility(View
                                    .INVISIBLE);
                        }
                    } else {

                        if (pullToRefreshLayout != null) {

                            pullToRefreshLayout.loadmoreFinish(6);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any previous listener on refreshView. The channel is captured here, so refresh and
     * load-more always call the loader that matches the adapter loadChannel set.
     */
    private void setPullListener(final String channel) {
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout
                                  pullToRefreshLayout) {

                //刷新
                if (channel.equals("提问")) {
                    //提问切换
                    loadQuestions("0", true,pullToRefreshLayout);
                }
               else if (channel.equals("回答")) {
                    //回答切换
                    loadAnswers("0", true,pullToRefreshLayout);
                }
            }

            // Reads pageOffset when the pull happens, so it reflects every batch already
            // appended.
            @Override
            public void onLoadMore(final PullToRefreshLayout
                                  pullToRefreshLayout) {
                //加载更多
                if (channel.equals("提问")) {
                    //提问切换
                    loadQuestions(getPageOffset()+"", false,pullToRefreshLayout);
                }
                else if (channel.equals("回答")) {
                    //回答切换
                    loadAnswers(getPageOffset()+"", false,pullToRefreshLayout);
                }

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A response arriving later finds llReplyempty null and skips the
        // empty-state branch.
        ButterKnife.unbind(this);
    }


    /**
     * Opens the detail screen only when the response contains post info; a failure only shows a
     * toast.
     */
    private void openPostDetail(String postId) {
        new GetPostInfoById(postId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                PostInfoByIdEntity postInfoByIdEntity=gson.fromJson(response,PostInfoByIdEntity.class);
                if (postInfoByIdEntity.getPostInfo() != null) {
                    Intent intent = new Intent(LearnQaFragment.this.getActivity(), TopicDetailActivity.class);

                    intent.putExtra("postdetail", postInfoByIdEntity.getPostInfo());
                    LearnQaFragment.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * The second value is used as a post id. Questions drop the matching row, while answers keep
     * it and mark it through markDeletedByPostId.
     */
    public void onEventMainThread(PairIntBean pair) {
        if (channel.equals("提问")) {
            questionAdapter.removeByPostId(pair.getSecondValue());
        }
        if (channel.equals("回答")) {
            answerAdapter.markDeletedByPostId(pair.getSecondValue());
        }
    }

    /**
     * Only the answer list reacts; it removes the row whose reply id equals the second value.
     */
    public void onEventMainThread(DualIntBean pair) {
        if (channel.equals("回答")) {
            answerAdapter.removeByReplyId(pair.getSecondValue());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the sticky registration made in onAttach.
        EventBus.getDefault().unregister(this);
    }
}
