// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the SDK log listener.
package com.tencent.rtmp;

public interface ITXLiveBaseListener {

    void OnLog(int level, String module, String log);
}
