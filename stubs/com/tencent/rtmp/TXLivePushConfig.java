// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the pusher's settings
// (resolution, pause image, watermark, orientation are the encoder's business; the stand-in takes them).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setVideoResolution(int videoResolution) {
    }

    public void setPauseImg(Bitmap pauseImg) {
    }

    public void setWatermark(Bitmap watermark, int x, int y) {
    }

    public void setHomeOrientation(int homeOrientation) {
    }
}
