/*
 * Shows one followed topic group: a header with its icon, description and counts, then a paged
 * list of its topics with load-more. followGroup arrives in the launching Intent, and the screen
 * keeps it in step with server data through refreshGroupInfo. On back, it returns that group and
 * the current followType to the caller. Topic pages come from ShowTopicList, driven by the shared
 * page counter. The follow button calls FollowGroup and flips followType only when the server
 * answers success. Results from the topic-posting and topic-detail screens update the counts and
 * the list rows.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.HotTopicAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.FollowGroup;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ShowTopicList;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.TopicGroupInfoRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.FollowGroupList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.TopicExcerptList;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RoundedCornerTransform;
import com.squareup.okhttp.Request;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

public class HotTopicFollowActivity extends BaseActivity {
    private RelativeLayout titleBar;
    private LinearLayout leftLayout;
    private Button leftButton;
    private TextView titleName;
    private LinearLayout rightLayout;
    private TextView rightText;

    private LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;

    private ImageView headerImage;
    private TextView headerName;
    private TextView topicCountText;
    private TextView replyCountText;
    private ImageView followButton;

    /**
     * Must be present in the Intent, since initViews reads its name at once. refreshGroupInfo
     * overwrites its fields in place, and onBackPressed hands it back to the caller.
     */
    private FollowGroupList.FollowGroupListEntity followGroup;
    /**
     * Null until the first page-0 response succeeds; item clicks and the topic-detail result both
     * index into its list.
     */
    private TopicExcerptList topicList;

    private static final int INPUT_TOPIC_REQUEST = 1001;
    private static final int TOPIC_DETAIL_REQUEST = 1002;


    //如果关注了此群则type为0，没有关注type为1
    private String followType ="0";

    /**
     * Zero-based page index sent with each topic request; 0 means the response replaces the list
     * rather than being appended.
     */
    private int page;

    private TopicExcerptList.TopicExcerptListEntity topicEntity;


    private HotTopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_topic);


        followGroup = (FollowGroupList.FollowGroupListEntity)getIntent().getSerializableExtra("FollowGroup");
        initViews();
        bindHeader();
        initListeners();
        refresh();
    }


    private void initViews(){
        titleBar = (RelativeLayout)findViewById(R.id.rl_title_bar);
        leftLayout = (LinearLayout)findViewById(R.id.ll_left);
        leftButton = (Button)findViewById(R.id.btn_left);

        titleName = (TextView)findViewById(R.id.tv_title_name);

        titleName.setText(followGroup.getGroupName());


        rightLayout = (LinearLayout)findViewById(R.id.ll_right);

        rightText = (TextView)findViewById(R.id.tv_right);

        rightText.setText(R.string.hot_topic_right_name);

        loadMoreContainer = (LoadMoreListViewContainer)findViewById(R.id.container_loadmore);
        listView = (ListView)findViewById(R.id.listview);
        // The header is inflated without a parent and then added to the list, so it occupies list
        // position 0 and every topic sits one position lower.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_hot_topic_header,null);

        headerImage = (ImageView)headerView.findViewById(R.id.img_header);
        headerName = (TextView)headerView.findViewById(R.id.tv_header_name);
        topicCountText = (TextView)headerView.findViewById(R.id.tv_header_topic_count);
        replyCountText = (TextView)headerView.findViewById(R.id.tv_header_reply_count);

        followButton = (ImageView)headerView.findViewById(R.id.img__header_guanzhu);


        // Added here, before loadTopics ever calls setAdapter, which older Android versions
        // require for list header views.
        listView.addHeaderView(headerView);
    }

    private void bindHeader(){

        page = 0;
        Glide.with(context).load(followGroup.getIco())
                .transform(new BitmapTransformation[]{new RoundedCornerTransform(context,5)})
                .placeholder(R.mipmap.img_empty_round)
                .into(headerImage);
        // Starts with the followed image, which matches followType's initial "0".
        followButton.setBackgroundResource(R.mipmap.img_follow);
        headerName.setText(followGroup.getDescription());
        topicCountText.setText(followGroup.getTopicCount()+"");
        replyCountText.setText(followGroup.getReplyCount() + "");
    }

    private void initListeners(){
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadNextPage();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored; position 3, for example, opens entry
                // index 2 of topicList.
                if(position>0) {
                    Intent intent = new Intent();
                    intent.setClass(context,TopicDetailActivity.class);
                    intent.putExtra("postid",String.valueOf(topicList.getTopicExcerptList().get(position-1).getTopicId()));
                    intent.putExtra("TopicExcerptListEntity",topicList.getTopicExcerptList().get(position-1));
                    startActivityForResult(intent,TOPIC_DETAIL_REQUEST);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                //跳转发话题
                Intent intent = new Intent(context,InputTopicActivity.class);
                intent.putExtra("groupId",followGroup.getGroupId());
                startActivityForResult(intent,INPUT_TOPIC_REQUEST);
                break;
            case R.id.img__header_guanzhu:
                // In state "0" the group is followed, so a tap means unfollow. Groups whose
                // getForze() is 1 refuse that and only show a toast, while state "1" can always
                // follow again.
                if(followType.equals("0")){
                    if(followGroup.getForze() ==1){
                        showToast("此话题不支持取消关注");
                    }else{
                        toggleFollow();
                    }
                }else if(followType.equals("1")){
                toggleFollow();
            }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the group as possibly updated by refreshGroupInfo, plus the current followType,
        // so the caller can update its own list; "from" tags where the result came from.
        Intent intent = new Intent();
        intent.putExtra("FollowGroup",followGroup);
        intent.putExtra("followType",followType);
        intent.putExtra("from","Follow");
        setResult(RESULT_OK,intent);
        finish();
        super.onBackPressed();
    }

    private void refresh(){
        page = 0;
        loadTopics();
    }

    private void loadNextPage(){
        // The counter moves on before the request is sent, and the response handler reads it to
        // decide whether to append.
        page++;
        loadTopics();
    }

    private void loadTopics(){
        new ShowTopicList(String.valueOf(followGroup.getGroupId()), String.valueOf(page), new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                L.w("Exception = " + e.getMessage());
                showToast(context.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result) {
                hideLoading();
                TopicExcerptList response = new Gson().fromJson(result, TopicExcerptList.class);
                // Only error code "10000" counts as success; any other code changes nothing and
                // does not call loadMoreFinish.
                if(response.getErrorCode().equals("10000")){
                    // Page 0 replaces topicList and builds a fresh adapter; later pages append to
                    // the same list object and refresh the existing adapter.
                    if(page==0){
                        topicList = response;
                        adapter = new HotTopicAdapter(context,topicList);
                        listView.setAdapter(adapter);
                    }else{
                        topicList.getTopicExcerptList().addAll(response.getTopicExcerptList());
                        adapter.notifyDataSetChanged();
                    }
                    // The second argument tells the container whether more pages may follow. An
                    // empty page ends load-more, and a non-empty one keeps it armed for the next
                    // scroll.
                    if(response.getTopicExcerptList().size() == 0){
                        loadMoreContainer.loadMoreFinish(false,false);
                    }else{
                        loadMoreContainer.loadMoreFinish(false,true);
                    }
                }

            }
        });
    }


    /**
     * 关注 或者取消关注
     */
    private void toggleFollow(){
        // The loading indicator is hidden in both callbacks, so it never stays up after the
        // request ends.
        showLoading();
        // followType goes to the server unchanged: "0" (now followed) asks to unfollow and "1"
        // asks to follow. On success the state and button image both flip, so the next tap sends
        // the opposite.
        new FollowGroup(String.valueOf(followGroup.getGroupId()), followType, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                if(e != null && e.getMessage() != null) {
                    L.w("Exception = " + e.getMessage().toString());
                }
                showToast(context.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode resultCode = new Gson().fromJson(result, ResultCode.class);
                if(resultCode.getErrorCode().equals("10000")){
                    if(followType.equals("0")){
                        showToast("取消关注成功");
                        //改变按钮样式
                        followButton.setBackgroundResource(R.mipmap.img_un_follow);
                        followType = "1";
                    }else{
                        showToast("关注成功");
                        //改变按钮样式
                        followButton.setBackgroundResource(R.mipmap.img_follow);
                        followType = "0";
                    }
                }else{
                    // On failure followType has not changed, so it still picks the message for the
                    // attempted action.
                    if(followType.equals("0")){
                        showToast("取消关注失败");
                    }else{
                        showToast("关注失败");
                    }
                }


            }
        });
    }


    /**
     * Copies each field of the server's group info into followGroup, so the later back result
     * carries fresh data. The title, description and both counts are redrawn, but the header icon
     * is not reloaded.
     */
    private void refreshGroupInfo(){
        new TopicGroupInfoRequest(String.valueOf(followGroup.getGroupId()), new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                if(e != null && e.getMessage() != null) {
                    L.w("Exception = " + e.getMessage().toString());
                }
                showToast(context.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String result) {
                GroupInfo response = new Gson().fromJson(result,GroupInfo.class);
                if(response.getErrorCode().equals("10000")){
                    followGroup.setDescription(response.getGroupInfo().getDescription());
                    followGroup.setFlags(response.getGroupInfo().getFlags());
                    followGroup.setForze(response.getGroupInfo().getForze());
                    followGroup.setGroupId(response.getGroupInfo().getGroupId());
                    followGroup.setGroupName(response.getGroupInfo().getGroupName());
                    followGroup.setIco(response.getGroupInfo().getIco());
                    followGroup.setLastReplyTime(response.getGroupInfo().getLastReplyTime());
                    followGroup.setReplyCount(response.getGroupInfo().getReplyCount());
                    followGroup.setTopicCount(response.getGroupInfo().getTopicCount());

                    titleName.setText(followGroup.getGroupName());
                    headerName.setText(followGroup.getDescription());
                    topicCountText.setText(followGroup.getTopicCount()+"");
                    replyCountText.setText(followGroup.getReplyCount()+"");

                }else{
                    showToast(context.getResources().getString(R.string.net_error));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a new topic is posted, only the group info and counts are refreshed; the topic
        // list itself is not reloaded.
        if (requestCode == INPUT_TOPIC_REQUEST && resultCode == RESULT_OK && data != null) {
            refreshGroupInfo();
        }else if(requestCode == TOPIC_DETAIL_REQUEST && resultCode == RESULT_OK && data != null){
            // The detail screen returns the post under "changeCollect". Each row whose topic id
            // equals its postId takes the returned reply count, and its view count rises by one
            // for this visit.
            JianghuPostListInfo topic = (JianghuPostListInfo)data.getSerializableExtra("changeCollect");
            for(int i = 0;i<topicList.getTopicExcerptList().size();i++){
                if(topicList.getTopicExcerptList().get(i).getTopicId() == topic.getPostId()){
                    topicList.getTopicExcerptList().get(i).setReplyCount(topic.getReplyCount());
                    topicList.getTopicExcerptList().get(i).setViewCount(topicList.getTopicExcerptList().get(i).getViewCount()+1);
                }
            }

            // addCommetCount defaults to 0. For example, 12 group replies plus 2 added shows 14 at
            // once, until refreshGroupInfo replaces it with the server's count on success.
            followGroup.setReplyCount(followGroup.getReplyCount()+data.getIntExtra("addCommetCount",0));
            replyCountText.setText(followGroup.getReplyCount()+"");

            adapter.notifyDataSetChanged();
            refreshGroupInfo();
        }

    }
}
