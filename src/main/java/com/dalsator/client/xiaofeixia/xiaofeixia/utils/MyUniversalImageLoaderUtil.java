/*
 * Displays and loads images through the configured Universal Image Loader singleton using three
 * preset option sets, and shrinks bitmaps for thumbnails or upload. Display calls are
 * asynchronous, while initBitmap, initBitmapLossless and file2Compress use loadImageSync and block
 * the calling thread. file2Compress chains a synchronous local-file load, the 999-pixel cap and a
 * JPEG write.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

public class MyUniversalImageLoaderUtil {
    /**
     * Default set: memory and disk cache, exact scaling to the target size, RGB_565 decoding (two
     * bytes per pixel, no alpha), and the view is reset before loading so a reused view does not
     * keep showing its old image.
     */
    static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading().build();
    /**
     * Like options, but decoding downsamples by powers of two, so results may exceed the target
     * size.
     */
    static DisplayImageOptions sampledOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading().build();
    /**
     * Like options, but drawn with corners rounded at radius 20.
     */
    static DisplayImageOptions roundoptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading()
            .displayer(new RoundedBitmapDisplayer(20)).build();



    public static void initImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void initImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * Blocks until decoded, then squashes the result to 99 by 99.
     */
    public static Bitmap initBitmap(String url) {

        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url, options);
        return createBitmapThumbnail(bitmap);
    }

    public static Bitmap initBitmapLossless(String url) {

        return ImageLoader.getInstance().loadImageSync(url);
    }

    public static void initRoundImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, roundoptions);

    }
    /**
     * Scales each axis separately to 99 pixels, ignoring aspect ratio: a 400x200 bitmap gets
     * factors 0.2475 and 0.495. bitMap must be non-null.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 设置想要的大小
        int newWidth = 99;
        int newHeight = 99;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitMap, 0, 0, width, height,
                matrix, true);
    }
    /**
     * Caps the longer side at 999 and keeps aspect ratio: 2000x1000 uses 999/2000 = 0.4995, giving
     * 999 by about 500. Bitmaps within 999 on both sides come back as the same object.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap,int i) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        if (width>999||height>999){
            float scaleWidth;
            if (width>=height) {
                scaleWidth = ((float) 999) / width;
            } else {
                scaleWidth = ((float) 999) / height;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            // 得到新的图片
            return Bitmap.createBitmap(bitMap, 0, 0, width, height,
                    matrix, true);
        }else {
            return bitMap;
        }
    }
    /**
     * The file name is appended directly to path, so path must end with a separator for
     * downscale.jpg to land inside the created directory; the full written path is returned.
     */
    public static String  file2Compress(String url,String path) throws Exception{



        Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://"+url, options);
       Bitmap micro= createBitmapThumbnail(bitmap,0);
        L.d("-----driving-----"+"高为"+micro.getHeight()+"宽为"+micro.getWidth());
        createFile(path);
        FileOutputStream fos = new FileOutputStream(path + "downscale.jpg");
        micro.compress(Bitmap.CompressFormat.JPEG,100,fos);
        fos.close();
        L.d("-----driving-----"+"新的高为"+micro.getHeight()+"宽为"+micro.getWidth());
        return path + "downscale.jpg";
    }
    /**
     * mkdir creates only the last level, so a missing parent leaves the directory uncreated.
     */
    public static void createFile(String path) {

        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();

        }
    }
}
