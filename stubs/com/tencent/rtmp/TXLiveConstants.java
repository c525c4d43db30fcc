// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the player event codes the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PLAY_EVT_PLAY_BEGIN = 1;
    public static final int PLAY_ERR_NET_DISCONNECT = -1;
}
