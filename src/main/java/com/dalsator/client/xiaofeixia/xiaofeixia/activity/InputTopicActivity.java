/*
 * Writes and publishes a new post with a title, a rich-text body and photos. When the "title"
 * extra equals "提问", the post type switches from "any" to "qa" and the question hints are shown.
 * The publish button's look is recomputed on title edits and on body-length events from EventBus,
 * which is registered in onCreate and unregistered in onDestroy. A successful publish finishes
 * with RESULT_OK and an intent; leaving without publishing finishes with RESULT_OK and no intent.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.CodeBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.CreatePost;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RichTextEditor.InterceptLinearLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RichTextEditor.RichTextEditor;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class InputTopicActivity extends BaseActivity {
	private RelativeLayout titleBar;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;

	private Button leftButton;
	private TextView titleText;
	private TextView rightText;
	
	private EditText titleEdit;
	private RichTextEditor richEditor;
	
	private ImageView selectImageView;
	private TextView titleRemainderText;
	private TextView contentRemainderText;
	private InterceptLinearLayout interceptLayout;
	
	private int groupId; 
	/**
	 * Post type that publishTopic sends: "qa" for the question screen, otherwise "any".
	 */
	private String questionType;	
	public static final int REQUEST_PICK_PHOTO = 1;
	/**
	 * Re-read from the rich editor before each check and before publishing.
	 */
	private String content = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_topic);

		groupId = getIntent().getIntExtra("groupId",0);
		EventBus.getDefault().register(this);
		initViews();
		initData();
		initListeners();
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
		titleText.setText(getIntent().getStringExtra("title"));
		
		rightLayout = (LinearLayout) findViewById(R.id.ll_right);
		rightText = (TextView) findViewById(R.id.tv_right);
		rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right_enable));
		rightText.setText("发表");
		interceptLayout = (InterceptLinearLayout) findViewById(R.id.intercept_line);
		richEditor = (RichTextEditor) findViewById(R.id.richText);
		
		titleEdit = (EditText) findViewById(R.id.et_title);
		
		
		questionType = "any";
		if ("提问".equals(getIntent().getStringExtra("title"))){
			questionType = "qa";
			titleEdit.setHint("问题标题");
			richEditor.setDefaultHint("问题正文");
		}
		
		selectImageView = (ImageView) findViewById(R.id.img_select_img);	
		
		titleRemainderText = (TextView) findViewById(R.id.tv_title_remainder);
		contentRemainderText = (TextView) findViewById(R.id.tv_content_remainder);
	}

	/**
	 * 初始化监听事件
	 * 
	 */
	private void initListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		selectImageView.setOnClickListener(this);
		
		titleEdit.addTextChangedListener(new TextWatcher() {		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The title limit is 30 chars as counted by length(): 25 typed shows "剩5字" and 33
				// shows "超3字".
				int length = s.toString().length();
				if (length <= 30){
					titleRemainderText.setText("标题剩" + (30 - length) + "字");
				}else{
					titleRemainderText.setText("标题超" + (length - 30) + "字");
				}
				content = richEditor.getRichEditData();
				// Enabled only when both the title and the body are non-empty; length limits are
				// checked later, on tap.
				if((titleEdit.getText().toString().equals("")) || (content == null) || content.equals("")){
					rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right_enable));
					rightText.setEnabled(false);
				}else{
					rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right));
					rightText.setEnabled(true);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			InputTopicActivity.this.onBackPressed();
			break;
		case R.id.ll_right:
			// Checks run in this order and the first failure shows its toast and stops: empty
			// title, title over 30, empty body, then body over 1000 by the editor's own count.
			content = richEditor.getRichEditData();
			L.i("content--"+ content);
			if (titleEdit.getText().toString().equals("")) {
				showToast("标题不能为空");
			}else if (titleEdit.getText().toString().length() > 30) {
				showToast("标题不能超过30个字");
			}else if ((content == null) || content.equals("")){
				showToast("内容不能为空");
			}else if (richEditor.getContentLeng() > 1000) {
				showToast("内容不能超过1000字");
			}
			else {
				publishTopic(content);
			}
		    break;
		case R.id.img_select_img:
			// With 19 images already inserted the picker still opens; with 20 or more it refuses.
			// Each pick allows one photo.
			if (richEditor.getImageFile().size() > 19) {
				showToast("上传图片不能超过20张");
			}else{
				PhotoPickerIntent intent = new PhotoPickerIntent(context);
				intent.setPhotoCount(1);
				intent.setShowCamera(true);
				startActivityForResult(intent, REQUEST_PICK_PHOTO);
			}
		default:
			break;
		}
	}
	
	@Override
    public void onBackPressed() {
		content = richEditor.getRichEditData();
		L.i("content--"+ content);
		// With nothing typed the screen closes at once; otherwise a dialog confirms before
		// discarding. Both paths set RESULT_OK without data, so the group screen does not refresh.
		if (titleEdit.getText().toString().equals("") && (content == null || content.equals("") )) {
			InputTopicActivity.this.setResult(RESULT_OK);
			InputTopicActivity.this.finish();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("退出“" + "提问" + "”")
					.setMessage("退出后编写的内容将丢失，确定要退出吗？")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							InputTopicActivity.this.setResult(RESULT_OK);
							InputTopicActivity.this.finish();							
						}
					})
					.setNegativeButton("取消", null).show();
		}
    }
	
	/**
	 * Runs on the main thread for each CodeBean on the default bus and shows its code against the
	 * 1000 limit, so 1200 shows "正文超200字". It then recomputes the button state the same way the
	 * title watcher does.
	 */
	public void onEventMainThread(CodeBean event) {
		if (event.getCode() <= 1000) {
			contentRemainderText.setText("正文剩" + (1000 - event.getCode()) + "字");
		}else{
			contentRemainderText.setText("正文超" + (event.getCode() - 1000) + "字");
		}
		content = richEditor.getRichEditData();
		if (titleEdit.getText().toString().equals("") || (content == null) || content.equals("")){
			rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right_enable));
			rightText.setEnabled(false);
		}else{
			rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right));
			rightText.setEnabled(true);
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used because the picker allows one photo; a missing list and an
        // insert that throws both end in the same toast.
        if ((resultCode == Activity.RESULT_OK) && ((requestCode == REQUEST_PICK_PHOTO)) ) {
        	 List<String> photos = null;
             if (data != null) {
                 photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
             }   
             if (photos !=null && photos.size()> 0) {
            	 try {
            		 richEditor.insertImage(photos.get(0));
            	 } catch (Exception e) {
            		 showToast("选择图片不存在或显示错误");
            		 e.printStackTrace();
            	 }
        	 }else{
        		 showToast("选择图片不存在或显示错误");
        	 }      
        }
    }

	private void initData() {

	}


	private void publishTopic(String content) {
		showLoading();
		// Sends the editor's image files with the title, body and post type. On "10000" the screen
		// finishes with RESULT_OK and a non-null intent, which the caller needs in order to
		// refresh; other codes keep the screen open with a failure toast.
		new CreatePost(richEditor.getImageFile(),titleEdit.getText().toString(), content, questionType, new StringCallback() {
			
			@Override
			public void onFailure(Request request, Exception e) {
				hideLoading();
				if (e != null && e.getMessage() != null) {
					L.w("Exception = " + e.getMessage().toString());
				}
				showToast(context.getResources().getString(R.string.net_error));
			}
			
			@Override
			public void onResponse(String response) {	
				hideLoading();
				Gson gson = new Gson();
				ResultCode resultCode = gson.fromJson(response, ResultCode.class);
				if (resultCode.getErrorCode().equals("10000")) {
					showToast("发布成功");
					Intent intent = new Intent();
					InputTopicActivity.this.setResult(RESULT_OK, intent);
					InputTopicActivity.this.finish();
				}else{
					showToast("发布失败");
				}
			}
		});
	}
}
