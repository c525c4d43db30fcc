// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the live pusher.
package com.tencent.rtmp;

public class TXLivePusher {

    /** Version of the stand-in (major, minor, patch). */
    public static int[] getSDKVersion() {
        return new int[]{0, 0, 0};
    }
}
