/*
 * Shows one topic group's header and a paged list of its posts, and lets the user follow the
 * group, write a post or open a post. onCreate reads the group from the "Group" extra, binds the
 * views and header, then loads page 0. Each list reply either replaces the list (page 0) or is
 * appended to it (later pages). followType flips only after the server confirms, and onBackPressed
 * hands the group and that state back to the caller.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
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
import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.HotTopicAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ShowTopicList;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.FollowGroup;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.TopicGroupInfoRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.TopicExcerptList;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RoundedCornerTransform;
import com.squareup.okhttp.Request;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class HotTopicUnFollowActivity extends BaseActivity {
	private RelativeLayout titleBar;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;

	private Button leftButton;
	private TextView titleText;
	private TextView rightText;
	private ListView listView;
	private TopicExcerptList topicList;
	private HotTopicAdapter topicAdapter;
	private LoadMoreListViewContainer loadMoreContainer;
	
	private ImageView headerImage;
	private TextView headerNameText;
	private TextView headerTopicCountText;
	private TextView headerReplyCountText;
	private ImageView followImage;
	
	// "0" 已关注, "1" 未关注
	private String followType = "1";
	/**
	 * Zero-based page sent with each list request. The reply handler reads it when the reply
	 * arrives, not when the request was sent.
	 */
	private int pageIndex;
	private static final int REQUEST_INPUT_TOPIC = 1001;
	private static final int REQUEST_TOPIC_DETAIL = 1002;
	
	/**
	 * Filled from the "Group" extra and read at once by initViews and bindHeader, so the caller
	 * must supply it; refreshGroupInfo updates it in place.
	 */
	private GroupList.GroupListEntity groupEntity; //话题内容
	private TopicExcerptList.TopicExcerptListEntity selectedTopic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_topic);

		groupEntity = (GroupList.GroupListEntity)getIntent().getSerializableExtra("Group");	
		
		// Order matters: the views must exist before bindHeader fills them and before listeners
		// attach, and the first list request goes last so its reply finds the list ready.
		initViews();
		bindHeader();
		initListeners();
		resetTopicList();
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
		leftLayout = (LinearLayout) findViewById(R.id.ll_left);
		leftButton = (Button) findViewById(R.id.btn_left);
	

		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText(groupEntity.getGroupName());
		
		rightLayout = (LinearLayout) findViewById(R.id.ll_right);
		rightText = (TextView) findViewById(R.id.tv_right);
		rightText.setText(R.string.hot_topic_right_name);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.container_loadmore);
		listView = (ListView) findViewById(R.id.listview);
		
		
		// Inflated without a parent and added as a list header, so it scrolls with the posts and
		// takes adapter position 0.
		View headerView = LayoutInflater.from(context).inflate(R.layout.view_hot_topic_header, null);
		headerImage = (ImageView) headerView.findViewById(R.id.img_header);
		headerNameText = (TextView) headerView.findViewById(R.id.tv_header_name);
		headerTopicCountText = (TextView) headerView.findViewById(R.id.tv_header_topic_count);
		headerReplyCountText = (TextView) headerView.findViewById(R.id.tv_header_reply_count);
		followImage = (ImageView) headerView.findViewById(R.id.img__header_guanzhu);
		listView.addHeaderView(headerView);
	}
	
	/**
	 * Resets the page counter and fills the header from groupEntity; the follow icon starts in the
	 * not-followed look, matching the initial followType of "1".
	 */
	private void bindHeader(){
		pageIndex = 0;
		
		Glide.with(context).load(groupEntity.getIco())	.transform(new RoundedCornerTransform(context, 10)).placeholder(R.mipmap.xfx_cover_page).into(headerImage);
			
		followImage.setBackgroundResource(R.mipmap.img_un_follow);		
		headerNameText.setText(groupEntity.getDescription());
		headerTopicCountText.setText(groupEntity.getTopicCount() + "");
		headerReplyCountText.setText(groupEntity.getReplyCount() + "");
	}

	/**
	 * 初始化监听事件
	 * 
	 */
	private void initListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		followImage.setOnClickListener(this);
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer container) {
				loadMoreTopics();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header, so rows are shifted by one: tapping position 3 opens
				// the post at index 2 of topicList.
				if (position > 0){
					Intent intent = new Intent();
					intent.setClass(context, TopicDetailActivity.class);
					// onActivityResult matches the detail screen's reply back to rows by this
					// topic id.
					intent.putExtra("postid", String.valueOf(topicList.getTopicExcerptList().get(position - 1).getTopicId()));
					intent.putExtra("TopicExcerptListEntity", topicList.getTopicExcerptList().get(position - 1));
					startActivityForResult(intent, REQUEST_TOPIC_DETAIL);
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
		switch (v.getId()) {
		case R.id.ll_left:
			HotTopicUnFollowActivity.this.onBackPressed();
			break;
		case R.id.ll_right:
			Intent intent = new Intent(context, InputTopicActivity.class);
			intent.putExtra("groupId", groupEntity.getGroupId());
			startActivityForResult(intent, REQUEST_INPUT_TOPIC);
			break;
		// When already followed ("0") and forze is 1, unfollowing is refused with a toast. Any
		// other "0" or "1" state goes to toggleFollow, which sends the current state.
		case R.id.img__header_guanzhu:
			if (followType.equals("0")) {
				if (groupEntity.getForze() == 1){
					showToast("此话题不支持取消关注");
				}else{					
					toggleFollow();
				}
			}else if ( followType.equals("1") ) {
				toggleFollow();
			}
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed(){
		// Hands back the possibly refreshed group and the current follow state so the caller can
		// update its own view; "from" tags where the result came from.
		Intent intent = new Intent();
		intent.putExtra("Group", groupEntity);
		intent.putExtra("followType", followType);
		intent.putExtra("from", "Group");
		HotTopicUnFollowActivity.this.setResult(RESULT_OK, intent);
		HotTopicUnFollowActivity.this.finish();
	    
		super.onBackPressed();
	}

	private void resetTopicList(){
		pageIndex = 0;
		requestTopicList();
	}
	
	private void loadMoreTopics(){
		pageIndex++;
		requestTopicList();
	}
	
	/**
	 * Requests page pageIndex for this group. A reply whose error code is not "10000" is dropped,
	 * leaving the list and the load-more state unchanged.
	 */
	private void requestTopicList() {
		new ShowTopicList(String.valueOf(groupEntity.getGroupId()), String.valueOf(pageIndex), new StringCallback() {
			
			@Override
			public void onFailure(Request request, Exception e) {
				hideLoading();
				if (e != null && e.getMessage() != null) {
					L.w("Exception = " + e.getMessage().toString());}
				showToast(context.getResources().getString(R.string.net_error));
			}
			
			@Override
			public void onResponse(String response) {	
				hideLoading();
				Gson gson = new Gson();
				TopicExcerptList topicExcerptList = gson.fromJson(response, TopicExcerptList.class);
				if (topicExcerptList.getErrorCode().equals("10000")){
					// Page 0 replaces the data and builds a new adapter; later pages are appended
					// to topicList's entries and the existing adapter redraws.
					if (pageIndex == 0){
						topicList = topicExcerptList;				
						topicAdapter = new HotTopicAdapter(context, topicList);
						listView.setAdapter(topicAdapter);
					}else{
						topicList.getTopicExcerptList().addAll(topicExcerptList.getTopicExcerptList());		
						topicAdapter.notifyDataSetChanged();
					}
					// The second argument tells the container whether more pages may follow, so
					// the end is marked only once a request comes back empty.
					if (topicExcerptList.getTopicExcerptList().size() == 0){
						loadMoreContainer.loadMoreFinish(false, false);
					}else{
						loadMoreContainer.loadMoreFinish(false, true);
					}
				}
			}
		});
	}

	/*
	 * 关注或取消关注
	 */
	private void toggleFollow() {
		// Sends the current state: "0" while followed asks to unfollow and "1" asks to follow, as
		// the success toasts below show.
		showLoading();
		new FollowGroup(String.valueOf(groupEntity.getGroupId()), followType, new StringCallback() {

			@Override
			public void onFailure(Request request, Exception e) {
				hideLoading();
				if (e != null && e.getMessage() != null) {
					L.w("Exception = " + e.getMessage().toString());}
				showToast(context.getResources().getString(R.string.net_error));
			}

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				ResultCode resultCode = gson.fromJson(response, ResultCode.class);
				hideLoading();
				// On success the icon and followType flip together; on failure both stay unchanged
				// and only the toast text depends on the state.
				if (resultCode.getErrorCode().equals("10000")) {
					if (followType.equals("0")){
						showToast("取消关注成功");
						followImage.setBackgroundResource(R.mipmap.img_un_follow);
						followType = "1";
					}else{
						showToast("关注成功");
						followImage.setBackgroundResource(R.mipmap.img_follow);
						
						followType = "0";
					}									
				}else{
					if (followType.equals("0")){
						showToast("取消关注失败");						
					}else{
						showToast("关注失败");							
					}
				}
			}
		});
	}
	
	/**
	 * Copies every field the server returns into groupEntity, then redraws the title and header
	 * texts. On failure it only shows a toast and keeps the old values.
	 */
	private void refreshGroupInfo(){
		new TopicGroupInfoRequest(String.valueOf(groupEntity.getGroupId()), new StringCallback() {

			@Override
			public void onFailure(Request request, Exception e) {
			
				if (e != null && e.getMessage() != null) {
					L.w("Exception = " + e.getMessage().toString());}
				showToast(context.getResources().getString(R.string.net_error));
			}

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				GroupInfo resultCode = gson.fromJson(response, GroupInfo.class);
				if (resultCode.getErrorCode().equals("10000")) {
					groupEntity.setDescription(resultCode.getGroupInfo().getDescription());
					groupEntity.setFlags(resultCode.getGroupInfo().getFlags());
					groupEntity.setForze(resultCode.getGroupInfo().getForze());
					groupEntity.setGroupId(resultCode.getGroupInfo().getGroupId());
					groupEntity.setGroupName(resultCode.getGroupInfo().getGroupName());
					groupEntity.setIco(resultCode.getGroupInfo().getIco());				
					groupEntity.setLastReplyTime(resultCode.getGroupInfo().getLastReplyTime());
					groupEntity.setReplyCount(resultCode.getGroupInfo().getReplyCount());	
					groupEntity.setTopicCount(resultCode.getGroupInfo().getTopicCount());
					
					titleText.setText(groupEntity.getGroupName());									
					headerNameText.setText(groupEntity.getDescription());
					headerTopicCountText.setText(groupEntity.getTopicCount() + "");
					headerReplyCountText.setText(groupEntity.getReplyCount() + "");					
				}else{
					showToast(context.getResources().getString(R.string.net_error));
				}
			}
		});
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);   
        // The editor returns data only after a successful publish, because leaving without posting
        // sets RESULT_OK with no intent. This check therefore limits the refresh to real new
        // posts.
        if ((requestCode == REQUEST_INPUT_TOPIC) && (resultCode == Activity.RESULT_OK) && (data!=null)) {     
        	refreshGroupInfo();
        }else if ((requestCode == REQUEST_TOPIC_DETAIL) && (resultCode == Activity.RESULT_OK) && (data!=null)) {      
        	// Each row whose topic id equals the returned post id takes its reply count and gets
        	// one more view for this visit.
        	JianghuPostListInfo topicEntity = (JianghuPostListInfo) data.getSerializableExtra("changeCollect");
        	for (int i = 0; i < topicList.getTopicExcerptList().size(); i++) {
        		if (topicList.getTopicExcerptList().get(i).getTopicId() == topicEntity.getPostId()){
        			topicList.getTopicExcerptList().get(i).setReplyCount(topicEntity.getReplyCount());       			
        			topicList.getTopicExcerptList().get(i).setViewCount(topicList.getTopicExcerptList().get(i).getViewCount() + 1);
        		}
        	}
        	// "addCommetCount" (default 0) is added to the header at once, so 12 replies plus 3
        	// shows 15; refreshGroupInfo then replaces this with the server's value if that call
        	// succeeds.
        	groupEntity.setReplyCount(groupEntity.getReplyCount() + data.getIntExtra("addCommetCount",0));
        	headerReplyCountText.setText(groupEntity.getReplyCount() + ""); 
        	topicAdapter.notifyDataSetChanged(); 
        	refreshGroupInfo();
	    }
	}
}
