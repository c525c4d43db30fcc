/*
 * Shows a web page in a WebView and lets that page upload an image taken with the camera or picked
 * from the gallery. onCreateView checks the network, opens NetWorkActivity for request 100 when
 * offline, and always calls initView to set up and load the WebView. A file request from the page
 * reaches MyWebChromeClient, which stores its callback in mUploadMessage and calls selectImage.
 * The dialog then starts the camera or a picker, and onActivityResult passes the resulting Uri, or
 * null, to that callback and clears it. Static fields let the static onKeyDown, which MainActivity
 * calls, act on the most recently created view.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomProgressDialog;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.FileUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.NetWorkUtil;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.TipsToast;

import java.io.File;

/**
 * 客栈fragment
 */
public class KeZhanFragment extends Fragment {

    /**
     * Static so the static onKeyDown has a context for its toast; initView sets it to the hosting
     * activity.
     */
    private static Context mContext;
    private static String keZhanUrl = "http://app.example/kezhan/home";
    /**
     * Public and static, and replaced on each initView, so static callers reach the WebView of the
     * latest fragment instance.
     */
    public static WebView keZhanWebView;
    private View view;
    private TipsToast tipsToast;
    private CustomProgressDialog progressDialog;
    private MyWebChromeClient myWebChromeClient;

    /**
     * 上次点击时间*
     */
    private static long firstTime = 0;

    /**
     * 以下代码主要用于WebView调用本地相册
     */
    private static final int REQ_CAMERA = 2;
    /**
     * Request codes 2 and 3 tell onActivityResult whether the camera or the picker answered; 100
     * is the network page.
     */
    private static final int REQ_CHOOSE = 3;
    /**
     * The page's pending file callback, set only while a selection is in progress; every path that
     * answers it sets it back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    public final static int FILECHOOSER_RESULTCODE = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.kezhan_fragment, container, false);
        // 检查网络连接
        boolean checkConnect = NetWorkUtil.isNetworkConnected(getActivity());
        // When offline, a tip is shown and the network page is opened; its answer arrives in
        // onActivityResult with request code 100.
        if (!checkConnect) {
            showTips(R.mipmap.tips_error, "网络未连接，请先连接网络...");
            Intent intent = new Intent().setClass(getActivity(), NetWorkActivity.class);
            startActivityForResult(intent, 100);
        }
        // Runs whether or not the network is up, so the WebView always starts loading; a restored
        // network later triggers a reload.
        initView();
        return view;
    }

    /**
     * 初始化方法
     */
    public void initView() {
        keZhanWebView = (WebView) view.findViewById(R.id.xfx_kezhan_webView);
        CustomWebViewSettings cwvs = new CustomWebViewSettings(getActivity());
        cwvs.webViewSettings(keZhanWebView);
        myWebChromeClient = new MyWebChromeClient();
        // Set before loadUrl, so file requests from the first page already reach this client.
        keZhanWebView.setWebChromeClient(myWebChromeClient);
        keZhanWebView.loadUrl(keZhanUrl);
        mContext = getActivity();
    }

    /**
     * 提供给Activity实现返回键功能
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        // A back press first steps back through the WebView history, and the exit logic runs only
        // when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && keZhanWebView.canGoBack()) {
            keZhanWebView.goBack();
            state = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit: with firstTime at 0, a press at 10000 shows the
            // toast and stores 10000, and a press at 11500 gives 1500, which ends the process.
            if ((secondTime - firstTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                System.exit(0);
            }
            state = true;
        }
        return state;
    }

    /**
     * 以下代码主要用于WebView调用本地相册
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The three overloads match the different forms that WebView versions call; each accepts a
         * request only when no other request is pending.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                selectImage();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                selectImage();
            }
        }

        // Hidden in the public SDK, so it carries no @Override; older WebViews still call it.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                selectImage();
            }
        }

        // Android 5+ asks here; the picked file is handed on as a one-element array.
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The one-argument overload stores the wrapper, so a later onReceiveValue on
            // mUploadMessage reaches filePathCallback.
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri uri) {
                    filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                }
            });
            return true;
        }
    }


    /**
     * 检查SDCard是否存在
     */
    public final boolean checkSDcard() {
        // Storage counts as available only when it is in the MEDIA_MOUNTED state.
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(getActivity(), "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;

    }

    /**
     * 选择照片"相机拍照"或"图库选择"
     */
    String compressPath = "";

    /**
     * Precondition: mUploadMessage was just set by an openFileChooser overload.
     */
    protected final void selectImage() {

        // Without storage the request is answered with no file and cleared, so the next one is accepted.
        if (!checkSDcard()) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }
        // Item 0 is the camera and item 1 is the gallery, matching the cases in the switch below.
        String[] selectPicTypeStr = {"相机", "图库"};
        new AlertDialog.Builder(getActivity()).setItems(selectPicTypeStr,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // 相机拍摄
                            case 0:
                                openCamera();
                                break;
                            // 手机相册
                            case 1:
                                chosePic();
                                break;
                            default:
                                break;
                        }
                        // Runs after openCamera or chosePic has been called, so chosePic's delete
                        // uses the path left by the previous selection.
                        compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                        // mkdirs creates the temp directory if needed, and the compressed image is
                        // then written to compress.jpg inside it.
                        new File(compressPath).mkdirs();
                        compressPath += File.separator + "compress.jpg";
                    }

                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a touch outside picks nothing: the page gets no file and the
                        // next request is accepted.
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }).show();
    }

    String imagePaths;
    Uri cameraUri;

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each photo gets its own name from the current time in milliseconds, for example
        // .../temp/12345.jpg.
        imagePaths = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(imagePaths);
        // A missing file gets its parent directories created, and an existing file is deleted, so
        // the camera writes into an empty location.
        if (!imageFile.exists()) {
            File imageFileParent = imageFile.getParentFile();
            imageFileParent.mkdirs();
        } else if (imageFile.exists()) {
            imageFile.delete();
        }
        // The camera writes the full image to this file Uri, and onActivityResult returns the same
        // Uri to the page.
        cameraUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * 打开相机拍照之后执行的方法
     */
    private void afterOpenCamera() {
        // Called only when the camera returns RESULT_OK, i.e. a photo was taken.
        File f = new File(imagePaths);
        // Registers the photo in the MediaStore, then writes a compressed copy to compressPath;
        // the File that compressFile returns is not used here.
        addImageGallery(f);
        FileUtils.compressFile(f.getPath(), compressPath);
    }

    /**
     * Inserts a row with only the file path and a JPEG MIME type into external image storage.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void chosePic() {
        // Deletes the compressed file at the current compressPath before the picker opens.
        FileUtils.delFile(compressPath);
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        // Wrapping the intent in a chooser lets the user pick among every app that can supply an
        // image.
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQ_CHOOSE);
    }

    /**
     * 获取手机相册里图片的路径
     *
     * @param data
     * @return
     */
    private Uri afterChosePic(Intent data) {
        Uri uri = null;
        // 取消选择时没有返回数据
        if (data == null)
            return uri;
        String[] proj = {MediaStore.Images.Media.DATA};

        // Resolves the returned content Uri to a file path through the DATA column; a null cursor
        // is treated as an unsupported image.
        Cursor cursor = getActivity().managedQuery(data.getData(), proj, null, null, null);
        if (cursor == null) {
            Toast.makeText(getActivity(), "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            // Only these exact endings pass, so "a.jpg" and "a.PNG" are accepted while "a.JPEG"
            // and "a.gif" are rejected.
            if (path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG") ||
                    path.endsWith(".jpeg"))) {
                // The page receives the compressed copy, not the original file.
                File f = FileUtils.compressFile(path, compressPath);
                uri = Uri.fromFile(f);
            } else {
                Toast.makeText(getActivity(), "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            }

        }
        return uri;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any pending request is answered here, whatever the request code: a cancelled camera, for
        // example, leaves uri null, so the page gets null.
        if (mUploadMessage != null) {
            Uri uri = null;
            if (requestCode == REQ_CAMERA && resultCode == Activity.RESULT_OK) {
                afterOpenCamera();
                uri = cameraUri;
            } else if (requestCode == REQ_CHOOSE) {
                uri = afterChosePic(intent);
            }
            mUploadMessage.onReceiveValue(uri);
            // Cleared so the next openFileChooser call is accepted.
            mUploadMessage = null;
        }
        switch (requestCode) {
            case 100:
                // Per the toasts below, "-1" means no network, "1" WiFi, and "2" or "3" mobile
                // data; an empty key shows nothing.
                String key = intent.getStringExtra("key");
                if (!key.equals("")) {
                    if ("-1".equals(key)) {
                        showTips(R.mipmap.tips_error, "网络不可用...");
                        Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_LONG).show();
                    } else {
                        showTips(R.mipmap.tips_smile, "网络已恢复正常...");
                        // Reloads the page once the network is reported working, since the first
                        // load may have failed.
                        keZhanWebView.reload();
                        if ("1".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为WiFi", Toast.LENGTH_LONG).show();
                        } else if ("2".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        } else if ("3".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 显示带图标的提示
     */
    private void showTips(int iconId, String message) {
        // One TipsToast is reused: the first call creates it, and before API 14 a showing tip is
        // cancelled before it is shown again; the icon and text are then replaced.
        if (tipsToast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getActivity().getBaseContext(), message, Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(iconId);
        tipsToast.setText(message);
    }
}
