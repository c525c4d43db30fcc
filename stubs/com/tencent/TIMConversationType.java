// Stand-in for the Tencent IM SDK, which Maven Central does not serve: kind of conversation.
package com.tencent;

public enum TIMConversationType {
    Group
}
