/*
 * Builds a focusable, full-width share popup from xfx_share_layout whose cancel button and three
 * image views all report to the one click listener the caller passes in, so the caller tells them
 * apart by view id. Touches on the content view that lift above the top of the inner
 * xfx_share_layout view dismiss the popup.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

//这里是PopupWindow点击之后出现的界面及其点击
public class XfxShareWindow extends PopupWindow{

    private Button xfx_cancel_share;
    private ImageView xfx_weixin_share_image;
    private ImageView xfx_pyq_share_image;
    private ImageView xfx_copylike_image;
    private View mMenuView;

    @SuppressWarnings("deprecation")
    public XfxShareWindow(Activity context,View.OnClickListener itemsOnClick){
        // super(context) only ties the popup to the activity; the content view, size and focus are
        // set below before the popup is shown.
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView  = inflater.inflate(R.layout.xfx_share_layout,null);

        //取消按钮
        xfx_cancel_share = (Button)mMenuView.findViewById(R.id.xfx_share_cancal);
        //取消按钮监听事件
        xfx_cancel_share.setOnClickListener(itemsOnClick);
        
        xfx_weixin_share_image = (ImageView)mMenuView.findViewById(R.id.xfx_winxin_share_image);
        xfx_weixin_share_image.setOnClickListener(itemsOnClick);
        
        xfx_pyq_share_image = (ImageView)mMenuView.findViewById(R.id.xfx_pyq_share_image);
        xfx_pyq_share_image.setOnClickListener(itemsOnClick);
        
        xfx_copylike_image = (ImageView)mMenuView.findViewById(R.id.xfx_copylike);
        xfx_copylike_image.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // The top of the inner xfx_share_layout view marks where the visible panel starts
                // in mMenuView's coordinates; with a top of 300, lifting a finger at y 120
                // dismisses, while y 450 does not.
                int height = mMenuView.findViewById(R.id.xfx_share_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returns true so the listener consumes every event reaching mMenuView, including
                // ones that do not dismiss the popup.
                return true;
            }
        });

    }

}
