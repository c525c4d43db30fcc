// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the pusher's event listener
// (the app only clears it).
package com.tencent.rtmp;

public interface ITXLivePushListener {
}
