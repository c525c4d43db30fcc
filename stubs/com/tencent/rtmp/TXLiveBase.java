// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the SDK singleton; the stand-in
// writes no logs, so the listener is only held.
package com.tencent.rtmp;

public class TXLiveBase {

    private static final TXLiveBase instance = new TXLiveBase();

    public ITXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return instance;
    }
}
