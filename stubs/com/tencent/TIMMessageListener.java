// Stand-in for the Tencent IM SDK, which Maven Central does not serve: receives the messages of joined groups.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> messages);
}
