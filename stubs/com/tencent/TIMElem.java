// Stand-in for the Tencent IM SDK, which Maven Central does not serve: a message element.
package com.tencent;

public class TIMElem {
}
