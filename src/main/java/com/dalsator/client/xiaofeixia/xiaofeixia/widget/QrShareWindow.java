/*
 * Full-screen popup that shows a QR code for a given string, with a title. The constructor picks a
 * JPEG path in app storage, encodes the string into a QR bitmap and writes it there. On success it
 * sends a message, and the message handler reads the file back into the image view. The encoding
 * runs synchronously on the constructing thread; only the image display is deferred.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrShareWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;
    private String content;
    private ImageView qrImageView;
    private ImageView closeButton;
    private TextView titleView;
    private String filePath;
    private Bitmap qrBitmap;
    /**
     * Built with the constructing thread's Looper, so the image is set on that thread in a later
     * loop pass; the constructor must run on the UI thread for that view update.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            qrImageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            return false;
        }
    });

    public QrShareWindow(Context context, String content, String shareTitle) {
        super(context);
        this.context = context;
        this.content = content;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_qr_share, null);
        qrImageView = (ImageView) contentView.findViewById(R.id.img_qr);
        closeButton = (ImageView) contentView.findViewById(R.id.img_qrclose);
        titleView = (TextView) contentView.findViewById(R.id.tv_qrtitle);
        closeButton.setOnClickListener(this);
        // The millisecond timestamp gives each window its own file, named qr_ plus the time plus
        // .jpg, in the directory from getStorageDir.
        filePath = getStorageDir(context) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        generateQr();
        // A null or empty title falls back to a fixed default text.
        if (shareTitle != null && shareTitle.length() > 0) {
            titleView.setText(shareTitle);
        } else {
            titleView.setText("扫码加入小飞侠");
        }
        setContentView(contentView);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void generateQr() {
        // Requests a 150 dp square, converted to pixels. On failure no message is sent and the
        // image view keeps whatever the layout gave it.
        boolean success = QrShareWindow.encodeQrToFile(content, DensityUtil.dip2px(150), DensityUtil.dip2px(150), filePath);

        if (success) {
            handler.sendEmptyMessage(0);
        }

    }


    @OnClick(R.id.img_qrclose)
    @Override
    public void onClick(View v) {
        // Only the close image dismisses; any other id does nothing.
        switch (v.getId()) {
            case R.id.img_qrclose:
                dismiss();
        }

    }

    /**
     * @param content  要生成二维码的字符串
     * @param width    二维码的宽度，单位为像素
     * @param height   二维码的高度，单位为像素
     * @param fileFullPath 二维码图片存储路径
     * @return 成功返回true，失败返回false
     */
    public static boolean encodeQrToFile(String content, int width, int height, String fileFullPath) {
        // Null or empty content returns false before any file is opened.
        if (content == null || "".equals(content)) {
            return false;
        } else {
            try {
                Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H keeps the code readable with about 30 percent of it damaged; margin 0
                // drops the quiet zone, so the code fills the whole bitmap.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 0);
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                // Row-major ARGB pixels: with width 300, module (x 2, y 1) lands at index 1 * 300
                // + 2 = 302. Set modules are opaque black and the rest opaque white.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y))
                            pixels[y * width + x] = 0xff000000;
                        else
                            pixels[y * width + x] = 0xffffffff;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                boolean res = false;
                // Quality 100 is the highest JPEG setting. The stream is closed, and so flushed,
                // before the file is read back.
                try (FileOutputStream out = new FileOutputStream(fileFullPath)) {
                    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                        res = true;
                }

                return res;
            } catch (WriterException | IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private String getStorageDir(Context context) {
        // Prefers the app-specific external files directory when external storage is mounted and
        // that directory exists; otherwise it uses internal app storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
