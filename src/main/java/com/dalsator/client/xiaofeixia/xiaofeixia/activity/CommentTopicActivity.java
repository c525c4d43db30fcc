/*
 * Screen for writing a reply to a post, passed in as the "inputreply" extra. CodeBean events
 * arrive through EventBus and carry a count checked against 1000; each one updates the
 * remaining-count label and turns the publish button on or off. Publish checks the editor's
 * content and sends it with the editor's images through ReplyAdd. The screen closes with RESULT_OK
 * only on success. The image button opens a photo picker for one photo, which is inserted into the
 * editor. Back asks for confirmation while there is content, and the EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.ReplyAdd;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.CodeBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RichTextEditor.InterceptLinearLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.RichTextEditor.RichTextEditor;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CommentTopicActivity extends BaseActivity{

    /**
     * Holds the editor's latest data; onClick, onEventMainThread and onBackPressed overwrite it
     * before using it.
     */
    private String content = "";
    private RichTextEditor richTextEditor;
    private InterceptLinearLayout interceptLayout;
    private ImageView selectImageView;
    private TextView titleText, rightText, remainderText;
    private Button leftButton;
    private RelativeLayout titleBar, contentLayout;
    private LinearLayout leftLayout, rightLayout;

    /**
     * Request code matched in onActivityResult to recognise the photo picker's result.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Read from the "inputreply" extra; submitPost uses its post id as the reply target.
     */
    private JianghuPostListInfo replyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_topic);
        // Needed for onEventMainThread to receive CodeBean events; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        replyInfo = (JianghuPostListInfo) getIntent().getSerializableExtra("inputreply");
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        leftButton = (Button) findViewById(R.id.btn_left);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("评论话题");
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setText("发表");
        interceptLayout = (InterceptLinearLayout) findViewById(R.id.intercept_line);
        richTextEditor = (RichTextEditor) findViewById(R.id.richText);
        selectImageView = (ImageView) findViewById(R.id.img_select_img);
        remainderText = (TextView) findViewById(R.id.tv_content_remainder);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_content);
        // Publish starts disabled and is enabled only after a CodeBean event finds non-empty
        // editor data.
        rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right_enable));
        rightText.setEnabled(false);
    }

    private void initData() {

    }

    private void bindListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        selectImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.img_select_img:
                // A size above 19 means 20 images are already in the editor, so a 21st is refused
                // before the picker opens.
                if (richTextEditor.getImageFile().size() > 19){
                    showToast("上传图片不能超过20张");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(context);
                // One photo per pick; onActivityResult inserts only the first entry anyway.
                intent.setPhotoCount(1);
                intent.setShowCamera(true);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);

                break;
            case R.id.ll_right:
                content = richTextEditor.getRichEditData();
                L.i("content--" + content);
                // Checks run in order: empty content first, then the editor's length over 1000,
                // and only then is the post sent.
                if (content == null || content.equals("")){
                    showToast("内容不能为空");
                    return;
                } else if (richTextEditor.getContentLeng() > 1000){
                    showToast("内容不能超过1000字");
                    return;
                } else {
                    submitPost(content);
                }
                break;

        }
    }

    public void onEventMainThread(CodeBean event) {
        // The code is read as the current character count: 980 shows "正文剩20字", exactly 1000 shows
        // "剩0", and 1005 shows "正文超5字".
        if (event.getCode() <= 1000){
            remainderText.setText("正文剩" + (1000 - event.getCode()) + "字");
        }else{
            remainderText.setText("正文超" + (event.getCode() - 1000) + "字");
        }
        // The button depends only on emptiness; being over 1000 leaves it enabled, and onClick
        // rejects that case when tapped.
        content = richTextEditor.getRichEditData();
        if (content == null || content.equals("")){
            rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right_enable));
            rightText.setEnabled(false);
        } else {
            rightText.setTextColor(ContextCompat.getColor(context, R.color.title_right));
            rightText.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        contentLayout.clearFocus();
        content = richTextEditor.getRichEditData();
        // Only non-empty content asks for confirmation; the null negative listener just closes the
        // dialog and keeps the screen.
        if (content != null && !content.equals("")){
            new AlertDialog.Builder(context).setTitle("退出“评论话题”")
                    .setMessage("退出后编写的内容将丢失，确定要退出吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
        }else{
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker, is ignored without a message.
        if (resultCode != RESULT_OK)
            return;

        ArrayList<String> photos = null;

        if(requestCode == REQUEST_PICK_IMAGE) {
            if(data != null) {
                // The picker returns paths under "SELECTED_PHOTOS"; missing data or an empty list
                // falls to the error toast below.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0){
                try {
                    // A failing insert is caught so a bad path shows a toast instead of ending the
                    // screen.
                    richTextEditor.insertImage(photos.get(0));
                } catch (Exception e) {
                    showToast("选择图片不存在或显示错误");
                    e.printStackTrace();
                }

            }else {
                showToast("选择图片不存在或显示错位");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void submitPost(String content){
        // The loading indicator is hidden in both onFailure and onResponse, so it closes whichever
        // way the request ends.
        showLoading();
        new ReplyAdd(richTextEditor.getImageFile(), String.valueOf(replyInfo.getPostId()), content, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                if (null != e && e.getMessage() != null)
                    L.w("Exception = " + e.getMessage().toString());
                showToast(context.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response) {
                hideLoading();
                // The response string is parsed into ResultCode, and its error code decides the
                // outcome.
                ResultCode resultCode = new Gson().fromJson(response, ResultCode.class);
                // "10000" is the only success code. On any other code the screen stays open with
                // the written content, so the reply can be sent again.
                if (resultCode.getErrorCode().equals("10000")){
                    showToast("发布成功");
                    setResult(RESULT_OK, new Intent());
                    finish();
                }else {
                    showToast("发布失败");
                }
            }
        });
    }
}
