// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the player's cache settings
// (the decoder's business; the stand-in takes them).
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
