/*
 * Runs the bottom menu bar of MainActivity. Each tab click swaps one of three fragments into a
 * shared container in a single transaction and moves the icon and text highlight. When that tab's
 * page has finished loading, the click also calls the page's appHook. The loading flags it reads
 * are static and written by CustomWebViewSettings.myClient. The icon and text views are static so
 * the static changeFocus can reach them. Sharing goes through ShareSDK, whose result callbacks are
 * passed as messages to a Handler that shows a toast.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.KeZhanFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XiaoFeiXiaFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XuanShangFragment;

import java.util.HashMap;

public class XfxMenuBar extends LinearLayout implements
		android.view.View.OnClickListener, PlatformActionListener {

	/**
	 * 分享结果消息
	 */
	private static final int SHARE_ONCOMPLETE = 1;
	private static final int SHARE_ONCANCEL = 2;
	private static final int SHARE_ONERROR = 3;

	/**
	 * Static and overwritten by each constructor, so the static methods below act on the context
	 * of the most recently constructed bar.
	 */
	private static Context mContext;

	private static int lastFocusId = R.id.xfx_home_image;// 默认选中消费侠布局

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private RelativeLayout xfx_home_layout, xfx_xuanshang_layout,
			xfx_kezhang_layout, xfx_fenxiang_layout;
	private static ImageView xfx_home, xfx_xuangshang, xfx_kezhan;

	/*
	 * 底部选项文字
	 * */
	private static TextView tv_xfx, tv_xuangshang, tv_kezhan;

	public static XiaoFeiXiaFragment xiaoFeiXiaFragment;
	private XuanShangFragment xuanShangFragment;
	private KeZhanFragment keZhanFragment;

	/**
	 * Written by myClient: false when the matching fragment's page starts loading and true when it
	 * finishes. They start false, so no appHook runs until a page has finished once.
	 */
	public static boolean home_webview_status;
	public static boolean xuanshang_webview_status;
	public static boolean kezhan_webview_status;

	// 分享窗体
	private SharePopupWindow menuWindow;

	public XfxMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public XfxMenuBar(Context context) {
		super(context);
		mContext = context;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();

		// setClickListener must run first, since initItemSelect uses the views it looks up. Both
		// run after inflation, when findViewById can find the children.
		setClickListener();// 设置bottom点击事件
		initItemSelect();
	}

	private void setClickListener() {

		xfx_home_layout = (RelativeLayout) findViewById(R.id.xfx_menubar_home_layout);
		xfx_home_layout.setOnClickListener(this);
		xfx_xuanshang_layout = (RelativeLayout) findViewById(R.id.xfx_xuanshang_layout);
		xfx_xuanshang_layout.setOnClickListener(this);
		xfx_kezhang_layout = (RelativeLayout) findViewById(R.id.xfx_kezhan_layout);
		xfx_kezhang_layout.setOnClickListener(this);

		// icon
		xfx_home = (ImageView) findViewById(R.id.xfx_home_image);
		xfx_xuangshang = (ImageView) findViewById(R.id.xfx_xuanshang_image);
		xfx_kezhan = (ImageView) findViewById(R.id.xfx_kezhan_image);
		xfx_home.setImageResource(R.drawable.xfx_menubar_home);

		tv_xfx = (TextView) findViewById(R.id.tv_xfx);
		tv_xuangshang = (TextView) findViewById(R.id.tv_xuanshang);
		tv_kezhan = (TextView) findViewById(R.id.tv_kezhan);
	}

	public void onClick(View v) {
		// The cast requires the bar's context to be a MainActivity.
		MainActivity activity = (MainActivity) mContext;
		fragmentManager = activity.getSupportFragmentManager();
		// One transaction per click: the helper hides every created fragment and adds or shows the
		// chosen one, and the transaction is committed at the end of onClick.
		fragmentTransaction = fragmentManager.beginTransaction();

		int id = v.getId();
		switch (id) {
		case R.id.xfx_menubar_home_layout:// 消费侠首页
			cliekChangHomeFragmentStatus();
			if(home_webview_status){
				CustomWebViewSettings.myClient.appHook(XiaoFeiXiaFragment.xiaoFeiXiaHomeView);
			}
			break;
		case R.id.xfx_xuanshang_layout:// 悬赏
			cliekChangXuanShangFragmentStatus();
			if(xuanshang_webview_status){
				CustomWebViewSettings.myClient.appHook(XuanShangFragment.xuanShangWebView);
			}
			break;
		case R.id.xfx_kezhan_layout://课栈
			cliekChangKeZhanFragmentStatus();
			if(kezhan_webview_status){
				CustomWebViewSettings.myClient.appHook(KeZhanFragment.keZhanWebView);
			}
			break;

		default:
			break;
		}
		// Runs for every click and passes the clicked layout's id, which is what the cases in
		// changeFocus compare against.
		changeFocus(id);
		fragmentTransaction.commit();
	}

	private void cliekChangHomeFragmentStatus() {
		hideFragments(fragmentTransaction);
		// A fragment is created and added only on its first selection. Later clicks show the same
		// instance, so its WebView and page stay loaded.
		if (xiaoFeiXiaFragment == null) {
			xiaoFeiXiaFragment = new XiaoFeiXiaFragment();
			fragmentTransaction.add(R.id.xfx_fragment_layout,
					xiaoFeiXiaFragment);
		} else {
			fragmentTransaction.show(xiaoFeiXiaFragment);
		}
		// After this click, MainActivity.feiXiaFragment points at the fragment being shown.
		MainActivity.feiXiaFragment = xiaoFeiXiaFragment;

	}

	private void cliekChangXuanShangFragmentStatus() {
		hideFragments(fragmentTransaction);
		if (xuanShangFragment == null) {
			xuanShangFragment = new XuanShangFragment();
			fragmentTransaction.add(R.id.xfx_fragment_layout, xuanShangFragment);
		} else {
			fragmentTransaction.show(xuanShangFragment);
		}
		MainActivity.feiXiaFragment = xuanShangFragment;

	}

	private void cliekChangKeZhanFragmentStatus() {
		hideFragments(fragmentTransaction);
		if (keZhanFragment == null) {
			keZhanFragment = new KeZhanFragment();
			fragmentTransaction.add(R.id.xfx_fragment_layout, keZhanFragment);
		} else {
			fragmentTransaction.show(keZhanFragment);
		}
		MainActivity.feiXiaFragment = keZhanFragment;

	}

	/*
	 * 隐藏Fragment
	 * */
	private void hideFragments(FragmentTransaction fragmentTransaction) {

		// The null checks skip tabs never opened, whose fragments have not been added yet.
		if (xiaoFeiXiaFragment != null) {
			fragmentTransaction.hide(xiaoFeiXiaFragment);
		}
		if (xuanShangFragment != null) {
			fragmentTransaction.hide(xuanShangFragment);
		}
		if (keZhanFragment != null) {
			fragmentTransaction.hide(keZhanFragment);
		}
	}

	/*
	 * 初始化为“消费侠”模式
	 */
	private void initItemSelect() {
		// Resets lastFocusId to its home default, which a bar of an earlier activity may have changed.
		lastFocusId = R.id.xfx_home_image;
		xfx_home.setImageResource(R.mipmap.xfx_home_icon_press);
		tv_xfx.setTextColor(mContext.getResources().getColor(
				R.color.xfx_textview_color));
		tv_xuangshang.setTextColor(Color.parseColor("#666666"));
		tv_kezhan.setTextColor(Color.parseColor("#666666"));

	}

	/*
	 * 改变底部选中的Menu
	 */
	public static void changeFocus(int selectId) {
		// Selecting the current tab does nothing. Otherwise the matching helper highlights the new
		// tab, the switch on lastFocusId resets the previous tab's icon, and lastFocusId moves on.
		// Example: with lastFocusId on the home layout, a click on the xuanshang layout makes the
		// xuanshang icon pressed and gives its text the highlight color. The home icon then gets
		// xfx_check_home_status. An id that matches no case leaves isChanged false and changes
		// nothing.
		if (lastFocusId != selectId) {
			boolean isChanged = false;
			switch (selectId) {
			case R.id.xfx_menubar_home_layout:
				isChanged = clickChangHomeBackground();
				break;

			case R.id.xfx_xuanshang_layout:
				isChanged = clickChangXuanShangBackground();
				break;
			case R.id.xfx_kezhan_layout:
				isChanged = clickChangKeZhanBackground();
				break;

			}

			if (isChanged) {
				switch (lastFocusId) {
				case R.id.xfx_menubar_home_layout:
					xfx_home.setImageResource(R.drawable.xfx_check_home_status);
					break;
				case R.id.xfx_xuanshang_layout:
					xfx_xuangshang
							.setImageResource(R.drawable.xfx_check_xuangshang_status);
					break;
				case R.id.xfx_kezhan_layout:
					xfx_kezhan
							.setImageResource(R.drawable.xfx_check_kezhan_status);
					break;
				}
				lastFocusId = selectId;
			}
		}
	}

	/**
	 * Each of the three helpers returns true, so isChanged is true whenever selectId matches a
	 * tab.
	 */
	private static boolean clickChangHomeBackground() {
		boolean isChanged = true;
		xfx_home.setImageResource(R.mipmap.xfx_home_icon_press);
		tv_xfx.setTextColor(mContext.getResources().getColor(
				R.color.xfx_textview_color));

		tv_xuangshang.setTextColor(Color.parseColor("#666666"));
		tv_kezhan.setTextColor(Color.parseColor("#666666"));

		return isChanged;

	}

	private static boolean clickChangXuanShangBackground() {
		boolean isChanged = true;
		xfx_xuangshang.setImageResource(R.mipmap.xfx_xuanshang_icon_press);
		// The two helpers other than home set the home icon to its normal image; the other tab's
		// icon is reset only through lastFocusId in changeFocus.
		xfx_home.setImageResource(R.mipmap.xfx_home_icon_normal);
		tv_xuangshang.setTextColor(mContext.getResources().getColor(
				R.color.xfx_textview_color));
		tv_xfx.setTextColor(Color.parseColor("#666666"));
		tv_kezhan.setTextColor(Color.parseColor("#666666"));

		return isChanged;
	}

	private static boolean clickChangKeZhanBackground() {
		boolean isChanged = true;
		xfx_kezhan.setImageResource(R.mipmap.xfx_kezhan_icon_press);
		tv_kezhan.setTextColor(mContext.getResources().getColor(R.color.xfx_textview_color));
		
		xfx_home.setImageResource(R.mipmap.xfx_home_icon_normal);
		tv_xuangshang.setTextColor(Color.parseColor("#666666"));
		tv_xfx.setTextColor(Color.parseColor("#666666"));

		return isChanged;
	}

	/*
	 * 分享窗体
	 */
	public void showSharePopwindow() {

	}

	/**
	 * 处理分享列表item点击
	 */
	private AdapterView.OnItemClickListener shareGridviewItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Positions follow the order in SharePopupWindow.initData. The popup is dismissed
			// before sharing starts.
			switch (position) {
			case 0:
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				shareWeChat();
				break;
			case 1:
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				shareWeChatMoments();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 微信朋友圈分享
	 */
	private void shareWeChatMoments() {
		Platform.ShareParams sp = getWeChatMomentsParams();

		// 执行图文分享
		Platform moments = ShareSDK.getPlatform("WechatMoments");
		// Routes the share result to this bar's onComplete, onCancel or onError.
		moments.setPlatformActionListener(this); // 设置分享事件回调
		moments.share(sp);
	}

	/**
	 * 微信好友分享
	 */
	private void shareWeChat() {

		Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
		Platform.ShareParams oks = new Platform.ShareParams();
		// The params carry text, a title, the icon bitmap decoded from resources and a URL.
		oks.setShareType(4);
		oks.setText("测试分享文字 http://www.baidu.com");
		oks.setTitle("分享");
		Bitmap imageRound = BitmapFactory.decodeResource(getResources(),
				R.mipmap.xfxicon);
		oks.setImageData(imageRound);
		oks.setUrl("http://www.baidu.com");

		// 执行图文分享
		weixin.setPlatformActionListener(this);

		weixin.share(oks);

	}

	/**
	 * 微信朋友圈分享设置
	 */
	private Platform.ShareParams getWeChatMomentsParams() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(1);
		sp.setShareType(4);
	
		
		Bitmap imageRound = BitmapFactory.decodeResource(getResources(),
				R.mipmap.xfxicon);
		sp.setImageData(imageRound);
		return sp;
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

		// what carries the result code and obj the localized text, which the Handler turns into a
		// toast.
		Message msg = new Message();
		msg.what = SHARE_ONCOMPLETE;
		msg.obj = getResources().getString(R.string.share_completed);
		handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.what = SHARE_ONCANCEL;
		msg.obj = getResources().getString(R.string.share_canceled);
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = SHARE_ONERROR;
		msg.obj = getResources().getString(R.string.share_failed);
		handler.sendMessage(msg);
	}
	
	/**
	 * Created with no Looper argument, so it handles messages on the thread that constructed the
	 * bar. Each of the three result codes shows msg.obj as a short toast, and other codes are
	 * ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHARE_ONCOMPLETE:
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case SHARE_ONCANCEL:
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case SHARE_ONERROR:
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	

}
