// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the live pusher. Camera, encoder
// and upload are a device's and a streaming server's work; the stand-in keeps the state the app sets (address,
// preview, pause, camera, beauty) so that the app's code runs.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public String pushUrl;
    public boolean pushing;
    public boolean paused;
    public TXCloudVideoView previewView;
    public boolean frontCamera = true;
    public int beautyLevel;
    public int whitenessLevel;

    public TXLivePusher(Context context) {
    }

    /** Version of the stand-in (major, minor, patch). */
    public static int[] getSDKVersion() {
        return new int[]{0, 0, 0};
    }

    public void setConfig(TXLivePushConfig config) {
    }

    /** Starts pushing to the given rtmp:// address; returns 0 when started. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setBeautyFilter(int beautyLevel, int whitenessLevel) {
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        return true;
    }

    public void setPushListener(ITXLivePushListener listener) {
    }
}
