/*
 * Builds a focusable, full-width popup that holds a two-entry share grid and closes on its cancel
 * controls. The constructor must inflate the views in initView before initData fills the grid,
 * because initData uses gridview. Item clicks go straight to the listener the caller passes in.
 * The cancel button, the cancel image button, the outer layout and any release above the panel
 * each dismiss the popup.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePopupWindow extends PopupWindow {

	private Button btn_cancel;
	private ImageButton share_cancel_imgb;
	private RelativeLayout share_pop_layout;
	private View mMenuView;
	private Context activity;
	private GridView gridview;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Backs the grid: position 0 is the first map added in initData and position 1 the second, an
	 * order that callers' item listeners rely on.
	 */
	private List<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();

	@SuppressLint("InflateParams")
	public SharePopupWindow(Context context, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.activity = context;
		this.itemClickListener = itemClickListener;
		initView();
		initData();
	}

	public SharePopupWindow(Context context) {

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.share_popwindow_layout, null);
		gridview = (GridView) mMenuView.findViewById(R.id.share_pop_gridview);
		btn_cancel = (Button) mMenuView.findViewById(R.id.share_pop_btn_cancel);
		share_cancel_imgb = (ImageButton) mMenuView.findViewById(R.id.share_cancel_imgb);
		share_pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.share_pop_layout);
		// clickListener is a field initializer, so it is already set when the constructor calls
		// initView after super(context).
		btn_cancel.setOnClickListener(clickListener);
		share_pop_layout.setOnClickListener(clickListener);
		share_cancel_imgb.setOnClickListener(clickListener);
		// 设置SharePopupWindow的View
		this.setContentView(mMenuView);
		// 设置SharePopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SharePopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SharePopupWindow弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置SharePopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SharePopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top edge of pop_layout, in mMenuView coordinates, marks where the panel
				// begins, and a release above it dismisses the popup. With a top of 600, a release
				// at y 400 closes the popup and one at y 700 does not. Returning true consumes
				// every touch on mMenuView.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	private void initData() {
		HashMap<String, Object> map = null;
		map = new HashMap<String, Object>();
		map.put("image", R.mipmap.logo_wechat);
		map.put("text", "微信");
		contents.add(map);
		map = new HashMap<String, Object>();
		map.put("image", R.mipmap.logo_wechatmoments);
		map.put("text", "朋友圈");
		contents.add(map);
		// SimpleAdapter binds each map's image key to the item's ImageView and its text key to the
		// TextView, matching the two arrays by index.
		SimpleAdapter simpleAdapter = new SimpleAdapter(activity, contents,
				R.layout.share_popwindow_gridview_item_layout, new String[] {
						"image", "text" }, new int[] {
						R.id.share_pop_griditem_imageview,
						R.id.share_pop_griditem_griditem_text });
		gridview.setAdapter(simpleAdapter);
		gridview.setOnItemClickListener(itemClickListener);
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			dismiss();
		}
	};

}
