// Stand-in for the Tencent IM SDK, which Maven Central does not serve: result carrying a value (the sent message).
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
